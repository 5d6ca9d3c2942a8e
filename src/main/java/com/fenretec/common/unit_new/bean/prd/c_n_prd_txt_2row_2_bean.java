/*
 * Model whose dataList groups product lists by ctgNo. The chosen group is tracked in selectIndex,
 * which is updated through the SelectIndexListener callback.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.list.SelectIndexListener;
import com.fenretec.common.unit_new.bean.common.common_new_reset_bean;

import java.util.ArrayList;

public class c_n_prd_txt_2row_2_bean extends common_new_reset_bean implements SelectIndexListener {

    public int selectIndex = 0;
    @SerializedName("dataList")
    public ArrayList<productList_bean> dataList;

    public class productList_bean {
        @SerializedName("ctgNo")
        public String ctgNo;
        @SerializedName("productList")
        public ArrayList<c_n_prd_txt_2row_2_item_bean> productList;
    }

    @Override
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

}
