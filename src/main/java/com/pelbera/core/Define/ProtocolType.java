package com.pelbera.core.Define;

/**
 * 프로토콜 버전 구분 Type
 */
public enum ProtocolType {

    VERSION2,
    /**
     * VERSION2 is declared before VERSION1, so ordinal order does not follow version number.
     */
    VERSION1,
    VERSION_CARD
}
