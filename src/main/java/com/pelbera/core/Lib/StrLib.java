package com.pelbera.core.Lib;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class StrLib {

    public static boolean isEmptyStr(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * The digits of the text as a number, e.g. "1,500원" gives 1500; 0 when there are none.
     */
    public static Integer onlyInteger(String str) {
        String digits = str == null ? "" : str.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) return 0;
        return Integer.valueOf(digits);
    }

    /**
     * The map as JSON object text.
     */
    public static StringBuilder mekeStringBuilder(Map<String, ?> map) {
        return new StringBuilder(new JSONObject(map).toString());
    }

    /**
     * The map as a UTF-8 URL-encoded form body, "k1=v1&k2=v2".
     */
    public static String convertQueryString(Map<String, ?> map) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return sb.toString();
    }
}
