/*
 * Gson-mapped, serializable holder for a survey-check response: the use_yn flag and the survey
 * term sequence, both kept as strings.
 */
package com.fenretec.common.ar.app.face.util;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CallCheckSurvey implements Serializable {
    @SerializedName("use_yn")
    public String mHasSurvey;
    @SerializedName("ar_stfd_term_seq")
    public String mSurveyNum;

    public CallCheckSurvey() {
    }
}
