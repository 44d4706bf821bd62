/*
 * Contract for looking up a drawable or colour by integer id.
 */
package com.pelbera.core.JWObject.Controller.Theme;

import android.graphics.drawable.Drawable;

public interface ThemeInterface {
    public Drawable getDrawable(int id);
    public int getColor(int id);
}
