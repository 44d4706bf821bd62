/*
 * The kind of target a LinkImageData tap leads to.
 */
package com.pelbera.callbackhome.Model.firebase;

public enum LinkType {
    URL, VERSION
}
