/*
 * Extends product_info_bean with Gson-mapped string fields for the fund, flag, goodsCopyNm, ecr
 * and tabNo keys. Every field is a String, so each value, including those whose keys end in Yn,
 * Qty, Rt or Dtime, arrives as raw text and any parsing is left to the caller. f_sim_list_2_bean,
 * f_sim_list_3_bean and f_sim_recom_shop_1_bean extend it.
 */
package com.fenretec.common.unit.bean.sim;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

public class common_sim_prd_bean extends product_info_bean {

    @SerializedName("fundSucsYn")
    public String fundSucsYn;

    @SerializedName("goodsCopyNm")
    public String goodsCopyNm;

    @SerializedName("ecrFlag")
    public String ecrFlag;

    @SerializedName("ecrUrl")
    public String ecrUrl;

    @SerializedName("fundFrstYn")
    public String fundFrstYn;

    @SerializedName("fundMsg")
    public String fundMsg;

    @SerializedName("fundStrtDtime")
    public String fundStrtDtime;

    @SerializedName("fundEndDtime")
    public String fundEndDtime;

    @SerializedName("fundTerm")
    public String fundTerm;

    @SerializedName("fundAcvmQty")
    public String fundAcvmQty;

    @SerializedName("fundGoalQty")
    public String fundGoalQty;

    /**
     * Kept as text; a number here must be parsed before any arithmetic, and a missing key leaves
     * it null.
     */
    @SerializedName("fundPrgsRt")
    public String fundPrgsRt;

    @SerializedName("fundRsltMsg")
    public String fundRsltMsg;

    @SerializedName("flagType")
    public String flagType;

    @SerializedName("flagMsg")
    public String flagMsg;

    @SerializedName("fundGoodsNm")
    public String fundGoodsNm;

    @SerializedName("tabNo")
    public String tabNo;
}
