package com.pelbera.core.DB.Database.type;

public enum SendTimingType {
    RECEIVING(0),                   //수신 중 전송
    RECEIVE_CALLING(1),             // 수신 후 통화 중 전송
    RECEIVE_CALL_OUT(2),            // 수신 후 통화 거절
    SENDDING(3),                    // 전송 중 전송
    CALL_END(4),                    // 통화 끝난 후 전송
    MANUAL(5),                      // 수동 전송
    ALL(6);                         // 통합 전송

    /**
     * Codes match declaration order, 0 to 6; new constants must keep existing numbers unchanged.
     */
    private Integer path;

    SendTimingType (Integer path) { this.path = path; }
    public Integer getPath () { return path; }
}
