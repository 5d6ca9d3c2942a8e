/*
 * Wraps a list of f_n_bnr_evnt_prg_2_bean items with a selected index that starts at 0 and has no
 * SerializedName annotation.
 */
package com.fenretec.common.unit_new.bean.bnr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class f_n_bnr_evnt_prg_1_bean{
    @SerializedName("list"           ) public ArrayList<f_n_bnr_evnt_prg_2_bean> list;

    public int selectIndex=0;
}
