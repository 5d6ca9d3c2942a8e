/*
 * Gson model whose "list" holds entries, each with a title, a gaStr and its own goodsList of
 * products. The model also tracks which entry is selected, through selectPos on the bean and
 * isSelect on each entry.
 */
package com.fenretec.common.unit.bean.etc;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.util.ArrayList;

public class p_c_etc_bst_prd_flg2_bean {

    @SerializedName("list")
    public ArrayList<list> list;


    /**
     * Has no annotation, so Gson fills it only from a JSON key "selectPos"; otherwise it keeps the
     * 0 set in the constructor.
     */
    public int selectPos;
    public p_c_etc_bst_prd_flg2_bean() {
        selectPos = 0;
    }
    public static class list {
         /**
          * Starts false through the constructor below and, with no annotation, is read from JSON
          * only under the key "isSelect".
          */
         public boolean isSelect;
        @SerializedName("txtBnrTit")
        public String txtBnrTit;

        @SerializedName("gaStr")
        public String gaStr;

        @SerializedName("goodsList")
        public ArrayList<product_info_bean> goodsList;

        public list() {
            isSelect = false;
        }
    }
}
