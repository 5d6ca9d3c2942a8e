/*
 * Holds one string that Gson reads from the key sauceLiveMemEncoder.
 */
package com.fenretec.common.main.bean.common;

import com.google.gson.annotations.SerializedName;

public class SauceLiveMem_bean {
    @SerializedName("sauceLiveMemEncoder")
    public String sauceLiveMemEncoder;
}
