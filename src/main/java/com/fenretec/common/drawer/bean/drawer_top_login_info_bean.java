package com.fenretec.common.drawer.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 로그인 정보
 */
public class drawer_top_login_info_bean {
    //staff여부
    @SerializedName("staffYn")
    public String staffYn;
    //staff타입
    @SerializedName("staffType")
    public String staffType;
    //로그인여부
    @SerializedName("loginYn")
    public String loginYn;
    //회원이름
    @SerializedName("mbrNm")
    public String mbrNm;
    //회원등급이미지 URL
    @SerializedName("mbrGradeImgUrl")
    public String mbrGradeImgUrl;
    //회원등급코드
    @SerializedName("mbrGradeCd")
    public String mbrGradeCd;
    //회원등급명칭
    @SerializedName("mbrGradeNm")
    public String mbrGradeNm;
    //푸시여부
    @SerializedName("pushYn")
    public String pushYn;
    //푸시갯수
    @SerializedName("pushCnt")
    public String pushCnt;
    //회원 특별 등급 여부
    @SerializedName("mbrSpGradeYn")
    public String mbrSpGradeYn;
    //회원특별등급명
    @SerializedName("mbrSpGradeNm")
    public String mbrSpGradeNm;
    //회원 특별 등급 색상
    @SerializedName("mbrSpGradeColor")
    public String mbrSpGradeColor;
}
