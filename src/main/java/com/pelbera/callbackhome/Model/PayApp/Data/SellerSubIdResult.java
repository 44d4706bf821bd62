/*
 * Wraps the list of seller sub-id records returned by a query. Unknown JSON properties are
 * skipped.
 */
package com.pelbera.callbackhome.Model.PayApp.Data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

@JsonIgnoreProperties(ignoreUnknown=true)
@FieldDefaults(level = AccessLevel.PRIVATE)
@Getter
@EqualsAndHashCode @ToString
public class SellerSubIdResult {

    private List<SellerSubIdData> seller_list; // 조회된 판매자 sub_id 데이터

    /**
     * Stores the given list itself, not a copy, and returns this. Until it is set, the getter
     * returns null rather than an empty list.
     */
    public SellerSubIdResult setSeller_list(List<SellerSubIdData> seller_list) {
        this.seller_list = seller_list;
        return this;
    }
}
