/*
 * Holds the data for one pager item, set by one of four constructors: a resource image with an
 * optional string map, two image URLs, or a page index with two drawables. Fields the chosen
 * constructor leaves out stay null or 0.
 */
package com.pelbera.core.JWObject.Model;

import android.graphics.drawable.Drawable;

import java.util.Map;

import lombok.Data;

@Data
public class AutoPagerData {
    int image;
    String urlBgImage;
    String urlImage;
    Drawable drawableBgImage;
    Drawable drawableUrlImage;
    int page;
    Map<String,String> map;

    public AutoPagerData(int image) {
        this.image = image;
    }

    public AutoPagerData(int image ,Map<String,String> map) {
        this.image = image;
        this.map = map;
    }

    public AutoPagerData(String urlBgImage, String urlImage) {
        this.urlBgImage = urlBgImage;
        this.urlImage = urlImage;
    }

    public AutoPagerData(int page,Drawable drawableBgImage, Drawable drawableUrlImage) {
        this.page = page;
        this.drawableBgImage = drawableBgImage;
        this.drawableUrlImage = drawableUrlImage;
    }
}
