/*
 * A paged banner carousel. The bean holds a list of pages, and each page has a titleMap banner and
 * a goodsList. bean.selectPos and currentPageIndex both track the page on screen. The prev and
 * next buttons move the index with wrap-around, write it back to selectPos and call setUI. setUI
 * draws that page's banner, fills the shared items list into a horizontal recycler, and updates
 * the 1-based "current / total" page counter. A tap on the banner either asks the fragment
 * listener to move tabs or posts the same request on EventBus.
 */
package com.fenretec.common.unit_new.view.bnpr;

import resources.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.HorizontalUnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.bnpr.c_n_bnpr_spdp_prd_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class c_n_bnpr_spdp_prd extends ItemBaseView implements View.OnClickListener {
    private ImageView bannerImgUrl;
    private MyTextView bannerTit;
    private MyTextView bannerTxt;
    private ImageView bdctPrgmNmArrow;

    private View bannerInfoArea;
    private View bottomBgBox;

    // 상품 리스트 뷰
    private GPNLinearRecyclerView horizontalList;
    /**
     * The adapter is created on the first page that has goods. After that it is reused and given
     * new data.
     */
    private HorizontalUnitAdapter mAdapter;
    /**
     * One list object is reused for every page: it is cleared and refilled, never replaced.
     */
    private ArrayList items;

    // 페이지 컨트롤 영역
    private LinearLayout pageContainer;
    private ConstraintLayout btnPrev;
    private ConstraintLayout btnNext;
    private ImageView btnPrevIcon;
    private ImageView btnNextIcon;
    private MyTextView currentPage;
    private MyTextView totalPage;
    private MyTextView txtPageSlash;

    private c_n_bnpr_spdp_prd_bean bean;

    /**
     * Zero-based and kept equal to bean.selectPos; the counter shows it plus one.
     */
    protected int currentPageIndex = 0;
    /**
     * Holds the last valid page index, which is list size minus one. setUI sets it, and it stays 0
     * until a page has been drawn.
     */
    private int totalPageIndex = 0;

    public c_n_bnpr_spdp_prd(Context context) {
        super(context);
    }

    public c_n_bnpr_spdp_prd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_n_bnpr_spdp_prd,this);

        bannerImgUrl    = (ImageView)findViewById(AppResources.ViewIds.bannerImgUrl);
        bdctPrgmNmArrow = (ImageView)findViewById(AppResources.ViewIds.bdctPrgmNmArrow);
        bannerTit       = (MyTextView)findViewById(AppResources.ViewIds.bannerTit);
        bannerTxt       = (MyTextView)findViewById(AppResources.ViewIds.bannerTxt);
        bannerInfoArea  = findViewById(AppResources.ViewIds.bannerInfoArea);
        bottomBgBox     = findViewById(AppResources.ViewIds.bottomBgBox);
        horizontalList  = (GPNLinearRecyclerView)findViewById(AppResources.ViewIds.horizontalList);

        pageContainer    = (LinearLayout) findViewById(AppResources.ViewIds.pageContainer);
        btnPrev          = (ConstraintLayout) findViewById(AppResources.ViewIds.btnPrev);
        btnNext          = (ConstraintLayout) findViewById(AppResources.ViewIds.btnNext);
        btnPrevIcon      = (ImageView) findViewById(AppResources.ViewIds.btnPrevIcon);
        btnNextIcon      = (ImageView) findViewById(AppResources.ViewIds.btnNextIcon);
        currentPage      = (MyTextView) findViewById(AppResources.ViewIds.currentPage);
        totalPage        = (MyTextView) findViewById(AppResources.ViewIds.totalPage);
        txtPageSlash     = (MyTextView) findViewById(AppResources.ViewIds.txtPageSlash);

        // This view listens to all three controls, and onClick tells them apart by view id.
        bannerInfoArea.setOnClickListener(this);
        btnPrev.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object data) {
        if(data == null)
            return;

        try{
            bean = (c_n_bnpr_spdp_prd_bean) data;
            // A negative position is clamped to the first page. The position lives on the bean, so
            // binding the same bean again shows the page that was last selected.
            if(bean.selectPos<0)
                bean.selectPos = 0;

            this.currentPageIndex = bean.selectPos;

            // false means the goods list keeps its current scroll position.
            setUI(false);
        }catch(Exception e){
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == AppResources.ViewIds.bannerInfoArea){
            try{
                // The position is checked against the list size before a page is read, so an
                // out-of-range selectPos does nothing.
                if(bean!=null && bean.selectPos >=0 && bean.list!= null && bean.list.size() > bean.selectPos && bean.list.get(bean.selectPos).titleMap!=null){
                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.list.get(bean.selectPos).titleMap.gaStr);
                    // The tracking string is logged even when the link is empty; navigation
                    // happens only when a link exists.
                    if(!TextUtils.isEmpty(bean.list.get(bean.selectPos).titleMap.linkUrl)){
                        if(mFragmentListener != null){
                            mFragmentListener.moveTabPositionFrom("", bean.list.get(bean.selectPos).titleMap.linkUrl, false);
                        }else{
                            // Without a fragment listener, the tab move goes out as an event with
                            // an empty menu id and isHome false. A banner-list-finish event
                            // follows right after it.
                            DataEvent event = new DataEvent(DataEvent.Type.TYPE_MOVE_TAB);
                            event.moveTabMenuId = "";
                            event.moveTabLinkUrl = bean.list.get(bean.selectPos).titleMap.linkUrl;
                            event.moveTabIsHome = false;
                            EventBus.getDefault().post(event);
                            EventBus.getDefault().post(new DataEvent(DataEvent.Type.TYPE_BANNER_LIST_FINISH));	// 배너 목록 종료 이벤트 전달
                        }
                    }
                }
            }catch(Exception e){
                Logger.e(TAG, e.getMessage());
            }
        }else if(v.getId() == AppResources.ViewIds.btnPrev) {

            // Example with 3 pages (totalPageIndex 2): pressing prev on index 0 gives -1, which
            // wraps to 2.
            if (--currentPageIndex < 0)
                currentPageIndex = totalPageIndex;
            // setUI reads bean.selectPos, not currentPageIndex, so the bean must be updated before
            // it runs.
            bean.selectPos = currentPageIndex;
            setUI(true);

            if(currentPage != null)
                currentPage.setText("" +(currentPageIndex + 1));

            if(bean != null && !TextUtils.isEmpty(bean.gaStrPrevBtn)) {
                // 이전 버튼 클릭 데이터포트 호출
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStrPrevBtn);
            }

        }else if(v.getId() == AppResources.ViewIds.btnNext) {

            // Example with 3 pages: pressing next on index 2 gives 3, which is greater than 2, so
            // it wraps to 0.
            if (++currentPageIndex > totalPageIndex)
                currentPageIndex = 0;
            bean.selectPos = currentPageIndex;
            setUI(true);

            if(currentPage != null)
                currentPage.setText("" +(currentPageIndex + 1));

            if(bean != null && !TextUtils.isEmpty(bean.gaStrNextBtn)) {
                // 다음 버튼 클릭 데이터포트 호출
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStrNextBtn);
            }

        }
    }

    /**
     * Draws the page at bean.selectPos, but only if that index is in range and the page has a
     * titleMap. If not, the banner and goods stay as they were, while the page controls and
     * counters are still updated. isFromListener is true when prev or next was pressed, and then
     * the goods list scrolls back to its start. Any exception is logged, and the rest of the
     * update is skipped.
     */
    public void setUI(boolean isFromListener) {

        try {
            if (bean.list != null && bean.list.size() > bean.selectPos && bean.list.get(bean.selectPos).titleMap != null) {
                totalPageIndex = bean.list.size() - 1;
                if (bean.list.get(bean.selectPos).titleMap != null) {
                    Load(getContext(), bean.list.get(bean.selectPos).titleMap.bannerImgUrl, bannerImgUrl, 0);
                    // The content description uses the banner title, or an empty string when there
                    // is none.
                    bannerImgUrl.setContentDescription(TextUtils.isEmpty(bean.list.get(bean.selectPos).titleMap.bannerTit) ? "" : bean.list.get(bean.selectPos).titleMap.bannerTit);
                    // An empty title leaves the previous page's title text in place.
                    if (!TextUtils.isEmpty(bean.list.get(bean.selectPos).titleMap.bannerTit))
                        bannerTit.setText(bean.list.get(bean.selectPos).titleMap.bannerTit);
                    if (!TextUtils.isEmpty(bean.list.get(bean.selectPos).titleMap.bannerTxt)) {
                        bannerTxt.setVisibility(View.VISIBLE);
                        bannerTxt.setText(bean.list.get(bean.selectPos).titleMap.bannerTxt);
                    } else {
                        bannerTxt.setVisibility(View.GONE);
                    }
                    // The arrow appears only when the banner has a link, which matches onClick
                    // navigating only in that case.
                    if (!TextUtils.isEmpty(bean.list.get(bean.selectPos).titleMap.linkUrl))
                        bdctPrgmNmArrow.setVisibility(View.VISIBLE);
                    else
                        bdctPrgmNmArrow.setVisibility(View.GONE);

                    // 전체배너 영역 디자인 분기
                    setUIbyType(bean.list.get(bean.selectPos).titleMap.isEntireDimYn);
                }


                //상품 영역 뿌려주기
                if (bean.list.get(bean.selectPos).goodsList != null) {
                    // A page with a null goodsList leaves the previous page's products in the
                    // recycler.
                    if (items == null)
                        items = new ArrayList();
                    items.clear();
                    items.addAll(bean.list.get(bean.selectPos).goodsList);

                    if (mAdapter == null) {
                        // The adapter gets a MetaBean from MetaBean.copy, with sid set to this
                        // view's sid plus "_item".
                        MetaBean meta = MetaBean.copy(getMeta());
                        meta.sid = getSid() + "_item";
                        mAdapter = new HorizontalUnitAdapter(meta, mIndexPath, items, mFragmentListener, null);
                        horizontalList.setAdapter(mAdapter);
                    } else {
                        mAdapter.setData(items);
                    }
                    // notifyDataSetChanged runs for both a new adapter and a reused one.
                    horizontalList.getAdapter().notifyDataSetChanged();

                    if (isFromListener) {
                        horizontalList.scrollToPosition(0); // 좌우 버튼 클릭으로 목록 변경 시 상품 리스트 첫번째부터 노출
                    }
                }
            }


            // The page controls are shown only for two or more pages. INVISIBLE keeps their space
            // in the layout.
            if(bean.list != null && bean.list.size() > 1)
                pageContainer.setVisibility(View.VISIBLE);
            else
                pageContainer.setVisibility(View.INVISIBLE);


            // The display is 1-based: with 3 pages on index 0, the counter reads "1" and the total
            // reads "3".
            if(currentPage != null)
                currentPage.setText("" +(currentPageIndex + 1));

            if(totalPage != null)
                totalPage.setText("" +(totalPageIndex + 1));
        }catch(Exception e){
            Logger.e(TAG, e.getMessage());
        }

    }

    /**
     * Only "Y", in any case, selects white buttons and text and hides the bottom background box.
     * Every other value, null included, selects dark #111111 styling and shows the box.
     */
    public void setUIbyType(String isEntireDimYn){

        if("Y".equalsIgnoreCase(isEntireDimYn)){
            btnPrev.setBackgroundResource(AppResources.DrawableIds.bg_btn_page_white);
            btnNext.setBackgroundResource(AppResources.DrawableIds.bg_btn_page_white);
            btnPrevIcon.setImageResource(AppResources.DrawableIds.icon_page_left_white);
            btnNextIcon.setImageResource(AppResources.DrawableIds.icon_page_right_white);
            currentPage.setTextColor(Color.parseColor("#ffffff"));
            totalPage.setTextColor(Color.parseColor("#ffffff"));
            txtPageSlash.setTextColor(Color.parseColor("#ffffff"));

            bottomBgBox.setVisibility(View.GONE);
        }else{
            btnPrev.setBackgroundResource(AppResources.DrawableIds.bg_btn_page);
            btnNext.setBackgroundResource(AppResources.DrawableIds.bg_btn_page);
            btnPrevIcon.setImageResource(AppResources.DrawableIds.icon_page_left);
            btnNextIcon.setImageResource(AppResources.DrawableIds.icon_page_right);
            currentPage.setTextColor(Color.parseColor("#111111"));
            totalPage.setTextColor(Color.parseColor("#111111"));
            txtPageSlash.setTextColor(Color.parseColor("#111111"));

            bottomBgBox.setVisibility(View.VISIBLE);
        }
    }

}
