/*
 * Maps a flat set of twenty-four membership and coupon display strings, each bound to its JSON key
 * by SerializedName, and renders part of them in toString. It extends nothing and has no logic
 * beyond toString, so its values arrive only through Gson or direct assignment. Every field is a
 * String, including the colour fields and those ending in Yn.
 */
package com.fenretec.common.unit_new.bean.bnr;

import com.google.gson.annotations.SerializedName;

public class f_n_bnr_mbsh_cpn_bean {

    @SerializedName("benefitApiUrl"                 ) public String benefitApiUrl;
    @SerializedName("mbrGradeImgUrl"                ) public String mbrGradeImgUrl;
    @SerializedName("mbrGradeCd"                    ) public String mbrGradeCd;
    @SerializedName("noLoginTxt1"                   ) public String noLoginTxt1;
    @SerializedName("noLoginTxt2"                   ) public String noLoginTxt2;
    @SerializedName("noLoginTxt3"                   ) public String noLoginTxt3;
    @SerializedName("gradeOpenYn"                   ) public String gradeOpenYn;
    @SerializedName("mbrGradeFontColor"             ) public String mbrGradeFontColor;
    @SerializedName("mbrGradeBgColor"               ) public String mbrGradeBgColor;
    @SerializedName("benefitBtnBorderColor"         ) public String benefitBtnBorderColor;
    @SerializedName("benefitBtnBorderColor2"        ) public String benefitBtnBorderColor2;
    @SerializedName("mbrNm"                         ) public String mbrNm;
    @SerializedName("mbrGradeNm"                    ) public String mbrGradeNm;
    @SerializedName("mbrLinkUrl"                    ) public String mbrLinkUrl;
    @SerializedName("benefitBtnTxt"                 ) public String benefitBtnTxt;
    @SerializedName("benefitBtnTxt2"                ) public String benefitBtnTxt2;
    @SerializedName("mbrTxt"                        ) public String mbrTxt;
    @SerializedName("loginBtnLinkUrl"               ) public String loginBtnLinkUrl;
    @SerializedName("apiUrl"                        ) public String apiUrl;
    @SerializedName("gaStr1"                        ) public String gaStr1;
    @SerializedName("gaStr2"                        ) public String gaStr2;



    /**
     * These three keys are mapped like the block above; gaStr is its own key, distinct from gaStr1
     * and gaStr2.
     */
    @SerializedName("gaStr"           ) public String gaStr;
    @SerializedName("receiveYn"           ) public String receiveYn;
    @SerializedName("chrgMbrYn"           ) public String chrgMbrYn;

    /**
     * Builds its text by string concatenation under the label f_etc_mbsh_bean, listing eleven of
     * the twenty-four fields and leaving out the others, such as noLoginTxt3, the colour fields,
     * the ga strings, receiveYn and chrgMbrYn. A null field prints as null inside the quotes, so
     * with mbrNm unset the text holds mbrNm='null'. A field added to the class appears here only
     * if it is also added to this chain.
     */
    @Override
    public String toString() {
        return "f_etc_mbsh_bean{" +
                "noLoginTxt1='" + noLoginTxt1 + '\'' +
                ", noLoginTxt2='" + noLoginTxt2 + '\'' +
                ", loginBtnLinkUrl='" + loginBtnLinkUrl + '\'' +
                ", mbrNm='" + mbrNm + '\'' +
                ", mbrTxt='" + mbrTxt + '\'' +
                ", mbrLinkUrl='" + mbrLinkUrl + '\'' +
                ", benefitBtnTxt='" + benefitBtnTxt + '\'' +
                ", benefitApiUrl='" + benefitApiUrl + '\'' +
                ", mbrGradeImgUrl='" + mbrGradeImgUrl + '\'' +
                ", mbrGradeCd='" + mbrGradeCd + '\'' +
                ", mbrGradeNm='" + mbrGradeNm + '\'' +
                '}';
    }
    }
