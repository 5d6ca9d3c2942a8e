/*
 * Callback pair reporting that the item at a given position expanded or collapsed.
 */
package com.fenretec.common.main;

public interface ExpandCollapseListener {
    void expand(final int position);
    void collapsed(final int position);

}
