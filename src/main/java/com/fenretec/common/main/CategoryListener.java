/*
 * Callbacks for a category position, a sub-category position with markId, and clicks.
 */
package com.fenretec.common.main;

import android.view.View;

public interface CategoryListener {
    void ctg(int position);
    void subCtg(int position, String markId);
    void onClick(View view);
}
