/*
 * Deal block holding a TitleObj (title, subtitle and image URL), a goodsList of
 * f_prd_deal_new_item_bean, more-link text and URL, and gaStr.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class f_prd_deal_new_bean {

    @SerializedName("titleObj")
    public TitleObj titleObj;

    @SerializedName("goodsList")
    public ArrayList<f_prd_deal_new_item_bean> goodsList;

    @SerializedName("moreTxt")
    public String moreTxt;

    @SerializedName("moreTxtUrl")
    public String moreTxtUrl;

    @SerializedName("gaStr")
    public String gaStr;

    public static class TitleObj {
        @SerializedName("txtBnrTit")
        public String txtBnrTit;

        @SerializedName("txtBnrSub")
        public String txtBnrSub;

        @SerializedName("txtBnrImgUrl")
        public String txtBnrImgUrl;
    }

    /**
     * An index into goodsList for the chosen item. Each item also has its own isSelect flag, and
     * this class does not keep the two in step.
     */
    public int selectPos = 0;//기본:0
}
