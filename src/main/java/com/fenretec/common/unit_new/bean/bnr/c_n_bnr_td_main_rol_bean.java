/*
 * Maps a banner list under the key list together with two separate strings, gaStr2 and gaStr3; the
 * list has no initializer and stays null when the key is absent.
 */
package com.fenretec.common.unit_new.bean.bnr;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_banner_bean;

import java.util.ArrayList;

public class c_n_bnr_td_main_rol_bean{
    @SerializedName("list"           ) public ArrayList<common_new_banner_bean> list;
    @SerializedName("gaStr2"           ) public String gaStr2;
    @SerializedName("gaStr3"           ) public String gaStr3;
}
