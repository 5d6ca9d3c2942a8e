/*
 * Feeds BannerPageFragment pages to a ViewPager, one fragment per pager position, all sharing the
 * same BannerAdapter. In infinite mode it reports a huge page count and maps each position back
 * onto the real items with a modulo. It also keeps a map from pager position to live fragment so
 * callers can reach the fragment of a given page.
 */
package com.fenretec.common.view.gpnbanner;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class BannerPagerAdapter extends FragmentStatePagerAdapter {
    BannerAdapter bannerAdapter;
    ItemClickListener clickListener;
    boolean infinite = false;
    private Map<Integer, Fragment> fragments = new HashMap<>();

    public float width = 1.0f;

    public BannerPagerAdapter(FragmentManager fm, BannerAdapter adapter) {
        super(fm);
        bannerAdapter = adapter;
    }

    @Override
    public int getCount() {
        // With one item or none, infinite mode keeps the real count, so a single banner cannot be
        // swiped endlessly.
        if(infinite) {
            if(getRealCount()<=1)
                return getRealCount();
            else
                return Integer.MAX_VALUE;
        } else
            return (bannerAdapter==null) ? 0 : bannerAdapter.getItemCount();
    }

    @Override
    public Fragment getItem(int position) {
        BannerPageFragment fragment;
        try {
            // For 3 items, position 302 gives page 2; with no items the modulo throws and page 0
            // is used instead.
            fragment = BannerPageFragment.create(position % getRealCount());
        } catch (Exception e) {
            fragment = BannerPageFragment.create(0);
        }
        fragment.setAdapter(bannerAdapter);
        if(fragments!=null) {
            // Keys are pager positions, so destroyItem removes exactly the entry that getItem
            // added.
            fragments.put(position, fragment);
        }
        return fragment;
    }

    public interface ItemClickListener {
        void onClick(int pos);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        if(fragments!=null) {
            fragments.remove(position);
        }
    }

    @Override
    public float getPageWidth(int position) {
        // Any ratio other than 1.0 replaces ViewPager's full-width default, so a ratio of 0.8 lets
        // each page take 80% of the pager width and neighbouring pages show.
        if(width!=1.0f)
            return width;
        else
            return super.getPageWidth(position);
    }

    public Fragment getFragment(int position) {
        if(fragments==null) {
            return null;
        } else {
            return fragments.get(position);
        }
    }

    public int getRealCount() {
        return (bannerAdapter==null) ? 0 : bannerAdapter.getItemCount();
    }

    @Override
    public void notifyDataSetChanged() {
        // Change notifications are dropped while there are no items, so an emptied data source
        // leaves the old pages in place.
        if(getRealCount()!=0)
            super.notifyDataSetChanged();
    }

    public void setGpOnClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setInfinity(boolean isInfinity) {
        this.infinite = isInfinity;
    }

    public void setPageWidth(float width) {
        this.width = width;
    }
}
