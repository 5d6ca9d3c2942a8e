/*
 * Holds common keys and values for HTTP headers, WebView pages, request modes, rolling timings and
 * group codes. It also defines DisplayType, which maps each display kind to the lowercase string
 * it is exchanged as.
 */
package com.fenretec.common.def;

public class CommonConstants {

    public static final String NORMAL_PROD_TYPE = "00";


    public static final String cookie = "cookie";

    public static final String OS                       = "os";

    /**
     * Korean won unit character.
     */
    public static final String UNIT = "원";

    // 앱 버전
    public static final String appVer = "appVer";

    /**
     * Blank page address used when a WebView should show nothing.
     */
    public static final String EMPTY_PAGE = "about:blank";
    public static final String app_code = "app-code";
    public static final String ConstUA = "User-Agent";
    /**
     * Request mode codes from 0 to 5, distinguishing none, async, personal, submenu, sync and sync
     * with forced loading.
     */
    public static final int REQ_NONE                    = 0;
    public static final int REQ_ASYNC                   = 1;
    public static final int REQ_PERSONAL                = 2;
    public static final int REQ_SUBMENU                 = 3;
    public static final int REQ_SYNC                    = 4;
    public static final int REQ_SYNC_FORCE_LOADING      = 5;

    /**
     * Rolling durations in milliseconds; the band banner time works out to 3000 - 200 = 2800.
     */
    public static final int ROLLING_SPEED   = 800;
    public static final int ROLLING_TIME    = 2300;
    public static final int ROLLING_TIME_BNR_BAND = 3000 - 200;
    public static final int ROLLING_TIME_SEARCH = 5300;
    public static final int ROLLING_TIME_4_SECONDS  = 3800;


    public static final String contKey = "contKey";

    public static final String HK   = "hk";

    // 그룹 구분 코드 (MDMCD)
    public static final String MDMCD_BAROTV = "A10";
    public static final String MDMCD_MC     = "A20";
    public static final String MDMCD_ONETV  = "A30";

    /**
     * getValue gives the lowercase form, e.g. URGENT maps to "urgent".
     */
    public enum DisplayType {
        NORMAL("normal"),
        URGENT("urgent"),
        FIRST("first"),
        BANNER("banner"),
        TIME("time");

        private String value;

        DisplayType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

}
