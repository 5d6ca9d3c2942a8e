/*
 * Gson model for a title and a list of items whose type adds nothing to product_info_bean. The
 * list stays null when the key is absent.
 */
package com.fenretec.common.unit.bean.rec;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.util.ArrayList;

public class f_rec_vod_bean {

    @SerializedName("txtBnrTit")
    public String txtBnrTit;

    @SerializedName("list")
    public ArrayList<list> list;

    public static class list extends product_info_bean {


    }
}
