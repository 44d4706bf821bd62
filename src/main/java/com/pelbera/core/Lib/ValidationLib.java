/*
 * Static validators for form input, each returning whether the whole string matches one regular
 * expression through Pattern.matches. Several of them strip every hyphen first, so formatted and
 * unformatted input are judged alike. Every String argument must be non-null, because replace or
 * matches is called on it or with it. checkMinGoodPrice is the only check that compares a number
 * instead of a pattern.
 */
package com.pelbera.core.Lib;

import java.util.regex.Pattern;

public class ValidationLib {

    /**
     * Package-private and not final, so other classes in this package can change the threshold
     * that checkMinGoodPrice reads.
     */
    static int MIN_PRICE = 1000;
    /**
     * 휴대폰 정규식
     *
     * @param phone
     * @return
     */
    public static boolean checkPhone(String phone) {

        boolean rt = false;
        String pattern = "";

        // pattern 설정
        pattern = "^01(?:0|1|[6-9])(?:\\d{3}|\\d{4})\\d{4}$";

        // - 제거
        phone = phone.replace("-", "");

        // Example: "010-1234-5678" becomes "01012345678", which is 010, then 1234, then 5678, so
        // it matches; "012..." fails on the third digit.
        rt = Pattern.matches(pattern, phone);
        return rt;
    }

    public static boolean checkbusinesStoreNumber(String businesStoreNumber) {
        boolean rt = false;
        String pattern = "";

        // pattern 설정
        pattern = "^^[가-힣a-zA-Z0-9]{10}$";

        // - 제거
        businesStoreNumber = businesStoreNumber.replace("-", "");

        // Requires exactly ten Hangul syllables, ASCII letters or digits once hyphens are removed;
        // e.g. "123-45-67890" gives ten digits and matches.
        rt = Pattern.matches(pattern, businesStoreNumber);
        return rt;
    }

    public static boolean checkSmsText(String val) {
        boolean rt = false;
        String pattern = "";

        // pattern 설정
        pattern = "^^[\\D\\d\\s]{1,10}$";

        // - 제거
        val = val.replace("-", "");

        // The class [\D\d\s] covers every character, so after hyphens are removed this only checks
        // a length of 1 to 10; "" and an 11-character text both fail.
        rt = Pattern.matches(pattern, val);
        return rt;
    }


    /**
     * 휴대폰 정규식
     *
     * @param cellPhone
     * @return
     */
    public static boolean checkMobile(String cellPhone) {
        boolean rt = false;
        // Same pattern and hyphen stripping as checkPhone, so the two methods give the same answer
        // for any input.
        String pattern = "^01(?:0|1|[6-9])(?:\\d{3}|\\d{4})\\d{4}$";
        cellPhone = cellPhone.replace("-", "");
        rt = Pattern.matches(pattern, cellPhone);
        return rt;
    }

    /**
     * 일반 전화번호 정규식
     *
     * @param tel
     * @return
     */
    public static boolean checkTel(String tel) {
        boolean rt = false;
        // Since all three groups are plain digits, any run of 8 to 11 digits matches; e.g.
        // "02-123-4567" becomes nine digits and passes.
        String pattern = "^\\d{1,3}\\d{3,4}\\d{4}$";
        tel = tel.replace("-", "");
        rt = Pattern.matches(pattern, tel);
        return rt;
    }


    /**
     * 사업자 번호 정규식
     *
     * @param businesStoreNumber
     * @return
     */
    public static boolean checkBusinesNumber(String businesStoreNumber) {
        boolean rt = false;
        String pattern = "";
        // Same rule as checkbusinesStoreNumber.
        pattern = "^^[가-힣a-zA-Z0-9]{10}$";
        businesStoreNumber = businesStoreNumber.replace("-", "");
        rt = Pattern.matches(pattern, businesStoreNumber);
        return rt;
    }

    /**
     * 한글빼고 나머지
     *
     * @param value
     * @return
     */
    public static boolean checkNotKorean(String value) {
        boolean rt = false;
        String pattern = "";
        // At least one ASCII letter or digit is needed, so an empty or all-hyphen string fails.
        pattern = "^^[a-zA-Z0-9]+$";
        value = value.replace("-", "");
        rt = Pattern.matches(pattern, value);
        return rt;
    }

    /**
     * 이메일 정규식
     *
     * @param email
     * @return
     */
    public static boolean checkEmail(String email) {
        boolean rt = false;
        // Only needs one or more characters on each side of an '@'; "a@b" passes.
        String pattern = "^(.+)@(.+)$";
        rt = Pattern.matches(pattern, email);
        return rt;
    }


    /**
     * 영문 및 숫자 혼합 8~30자리 비밀번호 정규식
     *
     * @param pwd
     * @return
     */
    public static boolean checkPwd(String pwd) {
        boolean rt = false;
        // Both lookaheads must hold: at least one ASCII letter and one digit anywhere, within 8 to
        // 30 characters of any kind except line breaks; "abcdefg1" passes, "abcdefgh" fails.
        String pattern = "^(?=.*[a-zA-Z])(?=.*[0-9]).{8,30}$";
        rt = Pattern.matches(pattern, pwd);
        return rt;
    }


    /**
     * 주민번호 정규
     *
     * @param jumin
     * @return
     */
    public static boolean checkJumin(String jumin) {
        boolean rt = false;
        // No hyphen stripping here, so the hyphen after the first six digits is required and the
        // digit right after it must be 1 to 4.
        String pattern = "\\d{6}\\-[1-4]\\d{6}";
        rt = Pattern.matches(pattern, jumin);
        return rt;
    }


    /**
     * 텍스트 길이제한 정규식
     *
     * @param value
     * @param length
     * @return
     */
    public static boolean checkMaxLenght(String value, int length) {
        boolean rt = false;
        // The length is written into the pattern, so "abc" passes for length 3 and fails for 2;
        // digits, spaces and punctuation always fail, and an empty string passes.
        String pattern = "^^[가-힣a-zA-Z]{0," + length + "}$";
        rt = Pattern.matches(pattern, value);
        return rt;
    }

    /**
     * 숫자 없는 문자열
     *
     * @param value
     * @return
     */
    public static boolean checkKorEng(String value) {
        boolean rt = false;
        // Passes any string with no digit character, including the empty string.
        String pattern = "^\\D*$";
        rt = Pattern.matches(pattern, value);
        return rt;
    }


    /**
     * 최소거래금액 확인
     * @param price
     * @return
     */
    public static boolean checkMinGoodPrice(Integer price){
        // Unboxes price, so null throws NullPointerException; with MIN_PRICE at 1000, 999 fails
        // and 1000 passes.
        return price >= MIN_PRICE;
    }


}
