/*
 * Gson fills one alarm record from JSON: result fields for display, plus goods, brand and content
 * identifiers. toString prints every mapped field, and equals compares only classNm, so code that
 * matches alarms in lists by equality groups them by that one field.
 */
package com.fenretec.common.main.bean.wish_alarm;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class BdAlarmBean {

    @SerializedName("buttonTitle")
    public String buttonTitle;

    @SerializedName("toastMsg")
    public String toastMsg;

    @SerializedName("link")
    public String link;


    @SerializedName("resultCd")
    public String resultCd;

    @SerializedName("resultMsg")
    public String resultMsg;


    @SerializedName("bdctNtcSgtSeq")
    public String bdctNtcSgtSeq;

    @SerializedName("goodsNo")
    public String goodsNo;

    @SerializedName("bdctSctCd")
    public String bdctSctCd;

    @SerializedName("brndNo")
    public String brndNo;

    @SerializedName("mblBdctContsNo")
    public String mblBdctContsNo;

    @SerializedName("rpstTtlNo")
    public String rpstTtlNo;

    @SerializedName("classNm")
    public String classNm;

    public boolean relation;

    @Override
    public String toString() {
        return "BdAlarmBean{" +
                "buttonTitle='" + buttonTitle + '\'' +
                ", toastMsg='" + toastMsg + '\'' +
                ", link='" + link + '\'' +
                ", resultCd='" + resultCd + '\'' +
                ", resultMsg='" + resultMsg + '\'' +
                ", bdctNtcSgtSeq='" + bdctNtcSgtSeq + '\'' +
                ", goodsNo='" + goodsNo + '\'' +
                ", bdctSctCd='" + bdctSctCd + '\'' +
                ", brndNo='" + brndNo + '\'' +
                ", mblBdctContsNo='" + mblBdctContsNo + '\'' +
                ", rpstTtlNo='" + rpstTtlNo + '\'' +
                ", classNm='" + classNm + '\'' +
                '}';
    }

    /**
     * Any other BdAlarmBean with the same classNm counts as equal, whatever its other fields hold.
     * For example, two alarms with goodsNo "1" and "2" but the same classNm are equal. The
     * receiver's classNm is dereferenced, so it must be non-null before this is called.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if(obj != null && obj instanceof BdAlarmBean) {
            return this.classNm.equals(((BdAlarmBean) obj).classNm);
        }
        // Reached for null or for a non-BdAlarmBean argument, where Object.equals returns true
        // only for the same instance.
        return super.equals(obj);
    }
}
