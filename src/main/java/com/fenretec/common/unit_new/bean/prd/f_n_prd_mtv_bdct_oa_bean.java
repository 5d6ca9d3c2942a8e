/*
 * Gson model for a broadcast list. Each dataList entry combines broadcast info, VideoInfo player
 * data and a product, while useYn, refreshCycle, refreshCount and asyncUrl are read as plain
 * strings.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.unit_new.bean.common.common_new_bdct_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

import java.util.ArrayList;

public class f_n_prd_mtv_bdct_oa_bean {
    @SerializedName("dataList")
    public ArrayList<f_n_prd_mtv_bdct_oa_item_bean> dataList;

    @SerializedName("useYn")
    public String useYn;                            //   사용여부("Y"/"N")

    @SerializedName("refreshCycle")
    public String refreshCycle;                    // 새로고침 주기

    @SerializedName("refreshCount")
    public String refreshCount;                 // 새로고침 회수(최대회수 정보)

    @SerializedName("asyncUrl")
    public String asyncUrl;

    /**
     * Static nested class, as is its bdctInfo subclass, so Gson can create both without outer
     * instances.
     */
    public static class f_n_prd_mtv_bdct_oa_item_bean {
        @SerializedName("bdctInfo")
        public bdctInfo bdctInfo;                //   방송정보
        @SerializedName("playerInfo")
        public VideoInfo playerInfo;                  //  플레이어 정보
        @SerializedName("goodsInfo")
        public common_new_product_bean goodsInfo;

        /**
         * The type name matches the field name bdctInfo only in spelling; Java keeps types and
         * fields in separate namespaces.
         */
        public static class bdctInfo extends common_new_bdct_info_bean {
            @SerializedName("nextBdctText")
            public String nextBdctText;  //다음 방송시간 문구

            @SerializedName("nextBdctTime")
            public String nextBdctTime;  //다음 방송시간
        }
    }
}
