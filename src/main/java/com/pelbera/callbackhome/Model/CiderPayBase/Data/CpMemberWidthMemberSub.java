/*
 * Wrapper that reads a JSON object whose cpMember key holds a single member record.
 */
package com.pelbera.callbackhome.Model.CiderPayBase.Data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class CpMemberWidthMemberSub {
    @Getter
    @Setter
    private CpMember cpMember;
}
