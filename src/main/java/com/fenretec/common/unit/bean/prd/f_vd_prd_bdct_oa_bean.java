/*
 * Single-product Gson model that extends product_info_bean with refresh settings, an async URL,
 * header and title text and a bdStTime string. It also carries order-button data, a schedule link
 * and a talk link with its own tracking string. Refresh cycle and count are strings, so numeric
 * use needs parsing.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

public class f_vd_prd_bdct_oa_bean extends product_info_bean{
    @SerializedName("useYn")
    public String useYn;

    @SerializedName("refreshCycle")
    public String refreshCycle;

    @SerializedName("refreshCount")
    public String refreshCount;

    @SerializedName("asyncUrl")
    public String asyncUrl;

    @SerializedName("mdmCd")
    public String mdmCd;

    @SerializedName("headerTit")
    public String headerTit;

    @SerializedName("headerSubTit")
    public String headerSubTit;

    @SerializedName("title")
    public String title;

    @SerializedName("bdStTime")
    public String bdStTime;

    /**
     * BaroOrderInfo resolves here to the member type inherited from product_info_bean, since no
     * other BaroOrderInfo is imported or declared in this file.
     */
    @SerializedName("baroOrderInfo")
    public BaroOrderInfo baroOrderInfo;

    @SerializedName("scheduleUrl")
    public String scheduleUrl;

    @SerializedName("barotvTalkUrl")
    public String barotvTalkUrl;

    @SerializedName("gaStrTvTalk")
    public String gaStrTvTalk;
}
