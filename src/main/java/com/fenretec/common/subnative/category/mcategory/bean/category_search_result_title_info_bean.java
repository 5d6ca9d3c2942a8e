/*
 * Gson model holding one category's display name and display number.
 */
package com.fenretec.common.subnative.category.mcategory.bean;

import com.google.gson.annotations.SerializedName;

public class category_search_result_title_info_bean {
  @SerializedName("disp_nm")
    public String disp_nm;

  @SerializedName("disp_no")
    public String disp_no;
}
