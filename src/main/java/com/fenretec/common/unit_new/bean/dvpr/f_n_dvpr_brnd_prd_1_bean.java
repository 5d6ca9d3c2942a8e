/*
 * Holds a title block and a list of brand entries, each wrapping brand info plus its own selection
 * flag.
 */
package com.fenretec.common.unit_new.bean.dvpr;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_brand_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;

import java.util.ArrayList;

public class f_n_dvpr_brnd_prd_1_bean
{
    @SerializedName("titleMap")
    public common_new_title_bean            titleMap;
    @SerializedName("dataList")
    public ArrayList<brandInfoItem>        dataList;

    /**
     * Starts at -1, outside every valid dataList index, unlike the 0 used by the best
     * recommendation bean.
     */
    public int selectIndex = -1;

    public static class brandInfoItem
    {
        @SerializedName("brandInfo")
        public common_new_brand_info_bean  brandInfo;

        public boolean isSelect = false;
    }
}
