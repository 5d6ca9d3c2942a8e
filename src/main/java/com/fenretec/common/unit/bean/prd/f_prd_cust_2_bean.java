/*
 * Wraps a single list of common_new_product_bean items under the "list" key; the field is null
 * when that key is absent.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

import java.util.ArrayList;

public class f_prd_cust_2_bean {

    @SerializedName("list")
    public ArrayList<common_new_product_bean> list;


}
