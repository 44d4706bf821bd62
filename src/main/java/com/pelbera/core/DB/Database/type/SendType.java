package com.pelbera.core.DB.Database.type;

public enum SendType {
    AUTO(0),                    // 자동 발송
    MANUAL(1),                  // 수동 발송
    SELF(2);                    // 단독 발송

    /**
     * Codes follow declaration order, 0 to 2; keep existing numbers when adding constants.
     */
    private Integer path;

    SendType(Integer path) { this.path = path; }
    public Integer getPath () { return path; }
}
