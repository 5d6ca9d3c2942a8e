/*
 * Feeds McMediaFragment pages to a ViewPager from one MediaViewpagerBean and keeps each built page
 * in a position-indexed list, which getFragment and initPageSelected read. The page count is the
 * constructor's menuSize, or 3 when that is zero. Each getItem call builds a new fragment with the
 * shared listener, the bean and its index, then overwrites that list slot. setPrimaryItem records
 * the visible page and tells the listener when it changes, and saveState drops the saved per-page
 * fragment states.
 */
package com.fenretec.common.mediacommerce;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenretec.common.util.Logger;

import java.util.ArrayList;

public class McViewPagerAdapter extends FragmentStatePagerAdapter {
    private final String TAG = this.getClass().getSimpleName();
    private static int PAGER_COUNT = 3;     //page count used when there is no data
    private int mRealIndex = 0;

    private MediaViewpagerBean mMenuList;
    private McViewPagerListener mMcViewPagerListener;

    private int pageCount = 0;          //data counter
    private Fragment mCurrentFragment;
    /**
     * Holds one slot per menu entry, filled with nulls in the constructor so getItem can set a
     * slot by index. A slot stays null until its page is built, and positions at or above menuSize
     * have no slot.
     */
    private ArrayList fragmentList;

    private int mMenuSize;
    private String mLinkUrl;
    private final int MIN_IDX = 3;

    public McViewPagerAdapter(FragmentManager pFragmentManager, MediaViewpagerBean pMenuList, int menuSize, McViewPagerListener pMcViewPagerListener) {
        super(pFragmentManager);

        // With a null bean or listener nothing else is set up, so fragmentList stays null and
        // pageCount stays 0.
        if (pMenuList == null || pMcViewPagerListener == null) {
            Logger.e(TAG, "menuList or listener is null! " + pMenuList);
        } else {
            fragmentList = new ArrayList();
            mMenuList = pMenuList;
            mMenuSize = menuSize;

            pageCount = menuSize;

            Logger.d(TAG, "");

            mMcViewPagerListener = pMcViewPagerListener;

            for (int i = 0; i < mMenuSize; i++) {
                fragmentList.add(null);
            }
        }
    }

    public void setLinkUrl(String linkUrl){
        mLinkUrl = linkUrl;
    }

    @Override
    public void destroyItem(ViewGroup pContainer, int position, Object pObject) {
        super.destroyItem(pContainer, position, pObject);
    }

    @Override
    public int getCount() {
        return (pageCount != 0) ? pageCount : PAGER_COUNT;
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    public Fragment getFragment(int pPosition) {
        // Returns null for a position past the list and also for a slot whose page has not been
        // built yet.
        if (fragmentList.size() > pPosition) {
            return (Fragment) fragmentList.get(pPosition);
        } else {
            return null;
        }
    }

    @Override
    public Fragment getItem(int pPosition) {
        Logger.d(TAG, "getItem() pos = " + pPosition);

        if (pageCount != 0) {
            // A new fragment is built on every call, and the base FragmentStatePagerAdapter
            // decides when to call. The slot therefore holds the page built most recently for that
            // position.
            Fragment fragment = new McMediaFragment();
            ((McMediaFragment) fragment).setMcViewPagerListener(mMcViewPagerListener, mMenuList, pPosition);

            if (fragment.getArguments() == null) {
                Bundle bundle = new Bundle();
                bundle.putInt("realPosition", pPosition);
                bundle.putInt("identifier", pPosition);
                bundle.putString("menuReqUrl", null);

                fragment.setArguments(bundle);
            }

            fragmentList.set(pPosition, fragment);
            return fragment;

        } else {
            // map the pager position onto the menu index
            if (pPosition == 0) {
                mRealIndex = 0;
            } else {
                mRealIndex = pPosition % mMenuSize;
            }

            Fragment fragment = new McMediaFragment();
            ((McMediaFragment) fragment).setMcViewPagerListener(mMcViewPagerListener, mMenuList, mRealIndex);

            if (fragment.getArguments() == null) {
                Bundle bundle = new Bundle();
                bundle.putInt("realPosition", mRealIndex);
                bundle.putInt("identifier", pPosition);
                bundle.putString("menuReqUrl", null);

                fragment.setArguments(bundle);
            }

            fragmentList.set(mRealIndex, fragment);
            return fragment;
        }
    }

    public void initPageSelected() {
        if (fragmentList.size() > 0) {
            // Each non-null slot is asked to refresh its preview. An exception from the cast or
            // the call is swallowed, so the remaining pages are still visited.
            for (int i = 0; i < fragmentList.size(); i++) {
                try {
                    Fragment fragment = (Fragment) fragmentList.get(i);
                    if (fragment != null) {
                        ((McMediaFragment) fragment).setScaleIvPreView();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle = (Bundle) super.saveState();
        // replace the saved fragment states with an empty placeholder
        if (bundle != null) {
            // The base adapter reads the states array back in restoreState. A one-element array
            // holding null means no page gets its earlier fragment state back.
            bundle.putParcelableArray("states", new Parcelable[1]);
        }
        return bundle;
    }

    public void setData(MediaViewpagerBean menuList) {
        // Only fragments built by later getItem calls receive the new bean.
        mMenuList = menuList;
    }

    @Override
    public void setPrimaryItem(ViewGroup pContainer, int pPosition, Object pObject) {
        // ViewPager can call this repeatedly for the same page, so the identity check fires the
        // listener only when the primary page object changes.
        if (getCurrentFragment() != pObject) {
            mCurrentFragment = (Fragment) pObject;
            if (mMcViewPagerListener != null) {
                mMcViewPagerListener.setVPAdapterPrimaryItem();
            }
        }
        super.setPrimaryItem(pContainer, pPosition, pObject);
    }
}
