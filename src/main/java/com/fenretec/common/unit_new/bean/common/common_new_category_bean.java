/*
 * Maps one category entry from JSON: name and number, text, an image name with separate default,
 * off and on image URLs, a default flag, display group, GA string and link.
 */
package com.fenretec.common.unit_new.bean.common;

import com.google.gson.annotations.SerializedName;

public class common_new_category_bean
{
    @SerializedName("ctgImgNm")
    public String ctgImgNm;			//	카테고리명 이미지명

    @SerializedName("ctgImgUrl")
    public String ctgImgUrl;	//	카테고리명 이미지명(서버URL)

    @SerializedName("ctgImgUrlOff")
    public String ctgImgUrlOff;	//	카테고리명 이미지명(서버URL)

    @SerializedName("ctgImgUrlOn")
    public String ctgImgUrlOn;	//	카테고리명 이미지명(서버URL)

    @SerializedName("ctgNm")
    public String ctgNm;//: "|전체|",					//	카테고리명
    @SerializedName("ctgNo")
    public String ctgNo;//: "0",							//	카테고리번호

    @SerializedName("ctgTxt")
    public String ctgTxt;

    @SerializedName("default_yn")
    public String default_yn;

    @SerializedName("dispGrpNm")
    public String dispGrpNm;

    @SerializedName("gaStr")
    public String gaStr;

    @SerializedName("linkUrl")
    public String linkUrl;

    public boolean isSelect = false;    // LCM_API 미사용 item
}
