/*
 * Maps a brand product list where each item joins brand info with one product, plus a shared GA
 * string, brand shop URL and button label.
 */
package com.fenretec.common.unit_new.bean.dvpr;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_brand_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

import java.io.Serializable;
import java.util.ArrayList;

public class f_n_dvpr_brnd_prd_2_bean
{
    @SerializedName("dataList")
    public ArrayList<f_n_dvpr_brnd_prd_2_item_bean>        dataList;
    @SerializedName("gaStr")
    public String gaStr;
    /* LCM_api 추가사항 */
    @SerializedName("brandShopUrl")
    public String brandShopUrl;
    @SerializedName("buttonText")
    public String buttonText;

    /**
     * Because it is static, Gson can create it without an enclosing instance; isEmpty is a
     * primitive, so it reads false when the payload omits it.
     */
    public static class f_n_dvpr_brnd_prd_2_item_bean implements Serializable
    {
        @SerializedName("brandInfo")
        public common_new_brand_info_bean brandInfo;
        @SerializedName("goodsInfo")
        public common_new_product_bean goodsInfo;
        public boolean isEmpty;        // 빈상품 구분자, 페이징 용으로 사용
    }
}
