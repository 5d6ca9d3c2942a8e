package com.fenretec.common.voiceOrder;

import com.fenretec.common.base.BaseResponse;

import java.util.ArrayList;

/**
 * Answer of the voice-order check (VOICE_ORDER_API): whether the user is signed in and has one-pass
 * payment, where the order goes, and the popups to show otherwise.
 */
public class VoiceOrderResponse extends BaseResponse {
    public Body body;

    public static class Body {
        public String authYn;
        public String onepassYn;
        /** "in": the order page opens inside the app */
        public String vOrderTp;
        public String inLnkUrl;
        public PopInfo alimPopInfo;
        public PopInfo onePassPopInfo;

        public static class PopInfo {
            public String title;
            public String alimTxt1;
            public String alimTxt2;
            public ArrayList<BtnInfo> btnInfoList = new ArrayList<>();
        }

        public static class BtnInfo {
            public String btnTxt;
            public String btnLnkUrl;
        }
    }
}
