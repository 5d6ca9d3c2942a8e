/*
 * Gson-mapped response that lists survey answer entries under answerList. Each SurveyQuestion
 * keeps its validity flag, text, sequence, rank and owning survey sequence as strings, with no
 * parsing or validation here.
 */
package com.fenretec.common.ar.app.face.util;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CallGetSurveyQuestions implements Serializable {
    @SerializedName("answerList")
    public ArrayList<SurveyQuestion> mSurveyQuestions;

    public class SurveyQuestion {
        @SerializedName("use_yn")
        public String mIsValid;
        @SerializedName("ar_stfd_ans_cont")
        public String mQuestionDescription;
        @SerializedName("ar_stfd_ans_seq")
        public String mQuestionNum;
        @SerializedName("mrk_rnk")
        public String mQuestionOrder;
        @SerializedName("ar_stfd_term_seq")
        public String mSurveyNum;

        public SurveyQuestion() {
        }
    }

    public CallGetSurveyQuestions() {
    }
}
