/*
 * Menu screen with two rows: tapping the ID row opens FindIDActivity_ and tapping the password row
 * opens FindPwActivity_, both through the subclasses that bind their views and run their init.
 */
package com.pelbera.callbackhome.ui.activity.CiderBase.find;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.pelbera.callbackhome.JWObject.CustomObj.viewGroup.CommonTitleBar;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.activity.BaseJWActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_cider_find_id_pw)
public class FindIDPwActivity extends BaseJWActivity{
    @ViewById
    CommonTitleBar commonTitleBar;

    @ViewById
    LinearLayout idFindLl;
    @ViewById
    LinearLayout pwFindLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @AfterViews
    public void init() {
        // Runs once the views are bound; it only sets up the title bar with this activity.
        commonTitleBar.initTitleBar(this);
    }

    @Click
    public void idFindLl() {
        // This is an explicit intent with no extras, so the ID screen starts with nothing passed
        // in.
        startActivity(new Intent(this, FindIDActivity_.class));
    }

    @Click
    public void pwFindLl() {
        startActivity(new Intent(this,FindPwActivity_.class));
    }
}
