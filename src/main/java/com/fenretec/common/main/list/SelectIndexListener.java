package com.fenretec.common.main.list;

/**
 *
 * @Description : select index listener interface
 *
 */
public interface SelectIndexListener {
    /**
     * Receives the selected index.
     */
    public void setSelectIndex(int index);
}
