/*
 * Implements ThemeInterface with fixed results: null drawables and colour 0 for every id.
 */
package com.pelbera.core.JWObject.Controller.Theme;

import android.graphics.drawable.Drawable;

public class ThemeImp implements ThemeInterface {
    @Override
    public Drawable getDrawable(int id) {
        return null;
    }

    @Override
    public int getColor(int id) {
        return 0;
    }
}
