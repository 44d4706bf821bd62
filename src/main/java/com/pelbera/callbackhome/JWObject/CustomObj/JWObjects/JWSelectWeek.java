/*
 * Shows a titled row of weekday toggle cells, one per WeekData, with equal weight in btnAreaLl.
 * setInit stores the data and listener, shows or hides the title and builds the cells, and
 * selectTap rebuilds them from a new list. Cells hold the same WeekData objects, so getSelectWeek
 * reads selection straight from them. isFix only decides whether cell changes reach this view's
 * listener.
 */
package com.pelbera.callbackhome.JWObject.CustomObj.JWObjects;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbera.callbackhome.JWObject.Controller.Base.BaseJWLinearLayout;
import com.pelbera.callbackhome.R;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.jw_view_group_segment)
public class JWSelectWeek extends BaseJWLinearLayout {
    ArrayList<WeekData> weekData = new ArrayList<>();
    @ViewById
    TextView titleTv;
    @ViewById
    LinearLayout btnAreaLl;

    List<JWSelectWeekButton> jwSelectWeekButtons = new ArrayList<>();
    Context context;
    private IEventListener listener;

    Boolean isFix = false;
    String title = null;

    public JWSelectWeek(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonAttr);
        // This is null when the attribute at index 12 of CommonAttr is absent, which makes setInit
        // hide the title.
        title = array.getString(12);
        array.recycle();
        this.context = context;
    }

    /**
     * titleTv and btnAreaLl must already be bound, which JWSelectWeek_ does in onFinishInflate.
     */
    public void setInit(ArrayList<WeekData> weekData, final IEventListener listener) {
        this.weekData = weekData;
        this.listener = listener;

        if (title == null) {
            titleTv.setVisibility(GONE);
        } else {
            titleTv.setVisibility(VISIBLE);
            titleTv.setText(title);
        }

        makeSegmentBtn();
    }

    public void selectTap(ArrayList<WeekData> weekData) {
        this.weekData = weekData;
        makeSegmentBtn();
    }

    private void makeSegmentBtn() {
        // Old cells are dropped from both the list and the layout, so repeated rebuilds do not
        // stack.
        jwSelectWeekButtons = new ArrayList<>();
        btnAreaLl.removeAllViews();
        for (JWSelectWeek.WeekData item: weekData) {
            // Each new cell reports its initial state from its own constructor, so the listener
            // hears once per item during a rebuild unless isFix is set. themeCont is assigned in
            // JWSelectWeek_'s init_.
            JWSelectWeekButton btn = new JWSelectWeekButton(context, null, themeCont, item, new JWSelectWeekButton.IEventListener() {
                @Override
                public void getValue(JWSelectWeek.WeekData value) {
                    // A fixed row still lets cells flip their own state and colour; only the
                    // forwarding stops.
                    if (!isFix) {
                        listener.getValue(value);
                    }
                }
            });

            LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.weight = 1;

            btn.setLayoutParams(params);
            jwSelectWeekButtons.add(btn);
            btnAreaLl.addView(btn);
        }
    }

    /**
     * Returns the labels of selected items in list order. For example, items A, B and C with only
     * B on give [B]. The list is empty when nothing is selected or no cells exist.
     */
    public ArrayList getSelectWeek() {
        ArrayList<String> ret = new ArrayList<>();
        for (JWSelectWeekButton btn : jwSelectWeekButtons) {
            if (btn.getWeekData().isSelect) {
                ret.add(btn.getWeekData().text);
            }
        }

        return ret;
    }

    public void setFix(Boolean isFix) {
        this.isFix = isFix;
    }

    public Boolean getFix() {
        return isFix;
    }

    public interface IEventListener {
        void getValue(JWSelectWeek.WeekData value);
    }

    public enum BTN_TYPE {
        TEXT, IMAGE
    }

    public enum POSITION {
        FIRST, MIDDLE, LAST
    }

    @Data
    public static class WeekData {
        String text;
        Boolean isSelect;

        public WeekData(String text, Boolean isSelect) {
            this.text = text;
            this.isSelect = isSelect;
        }
    }
}
