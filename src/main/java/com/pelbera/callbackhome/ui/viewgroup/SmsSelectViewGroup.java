/*
 * Lists the logged-in user's saved SMS messages in a list view whose paging and display come from
 * BaseJWListViewLinearLayout. The annotated fields are filled by the generated subclass
 * SmsSelectViewGroup_, which also binds the views and calls init. getPageData wraps each message
 * row in a container object and hands the list to addListData, and the injected adapter is
 * returned whatever page is asked for.
 */
package com.pelbera.callbackhome.ui.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelbera.callbackhome.JWObject.Controller.Base.BaseJWListViewLinearLayout;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.adapter.SmsSelectAdapter;
import com.pelbera.core.DB.Database.Data.SmsDBContainerData;
import com.pelbera.core.DB.Database.Data.SmsDBData;
import com.pelbera.core.DB.Database.SMSDBHelper;
import com.pelbera.core.JWObject.Controller.Base.BaseJWAdapter;
import com.pelbera.core.JWObject.Model.Page;
import com.pelbera.core.SharedPref.AppPref_;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import java.util.ArrayList;
import java.util.List;

@EViewGroup(R.layout.view_group_sms_select)
public class SmsSelectViewGroup extends BaseJWListViewLinearLayout<SmsDBContainerData> {

    public SmsSelectViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        // Created in the constructor, unlike the annotated fields, so it exists before the
        // generated subclass runs its injection.
        smsdbHelper = new SMSDBHelper( context, null );

    }
    @ViewById LinearLayout noData;

    //Context
    Context context;
    /**
     * Still null while this constructor runs; the generated init_ assigns it afterwards, so
     * getPageData only works once that has happened.
     */
    @Pref
    AppPref_ appPref;
    SMSDBHelper smsdbHelper;

    @Bean SmsSelectAdapter smsSelectAdapter;

    @Override
    public LinearLayout getNoDataView() {
        // Returns the view bound by the generated onViewChanged; it is null before the layout is
        // inflated.
        return noData;
    }

    @Override
    public void getPageData() {

        List<SmsDBContainerData> dataList = new ArrayList<>();
        // Loads the user's full list in one call, with no page offset; each row gets its own
        // container object.
        for (SmsDBData row : smsdbHelper.getAllSmsList( appPref.loginUserID().get() )) {
            SmsDBContainerData smsDBContainerData = new SmsDBContainerData();
            smsDBContainerData.setSmsDBData(row);
            dataList.add(smsDBContainerData);
        }

        addListData( dataList );

    }

    @Override
    public BaseJWAdapter getBaseJWAdapter(Page<SmsDBContainerData> pages) {
        // The pages argument is not used; the same injected adapter is returned on every call.
        return smsSelectAdapter;
    }

    @Override
    public void afterViews(){

    }

}
