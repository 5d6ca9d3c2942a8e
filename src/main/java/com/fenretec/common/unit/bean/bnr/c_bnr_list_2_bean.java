/*
 * A banner model with bannerDesc and ctgNo that exposes ctgNo through CategoryValueProvider.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.list.CategoryValueProvider;

public class c_bnr_list_2_bean extends common_banner_bean implements CategoryValueProvider {

    @SerializedName("bannerDesc")
    public String bannerDesc;

@SerializedName("ctgNo")
public String ctgNo;


    /**
     * Returns ctgNo as read, or null if the JSON omitted it.
     */
    @Override
    public String getCategoryValue() {
        return this.ctgNo;
    }

}
