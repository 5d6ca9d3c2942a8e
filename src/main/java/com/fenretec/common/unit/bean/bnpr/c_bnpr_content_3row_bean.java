/*
 * Gson-mapped model for a list of banner entries, each carrying its own product list, plus page
 * and auto values with their own start values.
 */
package com.fenretec.common.unit.bean.bnpr;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.unit.bean.bnr.common_banner_bean;

import java.util.ArrayList;

public class c_bnpr_content_3row_bean {

    public int currentPage = 0;
    public boolean isAuto = true;

    @SerializedName("list")
    public ArrayList<itemBean> list;

    @SerializedName("gaStr")
    public String gaStr;

    @SerializedName("gaStr1")
    public String gaStr1;

    /**
     * A banner entry with goodsList added; goodsList is left null when the JSON omits it.
     */
    public static class itemBean extends common_banner_bean
    {
        @SerializedName("goodsList")
        public ArrayList<product_info_bean> goodsList;
    }

}
