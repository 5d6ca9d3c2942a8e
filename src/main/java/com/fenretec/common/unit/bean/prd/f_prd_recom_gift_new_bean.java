/*
 * Newer gift recommendation model: a product carrying banner and title texts, a display name, and
 * three filter lists for category, wish and price. It also holds a brand list with its title,
 * goodsNull texts, and a selected index for each filter. Results may also arrive nested under
 * body, where each BodyBean wraps a DataBean that repeats the productList, goodsNull and brand
 * fields. The three *_select_index fields are client state that each pick one entry in the
 * matching filter list. They start at 0, the first option.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_weblog_bean;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.unit.bean.bnr.common_banner_bean;

import java.io.Serializable;
import java.util.ArrayList;

public class f_prd_recom_gift_new_bean extends product_info_bean {

    @SerializedName("bannerImgUrl")
    public String bannerImgUrl;

    @SerializedName("bannerTxt")
    public String bannerTxt;

    @SerializedName("textTitle")
    public String textTitle;

    @SerializedName("productList")
    public ArrayList<f_prd_recom_gift_item_bean.f_prd_recom_gift_item> productList;

    @SerializedName("dispNm")
    public String dispNm;

    @SerializedName("filter_ctg")
    public ArrayList<filter_ctg> filter_ctg;

    @SerializedName("filter_prc")
    public ArrayList<filter_prc> filter_prc;

    /**
     * Wish filter options; the selected one is tracked by filter_wish_select_index.
     */
    @SerializedName("filter_wish")
    public ArrayList<filter_wish> filter_wish;

    @SerializedName("brandList")
    public ArrayList<common_banner_bean> brandList;

    @SerializedName("brandTitleTxt")
    public String brandTitleTxt;

    @SerializedName("goodsNullSubTxt")
    public String goodsNullSubTxt;

    @SerializedName("goodsNullTxt")
    public String goodsNullTxt;

    //접근: body>data>productList
    @SerializedName("body")
    public ArrayList<BodyBean> body;

    public static class BodyBean {
        @SerializedName("data")
        public DataBean data;
    }

    /**
     * Uses the same key names as the top-level productList, goodsNull and brand fields, so a
     * nested result can be copied onto them key for key.
     */
    public static class DataBean {
        @SerializedName("productList")
        public ArrayList<f_prd_recom_gift_item_bean.f_prd_recom_gift_item> productList;

        //일반 상품리스트에 필요한 정보
        @SerializedName("goodsNullTxt")
        public String goodsNullTxt;
        @SerializedName("goodsNullSubTxt")
        public String goodsNullSubTxt;

        //brand_상품리스트에 필요한 정보
        @SerializedName("brandTitleTxt")
        public String brandTitleTxt;
        @SerializedName("brandList")
        public ArrayList<common_banner_bean> brandList;
    }

    /**
     * Category option with stmp_cd, ctgTxt, an image name and an image URL.
     */
    public static class filter_ctg extends common_weblog_bean implements Serializable {
        @SerializedName("stmp_cd")
        public String stmp_cd;

        @SerializedName("ctgImgNm")
        public String ctgImgNm;

        @SerializedName("ctgTxt")
        public String ctgTxt;

        @SerializedName("ctgImgUrl")
        public String ctgImgUrl;
    }

    public static class filter_wish extends common_weblog_bean implements Serializable {
        @SerializedName("wish_cd")
        public String wish_cd;

        @SerializedName("wishTxt")
        public String wishTxt;
    }

    public static class filter_prc extends common_weblog_bean implements Serializable {
        @SerializedName("prcTxt")
        public String prcTxt;

        @SerializedName("prcNo")
        public String prcNo;
    }

    /**
     * Each index must stay below the size of its list; for example, with 3 filter_prc entries the
     * valid values are 0 to 2. Nothing here lowers an index when its list is replaced by a shorter
     * one.
     */
    public int filter_ctg_select_index = 0;//선택인덱스
    public int filter_wish_select_index = 0;
    public int filter_prc_select_index = 0;
}
