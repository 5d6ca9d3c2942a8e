/*
 * Gson model that extends product_info_bean with titles, subtext, a kit image with its link, and a
 * kitTagList. It has no subList. It reports ctg_disp_no through CategoryValueProvider.
 */
package com.fenretec.common.unit.bean.etc;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.list.CategoryValueProvider;

import java.util.ArrayList;

public class f_etc_letit_conts_4_bean extends product_info_bean  implements CategoryValueProvider {

    @SerializedName("ctg_disp_no")
    public String ctg_disp_no;

    @SerializedName("title")
    public String title;

    @SerializedName("title2")
    public String title2;

    @SerializedName("subtxt")
    public String subtxt;

    @SerializedName("kitImgUrl")
    public String kitImgUrl;

    /**
     * kitImgGifYn is a string flag next to kitImgUrl. Any check on it compares text, for example
     * "Y".
     */
    @SerializedName("kitImgGifYn")
    public String kitImgGifYn;

    @SerializedName("kitLinkUrl")
    public String kitLinkUrl;


    @SerializedName("kitTagList")
    public ArrayList<kitTagList_inner> kitTagList;


    /**
     * Returns the "ctg_disp_no" value as read, or null if the JSON omitted it.
     */
    @Override
    public String getCategoryValue() {
        return ctg_disp_no;
    }

    public static class kitTagList_inner {
        @SerializedName("kitTagText")
        public String kitTagText;
        @SerializedName("kitTagLinkUrl")
        public String kitTagLinkUrl;
        @SerializedName("gaStr")
        public String gaStr;
    }


}
