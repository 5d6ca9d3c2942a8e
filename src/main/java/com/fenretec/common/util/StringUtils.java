/*
 * Static string helpers for null checks, label formatting, taking file names from paths and
 * encoding Korean syllables in URLs.
 */
package com.fenretec.common.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 문자열 처리를 위한 유틸리티 클래스
 */
public class StringUtils
{
    public static boolean IsNullOrEmpty(String value)
    {
        return (value == null) || value.isEmpty();
    }

    public static String convertNewLineLabel(String title_, boolean isTwoLine)
    {
        String title = title_;
        if (TextUtils.isEmpty(title)) return "";
        try {
            if (title.contains("<br>")) {
                String[] titles = title.split("<br>");
                title = titles[0].trim();
                if (isTwoLine && titles.length > 1) {
                    if (!TextUtils.isEmpty(titles[1].trim())) {
                        title = title + "\n" + titles[1].trim();
                    }
                }
            }
            return title.replaceAll(" ", "\u00A0");
        } catch (Exception e) {
            Logger.e("StringUtils", e.getMessage());
        }
        return title;

    }

    public static String getFileNameFromUri(String value)
    {
        String retVal = value;
        // 47 is the code of '/', so "a/b/c.png" gives "c.png" and a value without a slash is
        // returned whole.
        int tempIdx = retVal.lastIndexOf(47);
        if (tempIdx > -1)
            retVal = retVal.substring(tempIdx + 1);

        return retVal;
    }

    /**
     * URL 인코딩 메소드 한글만 인코딩한다
     */
    public static String urlEncodeOnlyKor(String url) throws UnsupportedEncodingException {
        String encodeUrl = url;
        char[] chars = encodeUrl.toCharArray();
        for(char ch : chars)
        {
            // Only precomposed Hangul syllables are encoded, and replace covers every repeat the
            // first time a character is seen, so "a 가" ends as "a%20%EA%B0%80".
            if('가' <= ch && ch <= '힣')
            {
                encodeUrl = encodeUrl.replace(""+ch, URLEncoder.encode(""+ch, "UTF-8"));
            }
        }

        encodeUrl = encodeUrl.replace(" ", "%20");
        return encodeUrl;
    }
}
