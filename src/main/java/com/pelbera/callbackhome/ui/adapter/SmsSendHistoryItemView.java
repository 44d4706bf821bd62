/*
 * Shows one SMS send history entry as an expandable row. The header holds the send type, status
 * icon, SMS name, title, first recipient and send date, and a hidden area lists every recipient.
 * bind fills the header, rebuilds the recipient list and applies the item's select flag through
 * clickUiUpdate. A tap toggles that flag, calling NotiSingleton first when the row opens.
 */
package com.pelbera.callbackhome.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.pelbera.callbackhome.JWObject.Controller.Base.BaseJWLinearLayout;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.viewgroup.PhoneItemViewGroup;
import com.pelbera.core.DB.Database.Data.SmsDBHistoryData;
import com.pelbera.core.DB.Database.Data.SmsHistoryContainerData;
import com.pelbera.core.DB.Database.Data.SmsSendPhoneData;
import com.pelbera.core.DB.Database.type.SendTimingType;
import com.pelbera.core.DB.Database.type.SendType;
import com.pelbera.core.Lib.DateLib;
import com.pelbera.core.Singleton.NotiSingleton;

import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import rx.Subscription;

@EViewGroup(R.layout.adapter_sms_send_history)
public class SmsSendHistoryItemView extends BaseJWLinearLayout {
    Context context;

    @ViewById
    ImageView statusIv, arrowIv;
    @Bean(NotiSingleton.class)
    NotiSingleton notiSingleton;
    @ViewById
    TextView smsTypeTv, dateTv, sendTypeTv, smsNameTv, titleTv, nameTv;
    @ViewById
    LinearLayout phoneListLl, phoneListAreaLl;
    /**
     * Holds the select flag that decides whether the recipient list is shown. bind stores it, and
     * the click and subject handlers read it.
     */
    SmsHistoryContainerData smsHistoryContainerData;
    Subscription subscription;

    public SmsSendHistoryItemView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * While attached, each instance reapplies its own expand state whenever the notification
     * subject emits. The list binds a row before attaching it, so clickUiUpdate has its data.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        subscription = NotiSingleton.getSubject()
                .subscribe(data -> clickUiUpdate());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unsubscribing on detach stops the subject from reaching a row that is off screen, and
        // keeps a reattached row from stacking subscriptions.
        subscription.unsubscribe();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void bind(Object obj) {
        smsHistoryContainerData = (SmsHistoryContainerData) obj;
        System.out.println(">>>>>>>>>>>>>  " + smsHistoryContainerData.toString());
        SmsDBHistoryData smsDBHistoryData = smsHistoryContainerData.getSmsDBHistoryData();

        // AUTO uses the send timing to pick the icon and status text. MANUAL and SELF share the
        // manual icon and color index 2, and differ only in their labels.
        if (smsDBHistoryData.getSendType() == SendType.AUTO) {
            sendTypeTv.setText("자동발송");
            sendTypeTv.setTextColor(themeCont.getColor(42));

            if (smsDBHistoryData.getSendTiming() == SendTimingType.RECEIVING) {
                statusIv.setBackground(context.getDrawable(R.drawable.icon_incomming));
                smsTypeTv.setText("수신중");
            } else if (smsDBHistoryData.getSendTiming() == SendTimingType.RECEIVE_CALLING) {
                statusIv.setBackground(context.getDrawable(R.drawable.icon_incomming));
                smsTypeTv.setText("수신통화");
            } else if (smsDBHistoryData.getSendTiming() == SendTimingType.RECEIVE_CALL_OUT) {
                statusIv.setBackground(context.getDrawable(R.drawable.icon_missed_call));
                smsTypeTv.setText("수신부재중");
            } else if (smsDBHistoryData.getSendTiming() == SendTimingType.SENDDING) {
                statusIv.setBackground(context.getDrawable(R.drawable.icon_out_going));
                smsTypeTv.setText("발신중");
            } else if (smsDBHistoryData.getSendTiming() == SendTimingType.CALL_END) {
                statusIv.setBackground(context.getDrawable(R.drawable.icon_ruse_line));
                smsTypeTv.setText("통화종료");
            }
        } else if (smsDBHistoryData.getSendType() == SendType.MANUAL) {
            sendTypeTv.setText("수동발송");
            sendTypeTv.setTextColor(themeCont.getColor(2));
            statusIv.setBackground(context.getDrawable(R.drawable.icon_manual_send));
            smsTypeTv.setText("수동");
        } else if (smsDBHistoryData.getSendType() == SendType.SELF) {
            sendTypeTv.setText("셀프발송");
            sendTypeTv.setTextColor(themeCont.getColor(2));
            statusIv.setBackground(context.getDrawable(R.drawable.icon_manual_send));
            smsTypeTv.setText("셀프");
        }

        smsNameTv.setText(smsDBHistoryData.getSmsName());
        titleTv.setText(smsDBHistoryData.getTitle());


        // The name is the first recipient's name plus a count of the others: with three recipients
        // the count is size minus 1, which is 2. A null first name keeps the placeholder even with
        // several recipients. An empty list shows the placeholder followed by empty parentheses.
        String name = "이름 없음", phoneStr = "";
        if (smsDBHistoryData.getSmsSendPhoneData().size() > 0) {
            if (smsDBHistoryData.getSmsSendPhoneData().get(0).getName() != null) {
                name = smsDBHistoryData.getSmsSendPhoneData().get(0).getName()
                        + (smsDBHistoryData.getSmsSendPhoneData().size() > 1 ? ("외 " + (smsDBHistoryData.getSmsSendPhoneData().size() - 1) + "명") : "");
            }

            // Only the first recipient's number appears in the header; all recipients are listed
            // in phoneListLl.
            phoneStr = smsDBHistoryData.getSmsSendPhoneData().get(0).getPhoneNumber();
        }
        nameTv.setText(name + "(" + phoneStr + ")");

        dateTv.setText(DateLib.format("yyyy.MM.dd HH:mm", smsDBHistoryData.getSendDate()));

        List<SmsSendPhoneData> smsSendPhoneDataList = smsDBHistoryData.getSmsSendPhoneData();
        // Clearing first matters because the row may be reused. Without it, the recipients of
        // earlier items would pile up under this one.
        phoneListLl.removeAllViews();
        for (int i = 0; i < smsSendPhoneDataList.size(); i++) {
            phoneListLl.addView(new PhoneItemViewGroup(context, null, smsSendPhoneDataList.get(i)));
        }

        // Applied last so that a reused row shows this item's expand state rather than the
        // previous item's.
        clickUiUpdate();
    }

    /**
     * Opening a row calls notiSingleton before the flag flips; closing it does not. For example, a
     * flag of false leads to the call, the flag becomes true, and the list shows with the up
     * arrow. A second tap makes no call, sets the flag to false, and hides the list with the down
     * arrow.
     */
    @Click
    public void clickItemLl() {
        if (!smsHistoryContainerData.isSelect()) notiSingleton.call();

        smsHistoryContainerData.setSelect(!smsHistoryContainerData.isSelect());

        clickUiUpdate();
    }

    /**
     * Visibility and the arrow icon come from the same flag: VISIBLE with the up arrow when
     * selected, GONE with the down arrow otherwise.
     */
    void clickUiUpdate() {
        phoneListAreaLl.setVisibility(smsHistoryContainerData.isSelect() ? View.VISIBLE : View.GONE);
        arrowIv.setBackground(context.getDrawable((smsHistoryContainerData.isSelect() ? R.drawable.icon_arrow_up : R.drawable.icon_bottom_arrow)));
    }
}
