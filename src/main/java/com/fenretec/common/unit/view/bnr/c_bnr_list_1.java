/*
 * Renders the bound bean's banners as a grid of four cells per row, after dropping items that have
 * neither a title nor a category number. onBind rebuilds the whole grid on each call, and
 * viewHeight grows by one fixed row height per row, which getViewHeight reports. Tapping a cell
 * with a category number does several things in order: it stores the cell's row, column and
 * selectIndex on the shared bean, logs the cell's tracking string, and asks the fragment listener
 * to move the list to that category. Tapping the first cell also shows another item view over the
 * list through onAttachToList. onNotifyAttached and onDetachFromList keep bean.selectIndex in step
 * with the category the list reports.
 */
package com.fenretec.common.unit.view.bnr;

import a3.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.list.CollapsibleListItem;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.c_bnr_list_1_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class c_bnr_list_1 extends ItemBaseView implements View.OnClickListener, CollapsibleListItem {


    private c_bnr_list_1_bean bean;
    /**
     * Maps a category number to the index at which it was met in bean.list during onBind;
     * onNotifyAttached reads it to turn a category into a selection index.
     */
    private Map<String, Integer> mCtgMap;
    /**
     * Items of the bound bean that have a title or a category number; itemExtract rebuilds it on
     * each bind and the grid cells are filled from it.
     */
    private ArrayList<c_bnr_list_1_bean.list> list;

    private LinearLayout item_container;

    private final int COLNUM = 4;
    /**
     * Pixel height of all rows built in the last bind; each created row adds 91dp to it.
     */
    private int viewHeight = 0;
    private int rowCnt=0;
    public c_bnr_list_1( Context context) {
        super(context);
    }
    public c_bnr_list_1( Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_bnr_list_1,this);
        list = new ArrayList();
        mCtgMap = new HashMap<>();
        item_container = findViewById(AppResources.ViewIds.item_container);

        // Registers this view as its own attach listener, so onAttachToList, onDetachFromList and
        // onNotifyAttached can be called on it.
        mOnAttachListener = this;
    }

    @Override
    protected void onBind(Object o) {
        try{
            bean = (c_bnr_list_1_bean)o;

            // Reset before rebuilding because createHorizontalLinearLayout adds to viewHeight;
            // without the reset, a rebind would also report the previous rows' height.
            viewHeight = 0;
            mCtgMap.clear();
            itemExtract(bean); //빈 항목 제외

            int itemSize = list.size();
            if( list == null || list.size() == 0 ) return;

            ViewGroup container = createVerticalLinearLayout();
            LinearLayout llayout = null;
            rowCnt = 0;
            // Index of the last row, for example 9 items give (9-1)/4 = 2, so rows 0 to 2.
            int totalRowCount = (itemSize-1)/COLNUM; //마지막 행 인덱스
            // Negative stored selections are clamped to the first row or column.
            if( bean.sel_col < 0 ) bean.sel_col = 0;
            if( bean.sel_row < 0 ) bean.sel_row = 0;

            for(int i = 0; i < itemSize; i++){
                if( !TextUtils.isEmpty(bean.list.get(i).ctgNo) ) {
                    mCtgMap.put(bean.list.get(i).ctgNo, i);
                }

                // A new row begins at each multiple of four and is filled at once with four cells,
                // so the other indexes of that row only add map entries. With 9 items, rows start
                // at i = 0, 4 and 8, and the last row holds item 8 plus three empty cells.
                if(i %COLNUM == 0){
                    llayout = createHorizontalLinearLayout();
                    if(llayout != null){
                        for(int index=0; index<COLNUM; index++){
                            if(i+index < itemSize){
                                ViewGroup item = createItemView(i+index, i/COLNUM, index, list.get(i+index).ctgNo, list.get(i+index).bannerImgUrl, list.get(i+index).bannerTit, list.get(i+index).gaStr);
                                llayout.addView(item);
                            } else {
                                // Indexes past the end get a cell with no category, image or
                                // title. It keeps the row's four equal widths and ignores clicks,
                                // since its ctgNo is empty.
                                ViewGroup item = createItemView(i+index, i/COLNUM, index, null, null, null, null);
                                llayout.addView(item);
                            }
                        }
                        container.addView(llayout);
                    }
                }
            }

            // All rows go into one vertical container; itemExtract has already removed the
            // previous bind's views.
            if( item_container != null ) item_container.addView(container);
        }catch (Exception e){
        }
    }

    @Override
    public int getFixedHeight(){
        return ScreenUtil.getDipToPixel(70);
    }
    @Override
    public int getViewHeight(){ //전체 행 높이 + 20dp
        // Example: 3 rows give 3 × 91dp + 20dp = 293dp, converted to pixels.
        return this.viewHeight + ScreenUtil.getDipToPixel(20);
    }

    /** 빈값 리스트 제외*/
    private void itemExtract(c_bnr_list_1_bean b){
        // Clears the shown rows and the filtered list before filtering, so the grid starts empty
        // even when the bean or its list is null.
        item_container.removeAllViews();
        list.clear();
        if( b == null || b.list == null ) return;

        for(int i = 0; i < b.list.size(); i++) {
            c_bnr_list_1_bean.list item = b.list.get(i);
            String ctgName = item.bannerTit;
            String ctgNo = item.ctgNo;
            // An item is kept when either its title or its category number is present.
            if(TextUtils.isEmpty(ctgName) && TextUtils.isEmpty(ctgNo)){
                //ctgName과 ctgNo가 모두 비어 있는 항목은 제외
            } else {
                list.add(item);
            }
        }
    }

    //--------------------------------------------------------------------
    // Creates horizontal Linear layout
    private LinearLayout createHorizontalLinearLayout(){
        // Counts rows and adds each row's fixed 91dp height to viewHeight, so every row created
        // counts toward getViewHeight.
        rowCnt++;
        LinearLayout lLayout = new LinearLayout(getContext());
        lLayout.setOrientation(LinearLayout.HORIZONTAL);
        lLayout.setPadding(ScreenUtil.getDipToPixel(13), ScreenUtil.getDipToPixel(5) ,ScreenUtil.getDipToPixel(12), ScreenUtil.getDipToPixel(5));
        int itemHeight = ScreenUtil.getDipToPixel(91);
        LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        viewHeight += itemHeight;   //전체 화면 높이 설정

        lLayout.setLayoutParams(lParam);
        return lLayout;
    }

    // Creates vertical Linear layout
    private LinearLayout createVerticalLinearLayout(){
        LinearLayout lLayout = new LinearLayout(getContext());
        lLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lLayout.setLayoutParams(lParam);
        return lLayout;
    }

    // Creates view for provided data
    private ViewGroup createItemView(final int position, final int row, final int col, final String ctgNo, String imageUrl, String title, final String gaStr){
        LayoutInflater lInflater = LayoutInflater.from(getContext());
        ViewGroup rLayout = (ViewGroup) lInflater.inflate(AppResources.LayoutIds.c_bnr_list_1_item, null);
        ImageView bannerImgUrl = (ImageView)rLayout.findViewById(AppResources.ViewIds.bannerImgUrl);

        TextView bannerTit = (TextView)rLayout.findViewById(AppResources.ViewIds.bannerTit);

        LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A weight of 1 on every cell splits each row's width evenly among its four cells.
        lParam.weight = 1;
        rLayout.setLayoutParams(lParam);

        if( !TextUtils.isEmpty(imageUrl) ){
            ImageLoader2.LoadCircle(this.getContext(), imageUrl, bannerImgUrl, 0);
            bannerImgUrl.setVisibility(View.VISIBLE);
        } else {
            bannerImgUrl.setVisibility(View.INVISIBLE);
        }

        if( !TextUtils.isEmpty(title) ){
            bannerTit.setText(title);
            bannerTit.setVisibility(View.VISIBLE);
        } else {
            bannerTit.setVisibility(View.INVISIBLE);
        }

        // The image is described by the title for accessibility, or by an empty description when
        // there is no title.
        bannerImgUrl.setContentDescription(TextUtils.isEmpty(title) ? "" : title);

        rLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only cells with a category number react. The cell's row and column are stored
                // and combined into selectIndex, for example row 2, column 1 gives 2 × 4 + 1 = 9.
                if(!TextUtils.isEmpty(ctgNo)) {
                    bean.sel_row = row;
                    bean.sel_col = col;
                    bean.selectIndex = (bean.sel_row * COLNUM) + bean.sel_col;
                    WebManager.sharedManager().addUnitGaWebLogTracking(gaStr);
                    if(mFragmentListener != null){
                        Logger.debug(TAG, "moveToSection ctgNo >> "+ctgNo);
                        // Tapping the first cell also shows the overlay view before the list
                        // moves.
                        if(position == 0) {
                            onAttachToList();
                        }
                        // Asks the fragment listener to move the list to this category with a 50dp
                        // offset.
                        mFragmentListener.moveListCategoryTo(ctgNo, ScreenUtil.getDipToPixel(50));
                    }
                }
            }
        });

        return rLayout;
    }

    @Override
    public boolean isLastAttach() {
        return true;
    }
    @Override
    public boolean isAttached() {
        return mIsAttached;
    }
    @Override
    public void onAttachToList() {
        // Does nothing unless a fragment listener exists and EventUtil reports the context active;
        // in that case mIsAttached stays as it was.
        if( mFragmentListener != null && EventUtil.isActive(getContext())) {
            mIsAttached = true;

            // Builds another item view from the factory, marks it attached, and binds it to this
            // view's index path, bean, meta and listener. It is then shown over the list under
            // this view's sid, filling the parent.
            ItemBaseView attachView = ItemViewFactory.getInstance().create(getContext(), 1535512507);

            if( attachView != null ) {
                attachView.setAttached(mIsAttached);
                attachView.bind(mIndexPath, bean, getMeta(), mFragmentListener);

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mFragmentListener.showViewOverList(getSid(), attachView, false, true, lp);
            }
        }
    }

    @Override
    public void onDetachFromList() {
        // The selection returns to the first item even when the listener is missing; the overlay
        // is hidden and the first category is notified only when it is present.
        bean.selectIndex = 0;

        if( mFragmentListener != null && EventUtil.isActive(getContext())) {
            mIsAttached = false;
            mFragmentListener.hideViewOverList(getSid());

            if(bean.list != null && !TextUtils.isEmpty(bean.list.get(0).ctgNo)) {
                onNotifyAttached(bean.list.get(0).ctgNo);
            }
        }
    }

    @Override
    public void onNotifyAttached(String ctgNo) {
        try {
            if (mCtgMap != null && mCtgMap.size() > 0) {
                // An unknown category gives a null Integer, and unboxing it throws; the catch
                // below logs that.
                int index = mCtgMap.get(ctgNo);
                Logger.debug(TAG, "onNotifyAttached >> "+index + " , "+ bean.selectIndex);
                // A category that is already selected changes nothing, so repeated notifications
                // do not call notifyAttachedView again.
                if (index < 0 || index == bean.selectIndex) return;
                bean.selectIndex = index;
                // The overlay is told about the new category only while this view is attached.
                if (mIsAttached && mFragmentListener != null) {
                    mFragmentListener.notifyAttachedView(ctgNo);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    @Override
    public void movePositionTo(int pos) {

    }

    @Override
    public void collapsing() {

    }

    @Override
    public void onClick(View v) {

    }
}
