/*
 * Whether a LinkImageData page shows an image or HTML text.
 */
package com.pelbera.callbackhome.Model.firebase;

public enum PopupType {
    IMAGE, TEXT
}
