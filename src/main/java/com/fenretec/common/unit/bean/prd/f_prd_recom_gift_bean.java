/*
 * Gift recommendation model that is itself a product. It carries banner and title texts, a
 * productList, and two filter lists, one for category and one for price. Products can also arrive
 * nested under body: each BodyBean wraps a DataBean with its own productList, so a reader may need
 * that nested list as well as the top-level one. Both filter types extend common_weblog_bean and
 * add their own code and label strings.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_weblog_bean;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.io.Serializable;
import java.util.ArrayList;

public class f_prd_recom_gift_bean extends product_info_bean {

    @SerializedName("bannerImg")
    public String bannerImg;

    @SerializedName("bannerTxt")
    public String bannerTxt;

    @SerializedName("textTitle")
    public String textTitle;

    @SerializedName("moreTxt")
    public String moreTxt;

    /**
     * Uses the item type from f_prd_recom_gift_item_bean, which adds giftBtnLinkUrl and an isEmpty
     * flag to a product.
     */
    @SerializedName("productList")
    public ArrayList<f_prd_recom_gift_item_bean.f_prd_recom_gift_item> productList;

    @SerializedName("filter_ctg")
    public ArrayList<filter_ctg> filter_ctg;

    @SerializedName("filter_prc")
    public ArrayList<filter_prc> filter_prc;

    //접근: body>data>productList
    @SerializedName("body")
    public ArrayList<BodyBean> body;

    public static class BodyBean {
        @SerializedName("data")
        public DataBean data;
    }

    public static class DataBean {
        @SerializedName("productList")
        public ArrayList<f_prd_recom_gift_item_bean.f_prd_recom_gift_item> productList;
    }

    /**
     * One category filter option: the stmp_cd code string and the ctgTxt label, plus the fields of
     * common_weblog_bean.
     */
    public static class filter_ctg extends common_weblog_bean implements Serializable {
        @SerializedName("stmp_cd")
        public String stmp_cd;

        @SerializedName("ctgTxt")
        public String ctgTxt;
    }

    /**
     * One price filter option: the prcTxt label and prcNo, kept as a string.
     */
    public static class filter_prc extends common_weblog_bean implements Serializable {
        @SerializedName("prcTxt")
        public String prcTxt;

        @SerializedName("prcNo")
        public String prcNo;
    }
}
