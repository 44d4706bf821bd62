/*
 * Company details nested under a member's company field. @Data adds setters, equals and hashCode,
 * and unknown JSON keys are ignored on read.
 */
package com.pelbera.callbackhome.Model.CiderPayBase.Data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;
import lombok.Getter;

/**
 * Company member information
 */

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class CpMemberCompany {
    @Getter private String ceoName;
    @Getter private String companyNo;
    @Getter private String companyName;
    @Getter private String type1;
    @Getter private String type2;
    @Getter private String companyTel;
}
