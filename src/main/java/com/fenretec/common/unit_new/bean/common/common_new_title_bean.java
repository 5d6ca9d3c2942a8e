package com.fenretec.common.unit_new.bean.common;

import com.google.gson.annotations.SerializedName;

/**
 * Shared title block, nested under the titleMap key in several unit beans, so a key change here
 * affects all of them.
 */
public class common_new_title_bean
{
    @SerializedName("bannerTit")
    public String bannerTit;                //	영역 타이틀명
    @SerializedName("bannerImgUrl")
    public String bannerImgUrl;             //	영역 타이틀 이미지
    @SerializedName("bannerTxt")
    public String bannerTxt;                //	해당 타이틀 하단 설명
    @SerializedName("saleTxt")
    public String saleTxt;                  //	영역별 공지사항
    @SerializedName("subTitleText")
    public String subTitleText;             //	타이틀 서브 텍스트
    @SerializedName("mainTitleText")
    public String mainTitleText;            //	타이틀 메인 텍스트
    @SerializedName("mainTitleLinkText")
    public String mainTitleLinkText;        //타이틀 하단 텍스트 link
    @SerializedName("mainTitleLinkUrl")
    public String mainTitleLinkUrl;         // 타이틀 하단 텍스트 link URL
    @SerializedName("mainTitleLinkGaStr")  //타이틀 하단 텍스트 link GA
    public String mainTitleLinkGaStr;
    @SerializedName("gaStr")  //타이틀 GA
    public String gaStr;
    /* LCM API 추가사항
     * Link URL
     * */
    @SerializedName("linkUrl")
    public String linkUrl;
    /**
     * A Y/N string despite the "is" prefix. When the key is absent it stays null, never false.
     */
    @SerializedName("isEntireDimYn")
    public String isEntireDimYn;

}
