/*
 * Flat Gson model for one photo review entry. Every scalar, including the count gdasCnt and the
 * value gdasStfdVal, is read as a String, and the related product is nested under goodsInfo.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

public class c_n_prd_review_photo_item_bean {
    @SerializedName("gdasDtlPopUrl")
    public String gdasDtlPopUrl;
    @SerializedName("gdasImgUrl")
    public String gdasImgUrl;
    @SerializedName("mbrId")
    public String mbrId;
    @SerializedName("gdasCnt")
    public String gdasCnt;
    @SerializedName("gdasStfdVal")
    public String gdasStfdVal;
    @SerializedName("gdasCont")
    public String gdasCont;
    @SerializedName("gdasMkDtime")
    public String gdasMkDtime;
    @SerializedName("gaStr")
    public String gaStr;
    /**
     * The annotation applies to the field after the blank line, so the JSON key goodsInfo still
     * fills goodsInfo.
     */
    @SerializedName("goodsInfo")

    public common_new_product_bean goodsInfo;
    @SerializedName("mpicYn")
    public String mpicYn;
    @SerializedName("additionalText")
    public String additionalText;
}
