/*
 * Gson model holding the rtnData and msg string fields of a JSON object.
 */
package com.fenretec.common.lottewebview.manager;

import com.google.gson.annotations.SerializedName;

public class HKInfoBean {
    @SerializedName("rtnData")
    public String rtnData;

    @SerializedName("msg")
    public String msg;


}
