/*
 * Gson model with the same fields as conts_4 plus a subList of products, each adding goodsPrice
 * and imgUrl. It extends product_info_bean and reports ctg_disp_no through CategoryValueProvider.
 */
package com.fenretec.common.unit.bean.etc;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.list.CategoryValueProvider;

import java.util.ArrayList;

public class f_etc_letit_conts_5_bean extends product_info_bean implements CategoryValueProvider {

    @SerializedName("ctg_disp_no")
    public String ctg_disp_no;

    @SerializedName("title")
    public String title;

    @SerializedName("title2")
    public String title2;

    @SerializedName("subtxt")
    public String subtxt;

    @SerializedName("kitImgUrl")
    public String kitImgUrl;

    @SerializedName("kitImgGifYn")
    public String kitImgGifYn;

    @SerializedName("kitLinkUrl")
    public String kitLinkUrl;


    @SerializedName("kitTagList")
    public ArrayList<kitTagList_inner> kitTagList;


    public static class kitTagList_inner {
        @SerializedName("kitTagText")
        public String kitTagText;
        @SerializedName("kitTagLinkUrl")
        public String kitTagLinkUrl;
        @SerializedName("gaStr")
        public String gaStr;
    }


    /**
     * Each element is a product_info_bean subclass, so it carries every inherited product field as
     * well as goodsPrice and imgUrl.
     */
    @SerializedName("subList")
    public ArrayList<subList_inner> subList;

    public static class subList_inner extends product_info_bean {
        @SerializedName("goodsPrice")
        public String goodsPrice;

        @SerializedName("imgUrl")
        public String imgUrl;
    }

    /**
     * Returns the raw ctg_disp_no string; a missing key gives null.
     */
    @Override
    public String getCategoryValue() {
        return ctg_disp_no;
    }
}
