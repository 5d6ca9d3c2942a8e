/*
 * Pairs a title block with a list of categories for the best recommendation area.
 */
package com.fenretec.common.unit_new.bean.dvpr;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_category_bean;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;

import java.util.ArrayList;

public class f_n_dvpr_best_recom_1_bean
{
    @SerializedName("titleMap")
    public common_new_title_bean            titleMap;       //  타이틀 영역 (info 파라미터명 : titleMap)
    @SerializedName("dataList")
    public ArrayList<common_new_category_bean> dataList;    //  아이템 출력

    /**
     * It has no renamed key, and starting at 0 points at the first dataList entry.
     */
    public int selectIndex = 0;
}
