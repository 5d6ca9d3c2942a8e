/*
 * Maps the JSON key dataList onto a field named list; with no initializer it stays null when the
 * key is absent.
 */
package com.fenretec.common.unit_new.bean.bnr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class c_n_bnr_band_bean{
    @SerializedName("dataList"           ) public ArrayList<c_n_bnr_band_item_bean> list;
}
