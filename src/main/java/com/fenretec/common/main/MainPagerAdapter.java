/*
 * Supplies menu fragments to a ViewPager that looks endless. getCount reports maxCount pages, and
 * getItem folds each page index back onto the menu list with a modulo. Each menu becomes a
 * MainTabFragment for web-style menus, or a MainListFragment otherwise, and gets the
 * MainActivityBridge. It also gets a Bundle with its position, a request URL built from a server
 * base plus the menu link, its shortcut name, selected flag and menu bean. In sub-menu mode, the
 * sub-menu at currentSelectIndex supplies the link. The adapter keeps the latest fragment for each
 * menu slot and the one the pager marks as primary.
 */
package com.fenretec.common.main;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.gnb.menuListBean;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.MainActivityBridge;
import com.fenretec.common.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 메뉴 Fragment 를 제공하는 ViewPager Adapter
 */
public class MainPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Reported by getCount as the page count. getItem maps any index into the menu range with
     * identifier % menuCount.
     */
    private static int maxCount = 700000;
    private final String tag = getClass().getSimpleName();
    /**
     * Page indices below this get a plain, empty Fragment instead of a menu page.
     */
    private final int preloadCount = 5;
    private List<menuListBean> menuList;    // 슬라이드 메뉴 목록
    /**
     * One slot per menu, filled by getItem at the real position, holding the most recently created
     * fragment for that menu.
     */
    private ArrayList fragments;
    private MainActivityBridge listener;
    /**
     * Shared field that each getItem call overwrites, then reads for the rest of that call.
     */
    private int realPosition;               // 슬라이드 메뉴 0-index position
    private int menuCount;
    private Fragment currentFragment;
    private String linkUrl;
    /**
     * If menuList or listener is null, every field stays unset and the problem is only logged.
     */
    public MainPagerAdapter(FragmentManager fragmentManager, List<menuListBean> menuList, MainActivityBridge listener) {
        super(fragmentManager);
        if (menuList != null && listener != null) {
            fragments = new ArrayList();
            this.menuList = menuList;
            menuCount = menuList.size();
            this.listener = listener;

            for (int i = 0; i < menuCount; i++) {
                fragments.add(null);
            }
        } else {
            Logger.e(tag, "menuList or listener is null! " + menuList);
        }
    }

    /**
     * Any failure while destroying a page is logged at info level and swallowed, including
     * OutOfMemoryError.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            super.destroyItem(container, position, object);
        } catch (OutOfMemoryError e) {
            Logger.i(tag, e.toString());
        } catch (Exception e) {
            Logger.i(tag, e.toString());
        }
    }

    @Override
    public int getCount() {
        return maxCount;
    }

    // 현재 선택된 slide Fragment 조회
    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * position is a real menu index from 0 to menuCount - 1, not a pager index. It returns null
     * until getItem has built that menu's page.
     */
    public Fragment getFragment(int position) {
        return (Fragment)fragments.get(position);
    }

    /**
     * Turns a pager index into a menu page. For example, with 8 menus, identifier 13 gives
     * realPosition 5 and identifier 5 also gives 5, so both pages show the same menu.
     */
    @Override
    public Fragment getItem(int identifier) {
        Fragment fragment = null;
        if (identifier < preloadCount) {
            return new Fragment();
        }
        String menuUrl = null;
        String menuShcutLnkNm = null;
        boolean isTvScheduleMenu = false;
        try {
            // menuCount is read again on every call. A division by zero from an empty list is
            // caught and falls back to position 0.
            menuCount = menuList.size();
            realPosition = identifier % menuCount;       // 메뉴 목록 고정 0 - n
        } catch (Exception e) {
            realPosition = 0;
        }
        // A menu counts as web-style when its link contains a fixed schedule host marker, or when
        // isWebView is "Y" ignoring case. In sub-menu mode the link checked is the first
        // sub-menu's link.
        if(CommonApplication.getGlobalApplicationContext().isSubMenuMode && menuList.get(realPosition).subMenuList != null && menuList.get(realPosition).subMenuList.size() > 0) {
            isTvScheduleMenu = (!TextUtils.isEmpty(menuList.get(realPosition).subMenuList.get(0).linkUrl) && menuList.get(realPosition).subMenuList.get(0).linkUrl.contains("tvschedule.lotte") ? true : false);
            isTvScheduleMenu = (isTvScheduleMenu || (!TextUtils.isEmpty(menuList.get(realPosition).isWebView) && menuList.get(realPosition).isWebView.equalsIgnoreCase("Y")) ? true : false);
        }else{
            isTvScheduleMenu = (!TextUtils.isEmpty(menuList.get(realPosition).linkUrl) && menuList.get(realPosition).linkUrl.contains("tvschedule.lotte") ? true : false);
            isTvScheduleMenu = (isTvScheduleMenu || (!TextUtils.isEmpty(menuList.get(realPosition).isWebView) && menuList.get(realPosition).isWebView.equalsIgnoreCase("Y")) ? true : false);
        }
        int control_Server;
        // Web-style menus get a MainTabFragment; all others get a MainListFragment.
        if (isTvScheduleMenu) {
            fragment = new MainTabFragment();
            ((MainTabFragment) fragment).setMainActivityListener(listener);
        } else {
            fragment =  new MainListFragment();
            ((MainListFragment) fragment).setMainActivityListener(listener);
        }
        // Arguments are built only when the fragment doesn't already carry any.
        if (fragment.getArguments() == null) {
            if(CommonApplication.getGlobalApplicationContext().isSubMenuMode && menuList.get(realPosition).subMenuList != null && menuList.get(realPosition).subMenuList.size() > 0){
                // In sub-menu mode the link and shortcut name come from the sub-menu at
                // currentSelectIndex. If that link is empty, menuUrl stays null.
                if (!TextUtils.isEmpty(menuList.get(realPosition).subMenuList.get(menuList.get(realPosition).currentSelectIndex).linkUrl)) {
                    control_Server = AppPreferences.getInstance(fragment.getContext()).get_control_Server();
                    // Web-style menus prefix the link with WebUrlHelper.getWebServerUrl(). Others
                    // use the base URL for the server environment stored in AppPreferences.
                    menuUrl = isTvScheduleMenu ? WebUrlHelper.getWebServerUrl() + menuList.get(realPosition).subMenuList.get(menuList.get(realPosition).currentSelectIndex).linkUrl : WebUrlHelper.HttpServerEnv.getValue(control_Server) + menuList.get(realPosition).subMenuList.get(menuList.get(realPosition).currentSelectIndex).linkUrl;
                }
                menuShcutLnkNm = menuList.get(realPosition).subMenuList.get(menuList.get(realPosition).currentSelectIndex).shcut_lnk_nm;
            }else{
                if (!TextUtils.isEmpty(menuList.get(realPosition).linkUrl)) {
                    control_Server = AppPreferences.getInstance(fragment.getContext()).get_control_Server();
                    menuUrl = isTvScheduleMenu ? WebUrlHelper.getWebServerUrl() + menuList.get(realPosition).linkUrl : WebUrlHelper.HttpServerEnv.getValue(control_Server) + menuList.get(realPosition).linkUrl;
                } else {
                    menuUrl = null;
                }
                menuShcutLnkNm = menuList.get(realPosition).shcut_lnk_nm;
            }


            Bundle bundle = new Bundle();
            bundle.putInt("realPosition", realPosition);
            bundle.putInt("identifier", identifier);
            bundle.putString("menuReqUrl", menuUrl);
            bundle.putString("menuShcutLnkNm", menuShcutLnkNm);
            bundle.putString("menuSelected", menuList.get(realPosition).selected);
            bundle.putSerializable("menuList", menuList.get(realPosition));
            fragment.setArguments(bundle);
        }
        // Records this fragment for its menu slot, replacing any earlier copy built for another
        // page that maps to the same menu.
        fragments.set(realPosition, fragment);
        return fragment;
    }


    /**
     * Any exception while restoring the saved pager state is swallowed.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            super.restoreState(state, loader);
        } catch (Exception e) {
        }
    }

    // View Pager State
    @Override
    public Parcelable saveState() {
        // After the base adapter saves, this overwrites the per-page states it stored under
        // "states" with a one-slot array holding null. As a result, page fragments' saved states
        // are not carried in the returned bundle.
        Bundle bundle = (Bundle) super.saveState();
        try {
            System.gc();
            System.runFinalization();
        } catch (Exception e) {
        }
        if (bundle != null) {
            bundle.putParcelableArray("states", new Parcelable[1]);
        }
        return bundle;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * Tracks the fragment the pager shows as current, which getCurrentFragment reads back. The
     * base call still runs on every invocation.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (getCurrentFragment() != object) {
            currentFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }
}
