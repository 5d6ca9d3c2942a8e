/*
 * Gson model holding header fields (whtrNo, whtrNm, two titles, a background code, an image type
 * and an image URL) and a goodsList of products. Each product is a product_info_bean plus an adYn
 * string.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.util.ArrayList;

public class f_prd_wthr_deal_bean{

    @SerializedName("whtrNo")
    public String whtrNo;
    @SerializedName("whtrNm")
    public String whtrNm;
    @SerializedName("mainTitle")
    public String mainTitle;
    @SerializedName("subTitle")
    public String subTitle;
    @SerializedName("bgCode")
    public String bgCode;
    @SerializedName("bgImgType")
    public String bgImgType;
    @SerializedName("bgImgUrl")
    public String bgImgUrl;

    /**
     * The field and its element type share the name goodsList, and Java keeps them apart by
     * context. The field stays null unless the JSON has the key.
     */
    @SerializedName("goodsList")
    public ArrayList<goodsList> goodsList;


    public static class goodsList extends product_info_bean{
        @SerializedName("adYn")
        public String adYn;
    }
}
