/*
 * Gson model for a titled list of category beans; selectIndex is a plain int that starts at 0 and
 * has no setter here.
 */
package com.fenretec.common.unit_new.bean.rec;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_category_bean;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;

import java.util.ArrayList;

public class f_n_rec_recom_1_bean {
    @SerializedName("titleMap")
    public common_new_title_bean titleMap;
    @SerializedName("dataList")
    public ArrayList<common_new_category_bean> dataList;
    public int selectIndex = 0;
}
