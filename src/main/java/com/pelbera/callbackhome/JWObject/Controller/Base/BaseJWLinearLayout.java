/*
 * LinearLayout base whose subclasses receive an injected ThemeController. It offers the
 * constructor LinearLayout uses when built in code and the one it uses when inflated from XML with
 * attributes.
 */
package com.pelbera.callbackhome.JWObject.Controller.Base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelbera.core.JWObject.Controller.Theme.ThemeController;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EView;

@EView
public class BaseJWLinearLayout extends LinearLayout {

    /**
     * Stays null until the subclass constructor's init_ assigns it.
     */
    @Bean(ThemeController.class)
    protected ThemeController themeCont;

    public BaseJWLinearLayout(Context context) {
        super(context);
    }

    public BaseJWLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
