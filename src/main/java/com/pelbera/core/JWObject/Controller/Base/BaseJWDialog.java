/*
 * Builds a full-screen, dimmed dialog from a shared layout that has a scrollable body and a row of
 * buttons. The four-argument constructor stores the theme, listener and button list, then calls
 * init, which sets the window, finds the views and calls makeButton. Each button's ID is its index
 * into btnDatas, and a click passes that entry's title to onButtonClick. Subclasses add their own
 * content with registCustomBody and override onButtonClick to act on the title.
 */
package com.pelbera.core.JWObject.Controller.Base;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.pelbera.core.JWObject.Controller.Theme.ThemeController;
import com.pelbera.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 다이얼로그 class
 */
public class BaseJWDialog extends Dialog {

    protected Context context;
    protected LayoutInflater mInflater;

    private LinearLayout backViewLl;
    private ScrollView mBodyScroll;
    private LinearLayout mBodyLayout;
    private LinearLayout mButtonLayout;
    private LinearLayout mButtonLayer;
    protected ThemeController themeCont;
    protected IEventListener listener;
    List<BtnData> btnDatas = new ArrayList<>();

    public interface IEventListener {
        void isRefresh(boolean isRefresh);
    }

    /**
     * Only calls super: it stores no context or theme and never runs init, so the body and button
     * views are not created.
     */
    public BaseJWDialog(@NonNull Context context) {
        super(context);
    }

    public BaseJWDialog(Context context, ThemeController cont, List<BtnData> btnList, IEventListener listener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        this.themeCont = cont;
        this.listener = listener;
        // Kept because the click handler in createButton looks up titles in this list by button
        // ID.
        btnDatas = btnList;
        init(btnList);

        // Added after init, because init replaces the window attributes with a new object and
        // would drop this flag.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void init(List<BtnData> btnData) {

        // WindowManager 설정값
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        // A fresh LayoutParams replaces the window's attributes, so only the dim at 50 percent,
        // the animation and its defaults apply.
        windowParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        windowParams.dimAmount = 0.50f;
        windowParams.windowAnimations = R.style.Animation_AppCompat_DropDownUp;
        getWindow().setAttributes(windowParams);
        // The open keyboard pans the window instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.dialog_common_layout);
        mInflater = LayoutInflater.from(getContext());

        backViewLl = (LinearLayout) findViewById(R.id.backViewLl);
        mBodyScroll = (ScrollView) findViewById(R.id.common_dialog_body_scrollview);
        mBodyLayout = (LinearLayout) findViewById(R.id.common_dialog_body_layout);
        mButtonLayer = (LinearLayout) findViewById(R.id.common_dialog_button_layer);
        mButtonLayout = (LinearLayout) findViewById(R.id.common_dialog_button_linearlayout);
        // Must run after the findViewById calls, because makeButton uses mButtonLayer and
        // mButtonLayout.
        makeButton(btnData);

        // 배경 영역의 클릭을 소비하여 아래로 전달되지 않게 함
        backViewLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Clears the body scroll view's padding so custom content can reach its edges.
     */
    public void unusedPadding() {
        mBodyScroll.setPadding(0, 0, 0, 0);
    }

    /**
     * 버튼정보에 따른 버튼 생성
     *
     * @param btnData
     */
    void makeButton(List<BtnData> btnData) {

        // A null list hides the button row; an empty list shows the row with no buttons in it.
        if (btnData == null) {
            mButtonLayer.setVisibility(View.GONE);
        } else {
            mButtonLayer.setVisibility(View.VISIBLE);

            int buttonCount = 0;

            // Clears earlier buttons so calling this again does not stack a second set.
            mButtonLayout.removeAllViews();

            for (BtnData data : btnData) {

                // The counter gives each button its index, e.g. three entries produce IDs 0, 1 and
                // 2, each built with count 3.
                mButtonLayout.addView(createButton(data, buttonCount++, btnData.size()));
            }
        }
    }

    public static class BtnData {
        /**
         * Leaves bgColor at 0; titleColor must be a ThemeColor index, because createButton passes
         * it to themeCont.getColor.
         */
        public BtnData(String t, int color) {
            title = t;
            titleColor = color;
        }

        public BtnData(String t) {
            title = t;
            // Titles are matched by exact text. These two get the black_two background; every
            // other title, whether listed in the next branch or not, gets appThemeColor, and all
            // get white text.
            if (t.equals("취소") || t.equals("닫기")) {
                titleColor = R.styleable.ThemeColor_white;
                bgColor = R.styleable.ThemeColor_black_two;
            } else if (t.equals("확인") || t.equals("갤러리에 저장") ||
                    t.equals("SMS전송하기") || t.equals("정산서류 제출하기") ||
                    t.equals("결제하러가기") || t.equals("NFC설정") || t.equals("추가")) {
                titleColor = R.styleable.ThemeColor_white;
                bgColor = R.styleable.ThemeColor_appThemeColor;
            } else {
                titleColor = R.styleable.ThemeColor_white;
                bgColor = R.styleable.ThemeColor_appThemeColor;
            }
        }

        String title;
        int titleColor;
        int bgColor;
    }

    Button createButton(BtnData data, int index, int count) {
        Button button = new Button(getContext());
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        param.gravity = Gravity.CENTER_VERTICAL;
        // Weight 1 with MATCH_PARENT width makes every button share the row width equally.
        param.weight = 1.f;

        // Gives every button except the last a 2-pixel right gap, e.g. with three buttons only
        // indexes 0 and 1 get it.
        if (index < count - 1) {
            param.rightMargin = 2;
        }
        button.setLayoutParams(param);
        button.setId(index);
        button.setText(data.title);
        button.setTextColor(themeCont.getColor(data.titleColor));
        button.setBackgroundColor(themeCont.getColor(data.bgColor));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The view ID is the index given in makeButton, so the title comes from the same
                // position in btnDatas.
                int i = v.getId();
                onButtonClick(btnDatas.get(i).title);
            }
        });

        // The dimension is already in pixels and is truncated to a whole number, so setting it as
        // PX avoids scaling it twice.
        float textSize = (int) getContext().getResources().getDimension(R.dimen.dialog_btn_font_size);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        return button;
    }

    /**
     * Empty hook; subclasses override it and tell buttons apart by their title text.
     */
    protected void onButtonClick(String s) {

    }

    /**
     * Inflates the layout with no parent, appends it below any body views added earlier, and
     * returns it so the subclass can find its child views.
     */
    protected View registCustomBody(int layoutId) {

        View view = null;
        view = LayoutInflater.from(context).inflate(layoutId, null);
        if (null != view) {
            mBodyLayout.addView(view);
        }
        return view;

    }
}
