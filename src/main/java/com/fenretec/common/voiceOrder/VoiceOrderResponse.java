package com.fenretec.common.voiceOrder;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

import java.util.ArrayList;

/**
 * Answer of the voice-order check (ApiEndpoint.VOICE_ORDER_API): whether the member agreed (authYn) and
 * uses one-pass payment (onepassYn), the order result (vOrderTp: "in" ordered, "soldOut", "none") with the
 * order page (inLnkUrl), and the popups to show otherwise.
 */
public class VoiceOrderResponse extends BaseResponse {

    @SerializedName("body")
    public Body body;

    public static class Body {
        @SerializedName("authYn")
        public String authYn;

        @SerializedName("onepassYn")
        public String onepassYn;

        @SerializedName("vOrderTp")
        public String vOrderTp;

        @SerializedName("inLnkUrl")
        public String inLnkUrl;

        @SerializedName("alimPopInfo")
        public PopInfo alimPopInfo;

        @SerializedName("onePassPopInfo")
        public PopInfo onePassPopInfo;

        public static class PopInfo {
            @SerializedName("title")
            public String title;

            @SerializedName("alimTxt1")
            public String alimTxt1;

            @SerializedName("alimTxt2")
            public String alimTxt2;

            @SerializedName("btnInfoList")
            public ArrayList<BtnInfo> btnInfoList;
        }

        public static class BtnInfo {
            @SerializedName("btnTxt")
            public String btnTxt;

            @SerializedName("btnLnkUrl")
            public String btnLnkUrl;
        }
    }
}
