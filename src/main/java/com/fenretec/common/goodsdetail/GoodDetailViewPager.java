/*
 * ViewPager subclass that can jump, without animation, to a page near the adapter's middle.
 */
package com.fenretec.common.goodsdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

public class GoodDetailViewPager extends ViewPager {
    public GoodDetailViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodDetailViewPager(Context context) {
        super(context);
    }


    public void setPagingEnabled(boolean b) {
    }

    public void setWebView(Context context, WebView webView) {
    }


    public void setCenterCrurrentItem(int i, int viewsCount){
        int adapterPageCount = getAdapter().getCount();
        int dynamicPageCount = adapterPageCount / 2;
        int remainder = dynamicPageCount % viewsCount;
        // Example: 1000 pages and 3 views give 500 - 500 % 3 = 498, a multiple of 3, so i = 1
        // opens page 499. An unset adapter or a viewsCount of 0 throws.
        setCurrentItem(dynamicPageCount - remainder + i, false);
    }
}
