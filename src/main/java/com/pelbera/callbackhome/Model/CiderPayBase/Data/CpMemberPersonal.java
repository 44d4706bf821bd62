/*
 * Individual member details, nested under a member's personal field, holding only a name.
 */
package com.pelbera.callbackhome.Model.CiderPayBase.Data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;
import lombok.Getter;

/**
 * Individual member
 */

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class CpMemberPersonal {
    @Getter private String name;
}
