/*
 * Gson model for the JSON the web page sends about biometric settings; each field maps to the
 * same-named key and stays null if that key is absent.
 */
package com.fenretec.common.biometric;

import com.google.gson.annotations.SerializedName;

public class BiometricResult {
    @SerializedName("biometric")
    public String biometric;
    @SerializedName("flag")
    public String flag;
    @SerializedName("loginid")
    public String loginid;
    @SerializedName("mbrno")
    public String mbrno;
}
