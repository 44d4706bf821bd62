/*
 * One slice of a paged result: position, sizes, content and navigation flags, read by Jackson with
 * unknown fields ignored. isHasContent and isHasNext return the stored flags, which Page overrides
 * for hasNext.
 */
package com.pelbera.core.JWObject.Model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class PageSlice<T> {
    int number;
    int size;
    int numberOfElements;

    List<T> content;

    public boolean isHasContent() {
        return hasContent;
    }

    boolean hasContent;
    boolean first;
    boolean last;

    public boolean isHasNext() {
        return hasNext;
    }

    boolean hasNext;
    boolean hasPrevious;
}
