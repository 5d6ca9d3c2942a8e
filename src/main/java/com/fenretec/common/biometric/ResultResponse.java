/*
 * Gson-mapped result holding resultCode; isSuccess is true only for code "0", and false when the
 * code is null or empty.
 */
package com.fenretec.common.biometric;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ResultResponse {

    @SerializedName("resultCode")
    public String resultCode;

    public boolean isSuccess() {
        if (TextUtils.isEmpty(resultCode)) {
            return false;
        }
        return resultCode.equals("0");
    }
}
