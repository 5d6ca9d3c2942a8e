/*
 * A banner model that adds a list of item records, each holding an image URL, a title, a link and
 * a gaStr.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 특가 잠깐 - 롤링형
 */
public class c_bnr_spdp_rol_bean extends common_banner_bean {

    /**
     * Stays empty until the JSON supplies list entries.
     */
    @SerializedName("list")
    public ArrayList<spdp_rol_item_bean> list = new ArrayList<spdp_rol_item_bean>();

    public static class spdp_rol_item_bean  {

        @SerializedName("spdpImgUrl")
        public String spdpImgUrl;

        @SerializedName("spdpTit")
        public String spdpTit;
        @SerializedName("linkUrl")
        public String linkUrl;

        @SerializedName("gaStr")
        public String gaStr;
    }
}
