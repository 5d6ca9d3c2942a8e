/*
 * Shows a brand product unit with several pages, where each page has its own title, title link and
 * product list, and a reset button steps through the pages. onBind casts the item to
 * f_n_brd_prd_swp_bean, counts its pages with setItemList, then fills the title and the product
 * list for page 0. onClick moves currentPageIndex forward and redraws the same two parts. Both
 * handlers read prdBean.list at currentPageIndex, so a bean must be bound before any click. Clicks
 * on the title link log a GA string and navigate through moveTabPositionFrom.
 */
package com.fenretec.common.unit_new.view.brd;

import resource.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.brd.f_n_brd_prd_swp_bean;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class f_n_brd_prd_swp extends ItemBaseView implements View.OnClickListener
{
    private MyTextView mainTitleText;
    private MyTextView mainTitleLinkText;
    private GPNLinearRecyclerView productList;
    /**
     * Buffer for the current page's product beans; the same list object is cleared and refilled on
     * every page change.
     */
    private ArrayList<f_n_brd_prd_swp_bean.dataList_bean> dataArray;
    private UnitAdapter adapter;

    private LinearLayout reset;

    private MyTextView buttonText;
    private MyTextView currentPage;
    private MyTextView totalPage;

    private f_n_brd_prd_swp_bean prdBean;
    private ArrayList items;
    /**
     * Zero-based index of the page on screen.
     */
    private int currentPageIndex = 0;
    /**
     * Number of pages, not the last index: a list of 3 pages gives 3, so valid indexes are 0 to 2.
     */
    private int totalPageIndex;

    public f_n_brd_prd_swp(Context context)
    {
        super(context);
    }

    public f_n_brd_prd_swp(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    @Override
    protected void init()
    {
        inflate(getContext(), R.layout.f_n_brd_prd_swp, this);
        mainTitleText = findViewById(R.id.mainTitleText);
        mainTitleLinkText = findViewById(R.id.mainTitleLinkText);
        // Only the title link gets its listener here; the reset button gets one in onBind, and
        // only when there is more than one page.
        mainTitleLinkText.setOnClickListener(this);
        productList = findViewById(R.id.productList);
        reset = findViewById(R.id.reset);
        currentPage = findViewById(R.id.currentPage);
        totalPage = findViewById(R.id.totalPage);
        buttonText = findViewById(R.id.buttonText);
        productList = findViewById(R.id.productList);

    }

    /**
     * Sends navigation to the fragment listener when one is attached; otherwise it posts a
     * move-tab DataEvent on the default EventBus and then a banner-list-finish event, in that
     * order.
     */
    void moveTabPositionFrom(String moveTabMenuId, String moveTabLinkUrl, boolean moveTabIsHome)
    {
        if (mFragmentListener != null)
        {
            mFragmentListener.moveTabPositionFrom(moveTabMenuId, moveTabLinkUrl, moveTabIsHome);
        }
        else
        {
            DataEvent event = new DataEvent(DataEvent.Type.TYPE_MOVE_TAB);
            event.moveTabMenuId = moveTabMenuId;
            event.moveTabLinkUrl = moveTabLinkUrl;
            event.moveTabIsHome = moveTabIsHome;
            EventBus.getDefault().post(event);
            EventBus.getDefault().post(new DataEvent(DataEvent.Type.TYPE_BANNER_LIST_FINISH));
        }
    }

    @Override
    protected void onBind(Object item)
    {
        if (item == null) return;

        try
        {
            // Every bind starts again from the first page, so a reused view does not keep the page
            // of the previous bean.
            currentPageIndex = 0;

            prdBean = (f_n_brd_prd_swp_bean) item;
            setItemList(prdBean.list);
            updateBannerAndTitle();

            // 상품 화면 셋팅
            setItemRecyclerView();

            // 화살표 온오프
            if (reset != null)
            {
                // The reset button appears only for two or more pages; the counter is 1-based, so
                // 3 pages show "1" and "3".
                if ((prdBean.list != null) && (prdBean.list.size() > 1))
                {
                    reset.setVisibility(View.VISIBLE);
                    reset.setOnClickListener(this);

                    if (currentPage != null)
                        currentPage.setText((currentPageIndex + 1) + "");
                    if (totalPage != null)
                        totalPage.setText(totalPageIndex + "");
                }
                else
                {
                    reset.setVisibility(View.GONE);
                }

            }

            // The button label is replaced only when the bean has text; an empty value keeps
            // whatever text the view already shows.
            if (!(TextUtils.isEmpty(prdBean.buttonText)))
            {
                buttonText.setText(prdBean.buttonText);
            }

        }
        catch (Exception e)
        {
        }

    }

    @Override
    public void onClick(View view)
    {
        //新しい(롤링)버튼눌렀을 때
        if (view.getId() == R.id.reset)
        {
            // Wraps around: with 3 pages, clicks go 0→1, 1→2, then 2→3, which the check below
            // turns back to 0.
            if (currentPageIndex < totalPageIndex)
            {
                currentPageIndex = currentPageIndex + 1;
            }
            else
            {
                currentPageIndex = 0;
            }

            if (currentPageIndex == totalPageIndex)
            {
                currentPageIndex = 0;
            }

            // 상품 화면 셋팅
            setItemRecyclerView();

            // 타이틀, 링크 셋팅
            updateBannerAndTitle();

            // 슬라이드 페이지 표시
            if (currentPage != null)
                currentPage.setText((currentPageIndex + 1) + "");

            //GA로그 전송
            WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.gaStr21);
        }
        else if (view.getId() == R.id.mainTitleLinkText)
        {
            //GA로그 전송
            WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.list.get(currentPageIndex).titleMap.mainTitleLinkGaStr);
            // Navigates with an empty menu id and isHome false, using the link URL of the page now
            // shown.
            moveTabPositionFrom("", prdBean.list.get(currentPageIndex).titleMap.mainTitleLinkUrl, false);
        }
    }

    /**
     * Stores the page count: the list size, or 0 for a null or empty list.
     */
    public void setItemList(ArrayList array)
    {
        if ((array != null) && (array.size() > 0))
        {
            totalPageIndex = array.size();
        }
        else
        {
            totalPageIndex = 0;
        }
    }

    public void setItemRecyclerView()
    {
        if (productList != null)
        {
            // Takes the raw product list of the current page; it throws if prdBean.list is null or
            // shorter than currentPageIndex + 1.
            items = prdBean.list.get(currentPageIndex).dataList;
            if(dataArray==null) dataArray = new ArrayList<>();
            else dataArray.clear();

            if(items!=null&&items.size()>0){
                for (int i = 0; i < items.size(); i++)
                {
                    f_n_brd_prd_swp_bean.dataList_bean bean = (f_n_brd_prd_swp_bean.dataList_bean) items.get(i);
                    dataArray.add(bean);
                }
            }

            if (adapter == null)
            {
                // The adapter is built only once, with a copy of this unit's meta whose sid ends
                // in "_item", so later pages only swap its data.
                MetaBean meta = MetaBean.copy(getMeta());
                meta.sid = getSid()+"_item";
                adapter = new UnitAdapter(meta, mIndexPath, dataArray, mFragmentListener, null);
                productList.setAdapter(adapter);
            }
            else
            {
                adapter.setData(dataArray);
            }

            // 리스트 스크롤 위치 초기화
            productList.scrollToPosition(0);
            // Goes through the RecyclerView's attached adapter, so the refilled dataArray is
            // redrawn when the adapter is reused.
            productList.getAdapter().notifyDataSetChanged();
        }
    }

    public void updateBannerAndTitle()
    {
        // Reads the title map of the current page; called from onBind, an empty list makes this
        // throw, and the catch there skips the remaining steps.
        common_new_title_bean titleBean = prdBean.list.get(currentPageIndex).titleMap;

        mainTitleText.setText(titleBean.mainTitleText);
        mainTitleLinkText.setText(titleBean.mainTitleLinkText);
    }
}
