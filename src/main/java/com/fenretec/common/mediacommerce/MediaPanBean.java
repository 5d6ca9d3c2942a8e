/*
 * Gson and Java-serialization model of one broadcast item, adding broadcast type, schedule, video,
 * buy-button, talk and link fields to the inherited product fields. MediaViewpagerBean holds these
 * as its live, one-TV and mobile items and reads the inherited infoPrgmYn flag. Every added value
 * is a String except vodPlayTime, so Y/N flags, percentages and start and end times stay as text
 * here.
 */
package com.fenretec.common.mediacommerce;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.io.Serializable;

public class MediaPanBean extends product_info_bean implements Serializable {
    @SerializedName("bdSvcType")
    public String bdSvcType    ;
    @SerializedName("bdType")
    public String bdType       ;
    @SerializedName("bdOnairTxt")
    public String bdOnairTxt    ;
    @SerializedName("appUpdateMsg")
    public String appUpdateMsg  ;
    @SerializedName("videoBuyBtnTxt")
    public String videoBuyBtnTxt;
    @SerializedName("salePercent")
    public String salePercent;
    @SerializedName("bdStartDt")
    public String bdStartDt;
    @SerializedName("bdEndDt")
    public String bdEndDt;
    @SerializedName("videoShape")
    public String videoShape;
    @SerializedName("mediapanPrio")
    public String mediapanPrio;
    /**
     * Fields ending in Yn carry flags as text, not booleans, and nothing in this class parses
     * them.
     */
    @SerializedName("mediapanTalkYn")
    public String mediapanTalkYn;
    @SerializedName("sauceflexVodYn")
    public String sauceflexVodYn;
    @SerializedName("barotvTalkUrl")
    public String barotvTalkUrl;
    @SerializedName("barotvTalkPdId")
    public String barotvTalkPdId;
    @SerializedName("barotvTalkColor")
    public String barotvTalkColor;
    @SerializedName("barotvTalkPdMsg")
    public String barotvTalkPdMsg;
    @SerializedName("buyBtnTxt")
    public String buyBtnTxt;
    @SerializedName("buyBtnEnable")
    public String buyBtnEnable;
    @SerializedName("buyBtnType")
    public String buyBtnType;
    @SerializedName("buyBtnUrl")
    public String buyBtnUrl;
    @SerializedName("mobileTalkGetUrl")
    public String mobileTalkGetUrl;
    @SerializedName("mtvAlarmUrl")
    public String mtvAlarmUrl;
    @SerializedName("onAirUrl")
    public String onAirUrl;
    @SerializedName("scheduleUrl")
    public String scheduleUrl;
    /**
     * This is a boxed Long, so it stays null when the key is absent.
     */
    @SerializedName("vodPlayTime")
    public Long vodPlayTime;

    /**
     * A serializable pair of a benefit type and its text, mapped by Gson in the same way as the
     * outer bean.
     */
    public static class BenefitBean implements Serializable{
        @SerializedName("benefitType")
        public String benefitType;
        @SerializedName("benefitTxt")
        public String benefitTxt;
    }
}
