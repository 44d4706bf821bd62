/*
 * One toggle cell of the weekday row, a label over a coloured area whose colours come from the
 * theme controller. Each click flips the WeekData's isSelect through isCheck, which writes the
 * flag, repaints and then calls the listener. The listener therefore hears every change, including
 * the initial paint done from the constructor.
 */
package com.pelbera.callbackhome.JWObject.CustomObj.JWObjects;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.pelbera.callbackhome.R;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController;

import org.androidannotations.annotations.EView;

@EView
public class JWSelectWeekButton extends LinearLayout {
    ThemeController themeCont;
    LinearLayout btnLl;
    TextView titleTv;
    private JWSelectWeekButton.IEventListener listener;
    JWSelectWeek.WeekData weekData;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public JWSelectWeekButton(Context context, @Nullable AttributeSet attrs, ThemeController themeCont, final JWSelectWeek.WeekData weekData, final IEventListener listener) {
        super(context, attrs);
        this.themeCont = themeCont;
        this.listener = listener;
        this.weekData = weekData;

        // Passing this as root attaches the week-button layout to this cell, so btnLl and titleTv
        // are found inside it.
        View viewLayout =  inflate(getContext(), R.layout.jw_view_group_week_button, this);

        btnLl = viewLayout.findViewById(R.id.btnLl);
        titleTv = viewLayout.findViewById(R.id.titleTv);
        titleTv.setText(weekData.text);

        btnLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the negation of the stored flag, so the WeekData, not the view,
                // holds the truth.
                isCheck(!weekData.getIsSelect());
            }
        });

        isCheck(weekData.isSelect);
    }
    public interface IEventListener {
        void getValue(JWSelectWeek.WeekData value);
    }

    public JWSelectWeek.WeekData getWeekData() {
        return weekData;
    }

    private void isCheck(boolean isCheck) {
        weekData.setIsSelect(isCheck);
        //테마 색상 ID
        btnLl.setBackgroundColor(themeCont.getColor(isCheck ? R.styleable.ThemeColor_appThemeColor : 56));
        titleTv.setTextColor(themeCont.getColor(isCheck ? R.styleable.ThemeColor_white : 13));

        // This is called on every repaint, so a listener gets a call before the constructor has
        // returned.
        listener.getValue(weekData);
    }
}
