/*
 * Holds one video commerce item for a player: product fields, buy-button text and code, a button
 * state derived from that code, tracking strings, and references to views to dim or hide. The
 * constructor and setData fill the product fields and derive buyType in the same way. setDimView,
 * setGAdata and setHidenView each fill only their own group, so each group keeps its values until
 * its own setter runs again.
 */
package com.fenretec.common.mediacommerce.mcplayer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.Serializable;

public class McPlayerData implements Serializable {

    // 상품타입
    String goodsType = "";
    // 버튼타입
    String buyBtnType = "";
    // 상품 url
    String goodsUrl = "";
    // 상품이미지
    String goodsImg = "";

    // 상품 번호
    String goodsNo = "";
    // 상품 명
    String goodsNm = "";
    String vodType = "";
    // 버튼 명
    String buyBtnTxt = "";
    String bdSvcType = "";
    String videoShape = "";
    String sauceflexVodYn = "";
    // 버튼 상태 처리를 위한 데이터
    HOTKEY_STATE buyType = HOTKEY_STATE.ETC;

    // 상품 종료 시간
    String endTime;
    // SNS 텍스트
    String snsText = "";
    String buyWebCallback = "";
    //현재 방송 시간(UI업데이트)
    int currentPosition;
    // vod position
    int realPosition;
    // ga 인터페이스 구현을 위한 변수들
    String prName = "";
    String eventCategory = "";
    String prPr = "";
    String prPs = "";

    // dim view
    LinearLayout llInfoBottomControl_Dim;
    RelativeLayout rlOnairmenuTopControl_Dim;
    // 각종 gone view 처리
    RelativeLayout rlTopLayout_HidenView;
    LinearLayout llInfo_HidenView;
    ViewGroup ecContentLayout_HidenView;
    LinearLayout llInfoContainer_HidenView;
    ConstraintLayout llInfoPortContainer_HidenView;
    RelativeLayout rlHeader_mc_close_HidenView;
    View vTopLayout;

    /**
     * The file argument is stored as goodsUrl; every other argument goes to the field of the same
     * name.
     */
    public McPlayerData(String vodType, String file, String endTime, String buyBtnTxt, String buyBtnType, String videoShape, String sauceflexVodYn, String goodsNo, String goodsNm, String goodsType, int realPosition, String goodsImg, String bdSvcType) {
        this.vodType = vodType;
        goodsUrl = file;
        this.endTime = endTime;
        this.buyBtnTxt = buyBtnTxt;
        this.goodsNo = goodsNo;
        this.goodsNm = goodsNm;
        this.goodsType = goodsType;
        this.currentPosition = 0;
        this.realPosition = realPosition;
        this.buyBtnType = buyBtnType;
        this.videoShape = videoShape;
        this.sauceflexVodYn = sauceflexVodYn;
        this.goodsImg = goodsImg;
        this.bdSvcType = bdSvcType;
        // Code to state: "00" BUY, "10" CONSULT, "40" NOTICE, "30" SOLDOUT, anything else ETC. The
        // constant is the receiver, so a null buyBtnType raises no exception: equalsIgnoreCase
        // returns false and it falls through to ETC, as "20" does.
        if ("00".equalsIgnoreCase(buyBtnType)) {
            buyType = HOTKEY_STATE.BUY;
        } else if ("10".equalsIgnoreCase(buyBtnType)) {
            buyType = HOTKEY_STATE.CONSULT;
        } else if ("40".equalsIgnoreCase(buyBtnType)) {
            buyType = HOTKEY_STATE.NOTICE;
        } else if ("30".equalsIgnoreCase(buyBtnType)) {
            buyType = HOTKEY_STATE.SOLDOUT;
        } else {
            buyType = HOTKEY_STATE.ETC;
        }
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Repeats the constructor's assignments and button mapping so one instance can be reused for
     * another item. Tracking strings and view references from the other setters stay as they were.
     * A change to the mapping must be made both here and in the constructor.
     */
    public void setData(String vodType, String file, String endTime, String buyBtnTxt, String buyBtnType, String videoShape, String sauceflexVodYn, String goodsNo, String goodsNm, String goodsType, int realPosition, String goodsImg, String bdSvcType) {
        this.vodType = vodType;
        goodsUrl = file;
        this.endTime = endTime;
        this.buyBtnTxt = buyBtnTxt;
        this.goodsNo = goodsNo;
        this.goodsNm = goodsNm;
        this.goodsType = goodsType;
        this.currentPosition = 0;
        this.realPosition = realPosition;
        this.buyBtnType = buyBtnType;
        this.videoShape = videoShape;
        this.sauceflexVodYn = sauceflexVodYn;
        this.goodsImg = goodsImg;
        this.bdSvcType = bdSvcType;
        if ("00".equalsIgnoreCase(buyBtnType)) {
            buyType = HOTKEY_STATE.BUY;
        } else if ("10".equalsIgnoreCase(buyBtnType)) {
            buyType = HOTKEY_STATE.CONSULT;
        } else if ("40".equalsIgnoreCase(buyBtnType)) {
            buyType = HOTKEY_STATE.NOTICE;
        } else if ("30".equalsIgnoreCase(buyBtnType)) {
            buyType = HOTKEY_STATE.SOLDOUT;
        } else {
            buyType = HOTKEY_STATE.ETC;
        }
    }

    /**
     * Stores the references only; nothing here changes visibility.
     */
    public void setDimView(LinearLayout llInfoBottomControl_Dim, RelativeLayout rlOnairmenuTopControl_Dim) {
        this.llInfoBottomControl_Dim = llInfoBottomControl_Dim;
        this.rlOnairmenuTopControl_Dim = rlOnairmenuTopControl_Dim;
    }

    /**
     * Overwrites all four tracking strings, so passing null replaces the empty defaults with null.
     */
    public void setGAdata(String prName, String eventCategory, String prPr, String prPs) {
        this.prName = prName;
        this.eventCategory = eventCategory;
        this.prPr = prPr;
        this.prPs = prPs;
    }

    public void setHidenView(RelativeLayout rlTopLayout_HidenView, LinearLayout llInfo_HidenView,
                             ViewGroup ecContentLayout_HidenView, LinearLayout llInfoContainer_HidenView,
                             ConstraintLayout llInfoPortContainer_HidenView, RelativeLayout rlHeader_mc_close_HidenView,
                             View vTopLayout) {
        this.rlTopLayout_HidenView = rlTopLayout_HidenView;
        this.llInfo_HidenView = llInfo_HidenView;
        this.ecContentLayout_HidenView = ecContentLayout_HidenView;
        this.llInfoContainer_HidenView = llInfoContainer_HidenView;
        this.llInfoPortContainer_HidenView = llInfoPortContainer_HidenView;
        this.rlHeader_mc_close_HidenView = rlHeader_mc_close_HidenView;
        this.vTopLayout = vTopLayout;
    }

    /**
     * ETC is the initial value and the fallback for any button code not in the mapping.
     */
    public enum HOTKEY_STATE {
        BUY,
        NOTICE,
        CONSULT,
        SOLDOUT,
        ETC
    }
}
