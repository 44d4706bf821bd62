/*
 * Pairs a title with a web URL; Lombok's @Data generates the getters, setters, equals, hashCode
 * and toString.
 */
package com.pelbera.core.Model.Data.Embed;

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
