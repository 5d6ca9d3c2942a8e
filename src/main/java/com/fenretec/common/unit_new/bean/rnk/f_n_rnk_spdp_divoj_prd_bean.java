/*
 * Gson model for a titled list of ranked entries, each holding divobjRnk, divobjNo, divobjNm,
 * gaStr and an isSelect flag. Each entry nests a goodsList whose items wrap an
 * f_n_rnk_spdp_divoj_prd_item_bean under a goodsInfo key.
 */
package com.fenretec.common.unit_new.bean.rnk;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;

import java.util.ArrayList;

public class f_n_rnk_spdp_divoj_prd_bean {
    /**
     * Starts at 0, the first dataList entry. Nothing in this class keeps it in step with the
     * per-entry isSelect flags.
     */
    public int selectPos     = 0;
    @SerializedName("titleMap")
    public common_new_title_bean titleMap;
    @SerializedName("dataList")
    public ArrayList<dataList> dataList;
    //dataList
    public class dataList {
        @SerializedName("divobjRnk")
        public String divobjRnk;
        @SerializedName("gaStr")
        public String gaStr;
        @SerializedName("divobjNo")
        public String divobjNo;
        @SerializedName("divobjNm")
        public String divobjNm;
        @SerializedName("goodsList")
        public ArrayList<goodsList> goodsList;
        public boolean isSelect             = false;
    }
    //goodsList
    public class goodsList {
        @SerializedName("goodsInfo")
        public f_n_rnk_spdp_divoj_prd_item_bean goodsInfo;
    }
}
