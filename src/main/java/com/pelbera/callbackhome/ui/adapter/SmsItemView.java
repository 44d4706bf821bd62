/*
 * Fills one row of an SMS list from an SmsDBData and starts SmsMakeActivity_ for that row when it
 * is tapped. bind sets the send-type label and status icon, the name and title, the insert date
 * and the in-use flag. It also builds a summary of enabled days and the allowed time window.
 * clickItemRl reads the smsDBData field that bind stores, so a row must be bound before it can be
 * tapped.
 */
package com.pelbera.callbackhome.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbera.callbackhome.JWObject.Controller.Base.BaseJWLinearLayout;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.activity.smsMenu.SmsMakeActivity_;
import com.pelbera.core.DB.Database.Data.SmsDBData;
import com.pelbera.core.DB.Database.type.SendTimingType;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.adapter_sms)
public class SmsItemView extends BaseJWLinearLayout {
    /**
     * Constructor context, kept for loading drawables in bind and for starting the activity on
     * click.
     */
    Context context;

    @ViewById
    ImageView statusIv;
    @ViewById
    TextView smsTypeTv, dateTv, smsNameTv, titleTv, usedTv, timeInfoTv, sendTypeTv;

    SmsDBData smsDBData;

    public SmsItemView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Casts without a check, so passing any type other than SmsDBData throws ClassCastException.
     */
    public void bind(Object obj) {
        smsDBData = (SmsDBData) obj;

        if (smsDBData.isAutoSend()) {
            sendTypeTv.setText("자동발송");
            sendTypeTv.setTextColor(themeCont.getColor(42));

            // Five timings map to an icon and a label. The two incoming timings share one icon and
            // differ only in their label text.
            if (smsDBData.getSendTiming() == SendTimingType.RECEIVING) {
                statusIv.setBackground(context.getDrawable(R.drawable.icon_incomming));
                smsTypeTv.setText("수신중");
            } else if (smsDBData.getSendTiming() == SendTimingType.RECEIVE_CALLING) {
                statusIv.setBackground(context.getDrawable(R.drawable.icon_incomming));
                smsTypeTv.setText("수신통화");
            } else if (smsDBData.getSendTiming() == SendTimingType.RECEIVE_CALL_OUT) {
                statusIv.setBackground(context.getDrawable(R.drawable.icon_missed_call));
                smsTypeTv.setText("수신부재중");
            } else if (smsDBData.getSendTiming() == SendTimingType.SENDDING) {
                statusIv.setBackground(context.getDrawable(R.drawable.icon_out_going));
                smsTypeTv.setText("발신중");
            } else if (smsDBData.getSendTiming() == SendTimingType.CALL_END) {
                statusIv.setBackground(context.getDrawable(R.drawable.icon_ruse_line));
                smsTypeTv.setText("통화종료");
            }
        } else {
            sendTypeTv.setText("자동발송안함");
            sendTypeTv.setTextColor(themeCont.getColor(2));
            statusIv.setBackground(context.getDrawable(R.drawable.icon_manual_send));
            smsTypeTv.setText("수동");
        }

        smsNameTv.setText(smsDBData.getSmsName());

        // An empty title is replaced by a fixed placeholder text, so the title view is not left
        // blank.
        if (smsDBData.getTitle().isEmpty()) titleTv.setText("제목없음");
        else titleTv.setText(smsDBData.getTitle());

        // Only the day part of the insert date is shown, with month and day padded to two digits.
        DateFormat df = new SimpleDateFormat("yyyy.MM.dd");
        dateTv.setText(df.format(smsDBData.getInserDate()));

        // The in-use flag picks both the label and the theme color index: 0 when in use and 15
        // otherwise.
        usedTv.setText(smsDBData.isUse() ? "사용중" : "사용안함");
        usedTv.setTextColor(themeCont.getColor(smsDBData.isUse() ? 0 : 15));

        // The day and time summary is built only for rows that are both in use and auto-send. For
        // any other row, timeInfoTv is left empty.
        timeInfoTv.setText("");
        if (!smsDBData.isUse() || !smsDBData.isAutoSend()) return ;

        // Days are appended in Monday-to-Sunday order. The separator is added only once tStr
        // already holds a day, so no leading comma appears. With Monday and Friday enabled, the
        // result is those two day labels joined by one comma and a space.
        String tStr = "";
        if (smsDBData.isMonday()) {
            if (!tStr.isEmpty()) tStr += ", ";
            tStr += "월";
        }

        if (smsDBData.isTuesday()) {
            if (!tStr.isEmpty()) tStr += ", ";
            tStr += "화";
        }

        if (smsDBData.isWedensday()) {
            if (!tStr.isEmpty()) tStr += ", ";
            tStr += "수";
        }

        if (smsDBData.isThursday()) {
            if (!tStr.isEmpty()) tStr += ", ";
            tStr += "목";
        }

        if (smsDBData.isFriday()) {
            if (!tStr.isEmpty()) tStr += ", ";
            tStr += "금";
        }

        if (smsDBData.isSaturday()) {
            if (!tStr.isEmpty()) tStr += ", ";
            tStr += "토";
        }

        if (smsDBData.isSunday()) {
            if (!tStr.isEmpty()) tStr += ", ";
            tStr += "일";
        }

        // The time window is appended even when no day is enabled. In that case the text starts
        // with a space, followed by the parenthesised start and end times.
        tStr += " (" + smsDBData.getLimitStartTime() + " ~ " + smsDBData.getLimitEndTime() + ")";
        timeInfoTv.setText(tStr);
    }

    /**
     * Passes this row's index under the indexID extra, taken from the smsDBData of the last bind.
     */
    @Click
    public void clickItemRl() {
        Intent intent = new Intent(context, SmsMakeActivity_.class);
        intent.putExtra("indexID", smsDBData.getIdx());

        context.startActivity(intent);
    }

}
