/*
 * Gson model of one flat object that carries texts, links and flags for both the non-member and
 * the member case, along with amounts, counts, button labels, colours and a series of gaStr
 * values. Every field is a String, including amounts and counts, and every flag is "Y" or "N". The
 * class wraps none of these fields in logic; its only method is toString.
 */
package com.fenretec.common.unit.bean.etc;

import com.google.gson.annotations.SerializedName;

public class f_etc_mbsh_bean {
    /**
     * apiUrl is a plain string read from JSON; nothing in this class uses it.
     */
    @SerializedName("apiUrl")
    public String apiUrl;

    /**
     * 멤버십 충전/멤버십 혜택 모듈 활성화 여부
     * "Y" : 노출
     * "N" : 노출 안됨
     */
    @SerializedName("chrgMbrYn")
    public String chrgMbrYn;

    /*비회원일 경우*/
    @SerializedName("noLoginTxt1")
    public String noLoginTxt1;

    /**
     * The second non-member text line, read next to noLoginTxt1 and noLoginStrongTxt.
     */
    @SerializedName("noLoginTxt2")
    public String noLoginTxt2;

    @SerializedName("noLoginStrongTxt")
    public String noLoginStrongTxt;

    @SerializedName("loginBtnTxt")
    public String loginBtnTxt;

    @SerializedName("loginBtnLinkUrl")
    public String loginBtnLinkUrl;

    /*회원일 경우*/
    @SerializedName("mbrNm")
    public String mbrNm;  //회원명

    @SerializedName("mbrTxt")
    public String mbrTxt;

    @SerializedName("mbrGradeImgUrl")
    public String mbrGradeImgUrl;

    /**
     * 멤버십 레벨 오픈 여부
     * Y : 오픈
     * N : 오픈하지 않음
     */
    @SerializedName("gradeOpenYn")
    public String gradeOpenYn;


    /**
     * 프리미엄 라운지 활성화 가능여부
     * Y : 가능
     * N : 불가능
     */
    @SerializedName("premiumLclubYn")
    public String premiumLclubYn;

    /**
     * lclubYn sits beside premiumLclubYn as a separate "Y"/"N" string flag from the same object.
     */
    @SerializedName("lclubYn")
    public String lclubYn;

    @SerializedName("receiveYn")
    public String receiveYn;

    @SerializedName("mbrGradeCd")
    public String mbrGradeCd;

    @SerializedName("mbrGradeNm")
    public String mbrGradeNm;

    @SerializedName("mbrLinkUrl")
    public String mbrLinkUrl;


    //멤버십 혜택
    //lpoint
    @SerializedName("lpointAmt")
    public String lpointAmt;

    /**
     * lpointApiUrl sits next to lpointAmt, so the amount field and the URL that goes with it
     * arrive together.
     */
    @SerializedName("lpointApiUrl")
    public String lpointApiUrl;

    //lpoint 저축
    @SerializedName("saveAmt")
    public String saveAmt;

    /**
     * lpointLinkUrl is a separate link from lpointApiUrl and from saveLinkUrl.
     */
    @SerializedName("lpointLinkUrl")
    public String lpointLinkUrl;

    //쿠폰
    @SerializedName("cpnCnt")
    public String cpnCnt;

    /**
     * cpnCnt, just above, is a count sent as text, so callers must parse it to compare numbers.
     */
    @SerializedName("cpnLinkUrl")
    public String cpnLinkUrl;

    //lpoint 소멸
    @SerializedName("lpointAlertTxt")
    public String lpointAlertTxt;
    /**
     * 혜택 API
     */
    @SerializedName("benefitApiUrl")
    public String benefitApiUrl;
    /**
     * The first and second button texts and border colours come in pairs. Each suffix-2 field is a
     * separate JSON key, so either one can be absent on its own.
     */
    @SerializedName("benefitBtnTxt")
    public String benefitBtnTxt;
    @SerializedName("benefitBtnTxt2")
    public String benefitBtnTxt2;
    @SerializedName("benefitBtnBorderColor")
    public String benefitBtnBorderColor;
    @SerializedName("benefitBtnBorderColor2")
    public String benefitBtnBorderColor2;

    @SerializedName("myEvtBtnTxt")
    public String myEvtBtnTxt;
    @SerializedName("myEvtBtnUrl")
    public String myEvtBtnUrl;

    @SerializedName("saunEvtBtnTxt")
    public String saunEvtBtnTxt;
    @SerializedName("saunEvtBtnUrl")
    public String saunEvtBtnUrl;

    @SerializedName("evtWinBtnTxt")
    public String evtWinBtnTxt;
    @SerializedName("evtWinBtnUrl")
    public String evtWinBtnUrl;

    /**
     * gaStr through gaStr9 are ten separate keys. Each is null unless its own key appears in the
     * JSON.
     */
    @SerializedName("gaStr")
    public String gaStr;
    @SerializedName("gaStr1")
    public String gaStr1;
    @SerializedName("gaStr2")
    public String gaStr2;
    @SerializedName("gaStr3")
    public String gaStr3;
    @SerializedName("gaStr4")
    public String gaStr4;
    @SerializedName("gaStr5")
    public String gaStr5;
    @SerializedName("gaStr6")
    public String gaStr6;
    @SerializedName("gaStr7")
    public String gaStr7;
    @SerializedName("gaStr8")
    public String gaStr8;
    @SerializedName("gaStr9")
    public String gaStr9;
    /**
     * The grade colours come as strings; parsing them into colour values is left to the caller.
     */
    @SerializedName("mbrGradeBgColor")
    public String mbrGradeBgColor;
    @SerializedName("mbrGradeFontColor")
    public String mbrGradeFontColor;

    /**
     * Joins a chosen set of fields into one line of text. Fields it does not name, such as apiUrl,
     * chrgMbrYn, receiveYn, the colour fields and the gaStr values, never appear in the output.
     */
    @Override
    public String toString() {
        // Java string concatenation turns a null field into the text "null", so a missing key
        // shows as name='null'.
        return "f_etc_mbsh_bean{" +
                "noLoginTxt1='" + noLoginTxt1 + '\'' +
                ", noLoginTxt2='" + noLoginTxt2 + '\'' +
                ", noLoginStrongTxt='" + noLoginStrongTxt + '\'' +
                ", loginBtnTxt='" + loginBtnTxt + '\'' +
                ", loginBtnLinkUrl='" + loginBtnLinkUrl + '\'' +
                ", mbrNm='" + mbrNm + '\'' +
                ", mbrTxt='" + mbrTxt + '\'' +
                ", mbrLinkUrl='" + mbrLinkUrl + '\'' +
                ", benefitBtnTxt='" + benefitBtnTxt + '\'' +
                ", benefitApiUrl='" + benefitApiUrl + '\'' +
                ", mbrGradeImgUrl='" + mbrGradeImgUrl + '\'' +
                ", gradeOpenYn='" + gradeOpenYn + '\'' +
                ", premiumLclubYn='" + premiumLclubYn + '\'' +
                ", lclubYn='" + lclubYn + '\'' +
                ", mbrGradeCd='" + mbrGradeCd + '\'' +
                ", mbrGradeNm='" + mbrGradeNm + '\'' +
                ", lpointAmt='" + lpointAmt + '\'' +
                ", lpointApiUrl='" + lpointApiUrl + '\'' +
                ", lpointLinkUrl='" + lpointLinkUrl + '\'' +
                ", saveAmt='" + saveAmt + '\'' +
                ", saveLinkUrl='" + saveLinkUrl + '\'' +
                ", cpnCnt='" + cpnCnt + '\'' +
                ", cpnLinkUrl='" + cpnLinkUrl + '\'' +
                ", lpointAlertTxt='" + lpointAlertTxt + '\'' +
                ", myEvtBtnTxt='" + myEvtBtnTxt + '\'' +
                ", myEvtBtnUrl='" + myEvtBtnUrl + '\'' +
                ", evtWinBtnTxt='" + evtWinBtnTxt + '\'' +
                ", evtWinBtnUrl='" + evtWinBtnUrl + '\'' +
                ", saunEvtBtnTxt='" + saunEvtBtnTxt + '\'' +
                ", saunEvtBtnUrl='" + saunEvtBtnUrl + '\'' +
                '}';
    }

    /**
     * Declared after toString, but Java field order does not matter, so toString can read it and
     * Gson maps it the same as the other fields.
     */
    @SerializedName("saveLinkUrl")
    public String saveLinkUrl;

}
