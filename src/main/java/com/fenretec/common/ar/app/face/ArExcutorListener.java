package com.fenretec.common.ar.app.face;

/**
 * AR 수행을 위한 초기값들을 세팅한다.
 */
public interface ArExcutorListener {
    /**
     * AR 초기 세팅값을 생성한다.
     */
    void onInitAR();

}
