/*
 * Gson model for one ranked review. Text, image, date, score, popup URL, rank, member ID and GA
 * string all arrive as strings, and the reviewed product sits under goodsInfo. It exposes cateNo
 * through CategoryValueProvider, so code that works by category can read it.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.list.CategoryValueProvider;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

public class f_n_prd_review_best_2_bean implements CategoryValueProvider {
    @SerializedName("gdasNo")            //  리뷰번호
    public String gdasNo;
    @SerializedName("gdasCont")      //  리뷰내용
    public String gdasCont;
    @SerializedName("gdasImgUrl")  //  리뷰이미지
    public String gdasImgUrl;
    @SerializedName("gdasMkDtime")  //  리뷰 등록 날짜
    public String gdasMkDtime;
    @SerializedName("gdasStfdVal")     //  평점
    public String gdasStfdVal;
    @SerializedName("gdasDtlPopUrl")   //  리뷰상세보기 팝업URL
    public String gdasDtlPopUrl;
    @SerializedName("cateNo")               //  카테고리 번호
    public String cateNo;
    /**
     * Unannotated flag, false unless set, and independent of whether the review fields are null.
     */
    public boolean isEmpty;

    @SerializedName("goodsInfo")
    public common_new_product_bean goodsInfo;


    @SerializedName("gdasRnk")
    public String gdasRnk;  //  리뷰 순위

    @SerializedName("gaStr")
    public String gaStr;  //  GA TAG 값

    @SerializedName("mbrId") //  멤버 아이디
    public String mbrId;

    @SerializedName("mpicYn")
    public String mpicYn;

    @SerializedName("additionalText")
    public String additionalText;

    @Override
    public String getCategoryValue() {
        return cateNo;
    }
}
