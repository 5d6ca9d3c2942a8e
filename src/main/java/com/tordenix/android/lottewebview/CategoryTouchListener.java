/*
 * Keeps TvTouchListener's touch handling unchanged for CategoryActivity; it adds nothing.
 */
package com.tordenix.android.lottewebview;

class CategoryTouchListener extends TvTouchListener {
    CategoryTouchListener(CategoryActivity activity) {
        super(activity);
    }
}
