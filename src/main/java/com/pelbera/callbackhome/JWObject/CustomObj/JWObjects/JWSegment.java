/*
 * Row of equal-width segment buttons, with an optional title from the CommonAttr attributes.
 * setInit stores the SegmentData list, the listener and a preselected value, then builds one
 * JWSegmentButton per item. selectTap rebuilds the whole row for a new selection. Unless setFix
 * has fixed the row, a tap passes the tapped item's value to the listener and then turns every
 * button off.
 */
package com.pelbera.callbackhome.JWObject.CustomObj.JWObjects;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbera.callbackhome.JWObject.Controller.Base.BaseJWLinearLayout;
import com.pelbera.callbackhome.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.jw_view_group_segment)
public class JWSegment extends BaseJWLinearLayout {
    private IEventListener listener;
    ArrayList<SegmentData> segmentDatas = new ArrayList<>();
    List<JWSegmentButton> jwSegmentButtons = new ArrayList<>();
    Context context;

    @ViewById LinearLayout btnAreaLl;
    @ViewById TextView titleTv;

    /**
     * Compared by identity (==) with each SegmentData.enumType, so it matches only the same enum
     * constant or object instance.
     */
    Object selectValue = null;
    Boolean isFix = false;
    String title = null;
    public interface IEventListener { void getValue(Object enumType, Boolean isAllOff); }

    public JWSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonAttr);
        title = array.getString(12);
        array.recycle();
        this.context = context;
    }

    //초기화
    public void setInit(ArrayList segmentDatas, Object selectValue, IEventListener listener) {
        // setInit needs titleTv and btnAreaLl bound, and every list element must be a SegmentData,
        // since the loop casts each one.
        this.segmentDatas = segmentDatas;
        this.listener = listener;
        this.selectValue = selectValue;

        //타이틀 있고 없음
        if(title == null) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }

        maekSegmentBtn();

    }

    public void selectTap(Object selectValue) {
        this.selectValue = selectValue;
        maekSegmentBtn();
    }

    private void maekSegmentBtn() {
        // A fresh list replaces the old one, so initUi reaches only the buttons now shown.
        jwSegmentButtons = new ArrayList<>();
        btnAreaLl.removeAllViews();
        int loop = 0;
        for (SegmentData eachSegmentData : segmentDatas) {
            POSITION position;
            //초기 위치 (첫 버튼이 기본 선택)
            boolean isOn;
            // The first index wins, so one item gets FIRST only, two get FIRST and LAST, and three
            // get FIRST, MIDDLE and LAST.
            if (loop == 0) {
                position = POSITION.FIRST;
                isOn = true;
            } else if (loop == segmentDatas.size()-1) {
                position = POSITION.LAST;
                isOn = false;
            } else {
                position = POSITION.MIDDLE;
                isOn = false;
            }

            //attr 적용
            if(selectValue != null) {
                // With a selection value, the first-on default is dropped and only items whose
                // enumType is that value are on; with no match, every button is off.
                isOn = eachSegmentData.enumType == this.selectValue;
            }

            JWSegmentButton jwSegmentButton = new JWSegmentButton(context, null, themeCont, eachSegmentData, position, isOn, new JWSegmentButton.IEventListener() {
                @Override
                public void getValue(Object isCheckEnumType) {
                    //고정이 아닐 경우 선택값을 전달한 뒤 전체 버튼 해제
                    if(isFix == false) {
                        // The second argument is isFix, which is false whenever this line runs.
                        listener.getValue(isCheckEnumType, isFix);
                        // Clearing all buttons after reporting leaves the row unselected until
                        // selectTap is called.
                        initUi();
                    }
                }
            });
            LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Weight 1 on every button splits the row's width evenly.
            wrap.weight = 1;
            jwSegmentButton.setLayoutParams(wrap);
            jwSegmentButtons.add(jwSegmentButton);
            btnAreaLl.addView(jwSegmentButton);

            loop++;
        }
    }

    //고정 여부 (고정 시 버튼 이벤트 무시)
    public void setFix(Boolean isFix) {
        // Takes effect on the next tap without rebuilding the buttons.
        this.isFix = isFix;
    }

    public Boolean getFix() {
        return this.isFix;
    }

    void initUi() {
        for(JWSegmentButton jwSegmentButton : jwSegmentButtons) {
            jwSegmentButton.isCheck(false);
        }
    }

    public enum POSITION { FIRST, MIDDLE, LAST }
    public enum BTN_TYPE { TEXT, IMAGE }
    public static class SegmentData {
        Object enumType;
        String text;
        BTN_TYPE btnType;
        Integer onImgName, offImgName;

        public SegmentData(String text, Object enumType, BTN_TYPE btnType, Integer onImgName, Integer offImgName){
            this.text = text;
            this.enumType = enumType;
            this.btnType = btnType;
            this.onImgName = onImgName;
            this.offImgName = offImgName;
        }
    }

}
