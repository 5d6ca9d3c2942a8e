/*
 * Gson model whose dataList JSON array becomes a list of c_n_prd_imgs_rol_item_bean entries, next
 * to the fields inherited from common_new_reset_bean.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_reset_bean;

import java.util.ArrayList;

public class c_n_prd_imgs_rol_bean extends common_new_reset_bean {
    @SerializedName("dataList")
    public ArrayList<c_n_prd_imgs_rol_item_bean> dataList;

}
