/*
 * Gson model of a titled list of category entries. Besides the fields read from JSON, it keeps
 * selection state: currentSelectIndex on the bean and isSelect on each entry.
 */
package com.fenretec.common.unit.bean.etc;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class f_etc_letit_conts_1_bean {

    public f_etc_letit_conts_1_bean() {
        // Sets the same value as the field initializer, so the index starts at 0 whether or not
        // Gson runs this constructor.
        currentSelectIndex = 0;
    }

    @SerializedName("txtBnrTit")
    public String txtBnrTit;

    @SerializedName("list")
    public ArrayList<letit_ctg_list_inner> list;

    /**
     * Declared as int, so a missing "ctg_last_index" key leaves it at 0.
     */
    @SerializedName("ctg_last_index")
    public int ctg_last_index;

    public int currentSelectIndex = 0;

    public static class letit_ctg_list_inner {
        @SerializedName("ctgNm")
        public String ctgNm;

        @SerializedName("ctgImgUrl")
        public String ctgImgUrl;

        public boolean isSelect;

        @SerializedName("ctgImgUrl2")
        public String ctgImgUrl2;

        @SerializedName("ctgBGColorOn")
        public String ctgBGColorOn;

        @SerializedName("gaStr")
        public String gaStr;

        @SerializedName("ctg_disp_no")
        public String ctg_disp_no;

        public letit_ctg_list_inner() {
            isSelect = false;
        }
    }
}
