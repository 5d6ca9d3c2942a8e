/*
 * Gson data holder for buttonText, titleMap, linkUrl and gaStr, plus a dataList of day entries.
 * Each entry has dayNo, dayCd, dayNm, linkUrl and gaStr strings.
 */
package com.fenretec.common.unit_new.bean.vd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;

import java.util.ArrayList;

public class f_n_vd_llive_schedule_1_bean {
    public static class f_n_vd_llive_schedule_1_item_bean {
        @SerializedName("dayNo")
        public String dayNo;
        @SerializedName("dayCd")
        public String dayCd;
        @SerializedName("dayNm")
        public String dayNm;
        @SerializedName("linkUrl")
        public String linkUrl;
        @SerializedName("gaStr")
        public String gaStr;
    }

    @SerializedName("buttonText")
    public String buttonText;
    @SerializedName("titleMap")
    public common_new_title_bean titleMap;
    @SerializedName("linkUrl")
    public String linkUrl;
    @SerializedName("gaStr")
    public String gaStr;

    /**
     * Selected index into dataList, starting at 0. Nothing here bounds it, so an empty or null
     * dataList needs a check before indexing.
     */
    public int selectPos = 0;

    @SerializedName("dataList")
    public ArrayList<f_n_vd_llive_schedule_1_item_bean> dataList;
}
