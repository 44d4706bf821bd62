/*
 * Enumerates three protocol variants, each holding a one-character type code, and lets Jackson map
 * an unrecognised name to VERSION2.
 */
package com.pelbera.callbackhome.Model.PayApp.Enum;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum ProtocolType {
    VERSION2("0"), VERSION1("1"), VERSION_CARD("2");


    String type;

    ProtocolType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

    @JsonCreator
    public static ProtocolType safeValueOf(String name) {
        try {
            // This matches constant names, not codes: "VERSION_CARD" gives VERSION_CARD, but "2"
            // falls through to VERSION2.
            return ProtocolType.valueOf(name);
        } catch (IllegalArgumentException e) {
        }

        return ProtocolType.VERSION2;
    }
}
