/*
 * Gson-mapped holder of a list whose entries each carry txt, imgUrl, gaStr and userId strings.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class p_c_bnr_gdas_bean {

    public static class list {

        @SerializedName("txt")
        public String txt;
        @SerializedName("imgUrl")
        public String imgUrl;
        @SerializedName("gaStr")
        public String gaStr;
        @SerializedName("userId")
        public String userId;

        public list() {

        }
    }

    @SerializedName("list")
    public ArrayList<list> list;

    /**
     * Gson calls this no-arg constructor, so the list starts empty and is replaced only when the
     * "list" key is present.
     */
    public p_c_bnr_gdas_bean() {
        list = new ArrayList<>();
    }

}
