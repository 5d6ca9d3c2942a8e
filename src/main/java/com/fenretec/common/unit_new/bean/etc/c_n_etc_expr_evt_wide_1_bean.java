/*
 * Holds a Gson-mapped list of tabs plus which one is selected; selectIndex and isSelect have no
 * SerializedName and start at 0 and false.
 */
package com.fenretec.common.unit_new.bean.etc;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class c_n_etc_expr_evt_wide_1_bean {
    @SerializedName("tabList")
    public ArrayList<tabInfo> tabList;
    /**
     * Defaults to the first tab, so an empty or null tabList leaves it pointing at nothing.
     */
    public int selectIndex = 0;

   public static class tabInfo{
       @SerializedName("gaStr")
       public String gaStr;
       @SerializedName("tabNm")
       public String tabNm;
       @SerializedName("tabNo")
       public String tabNo;
       @SerializedName("tabLinkUrl")
       public String tabLinkUrl;
       public boolean isSelect = false;
   }

}
