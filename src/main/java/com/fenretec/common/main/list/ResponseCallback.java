package com.fenretec.common.main.list;

/**
 *
 * @Description : 응답 콜백 인터페이스
 *
 */
public interface ResponseCallback {
    /**
     * onResponse passes an untyped result; onError carries no detail.
     */
    void onResponse(Object obj);
    void onError();
}
