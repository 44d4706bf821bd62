/*
 * A serializable holder for one banner entry: the image, background and link strings read from a
 * banner list. When a download fails, an entry is created with only isError set to true, and its
 * three strings stay null.
 */
package com.pelbera.core.Model.Data;

import java.io.Serializable;

public class BannerInfo implements Serializable {
    String bannerImage ;
    String bannerBackground;
    String bannerUrl;


    boolean isError;

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getBannerBackground() {
        return bannerBackground;
    }

    public void setBannerBackground(String bannerBackground) {
        this.bannerBackground = bannerBackground;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }
}
