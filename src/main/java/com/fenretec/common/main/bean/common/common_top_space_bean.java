/*
 * Holds a single space value, which Gson keeps as a string.
 */
package com.fenretec.common.main.bean.common;

import com.google.gson.annotations.SerializedName;

public class common_top_space_bean {
    @SerializedName("space")
    public String space;
}
