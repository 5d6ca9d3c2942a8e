/*
 * Standalone holder for a title only, without the weblog fields of the section beans.
 */
package com.fenretec.common.subnative.filter.bean;

import com.google.gson.annotations.SerializedName;

public class search_detail_result_no_data_bean {

    @SerializedName("title")
    public String title;

}
