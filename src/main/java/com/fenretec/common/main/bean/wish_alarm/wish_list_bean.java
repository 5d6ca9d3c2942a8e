/*
 * Gson maps the "body" of a wish list response into four lists. Only the alarm list names its
 * element type, so its entries become BdAlarmBean objects. toString on the outer bean delegates to
 * BodyBean, which prints each list.
 */
package com.fenretec.common.main.bean.wish_alarm;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

import java.util.ArrayList;

public class wish_list_bean extends BaseResponse {

    public class BodyBean {
        /**
         * This list is raw, so Gson fills it with its default types, such as maps for JSON objects
         * and Double for numbers, not with typed beans.
         */
        @SerializedName("wish_goods")
        public ArrayList wish_goods;

        @SerializedName("wish_brands")
        public ArrayList wish_brands;

        @SerializedName("wish_crdFundgoods")
        public ArrayList wish_crdFundgoods;

        /**
         * Typed, so each element is a BdAlarmBean and can be compared with its classNm-based
         * equals.
         */
        @SerializedName("searchBdAlarmList")
        public ArrayList<BdAlarmBean> searchBdAlarmList;

        /**
         * Prints an empty string, not null, for a missing list, so an absent list and an empty one
         * ("[]") look different.
         */
        @Override
        public String toString() {
            return "BodyBean{" +
                    "wish_goods=" + (wish_goods != null ? wish_goods.toString() : "") +
                    ", wish_brands=" + (wish_brands != null ? wish_brands.toString() : "") +
                    ", wish_crdFundgoods=" + (wish_crdFundgoods != null ? wish_crdFundgoods.toString() : "") +
                    ", searchBdAlarmList=" + (searchBdAlarmList != null ? searchBdAlarmList.toString() : "") +
                    '}';
        }
    }

    @SerializedName("body")
    public BodyBean body;

    /**
     * When body is null, string concatenation prints "body=null".
     */
    @Override
    public String toString() {
        return "wish_list_bean{" +
                "body=" + body +
                '}';
    }
}
