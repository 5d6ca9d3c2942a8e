/*
 * Shows a horizontal row of brand tabs and acts as the category listener for its own items. onBind
 * takes the bean and calls updateUI, which builds the UnitAdapter once and then only swaps its
 * data, and marks the tab at selectIndex. When an item reports a tap through ctg, the old and new
 * tabs are redrawn, the list scrolls the chosen tab to the left edge, and the fragment listener is
 * asked to reload the unit with that brand's url.
 */
package com.fenretec.common.unit.view.rec;

import app.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.rec.f_rec_brand_2_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

/*
• 브랜드 카테고리를 제공
*/
public class f_rec_brand_2 extends ItemBaseView implements CategoryListener {
    private f_rec_brand_2_bean bean; // 브랜드 카테고리 데이터
    private UnitAdapter mAdapter; // 브랜드 목록 어댑터
    private GPNLinearRecyclerView horizontalList; // 브랜드 가로 목록

    // 선택한 카테고리 탭으로 스크롤을 이동시키는 스크롤러
    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
        @Override
        protected int getHorizontalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    };

    public f_rec_brand_2(Context context) {
        super(context);
    }

    public f_rec_brand_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //UI를 업데이트 한다.
    private void updateUI() {
        // 어댑터가 없을 때만 생성하고, 있으면 데이터만 갱신한다.
        if (mAdapter == null) {
            // The meta is copied before its sid gets the "_item" suffix, so the suffix does not
            // change this view's own meta. Passing this as the last argument lets item clicks
            // reach ctg.
            MetaBean metaBean = MetaBean.copy(getMeta());
            metaBean.sid = getSid() + "_item";
            mAdapter = new UnitAdapter(metaBean, mIndexPath, bean.brandList, mFragmentListener, this);
            horizontalList.setAdapter(mAdapter);
        } else {
            mAdapter.setData(bean.brandList);
        }
        // 선택상태를 초기화하고 새로 해준다.
        for (f_rec_brand_2_bean.brandList item : bean.brandList)
            item.isSelect = false;
        // The selected flag is set only when selectIndex is within the list. For example, with 3
        // brands an index of 3 leaves every tab unselected.
        if (bean.brandList != null) {
            if (bean.brandList.size() > bean.selectIndex) {
                bean.brandList.get(bean.selectIndex).isSelect = true;
            }
        }
        Logger.d(TAG, "updateUI " + bean.selectIndex);
        if (horizontalList != null)
            horizontalList.scrollToPosition(bean.selectIndex);
        horizontalList.getAdapter().notifyDataSetChanged();
    }


    // 브랜드를 선택하면 해당 브랜드 데이터를 다시 로드한다.
    @Override
    public void ctg(int position) {
        if (bean == null)
            return;
        try {
            int selectIndex = bean.selectIndex;
            // Tapping the tab that is already selected does nothing, so it does not trigger a
            // repeat reload.
            if (position != selectIndex) {
                bean.brandList.get(bean.selectIndex).isSelect = false;
                mAdapter.notifyItemChanged(bean.selectIndex);
                bean.brandList.get(position).isSelect = true;
                mAdapter.notifyItemChanged(position);

                // 좌우 스크롤 최대한 화면 최 좌측에 정렬
                bean.selectIndex = position;
                if (horizontalList != null && horizontalList.getLayoutManager() != null) {
                    smoothScroller.setTargetPosition(position);
                    horizontalList.getLayoutManager().startSmoothScroll(smoothScroller);
                }

                mFragmentListener.reloadUnit(mIndexPath, getMeta(), bean.brandList.get(position).url, null, null, true, 2, true);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void subCtg(int position, String subCtg) {

    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_rec_brand_2, this);
        // 브랜드 가로 목록
        horizontalList = findViewById(AppResources.ViewIds.horizontalList);
        // A change duration of 0 lets the notifyItemChanged calls in ctg restyle the tabs at once,
        // without the default crossfade.
        horizontalList.getItemAnimator().setChangeDuration(0);
    }

    @Override
    protected void onBind(Object obj) {
        if (obj == null) {
            return;
        }

        try {
            bean = (f_rec_brand_2_bean) obj;
            // An out-of-range selectIndex throws here, and the empty catch then skips updateUI for
            // this bind.
            if(bean.brandList.get(bean.selectIndex) != null){
                bean.brandList.get(bean.selectIndex).isSelect = true;
            }
            Logger.d(TAG, "onBind");
            updateUI();
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
    }

}
