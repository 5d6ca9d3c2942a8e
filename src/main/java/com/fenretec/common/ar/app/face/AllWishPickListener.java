package com.fenretec.common.ar.app.face;

/**
 * 전체 PICK 이벤트 체크를 위한 리스너.
 */
public interface AllWishPickListener {
    /**
     * 전체 PICK 처리 완료를 요청한다.
     */
    void onFinish();

}
