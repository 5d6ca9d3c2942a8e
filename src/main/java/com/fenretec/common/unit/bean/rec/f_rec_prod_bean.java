/*
 * Gson model for a title and a product list whose items extend common_new_product_bean with a
 * benefitRate string. The list starts empty and stays so when the key is absent.
 */
package com.fenretec.common.unit.bean.rec;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

import java.util.ArrayList;

public class f_rec_prod_bean {

    @SerializedName("txtBnrTit")
    public String txtBnrTit;

    @SerializedName("list")
    public ArrayList<list> list = new ArrayList<list>();


    public static class list extends common_new_product_bean {
        @SerializedName("benefitRate")
        public String benefitRate;
    }
}
