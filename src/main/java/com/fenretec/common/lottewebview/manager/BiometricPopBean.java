/*
 * Gson target for the "popup" JSON read in checkSimpleOrder: title and content form the dialog
 * text, and each button object gives a label (msg) and JavaScript to run (callback). Any field
 * missing from the JSON stays null, and the dialog code checks the buttons before use.
 */
package com.fenretec.common.lottewebview.manager;

/**
 * 간편주문 생체인증 팝업정보 json bean
 */
public class BiometricPopBean {

    private String title;
    private String content;

    /**
     * Drives the confirm button; it is added only when its msg is non-empty.
     */
    private Btn1 btn1;

    /**
     * Drives the cancel button; its callback runs from onClickNegative when non-empty.
     */
    private Btn2 btn2;

    public Btn1 getBtn1() {
        return btn1;
    }

    public Btn2 getBtn2() {
        return btn2;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setBtn1(Btn1 btn1) {
        this.btn1 = btn1;
    }

    public void setBtn2(Btn2 btn2) {
        this.btn2 = btn2;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public class Btn1 {
        private String msg;
        private String callback;

        public String getCallback() {
            return callback;
        }

        public String getMsg() {
            return msg;
        }

        public void setCallback(String callback) {
            this.callback = callback;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }


    public class Btn2 {
        private String msg;
        private String callback;

        public String getCallback() {
            return callback;
        }

        public String getMsg() {
            return msg;
        }

        public void setCallback(String callback) {
            this.callback = callback;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
