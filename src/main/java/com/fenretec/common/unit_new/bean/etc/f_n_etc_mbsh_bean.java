/*
 * Holds one flat JSON object of 51 String fields mapped by Gson through SerializedName. The fields
 * cover noLogin and login button text and links, member name and grade values, point, save and
 * coupon values with their links and API URLs, three button text and URL pairs, colors, and gaStr
 * through gaStr9. Nothing here computes or validates a value. toString prints only a subset.
 */
package com.fenretec.common.unit_new.bean.etc;

import com.google.gson.annotations.SerializedName;

public class f_n_etc_mbsh_bean {
    /**
     * Every field is a String with no default, so a key missing from the JSON leaves null; check
     * for null before displaying or joining one.
     */
    @SerializedName("noLoginTxt1")
    public String noLoginTxt1;
    @SerializedName("noLoginTxt2")
    public String noLoginTxt2;
    @SerializedName("noLoginStrongTxt")
    public String noLoginStrongTxt;
    @SerializedName("loginBtnTxt")
    public String loginBtnTxt;
    @SerializedName("loginBtnLinkUrl")
    public String loginBtnLinkUrl;
    /**
     * chrgMbrYn, like gradeOpenYn, premiumLclubYn, lclubYn and receiveYn, stays a raw String with
     * no boolean conversion, so comparisons must match the exact text sent.
     */
    @SerializedName("chrgMbrYn")
    public String chrgMbrYn;

    @SerializedName("mbrNm")
    public String mbrNm;
    @SerializedName("mbrTxt")
    public String mbrTxt;
    @SerializedName("mbrLinkUrl")
    public String mbrLinkUrl;
    @SerializedName("benefitBtnTxt")
    public String benefitBtnTxt;

    /**
     * benefitBtnTxt2 is a separate key from benefitBtnTxt, and toString prints only the first.
     */
    @SerializedName("benefitBtnTxt2")
    public String benefitBtnTxt2;
    @SerializedName("benefitApiUrl")
    public String benefitApiUrl;
    @SerializedName("mbrGradeImgUrl")
    public String mbrGradeImgUrl;
    @SerializedName("gradeOpenYn")
    public String gradeOpenYn;

    @SerializedName("premiumLclubYn")
    public String premiumLclubYn;

    @SerializedName("lclubYn")
    public String lclubYn;
    @SerializedName("mbrGradeCd")
    public String mbrGradeCd;
    @SerializedName("mbrGradeNm")
    public String mbrGradeNm;

    /**
     * A separate key from mbrGradeCd; neither value is derived from the other here.
     */
    @SerializedName("cssMbrGradeCd")
    public String cssMbrGradeCd;

    /**
     * lpointAmt, saveAmt and cpnCnt stay Strings, so any arithmetic needs the caller to parse
     * them; a non-numeric value fails there, not during deserialization.
     */
    @SerializedName("lpointAmt")
    public String lpointAmt;
    @SerializedName("lpointApiUrl")
    public String lpointApiUrl;
    @SerializedName("lpointLinkUrl")
    public String lpointLinkUrl;
    @SerializedName("saveAmt")
    public String saveAmt;
    @SerializedName("saveLinkUrl")
    public String saveLinkUrl;
    @SerializedName("cpnCnt")
    public String cpnCnt;
    @SerializedName("cpnLinkUrl")
    public String cpnLinkUrl;
    @SerializedName("lpointAlertTxt")
    public String lpointAlertTxt;


    /**
     * myEvt, evtWin and saunEvt each get a text and URL pair read independently, so one half can
     * be null while the other is set.
     */
    @SerializedName("myEvtBtnTxt")
    public String myEvtBtnTxt;
    @SerializedName("myEvtBtnUrl")
    public String myEvtBtnUrl;

    @SerializedName("evtWinBtnTxt")
    public String evtWinBtnTxt;
    @SerializedName("evtWinBtnUrl")
    public String evtWinBtnUrl;

    @SerializedName("saunEvtBtnTxt")
    public String saunEvtBtnTxt;
    @SerializedName("saunEvtBtnUrl")
    public String saunEvtBtnUrl;

    @SerializedName("mbrGradeFontColor")
    public String mbrGradeFontColor;
    @SerializedName("mbrGradeBgColor")
    public String mbrGradeBgColor;

    @SerializedName("benefitBtnBorderColor")
    public String benefitBtnBorderColor;
    @SerializedName("benefitBtnBorderColor2")
    public String benefitBtnBorderColor2;

    /**
     * gaStr1 through gaStr9 and the plain gaStr below are distinct keys; none is computed from
     * another.
     */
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

    @SerializedName("apiUrl")
    public String apiUrl;
    @SerializedName("receiveYn")
    public String receiveYn;
    @SerializedName("cpnFlag")
    public String cpnFlag;
    @SerializedName("cpnAlertTxt")
    public String cpnAlertTxt;

    @SerializedName("gaStr")
    public String gaStr;

    /**
     * Builds its text by concatenation under the label f_etc_mbsh_bean. It prints noLoginTxt1
     * through saunEvtBtnUrl in declaration order and skips chrgMbrYn, benefitBtnTxt2,
     * cssMbrGradeCd, the color fields, every gaStr field, apiUrl, receiveYn, cpnFlag and
     * cpnAlertTxt. A null field shows as 'null' in quotes, the same as the text null. A new field
     * must be added here by hand to appear.
     */
    @Override
    public String toString() {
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


}
