/*
 * Carries a login result as three strings: company name, phone and hash. Unknown JSON properties
 * are skipped.
 */
package com.pelbera.callbackhome.Model.PayApp.Data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

@JsonIgnoreProperties(ignoreUnknown=true)
@FieldDefaults(level = AccessLevel.PRIVATE)
@Getter
@EqualsAndHashCode @ToString
public class PayappLoginResult {
// 로그인 결과 데이터

    String compname; // 회사명
    String phone;
    String hash;

    /**
     * Each setter assigns one field and returns this, so a result can be filled in one chained
     * expression. Equals, hashCode and toString cover all three fields.
     */
    public PayappLoginResult setCompname(String compname) {
        this.compname = compname;
        return this;
    }

    public PayappLoginResult setHash(String hash) {
        this.hash = hash;
        return this;
    }

    public PayappLoginResult setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
