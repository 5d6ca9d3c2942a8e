package com.fenretec.common.drawer.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_weblog_bean;

import java.util.ArrayList;

/**
 * 카테고리 정보
 */
public class drawer_category_info_bean {
    //중분류 카테고리 코드
    @SerializedName("dispGrpNo")
    public String dispGrpNo;
    //중분류 카테고리 명칭
    @SerializedName("dispGrpNm")
    public String dispGrpNm;
    //중분류 카테고리 이미지 URL
    @SerializedName("ctgImgUrl")
    public String ctgImgUrl;
    //중분류 linkUrl
    @SerializedName("linkUrl")
    public String linkUrl;
    //중분류 카테고리 이미지명
    @SerializedName("ctgImgNm")
    public String ctgImgNm;
    //로그
    @SerializedName("gaStr")
    public String gaStr;
    //소분류 목록
    @SerializedName("subCategoryList")
    public ArrayList<drawer_category_info_inner> subCategoryList;

    /**
     * This field has no annotation, so Gson maps it by its field name. With no such key it keeps
     * -1, because the no-argument constructor runs. subCategoryList above is null when its key is
     * absent, so readers must check it before iterating.
     */
    public int originNm = -1;

    /**
     * 소분류
     */
    public static class drawer_category_info_inner extends common_weblog_bean {
        //소분류 카테고리 코드
        @SerializedName("dispNo")
        public String dispNo;
        //소분류 카테고리 구분 코드
        @SerializedName("dispTp")
        public String dispTp;
        //소분류 카테고리 명칭
        @SerializedName("dispNm")
        public String dispNm;
        //소분류 카테고리 부가 명칭
        @SerializedName("dispSubNm")
        public String dispSubNm;
        //링크 URL
        @SerializedName("linkUrl")
        public String linkUrl;
        //글자 색상
        @SerializedName("txtColor")
        public String txtColor;
        //소분류 카테고리 bg color
        @SerializedName("bgColor")
        public String bgColor;
    }
}
