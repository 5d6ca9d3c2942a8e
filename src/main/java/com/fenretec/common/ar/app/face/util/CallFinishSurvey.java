/*
 * Gson-mapped, serializable holder for a survey-finish response, keeping its result field as a raw
 * string.
 */
package com.fenretec.common.ar.app.face.util;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CallFinishSurvey implements Serializable {
    @SerializedName("result")
    public String mSuccess;

    public CallFinishSurvey() {
    }
}
