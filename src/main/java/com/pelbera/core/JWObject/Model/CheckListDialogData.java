/*
 * A label string paired with an arbitrary Type object and an optional format string. Jackson skips
 * unknown properties. The two-argument constructor leaves strFormat null.
 */
package com.pelbera.core.JWObject.Model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckListDialogData {
    String str;
    Object Type;
    String strFormat;

    public CheckListDialogData(String str, Object Type) {
        this.str = str;
        this.Type = Type;
        this.strFormat = null;
    }

    public CheckListDialogData(String str, Object Type, String strFormat) {
        this.str = str;
        this.Type = Type;
        this.strFormat = strFormat;
    }
}
