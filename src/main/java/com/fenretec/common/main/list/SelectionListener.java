/*
 * Notified with an item's position when that item is selected.
 */
package com.fenretec.common.main.list;

public interface SelectionListener {
    public void onSelected(int position);
}
