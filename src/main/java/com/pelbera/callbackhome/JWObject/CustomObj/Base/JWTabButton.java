/*
 * One tab, made of a title TextView and two underlines: underLineOn shows when checked and
 * underLineOff when not. The constructor inflates jw_view_group_tab_button into this view, finds
 * the children, applies the initial state, and wires a click on contentLl. That click reports
 * index to the listener and then checks this tab. JWTabBarController creates these directly and
 * uses isCheck to clear them.
 */
package com.pelbera.callbackhome.JWObject.CustomObj.Base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbera.callbackhome.R;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController;

import org.androidannotations.annotations.EView;

@EView
public class JWTabButton extends LinearLayout {
    private IEventListener listener;

    View underLineOn;
    View underLineOff;
    public interface IEventListener {
        void getIndex(int index);
    }
    ThemeController themeCont;
    String title;
    int index;

    TextView titleTv;
    public JWTabButton(Context context, AttributeSet attrs, ThemeController themeCont, String title, int index, boolean isSelected, IEventListener event) {
        super(context, attrs);
        this.themeCont = themeCont;
        this.title = title;
        this.index = index;
        this.listener = event;
        // Children are looked up in the constructor, so they exist once it returns; isCheck,
        // called just below, depends on them being non-null.
        View view = inflate(getContext(), R.layout.jw_view_group_tab_button, this);
        titleTv = view.findViewById(R.id.titleTv);
        underLineOn = view.findViewById(R.id.underLineOn);
        underLineOff = view.findViewById(R.id.underLineOff);
        titleTv.setText(title);

        isCheck(isSelected);
        view.findViewById(R.id.contentLl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.getIndex(index);
                isCheck(true);
            }
        });
    }

     public void isCheck(boolean isCheck) {
       // Checked means the theme's app colour and underLineOn visible; unchecked means white and
       // underLineOff visible, so each call leaves exactly one underline showing.
       titleTv.setTextColor(themeCont.getColor(isCheck ? R.styleable.ThemeColor_appThemeColor : R.styleable.ThemeColor_white));
       underLineOn.setVisibility(isCheck ? VISIBLE : GONE);
       underLineOff.setVisibility(!isCheck ? VISIBLE : GONE);
     }
}
