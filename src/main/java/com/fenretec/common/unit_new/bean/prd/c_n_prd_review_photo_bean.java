/*
 * Gson model with a titleMap header and a dataList object. The photo items are one level deeper,
 * in dataList.gdasInfo, not directly in dataList, so reading them must go through both levels.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;

import java.util.ArrayList;

public class c_n_prd_review_photo_bean {
    @SerializedName("titleMap")
    public common_new_title_bean titleMap;

    @SerializedName("dataList")
    public gdasInfo dataList;

    public class gdasInfo {
        @SerializedName("gdasInfo")
        public ArrayList<c_n_prd_review_photo_item_bean> gdasInfo;
    }
}
