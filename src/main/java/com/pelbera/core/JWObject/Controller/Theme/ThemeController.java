/*
 * Singleton that records which app type is active and turns it into a theme style resource and
 * theme colours. Call init with a Context before getColor, because getColor reads styled
 * attributes from that context. setTheme changes the type that getTheme maps; the default is
 * PAYAPP.
 */
package com.pelbera.core.JWObject.Controller.Theme;

import android.content.Context;
import android.content.res.TypedArray;

import com.pelbera.core.Model.Type.AppType;
import com.pelbera.core.R;

import org.androidannotations.annotations.EBean;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;

@EBean(scope = EBean.Scope.Singleton)
@Data
public class ThemeController {

    @Getter(AccessLevel.PRIVATE)
    Context context;

    private AppType appType = AppType.PAYAPP;

    public void init(Context context) {
        this.context = context;
    }

    public void setTheme(AppType appType) {
        this.appType = appType;
    }

    /**
     * Maps each of the three known app types to its style; any other value, including null,
     * returns 0.
     */
    public int getTheme() {
        int resourcesAR = 0;
        if (appType == AppType.CIDERPAY) {
            resourcesAR = R.style.CiderTheme;
        } else if (appType == AppType.PAYAPP) {
            resourcesAR = R.style.PayAppTheme;
        } else if (appType == AppType.PAYAPPLITE) {
            resourcesAR = R.style.PayAppLiteTheme;
        }

        return resourcesAR;
    }

    /**
     * item is an index into R.styleable.ThemeColor; an unset attribute yields 0. The TypedArray is
     * recycled before the colour is returned.
     */
    public int getColor(int item) {

        TypedArray ta = context.obtainStyledAttributes(R.styleable.ThemeColor);
        int color = ta.getColor(item, 0);
        ta.recycle();

        return color;
    }
}
