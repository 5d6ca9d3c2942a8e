/*
 * Holds a member name, a title string, a link and an API URL for a recommendation entry.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;

public class f_prd_cust_1_bean {

    @SerializedName("mbrNm")
    public String mbrNm;

    @SerializedName("title")
    public String title;//"님을 위한 추천 상품 받기"

    @SerializedName("linkUrl")
    public String linkUrl;

    @SerializedName("apiUrl")
    public String apiUrl;

}
