/*
 * Result screen of the find-ID flow. After the views are bound, init() sets up the title bar with
 * this activity and writes the found ID into memberIdTv.
 */
package com.pelbera.callbackhome.ui.activity.CiderBase.find;

import android.os.Bundle;
import android.widget.TextView;

import com.pelbera.callbackhome.JWObject.CustomObj.viewGroup.CommonTitleBar;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.activity.BaseJWActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Shows the member ID found by FindIDActivity, passed as the "memberID" extra. Launch
 * FindSuccessIDActivity_ rather than this class.
 */
@EActivity(R.layout.activity_find_success_id)
public class FindSuccessIDActivity extends BaseJWActivity {
    @ViewById
    CommonTitleBar commonTitleBar;
    @ViewById
    TextView memberIdTv;

    /**
     * Filled from the intent before onCreate. If the extra is absent it stays null, and memberIdTv
     * then shows empty text.
     */
    @Extra
    String memberID;

    /**
     * Only defers to the base class. The layout and the view binding are done in
     * FindSuccessIDActivity_.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void init() {
        commonTitleBar.initTitleBar(this);
        memberIdTv.setText(memberID);
    }
}
