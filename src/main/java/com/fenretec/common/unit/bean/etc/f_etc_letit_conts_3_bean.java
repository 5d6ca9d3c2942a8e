/*
 * Gson model with titles, subtext, its own gaStr and linkUrl, a kitTagList and a subList of
 * products. Unlike conts_2, it does not extend product_info_bean, so only the fields declared here
 * are mapped. It reports ctg_disp_no through CategoryValueProvider.
 */
package com.fenretec.common.unit.bean.etc;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.list.CategoryValueProvider;

import java.util.ArrayList;

public class f_etc_letit_conts_3_bean implements CategoryValueProvider {

    @SerializedName("ctg_disp_no")
    public String ctg_disp_no;

    @SerializedName("title")
    public String title;

    @SerializedName("title2")
    public String title2;

    @SerializedName("subtxt")
    public String subtxt;

    @SerializedName("gaStr")
    public String gaStr;

    @SerializedName("linkUrl")
    public String linkUrl;

    /**
     * Each element gives tag text, a tag link URL and a gaStr.
     */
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


    @SerializedName("subList")
    public ArrayList<subList_inner> subList;

    /**
     * Adds isSoldOut next to price and image. isSoldOut is a String, so callers must compare its
     * text rather than test a boolean.
     */
    public static class subList_inner extends product_info_bean {
        @SerializedName("goodsPrice")
        public String goodsPrice;

        @SerializedName("isSoldOut")
        public String isSoldOut;

        @SerializedName("imgUrl")
        public String imgUrl;
    }

    /**
     * Returns ctg_disp_no unchanged, which is null if the JSON omitted it.
     */
    @Override
    public String getCategoryValue() {
        return ctg_disp_no;
    }
}
