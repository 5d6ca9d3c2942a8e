/*
 * Declares the callbacks a banner data source supplies to the pager widgets. BannerPagerAdapter
 * reads getItemCount to size the pager. BannerPageFragment calls the view hooks with its own
 * FrameLayout root and a page index that is already reduced modulo the item count. Hooks with
 * empty or null-returning bodies are optional to override.
 */
package com.fenretec.common.view.gpnbanner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.fenretec.common.unit_new.bean.prd.f_n_prd_bdct_prime_item_bean;

public abstract class BannerAdapter {
    public FragmentManager mFragmentManager;
    public abstract int getItemCount();
    public abstract void notifyPageChanged(ViewGroup view, boolean isVisibleViewPage);
    public abstract void onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, int position);
    public abstract void onCreateAddView(ViewGroup rootView, int pos);
    public abstract void onClickItem(int n);
    public abstract void getImageView(ImageView view, int position);
    /**
     * BannerPageFragment calls this twice per page: once to test for null, and once to get the
     * view it adds to the page root.
     */
    public abstract ViewGroup getAddView();
    public ViewGroup getVideoView(ViewGroup id) {
        return null;
    }
    public void onAttachView(ViewGroup rootView) {}
    public void onDetachView(ViewGroup rootView) {}
    public void setBdAlarmView(ViewGroup rootView, f_n_prd_bdct_prime_item_bean item_bean, String blind_date, boolean isLogin) {}
    public abstract void setVodStatus(ViewGroup id, int result_cd);

    public BannerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

}
