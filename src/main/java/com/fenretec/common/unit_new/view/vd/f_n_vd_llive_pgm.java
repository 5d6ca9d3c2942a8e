/*
 * Fills a live-program header from its bean (intro text, background color, and a thumbnail whose
 * content description is the program name) and drives a horizontal list of the bean's dataList
 * through a UnitAdapter. init must run before onBind, because it looks up every view field that
 * onBind and onClick use. The adapter is built on the first bind and reused afterwards, receiving
 * new data through setData. A tap on the item container logs the bean's gaStr and opens pgmLnkUrl;
 * the container is shown only when that URL was non-empty at the last bind.
 */
package com.fenretec.common.unit_new.view.vd;

import res.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_llive_pgm_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class f_n_vd_llive_pgm extends ItemBaseView implements CategoryListener, View.OnClickListener{

    private ConstraintLayout bkgrClor;
    private MyTextView pgmNm;
    private MyTextView pgmIntroCont;
    private ImageView thnlImgUrl;
    GPNLinearRecyclerView horizontalList;
    private ViewGroup itemContainer;
    /**
     * Same list object as the bean's dataList; it is handed to the adapter on every bind.
     */
    private ArrayList items;
    private f_n_vd_llive_pgm_bean bean;
    /**
     * Created lazily on the first bind; later binds pass new data to it instead of replacing the
     * adapter.
     */
    private UnitAdapter mAdapter;

    public f_n_vd_llive_pgm(Context context) {
        super(context);
    }

    public f_n_vd_llive_pgm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_vd_llive_pgm, this);
        bkgrClor = (ConstraintLayout) findViewById(AppResources.ViewIds.bkgrClor);
        pgmNm = (MyTextView) findViewById(AppResources.ViewIds.pgmNm);
        pgmIntroCont = (MyTextView) findViewById(AppResources.ViewIds.pgmIntroCont);
        thnlImgUrl = (ImageView) findViewById(AppResources.ViewIds.thnlImgUrl);
        horizontalList = (GPNLinearRecyclerView) findViewById(AppResources.ViewIds.horizontalList);
        itemContainer = (ViewGroup) findViewById(AppResources.ViewIds.itemContainer);
        itemContainer.setOnClickListener(this);
    }

    @Override
    public void ctg(int section) {
    }

    @Override
    public void subCtg(int section, String filter) {
    }

    @Override
    protected void onBind(Object data) {
        if(data == null){
            return;
        }
        // Any exception is logged, such as a wrong bean type or a color string that
        // Color.parseColor rejects, and every step after the failing one is skipped for this bind.
        try {
            bean = (f_n_vd_llive_pgm_bean) data;

            items = bean.dataList;

            // An empty value leaves the view as it was, so a reused view keeps what an earlier
            // bind set.
            if (!TextUtils.isEmpty(bean.pgmIntroCont)) {
                pgmIntroCont.setText(bean.pgmIntroCont);
            }

            if (!TextUtils.isEmpty(bean.bkgrClor)) {
                bkgrClor.setBackgroundColor(Color.parseColor(bean.bkgrClor));
            }

            if(!TextUtils.isEmpty(bean.thnlImgUrl)){
                ImageLoader2.Load(getContext(), bean.thnlImgUrl, thnlImgUrl, AppResources.DrawableIds.img_no_sq_m);
                thnlImgUrl.setContentDescription(!TextUtils.isEmpty(bean.pgmNm) ? bean.pgmNm : "");
            }

            if(!TextUtils.isEmpty(bean.pgmLnkUrl)){
                itemContainer.setVisibility(VISIBLE);
            }
            else {
                itemContainer.setVisibility(GONE);
            }

            // The child adapter gets its own sid: this unit's sid plus "_item", so a unit with sid
            // "main" gives "main_item".
            if (mAdapter == null) {
                MetaBean meta = MetaBean.copy(getMeta());
                meta.sid = getSid() + "_item";
                mAdapter =  new UnitAdapter(meta, mIndexPath, items, mFragmentListener, this);
                horizontalList.setAdapter(mAdapter);

                horizontalList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                    }

                });


            } else {
                mAdapter.setData(items);
            }

            // Runs on both paths, so a first bind and a rebind both redraw the list.
            horizontalList.getAdapter().notifyDataSetChanged();
        }catch (Exception e){
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the item container registers this listener in init, and it is visible only when
        // pgmLnkUrl was non-empty at bind.
        if (v.getId() == AppResources.ViewIds.itemContainer) {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            EventUtil.openUrl(getContext(), bean.pgmLnkUrl);
        }
    }
}
