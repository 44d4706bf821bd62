/*
 * Page adds total counts to PageSlice and computes hasNext from them.
 */
package com.pelbera.core.JWObject.Model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Page<T> extends PageSlice<T> {

    private int totalPages;
    private int totalElements;
    @Override
    public int getNumber() {
        return number;
    }

    private int number;

    @Override
    public boolean isHasNext(){

        // For totalPages 5, number 3 gives 2 > 1, true; number 4 gives 1, false.
        return (totalPages - number) > 1;
    }
}
