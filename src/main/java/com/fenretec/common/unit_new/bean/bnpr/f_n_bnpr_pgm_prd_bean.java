/*
 * Maps one program-product block made of a title, spdpInfo, bdctInfo, a goods list and a category
 * list, plus a selected position. Unlike most neighbours it extends nothing, so it carries only
 * the fields shown. Both an index on the block and a boolean on each category exist, and nothing
 * in this class keeps the two in step, so code that changes one must update the other itself.
 */
package com.fenretec.common.unit_new.bean.bnpr;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_bdct_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;
import com.fenretec.common.unit_new.bean.common.common_new_spdp_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;

import java.util.ArrayList;

public class f_n_bnpr_pgm_prd_bean {
    /**
     * Defaults to 0, the first list index, and is not bound to a key by a SerializedName
     * annotation.
     */
    public int                 selectPosition=0;
    @SerializedName("titleMap"           ) public common_new_title_bean                  titleMap;
    @SerializedName("spdpInfo"           ) public common_new_spdp_info_bean                 spdpInfo;
    @SerializedName("goodsList"           ) public ArrayList<common_new_product_bean>                 goodsList;
    @SerializedName("bdctInfo"           ) public common_new_bdct_info_bean                 bdctInfo;
    @SerializedName("categoryList"           ) public ArrayList<CategoryList>                 categoryList;

    public static class CategoryList{
        /**
         * Starts false on each newly built entry and is the only field of CategoryList without a
         * SerializedName annotation.
         */
        public boolean isSelect=false;
        @SerializedName("ctgImgUrlOff"           ) public String                 ctgImgUrlOff;
        @SerializedName("ctgImgUrlOn"           ) public String                 ctgImgUrlOn;
        @SerializedName("ctgNm"           ) public String                 ctgNm;
        @SerializedName("flag"           ) public String                 flag;
        @SerializedName("linkUrl"           ) public String                 linkUrl;
        @SerializedName("ctgTxt"           ) public String                 ctgTxt;
        @SerializedName("gaStr"           ) public String                 gaStr;
    }
}
