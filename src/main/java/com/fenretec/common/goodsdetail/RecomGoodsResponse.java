/*
 * Gson-mapped model of a recommended goods response, where "body" wraps one recommended item with
 * its brand, name, prices, image, benefits, goods link and tracking string. RecomBody and
 * RecomGoodsItem are non-static inner classes of RecomGoodsResponse.
 */
package com.fenretec.common.goodsdetail;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RecomGoodsResponse {


    @SerializedName("body")
    public RecomBody body;

    public class RecomBody implements Serializable {

        @SerializedName("recomGoodsObj")
        public RecomGoodsItem recomGoodsObj;

    }

    public class RecomGoodsItem {

        @SerializedName("goodsNo")
        public String goodsNo;

        @SerializedName("moreTxt")
        public String moreTxt;

        @SerializedName("bdctDate")
        public String bdctDate;

        @SerializedName("brandNm")
        public String brandNm;

        @SerializedName("goodsNm")
        public String goodsNm;

        @SerializedName("normalPrc")
        public String normalPrc;

        @SerializedName("goodsImgUrl")
        public String goodsImgUrl;

        @SerializedName("benefitTxt")
        public String benefitTxt;

        @SerializedName("benefitPrc")
        public String benefitPrc;

        /**
         * Benefits map to the typed common_benefit_list entries from product_info_bean, unlike the
         * raw JsonArray used for GoodsInfo.benefitArray.
         */
        @SerializedName("benefitList")
        public ArrayList<product_info_bean.common_benefit_list> benefitList;

        @SerializedName("goodsUrl")
        public String goodsUrl;

        @SerializedName("gaStr")
        public String gaStr;

    }

}
