/*
 * Gson model for a product list whose items add a swipeRefreshUrl and an isSelected flag starting
 * false. It also holds a lastIndex that starts at -1, outside every list index.
 */
package com.fenretec.common.unit.bean.rec;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.util.ArrayList;

public class f_rec_recom_5_bean {

    public int lastIndex = -1;

    @SerializedName("list")
    public ArrayList<f_rec_recom_5_list> list = new ArrayList<>();

    public static class f_rec_recom_5_list extends product_info_bean {

        @SerializedName("swipeRefreshUrl")
        public String swipeRefreshUrl;

        public boolean isSelected = false;
    }
}
