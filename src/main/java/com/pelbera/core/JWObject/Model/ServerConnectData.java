/*
 * Pairs a display title with a web URL, both set by the constructor.
 */
package com.pelbera.core.JWObject.Model;

import lombok.Data;

@Data
public class ServerConnectData {
    private String title;
    private String webUrl;

    public ServerConnectData(String title, String webUrl) {
        this.title = title;
        this.webUrl = webUrl;
    }
}
