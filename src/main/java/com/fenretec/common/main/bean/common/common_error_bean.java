/*
 * Carries an error string from JSON and an isMain flag that starts false.
 */
package com.fenretec.common.main.bean.common;

import com.google.gson.annotations.SerializedName;

public class common_error_bean {
    @SerializedName("error")
    public String error;
    public boolean isMain = false;
}
