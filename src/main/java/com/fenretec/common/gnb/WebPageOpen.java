/*
 * Gson model whose body reuses GnbMenuBean's body type, so a webPageOpen popup is read from the
 * same JSON shape as the menu response.
 */
package com.fenretec.common.gnb;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

import java.io.Serializable;

public class WebPageOpen extends BaseResponse implements Serializable {

    @SerializedName("body")
    public GnbMenuBean.BodyBean body;




    public static class BodyBean implements Serializable {

        @SerializedName("webPageOpen")
        public GnbMenuBean.WebPopupBean webPageOpen;

    }

}
