/*
 * Holds broadcast information as plain strings mapped by Gson: schedule date, time, start and end,
 * reservation alarm state and count, display texts and colours, programme identity, GA strings and
 * popup URLs. Implementing Serializable lets it be written with Java serialization, which works
 * because every field is a String.
 */
package com.fenretec.common.unit_new.bean.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class common_new_bdct_info_bean implements Serializable
{
    // 생방송 예약
    @SerializedName("talkViewYn")
    public String talkViewYn;       // Y이면 텔링 보기(지금 시청하기)
    @SerializedName("promText")
    public String promText;
    @SerializedName("rgbColor")
    public String rgbColor;         // 텍스트 백그라운드 RBG입니다.
    @SerializedName("textColor")
    public String textColor;        // 텍스트 색입니다.(DC7452, FFFFFF, 238632)
    @SerializedName("bdctFlagText")
    public String bdctFlagText;
    @SerializedName("bdctDate")
    public String bdctDate;
    @SerializedName("bdctTime")
    public String bdctTime;
    /**
     * The count arrives as a string, so it must be parsed before any arithmetic, and a missing key
     * leaves it null.
     */
    @SerializedName("bdctAlarmCnt")
    public String bdctAlarmCnt;     //등록자 수
    /**
     * Y/N flags here are text, so checks compare strings, and an absent key gives null rather than
     * N.
     */
    @SerializedName("bdctAlarmYn")
    public String bdctAlarmYn;      //알림신청 여부(사용자가 예약 신청 한 경우 Y)
    /**
     * Start and end times are kept as raw strings, with no parsing or ordering check here.
     */
    @SerializedName("bdctStrtTime")
    public String bdctStrtTime;     //방송 시작 시간
    @SerializedName("bdctEndTime")
    public String bdctEndTime;      //방송 종료 시간
    @SerializedName("barotvTalkUrl") //비디오 톡 링크 URL
    public String barotvTalkUrl;
    @SerializedName("bdctStatFlag")
    public String bdctStatFlag;

    @SerializedName("bdctPrgmImgUrl")
    public String bdctPrgmImgUrl;
    @SerializedName("bdctPrgmNm")
    public String bdctPrgmNm;

    @SerializedName("vodTypeNm")
    public String vodTypeNm;

    @SerializedName("classNm")
    public String classNm;
    @SerializedName("bdctPromText")
    public String bdctPromText;

    //GA 정보
    @SerializedName("gaStr")
    public String gaStr;
    @SerializedName("gaStrTvTalk")
    public String gaStrTvTalk;
    @SerializedName("gaStrBdAlarmOn")
    public String gaStrBdAlarmOn;
    @SerializedName("gaStrBdAlarmOff")
    public String gaStrBdAlarmOff;
    @SerializedName("bdctPrgmId")
    public String bdctPrgmId;
    @SerializedName("bdctTtlNm")
    public String bdctTtlNm;
    @SerializedName("bdctTtlId")
    public String bdctTtlId;
    @SerializedName("bdctTypeText")
    public String bdctTypeText;
    @SerializedName("mblFlagYn")
    public String mblFlagYn;

    //팝업용 url
    @SerializedName("poplBdctLinkUrl")
    public String poplBdctLinkUrl;
    @SerializedName("bdctAlarmPopUrl")
    public String bdctAlarmPopUrl;
}
