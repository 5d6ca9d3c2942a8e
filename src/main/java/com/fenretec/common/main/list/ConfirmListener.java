/*
 * Two callbacks, one for a positive confirmation and one for cancellation.
 */
package com.fenretec.common.main.list;

/**
 *
 * @Description : 확인/취소 리스너
 *
 */
public interface ConfirmListener {

    public void positive();

    public void cancel();
}
