package com.fenretec.common.main.popup;

/**
 *@FileName   : ToastCallback.java
 *@Description: 토스트 메세지 콜백
 */
public interface ToastCallback {
    /**
     * The message is passed as an Object; the implementer decides how to show it as a toast.
     */
    public void showToast(Object message);
}
