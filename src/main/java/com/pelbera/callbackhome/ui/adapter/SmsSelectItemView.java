/*
 * Shows one selectable SMS entry as a name, a title and a read-only checkbox that mirrors the
 * item's check flag. Tapping the row calls the shared SmsSelectSingleton and then marks this item
 * checked.
 */
package com.pelbera.callbackhome.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelbera.callbackhome.JWObject.Controller.Base.BaseJWLinearLayout;
import com.pelbera.callbackhome.R;
import com.pelbera.core.DB.Database.Data.SmsDBContainerData;
import com.pelbera.core.DB.Database.Data.SmsDBData;
import com.pelbera.core.Singleton.SmsSelectSingleton;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import rx.Subscription;

@EViewGroup(R.layout.adapter_sms_select)
public class SmsSelectItemView extends BaseJWLinearLayout {
    Context context;

    @ViewById
    TextView smsNameTv, titleTv;
    @ViewById
    CheckBox checkbox;
    @Bean(SmsSelectSingleton.class)
    SmsSelectSingleton smsSelectSingleton;
    SmsDBContainerData smsDBContainerData;
    /**
     * Kept from attach to detach so that onDetachedFromWindow can unsubscribe. Without that, each
     * reattach would add another listener, and a detached row would go on being updated.
     */
    Subscription subscription;

    public SmsSelectItemView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * While attached, every instance subscribes to the shared subject and, on each event, re-reads
     * the check flag of its current item. The list binds a row before attaching it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        subscription = SmsSelectSingleton.getSubject()
                .subscribe((data) -> {
                    checkbox.setChecked(smsDBContainerData.isCheck());
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        subscription.unsubscribe();
    }

    public void bind(Object obj) {
        smsDBContainerData = (SmsDBContainerData) obj;
        SmsDBData smsDBData = smsDBContainerData.getSmsDBData();

        // The checkbox is disabled so it cannot be toggled by touch. Its state changes only
        // through bind, the subject and clickItemLl.
        checkbox.setEnabled(false);
        checkbox.setChecked(smsDBContainerData.isCheck());

        smsNameTv.setText(smsDBData.getSmsName());
        if (smsDBData.getTitle().isEmpty()) titleTv.setText("제목없음");
        else  titleTv.setText(smsDBData.getTitle());
    }

    /**
     * Each tap sets the flag to true and this method never clears it, so tapping a checked row
     * leaves it checked. The flag is set only after call returns, and the checkbox is refreshed
     * here directly rather than through an event.
     */
    @Click
    void clickItemLl() {
        smsSelectSingleton.call();

        smsDBContainerData.setCheck(true);
        checkbox.setChecked(smsDBContainerData.isCheck());
    }
}
