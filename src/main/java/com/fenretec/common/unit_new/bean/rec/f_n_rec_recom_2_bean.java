/*
 * Gson model for a list of groups, each a ctgNo with its goods list, plus a selected index that
 * list code can update through SelectIndexListener.
 */
package com.fenretec.common.unit_new.bean.rec;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.list.SelectIndexListener;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

import java.util.ArrayList;

public class f_n_rec_recom_2_bean implements SelectIndexListener {
    @SerializedName("dataList")
    public ArrayList<f_n_rec_recom_2_item_bean> dataList;

    public int selectIndex = 0;

    /**
     * Stores the position as given with no bounds check, so a value past the size of dataList is
     * kept unchanged.
     */
    @Override
    public void setSelectIndex(int position) {
        selectIndex = position;
    }

    public static class f_n_rec_recom_2_item_bean {
        @SerializedName("ctgNo")
        public String ctgNo;
        @SerializedName("goodsList")
        public ArrayList<f_n_rec_recom_2_goods_bean> goodsList;
    }

    public static class f_n_rec_recom_2_goods_bean extends common_new_product_bean {
        public boolean isEmpty;
    }
}
