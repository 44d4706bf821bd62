/*
 * A serializable settings bean whose field initializers are the defaults: all three call kinds are
 * on, pausing is off, the start and end strings are empty, history is off, and the send limit is
 * on at 50. The fields are package-private, so classes in this package can read them without the
 * accessors.
 */
package com.pelbera.core.Model.Data;

import java.io.Serializable;

public class DefaultScheduleSettingsData implements Serializable {
    boolean isIncomming = true; // 수신
    boolean isOutGoing = true; //발신
    boolean isMissedCall = true; // 부재중

    boolean isStop = false; // 일시중지
    String startDate = ""; // 시작시간
    String endDate = ""; // 종료시간

    boolean isHistory = false; // 메시지 전송이력
    boolean isLimitCount = true; // 제한회수 적용
    int limitCount =50; // 제한횟수
    boolean doNotSendInAddress =true; // 주소록에 미등록된 번호에만 전송
    public boolean isIncomming() {
        return isIncomming;
    }

    public void setIncomming(boolean incomming) {
        isIncomming = incomming;
    }

    public boolean isOutGoing() {
        return isOutGoing;
    }

    public void setOutGoing(boolean outGoing) {
        isOutGoing = outGoing;
    }

    public boolean isMissedCall() {
        return isMissedCall;
    }

    public void setMissedCall(boolean missedCall) {
        isMissedCall = missedCall;
    }

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    public boolean isLimitCount() {
        return isLimitCount;
    }

    /**
     * This overload takes a boolean and sets only the on/off flag; the int overload below sets the
     * count. Java picks one by argument type.
     */
    public void setLimitCount(boolean limitCount) {
        isLimitCount = limitCount;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public boolean isDoNotSendInAddress() {
        return doNotSendInAddress;
    }

    public void setDoNotSendInAddress(boolean doNotSendInAddress) {
        this.doNotSendInAddress = doNotSendInAddress;
    }
}
