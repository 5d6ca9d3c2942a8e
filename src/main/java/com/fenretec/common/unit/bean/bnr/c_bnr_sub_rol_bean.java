/*
 * Has the same shape as c_bnr_main_rol_bean: a banner list started empty plus gaStr2 and gaStr3,
 * but it has no type relation to that class.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class c_bnr_sub_rol_bean {

    public c_bnr_sub_rol_bean()
    {
        list = new ArrayList<common_banner_bean>();
    }

    @SerializedName("list")
    public ArrayList<common_banner_bean> list;

    @SerializedName("gaStr2")
    public String gaStr2;

    @SerializedName("gaStr3")
    public String gaStr3;

}
