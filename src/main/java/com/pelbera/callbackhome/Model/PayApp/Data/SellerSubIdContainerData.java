/*
 * Pairs one seller sub-id record with a check flag that starts false. The setters return nothing,
 * so they cannot be chained.
 */
package com.pelbera.callbackhome.Model.PayApp.Data;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode @ToString
public class SellerSubIdContainerData {
    /**
     * For this boolean field, Lombok names the getter isCheck(), which matches the hand-written
     * setCheck.
     */
    boolean isCheck = false;
    SellerSubIdData sellerSubIdData;

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setSellerSubIdData(SellerSubIdData sellerSubIdData) {
        this.sellerSubIdData = sellerSubIdData;
    }
}
