package com.pelbera.core.Define;

/**
 * 사업자 유형에 대한 Type Enum
 */
public enum BusinessType {

    PERSONAL,
    /**
     * Adding constants before existing ones shifts their ordinal values.
     */
    BUSINESS
}
