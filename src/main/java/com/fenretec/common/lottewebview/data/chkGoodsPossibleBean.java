/*
 * Extends BaseResponse with a body, typed RecentIcon, whose single chkGoodsPossibleYn string Gson
 * fills from the JSON body object.
 */
package com.fenretec.common.lottewebview.data;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

public class chkGoodsPossibleBean extends BaseResponse{

    @SerializedName("body")
    public RecentIcon body;

    public static class RecentIcon {

        @SerializedName("chkGoodsPossibleYn")
        public String chkGoodsPossibleYn;

    }


}
