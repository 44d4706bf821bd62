/*
 * Member record that Jackson reads and writes, with equals and hashCode over all five fields. Each
 * setter returns this, so calls can be chained.
 */
package com.pelbera.callbackhome.Model.CiderPayBase.Data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.pelbera.core.Define.BusinessType;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * 데이타 직렬, 역직렬
 */

@JsonIgnoreProperties(ignoreUnknown = true)
@ToString
@EqualsAndHashCode
@Accessors(chain = true)
public class CpMember {
    @Setter
    @Getter
    private String id;
    @Setter
    @Getter
    private String memberID;
    @Setter
    @Getter
    private BusinessType businessType;
    /**
     * Stays null when the JSON has no personal object. The same holds for company, so callers
     * should check before use.
     */
    @Setter
    @Getter
    private CpMemberPersonal personal;
    @Setter
    @Getter
    private CpMemberCompany company;
}
