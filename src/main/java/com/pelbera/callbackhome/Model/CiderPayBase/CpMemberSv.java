package com.pelbera.callbackhome.Model.CiderPayBase;

import android.content.Context;

import com.pelbera.callbackhome.Model.CiderPayBase.Data.ApiOneDataResult;
import com.pelbera.callbackhome.Model.CiderPayBase.Data.CpMemberWidthMemberSub;
import com.pelbera.callbackhome.Model.CiderPayBase.Data.OneData;
import com.pelbera.callbackhome.Model.PayApp.Result.AppResult;
import com.pelbera.callbackhome.Model.PayApp.obj.RestfulErrorHandler;
import com.pelbera.callbackhome.Model.PayApp.obj.ResultHandler;

/**
 * Member account calls. Results come back through handler and errors through errorHandler. findID
 * takes the email wrapped in OneData, while findPw takes the phone number as a plain String.
 */
public interface CpMemberSv {
    /**
     * 회원 정보 조회/ 서브 계정 포함
     * @param context - UI 컨텍스트
     * @param isShowIndicator - 통신시 dialog를 표시할 경우 사용
     * @param handler - 처리 결과 리턴 핸들러
     * @param errorHandler - 오류 핸들러
     */
    void getMemberInfoWithMemberSub(final Context context, boolean isShowIndicator, final ResultHandler<CpMemberWidthMemberSub> handler, final RestfulErrorHandler errorHandler);

    /**
     * 아이디 찾기
     * @param context - UI 컨텍스트
     * @param mobile - 휴대폰 번호
     * @param email - 이메일
     * @param handler - 처리 결과 리턴 핸들러
     * @param errorHandler - 오류 핸들러
     */
    void findID(final Context context, String mobile, OneData email, final ResultHandler<ApiOneDataResult<String>> handler, final RestfulErrorHandler errorHandler);

    /**
     * 비밀번호 찾기
     * @param context - UI 컨텍스트
     * @param id - ID
     * @param mobile - 휴대폰 번호
     * @param handler - 처리 결과 리턴 핸들러
     * @param errorHandler - 오류 핸들러
     */
    void findPw(final Context context, String id, String mobile, final ResultHandler<AppResult> handler, final RestfulErrorHandler errorHandler);
}
