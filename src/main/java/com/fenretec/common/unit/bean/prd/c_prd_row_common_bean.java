/*
 * Shared product row model: it extends product_info_bean with JSON-mapped row data (an API URL, a
 * cart function, an attribute list, a summary block, a tag flag and an image URL) and adds
 * client-side display state. c_prd_1row_bean and c_prd_2row_bean, and through the latter
 * f_prd_click_best_2row_bean, inherit both halves. A change here reaches all of them.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.gdas_info_bean;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.io.Serializable;
import java.util.ArrayList;

public class c_prd_row_common_bean extends product_info_bean {

    @SerializedName("apiUrl")
    public String apiUrl;

    @SerializedName("inputCartFunc")
    public String inputCartFunc;

    @SerializedName("gdasExpYn")
    public String gdasExpYn;

    /**
     * Each entry is one name/value pair. The list is null when the key is absent, so check it
     * before iterating.
     */
    @SerializedName("goodsAttrInfoList")
    public ArrayList<goodsAttrInfo> goodsAttrInfoList;

    @SerializedName("goodsGdasSumrInfo")
    public goodsGdasSumrInfo goodsGdasSumrInfo;

    @SerializedName("isAdltTag")
    public String isAdltTag;

    @SerializedName("stapImgUrl")
    public String stapImgUrl;
    public boolean isPrevGoods = false;
    public boolean isOpen = false;
    public boolean isEmpty;
    /**
     * gdas_info holds a gdas_info_bean.BodyBean, and selectGdasPage tracks a page for it that
     * starts at 0.
     */
    public gdas_info_bean.BodyBean gdas_info;
    public int selectGdasPage = 0;


    /**
     * Summary block for the row, read from its own keys; like goodsAttrInfo, it is declared
     * Serializable.
     */
    public static class goodsGdasSumrInfo implements Serializable {
        @SerializedName("gdasUrl")
        public String gdasUrl;
        @SerializedName("gdasAttrNoNm")
        public String gdasAttrNoNm;
        @SerializedName("gaStr")
        public String gaStr;
        @SerializedName("moreTxt")
        public String moreTxt;
        @SerializedName("gdasAttrValNm")
        public String gdasAttrValNm;
    }

    /**
     * A pair of strings read from the attrNm and attrValNm keys.
     */
    public static class goodsAttrInfo implements Serializable {
        @SerializedName("attrNm")
        public String attrNm;
        @SerializedName("attrValNm")
        public String attrValNm;
    }
}
