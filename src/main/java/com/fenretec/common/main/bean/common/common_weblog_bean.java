/*
 * Holds a web log type and code plus gaStr strings for several actions, such as more, close,
 * select and unselect.
 */
package com.fenretec.common.main.bean.common;

import com.google.gson.annotations.SerializedName;

public class common_weblog_bean {
    /**
     * Each field stays null when its key is absent from the JSON.
     */
    @SerializedName("webLogType")
    public String webLogType;

    @SerializedName("webLogCode")
    public String webLogCode;

    @SerializedName("gaStr")
    public String gaStr;

    @SerializedName("gaStrSearch")
    public String gaStrSearch;

    @SerializedName("gaStr1")
    public String gaStr1;

    @SerializedName("gaStr2")
    public String gaStr2;

    @SerializedName("gaStrMore")
    public String gaStrMore;

    @SerializedName("gaStrMoreClose")
    public String gaStrMoreClose;

    @SerializedName("gaStrSelect")
    public String gaStrSelect;

    @SerializedName("gaStrUnSelect")
    public String gaStrUnSelect;
}
