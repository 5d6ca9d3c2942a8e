/*
 * Gson model for an image URL, main and sub copy texts, and a list of product_info_bean items that
 * each add a benefitRate string. The nested type and the field are both named list, and Java tells
 * them apart by context.
 */
package com.fenretec.common.unit.bean.rec;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.util.ArrayList;

public class f_rec_wthr_prod_bean {

    @SerializedName("wtherImgUrl")
    public String wtherImgUrl;

    @SerializedName("txtMainCopy")
    public String txtMainCopy;

    @SerializedName("txtSubCopy")
    public String txtSubCopy;

    @SerializedName("list")
    public ArrayList<list> list;

    public static class list extends product_info_bean {

        @SerializedName("benefitRate")
        public String benefitRate;

    }
}
