/*
 * Gson model whose "list" array becomes item beans, each with a link URL, image URL, gaStr and
 * banner text. The item class is static, so Gson can build it without an outer instance.
 */
package com.fenretec.common.unit.bean.etc;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class f_etc_letit_bnr_2row_bean {

    @SerializedName("list")
    public ArrayList<f_etc_letit_bnr_2row_item_bean> list;

    public static class f_etc_letit_bnr_2row_item_bean {
        @SerializedName("linkUrl")
        public String linkUrl;

        @SerializedName("imgUrl")
        public String imgUrl;

        @SerializedName("gaStr")
        public String gaStr;

        @SerializedName("bannerTxt")
        public String bannerTxt;
    }
}
