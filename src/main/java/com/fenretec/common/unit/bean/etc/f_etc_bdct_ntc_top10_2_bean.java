/*
 * Gson model of four string fields. bdAlarmCnt is a count sent as text, so it needs parsing before
 * use.
 */
package com.fenretec.common.unit.bean.etc;

import com.google.gson.annotations.SerializedName;

public class f_etc_bdct_ntc_top10_2_bean {

    @SerializedName("linkUrl")
    public String linkUrl;

    @SerializedName("bdAlarmCnt")
    public String bdAlarmCnt;

    @SerializedName("gaStr")
    public String gaStr;

    @SerializedName("mbrNm")
    public String mbrNm;

}
