/*
 * Feeds the guide's pager: it asks for the count, builds a page with instantiateItem, matches it
 * with isViewFromObject and removes it with destroyItem, so each ImageView is both the page's view
 * and its key.
 */
package com.tordenix.android.lottewebview;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** The guide's pages: one full image each, the app's tutorial pages. */
class GuidePagerAdapter extends PagerAdapter {
    private static final int[] PAGES = {R.drawable.tutorial_page_1, R.drawable.tutorial_page_2,
            R.drawable.tutorial_page_3, R.drawable.tutorial_page_4};
    private final Context context;

    GuidePagerAdapter(Activity activity, Context context) {
        this.context = activity;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The pager asks only for positions 0 to PAGES.length - 1, so the index stays in range.
        page.setImageResource(PAGES[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView instantiateItem returned, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
