/*
 * Gson-mapped list of entries, each a titled banner image with its own goods list; each entry also
 * carries an isSelected flag, and the outer bean carries a lastIndex.
 */
package com.fenretec.common.unit.bean.bnpr;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.util.ArrayList;

public class p_c_bnpr_pnt_bean {

    /**
     * Starts at -1, below any valid list index.
     */
    public int lastIndex = -1;

    @SerializedName("list")
    public ArrayList<ItemList> list;

    public static class ItemList {
        @SerializedName("goodsList")
        public ArrayList<goodsList> goodsList;

        @SerializedName("bannerImgUrl")
        public String bannerImgUrl;

        @SerializedName("bannerTit")
        public String bannerTit;

        public boolean isSelected = false;

    }

    public static class goodsList extends  product_info_bean{

    }
}
