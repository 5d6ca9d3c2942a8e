package com.fenretec.common.main.list;

/**
 *
 * @Description : 장바구니 view interface
 *
 */
public interface CountSettable {
    /**
     * Takes the count as a String, not a number.
     */
    public void setCnt(String cnt);
}
