package com.fenretec.common.gnb;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Main-screen contents parsed by Gson from the body key. A key missing from the response leaves
 * its field null, so every nested bean needs a null check before use.
 */
public class MainContsInfoBean extends BaseResponse {


    @SerializedName("body")
    public BodyBean body;


    /**
     * Several Java names differ from their keys, such as chat_banner_txt for chatbotBnrInfo. Gson
     * matches on the annotation value, so a field can be renamed but its key must stay.
     */
    public static class BodyBean implements Serializable {

        // 메인 상단 광고(배너) 정보
        @SerializedName("adTopBannerConts")
        public AdTopBannerContsBean adTopBannerConts;

        // 상태코드 정보
        @SerializedName("stateCodeConts")
        public StateCodeContsBean stateCodeConts;

        // 팝업 컨텐츠 정보
        @SerializedName("popupContsInfo")
        public PopupBean popupContsInfo;

        // sampling  test 팝업 컨텐츠 정보
        @SerializedName("goodsPopupContsInfo")
        public PopupBean goodsPopupContsInfo;

        // 푸시 팝업 표시 여부
        @SerializedName("isShowPushPopup")
        public String isShowPushPopup;

        // 모바일 팝업 컨텐츠 정보
        @SerializedName("mobilePopupContsInfo")
        public MobilePopupBean mobilePopupContsInfo;

        // 검색광고
        @SerializedName("schAdvtBnrList")
        public ArrayList<schAdvtBnrListBean> schAdvtBnrList;


        // 이미지서버 고화질 설정 플래그값
        @SerializedName("imgOptionHigh")
        public String imgOptionHigh;

        @SerializedName("timetolength")
        public String timetolength;

        @SerializedName("tutorialImgYn")
        public String tutorialImgYn;

        // 채팅봇 노출 배너 텍스트 문구 리스트
        @SerializedName("chatbotBnrInfo")
        public ArrayList<chatBannerBean> chat_banner_txt;

        @SerializedName("userAgentCtrl")
        public String userAgentCtrl;

        @SerializedName("refreshContsInfo")
        public RefreshTxtInfo refreshContsInfo;

        // 앱 아이콘  프로모션 설정날짜
        @SerializedName("appIconDispInfo")
        public AppIconDispInfoBean appIconDispInfo;

        @SerializedName("eventHeaderInfo")
        public EventHeaderInfoBean eventHeaderInfo;

        @SerializedName("seasonLogoInfo")
        public SeasonLogoInfoBean seasonLogoInfo;

        @SerializedName("giftTootipJsonUrl")
        public String giftTootipJsonUrl;

        @SerializedName("shortpingNewUrl")
        public String shortpingNewUrl;

        /**
         * The key starts with a capital B and Gson matching is case-sensitive, so baroTVCloseInfo
         * would not match.
         */
        @SerializedName("BaroTVCloseInfo")
        public BaroTVCloseInfoBean BaroTVCloseInfo;

    }

    public static class BaroTVCloseInfoBean implements Serializable {
        @SerializedName("closeAble")
        public String closeAble;//종료 버튼을 보여줄지 안보여줄지

        @SerializedName("openFlag")
        public String openFlag;

        @SerializedName("imgUrl")
        public String imgUrl;//닫기 버튼 이미지

    }

    /**
     * Both bounds are raw strings, not parsed here; either may be null when its key is missing.
     */
    public static class AppIconDispInfoBean implements Serializable {
        /**
         * Appicon 적용 시작 날짜와 끝나는 날짜
         */
        @SerializedName("dispStrtDtime")
        public String dispStrtDtime;

        @SerializedName("dispEndDtime")
        public String dispEndDtime;
    }

    /**
     * Main and sub banners share one shape, and each may be absent on its own.
     */
    public static class AdTopBannerContsBean implements Serializable {

        // 메인 용 광고(배너) 정보
        @SerializedName("mainBannerInfo")
        public AdBannerContsBean mainBannerInfo;

        // 서브 용 광고(배너) 정보
        @SerializedName("subBannerInfo")
        public AdBannerContsBean subBannerInfo;
    }


    /**
     * adYn and vodYn are kept as text, not booleans; each is null when its key is missing.
     */
    public static class AdBannerContsBean implements Serializable {

        // 표출 가능 여부
        @SerializedName("adYn")
        public String adYn;

        // 영상(VOD) 표출 가능 여부
        @SerializedName("vodYn")
        public String vodYn;

        // 배너 이미지 URL
        @SerializedName("bannerImgUrl")
        public String bannerImgUrl;

        // 배너 링크 URL
        @SerializedName("linkUrl")
        public String linkUrl;

        // 배너 타이틀
        @SerializedName("bannerTit")
        public String bannerTit;

        // VOD URL
        @SerializedName("vodUrl")
        public String vodUrl;

        // 광고 Ga_String
        @SerializedName("gaStr")
        public String gaStr;

        // 광고 close Ga_String
        @SerializedName("closeGaStr")
        public String closeGaStr;
    }


    /**
     * deepLinkList stays a raw Gson JsonArray, so the shape of its elements is not checked at
     * parse time and must be checked where it is read.
     */
    public static class StateCodeContsBean implements Serializable {

        /**
         * openNetFunnelYN : Y / N
         */
        @SerializedName("openNetFunnelYN")
        public String openNetFunnelYN;
        /**
         * netFunnelUrl
         */
        @SerializedName("netFunnelUrl")
        public String netFunnelUrl;
        /**
         * deepLinkList : []
         */
        @SerializedName("deepLinkList")
        public JsonArray deepLinkList;
        /**
         * mediaEndMsg : 미디어팬 종료 메세지
         */
        @SerializedName("mediaEndMsg")
        public String mediaEndMsg;
        /**
         * mediapanFlag : Y / N
         */
        @SerializedName("mediapanFlag")
        public String mediapanFlag;
        /**
         * mallBannerFlag : Y
         */
        @SerializedName("mallBannerFlag")
        public String mallBannerFlag;
    }


    /**
     * title is filled from the schText key, not from a title key.
     */
    public static class schAdvtBnrListBean implements Serializable {

        // 검색 광고 문구
        @SerializedName("schText")
        public String title;

        @SerializedName("linkUrl")
        public String linkUrl;
    }


    /**
     * Inherits isShowPopup, popupList and gaStr5 from PopupBean, since Gson reads superclass
     * fields too. Declaring any of those JSON names again here makes Gson reject the class.
     */
    public static class MobilePopupBean extends PopupBean {
        @SerializedName("popupType")
        public String popupType;

        @SerializedName("gaStr1")
        public String gaStr1;
        @SerializedName("gaStr2")
        public String gaStr2;
        @SerializedName("gaStr3")
        public String gaStr3;
        @SerializedName("gaStr4")
        public String gaStr4;

    }

    /**
     * Used for popupContsInfo and goodsPopupContsInfo and extended by MobilePopupBean, so a change
     * here affects all three.
     */
    public static class PopupBean implements Serializable {

        // 팝업 표시 여부
        // Y -> 화면표시
        // N -> 화면미표시
        @SerializedName("isShowPopup")
        public String isShowPopup;
        /**
         * popupList : [{'popLinkUrl':'링크URL''popupAltCont':'텍스트','popupImgUrl':'이미지URL'},
         {'popLinkUrl':'링크URL','popupAltCont':'텍스트','popupImgUrl':'이미지URL'}]
         */
        @SerializedName("popupList")
        public ArrayList<PopupBeanList> popupList;


        @SerializedName("gaStr5")
        public String gaStr5;
    }

    /**
     * One entry of popupList; any field missing from an entry stays null.
     */
    public static class PopupBeanList implements Serializable {
        // 팝업 링크 URL
        @SerializedName("popLinkUrl")
        public String popLinkUrl;
        // 팝업 대체 텍스트
        @SerializedName("popupAltCont")
        public String popupAltCont;
        // 팝업 이미지 URL
        @SerializedName("popupImgUrl")
        public String popupImgUrl;
        //팝업  ga 정보
        @SerializedName("gaStr1")
        public String gaStr1;
        //팝업 각 버튼 별 ga 정보
        @SerializedName("gaStr2")
        public String gaStr2;


        //샘플링  test 팝업링크 URL
        @SerializedName("goodsPopLinkUrl")
        public String goodsPopLinkUrl;

    }

    /**
     * refreshInfoTxtList stays a raw JsonArray, so its elements are unchecked until read.
     */
    public static class RefreshTxtInfo implements Serializable {

        // 샘수신 컬러 + 문구 Url Screen Only -- Main
        @SerializedName("refreshInfoTxtList")
        public JsonArray refreshInfoTxtList;

        // 샘수신 + 문구 Url Screen Only -- Main
        @SerializedName("refreshReadyTxt")
        public String refreshReadyTxt;

    }

    /**
     * strtDt and endDt are raw strings; nothing here enforces their order.
     */
    public static class EventHeaderInfoBean implements Serializable {

        // 이벤트_헤더_번호
        @SerializedName("eventHeaderNo")
        public String eventHeaderNo;

        // 이벤트_헤더_이름
        @SerializedName("eventHeaderNm")
        public String eventHeaderNm;

        // 시작 일시
        @SerializedName("strtDt")
        public String strtDt;

        // 종료 일시
        @SerializedName("endDt")
        public String endDt;

        // 링크
        @SerializedName("eventHeaderLinkUrl")
        public String eventHeaderLinkUrl;

        // 제이슨
        @SerializedName("eventHeaderJsonUrl")
        public String eventHeaderJsonUrl;

    }

    /**
     * strtDt and endDt are raw strings; nothing here enforces their order.
     */
    public static class SeasonLogoInfoBean implements Serializable {

        // 시작 일시
        @SerializedName("strtDt")
        public String strtDt;

        // 종료 일시
        @SerializedName("endDt")
        public String endDt;

        // 계절 로고_이름
        @SerializedName("seasonLogoNm")
        public String seasonLogoNm;

        // 제이슨
        @SerializedName("seasonLogoJsonUrl")
        public String seasonLogoJsonUrl;
    }


}
