/*
 * Hosts one banner page. create stores the page index in the arguments, onCreate reads it back,
 * and onCreateView builds a full-size FrameLayout root that it fills through the shared
 * BannerAdapter. setAdapter must be called before the view is created, because without an adapter
 * the page gets only an empty ImageView and no click handling. The other public methods pass pager
 * events on to the adapter together with this page's root.
 */
package com.fenretec.common.view.gpnbanner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class BannerPageFragment extends Fragment {
    public int pageNumber;
    BannerAdapter adapter;
    ViewGroup rootView;

    public void setAdapter(BannerAdapter adapter) {
        this.adapter = adapter;
    }

    public static BannerPageFragment create(int pageNumber) {
        BannerPageFragment fragment = new BannerPageFragment();
        Bundle args = new Bundle();
        args.putInt("page", pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public void onPageSelected(boolean isVisibleViewPage) {
        if(adapter!=null)
            adapter.notifyPageChanged(rootView, isVisibleViewPage);
    }

    public void setVodStatus(int result_cd){
        if(adapter!=null)
            adapter.setVodStatus(rootView, result_cd);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the index written by create(), so pages are meant to be obtained through that
        // factory.
        pageNumber = getArguments().getInt("page");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = new FrameLayout(getContext());
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (adapter != null) {
            // The adapter's onCreateView is not attached to anything here; only the view returned
            // by getAddView becomes part of the page.
            adapter.onCreateView(inflater, container, savedInstanceState, pageNumber);
            if(adapter.getAddView()!=null) {
                rootView.addView(adapter.getAddView());
                adapter.onCreateAddView(rootView, pageNumber);
            }

            // A click anywhere on the root reports the page index, not the pager position, so in
            // infinite mode every copy of a page reports the same value.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onClickItem(pageNumber);
                }
            });
        }

        // Keeps the page from being empty when the adapter is missing or getAddView returned null.
        if (rootView.getChildCount()<=0) {
            ImageView imgView = new ImageView(getContext());
            imgView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imgView.setAdjustViewBounds(true);
            rootView.addView(imgView);
        }

        return rootView;
    }

    public void onAttachView() {
        if (adapter != null)
            adapter.onAttachView(rootView);
    }

    public void onDetachView() {
        if (adapter != null)
            adapter.onDetachView(rootView);
    }

    /**
     * Removes the click listener set in onCreateView; rootView is null until the view is created,
     * so this must come after onCreateView.
     */
    public void setRootViewClick(){
        rootView.setOnClickListener(null);
    }

    public ViewGroup getVideoView(){
        if(adapter!=null)
           return adapter.getVideoView(rootView);
        else return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", this.pageNumber);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A saved page index takes precedence over the one read from the arguments in onCreate.
        if (savedInstanceState != null)
            pageNumber = savedInstanceState.getInt("page");
    }
}
