/*
 * Ranked product block. It holds a title, more-link text and URL, the gaStr and closeGaStr
 * strings, a goodsList of ranked products, and update time text and value, all kept as strings.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

import java.io.Serializable;
import java.util.ArrayList;

public class f_prd_cust_best_2_bean  implements Serializable {

    @SerializedName("titTxt")
    public String titTxt;

    @SerializedName("moreTxt")
    public String moreTxt;

    @SerializedName("moreTxtUrl")
    public String moreTxtUrl;

    @SerializedName("gaStr")
    public String gaStr;

    @SerializedName("goodsList")
    public ArrayList<goodsList> goodsList;

    @SerializedName("updateTimeTxt")
    public String updateTimeTxt;

    /**
     * updateTime and updateTimeTxt arrive as separate keys; nothing in this class derives one from
     * the other.
     */
    @SerializedName("updateTime")
    public String updateTime;

    @SerializedName("closeGaStr")
    public String closeGaStr;

    /**
     * Each item is a common_new_product_bean plus the chgRnk and chgType strings, which are left
     * unparsed.
     */
    public static class goodsList extends common_new_product_bean{
        @SerializedName("chgRnk")
        public String chgRnk;

        @SerializedName("chgType")
        public String chgType;
    }
}
