/*
 * Gson model for a broadcast unit. Top-level fields hold the unit's switch, refresh settings,
 * links, GA strings and button text as strings, and dataList holds entries that pair broadcast
 * info, a product and VideoInfo player data. Two static nested classes share the same three-field
 * shape and are both declared Serializable.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.unit_new.bean.common.common_new_bdct_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

import java.io.Serializable;
import java.util.ArrayList;

public class f_n_prd_bdct_oa_bean {
    @SerializedName("withBdctGoodsYn")
    public String withBdctGoodsYn;          //   with방송 / 방송상품 구분  ("Y":with방송 / "N":방송상품)
    @SerializedName("withBdctGoodsUrl")
    public String withBdctGoodsUrl;          //  상품정보 URL
    @SerializedName("dataList")
    public ArrayList<f_n_prd_bdct_oa_item_bean> dataList;
    @SerializedName("useYn")
    public String useYn;                            //   사용여부("Y"/"N")
    /**
     * Cycle and count arrive as strings; parse them before use and handle null or non-numeric
     * values.
     */
    @SerializedName("refreshCycle")
    public String refreshCycle;                    // 새로고침 주기
    @SerializedName("refreshCount")
    public String refreshCount;                 // 새로고침 회수(최대회수 정보)
    @SerializedName("linkUrl")
    public String linkUrl;                           // 링크 url
    /**
     * gaStr1 and gaStr are separate JSON keys, so each is filled on its own.
     */
    @SerializedName("gaStr1")
    public String gaStr1;                            // ga string
    @SerializedName("gaStr")
    public String gaStr;                             // ga string
    @SerializedName("buttonText")
    public String buttonText;
    @SerializedName("asyncUrl")
    public String asyncUrl;

    /**
     * Static nested class, so it can be created and referenced as
     * f_n_prd_bdct_oa_bean.f_n_prd_bdct_oa_item_bean without an outer instance.
     */
    public static class f_n_prd_bdct_oa_item_bean implements Serializable {
        @SerializedName("bdctInfo")
        public common_new_bdct_info_bean bdctInfo;                              //   방송정보
        @SerializedName("goodsInfo")
        public common_new_product_bean goodsInfo;
        @SerializedName("playerInfo")
        public VideoInfo playerInfo;                                  //  플레이어 정보
    }

    /**
     * Field for field the same as f_n_prd_bdct_oa_item_bean, but a distinct type, so one cannot be
     * assigned to the other.
     */
    public static class f_n_prd_bdct_oa_related_bean implements Serializable {
        @SerializedName("bdctInfo")
        public common_new_bdct_info_bean bdctInfo;                              //   방송정보
        @SerializedName("goodsInfo")
        public common_new_product_bean goodsInfo;
        @SerializedName("playerInfo")
        public VideoInfo playerInfo;                                  //  플레이어 정보
    }

}
