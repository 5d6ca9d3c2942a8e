package com.fenretec.common.unit_new.bean.common;

import com.google.gson.annotations.SerializedName;

/**
 * Base for unit beans with a more button and prev/next buttons; subclasses inherit these four
 * keys.
 */
public class common_new_reset_bean {

    /*
     * 더보기 버튼
     * */
    @SerializedName("buttonText")
    public String buttonText;

    /*
     * 이전 버튼 GA 스트링
     * */
    @SerializedName("gaStrPrevBtn")
    public String gaStrPrevBtn;

    /*
     * 다음버튼 GA 스트링
     * */
    @SerializedName("gaStrNextBtn")
    public String gaStrNextBtn;

    /*
     * 더보기 버튼 GA 스트링
     * */
    @SerializedName("gaStr21")
    public String gaStr21;
}
