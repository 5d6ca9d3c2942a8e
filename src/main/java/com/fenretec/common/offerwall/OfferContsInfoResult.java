/*
 * Gson-mapped reply to the offerwall contents request; body holds the item and term texts that
 * PointMarket shows on screen.
 */
package com.fenretec.common.offerwall;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

import java.io.Serializable;

/**
 * 포인트마켓제휴정보 결과
 *
 */

public class OfferContsInfoResult extends BaseResponse {

    @SerializedName("body")
    public ContsInfoBody body;


    public class ContsInfoBody implements Serializable{

        @SerializedName("ofrItem")
        public String ofrItem;

        @SerializedName("ofrTerm")
        public String ofrTerm;

        /**
         * PointMarket sends gaStr1 when the box is ticked, gaStr2 when it is unticked, gaStr3 on
         * cancel and gaStr4 on a confirmed agree, and skips any of them that is empty.
         */
        @SerializedName("gaStr1")
        public String gaStr1;

        @SerializedName("gaStr2")
        public String gaStr2;

        @SerializedName("gaStr3")
        public String gaStr3;

        @SerializedName("gaStr4")
        public String gaStr4;

    }

}
