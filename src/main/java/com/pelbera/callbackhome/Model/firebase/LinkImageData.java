package com.pelbera.callbackhome.Model.firebase;

import lombok.Data;

/**
 * One notice page: an image or an HTML text, and where a tap on it leads.
 */
@Data
public class LinkImageData {
    private PopupType popupType;
    private String text;
    private String linkUrl;
    private LinkType linkType;
}
