/*
 * Wraps the "list" array of image-and-text product entries.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.util.ArrayList;

public class c_prd_img_txt_bean {
    @SerializedName("list")
    public ArrayList<list> list;
    /**
     * The nested type shares its field's name and adds nothing to product_info_bean; it serves
     * only as the list's element type.
     */
    public static class list extends product_info_bean {
    }
}
