/*
 * Gson model for a titled list of tab entries (tab text, sub-text, image, link, tracking string).
 * It also has selection fields that are not in the JSON mapping: selectIndex starts at 0,
 * firstPosIdx at -1, firstLeftPadding at 0, and each entry's isSelect at false.
 */
package com.fenretec.common.unit.bean.rec;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class f_rec_recom_2_bean {


    @SerializedName("txtBnrTit")
    public String txtBnrTit;

    public int selectIndex = 0;

    public int firstPosIdx = -1;
    public int firstLeftPadding = 0;

    @SerializedName("list")
    public ArrayList<list> list = new ArrayList<list>();

    public static class list {

        @SerializedName("tabTxt")
        public String tabTxt;

        @SerializedName("tabSubTxt")
        public String tabSubTxt;

        @SerializedName("imgUrl")
        public String imgUrl;

        @SerializedName("linkUrl")
        public String linkUrl;

        @SerializedName("gaStr")
        public String gaStr;

        public boolean isSelect = false;
    }

}
