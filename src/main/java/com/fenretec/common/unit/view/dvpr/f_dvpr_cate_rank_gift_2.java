/*
 * Lays out a bound list of titled entries as a three-column grid of tappable text cells with 1dp
 * grey divider lines, and works as a sticky item in a sectioned list. onBind filters the entries
 * and then builds each row from a top divider strip and a 39dp text strip. Only the last row also
 * gets a bottom divider strip. Each strip's pixel height is added to viewHeight. A tap stores the
 * selected row, column and flat index on the bean, scrolls to the next section and asks the
 * fragment listener to reload this unit with the tapped entry's url. The attach callbacks show or
 * hide a view built by ItemViewFactory over the list, bound to the same bean, and movePositionTo
 * and getViewHeight use viewHeight to place it.
 */
package com.fenretec.common.unit.view.dvpr;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.AppResources;

import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.list.CollapsibleListItem;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.dvpr.f_dvpr_cate_rank_gift_2_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.SectionRecyclerView.IndexPath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class f_dvpr_cate_rank_gift_2 extends ItemBaseView implements View.OnClickListener, CollapsibleListItem {

    /**
     * Bound data; besides the entries it holds the selection state (sel_row, sel_col, selectIndex)
     * that the click handler and attach callbacks read and write.
     */
    private f_dvpr_cate_rank_gift_2_bean bean;
    private LinearLayout item_container;
    /**
     * Entries from the bean that have a non-empty title, in their original order; onBind builds
     * one grid cell from each.
     */
    private ArrayList<f_dvpr_cate_rank_gift_2_bean.list> list;

    /**
     * Pixel height of the grid built by the last onBind, summed from its divider and text strips
     * and reset at the start of each bind.
     */
    private int viewHeight   = 0;
    private int rowCnt       = 0;
    /**
     * Number of cells per grid row; it also turns a row and column into a flat index (row * COLNUM
     * + col).
     */
    private final int COLNUM = 3;

    /**
     * Maps each category title to its list index so onNotifyAttached can find the selected
     * position from a tab name.
     */
    private Map<String, Integer> mCtgMap;

    public f_dvpr_cate_rank_gift_2(Context context) {
        super(context);

    }

    public f_dvpr_cate_rank_gift_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // Inflates the title layout into this view; item_container must come from this layout
        // before any bind adds the grid to it.
        inflate(getContext(), AppResources.LayoutIds.common_dvpr_txt_title, this);
        list = new ArrayList<>();

        mCtgMap = new HashMap<>();

        item_container = (LinearLayout) findViewById(AppResources.ViewIds.item_container);

        // Registers this view for its own attach and detach callbacks (onAttachToList,
        // onDetachFromList).
        this.mOnAttachListener = this;
    }

    private void itemExtract(f_dvpr_cate_rank_gift_2_bean obj) {
        // Clears the previous grid and entries first, so a rebind replaces them instead of adding
        // to them; a null bean or null list leaves both empty.
        item_container.removeAllViews();
        list.clear();
        if (obj == null) return;

        if (obj.list == null) return;

        for (int i = 0; i < obj.list.size(); i++) {
            f_dvpr_cate_rank_gift_2_bean.list item = obj.list.get(i);
        	// Entries with a null or empty title are dropped, so they get no cell.
        	if (!TextUtils.isEmpty(item.title))
            	list.add(item);
        }
    }

    private void createViewSelected(TextView textView, int row, int col) {
        textView.setTextColor(Color.parseColor("#666666"));
    }


    /**
     * Builds one weighted cell (weight 1, zero width) holding a centred, single-line, 13dp text
     * that is ellipsized at the end. Cells with no text get a light grey background and no click
     * handler. Cells with text get a white background and a handler that stores the selection and
     * reloads the unit.
     */
    private LinearLayout createTextView(int row, int col, String text, final String gaStr, final int maxSize) {
        LinearLayout.LayoutParams lpTxt = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(lpTxt);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        ImageView imgView = new ImageView(getContext());
        linearLayout.setGravity(Gravity.CENTER);

        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp1.gravity = Gravity.CENTER;
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(lp1);

        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        textView.setTypeface(null, Typeface.NORMAL);
        textView.setMaxLines(1);
        textView.setTextColor(Color.parseColor("#666666"));

        textView.setEllipsize(TextUtils.TruncateAt.END);
        linearLayout.addView(textView);

        if (row == bean.sel_row && col == bean.sel_col) {
            createViewSelected(textView, row, col);
        }

        // With no selection yet (both -1), the first cell (0,0) becomes the selected one and is
        // written back to the bean.
        if (bean.sel_row == -1 && bean.sel_col == -1) {
            if (row == 0 && col == 0) {
                createViewSelected(textView, row, col);
                bean.sel_row = row;
                bean.sel_col = col;
            }
        }

        if (TextUtils.isEmpty(text)) {
            linearLayout.setBackgroundColor(Color.parseColor("#fafafa"));
        } else {
            linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));

            linearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View ev) {
                    bean.sel_row = row;
                    bean.sel_col = col;
                    // Flat index of the tapped cell, e.g. row 1, column 2 gives 1 * 3 + 2 = 5,
                    // which then picks the entry whose url is reloaded.
                    bean.selectIndex = ((row * COLNUM)) + col;

                    WebManager.sharedManager().addUnitGaWebLogTracking(gaStr);

                    if (mFragmentListener != null) {
                        /** 스크롤 이동 */
                        Logger.d(TAG, "indexPath " + mIndexPath.section + " , " + mIndexPath.item + " , " + mRealCurrentPosition);
                        // Scrolls to the section after this one with a 50dp offset before the
                        // reload is requested.
                        mFragmentListener.moveListSectionTo(mIndexPath.section + 1, ScreenUtil.getDipToPixel(50f));

                        /** 데이터 로딩 */
                        IndexPath ip = new IndexPath(mIndexPath.section, mIndexPath.item);
                        // Reloads this unit's index path with the selected entry's url.
                        mFragmentListener.reloadUnit(ip, getMeta(), bean.list.get(bean.selectIndex).url, null, null, true, 1, true);
                    }

                    createViewSelected(textView, row, col);
                }
            });
        }

        return linearLayout;
    }

    /**
     * 세로구분선
     */
    private View createVertical(int row, int col, boolean isLeftLine, boolean isTopLine, boolean isBelowLine) {
        View view = new View(getContext());
        // Builds a 1dp-wide vertical line as tall as its row, coloured #e5e5e5; onBind puts one
        // before the first column and one after every column.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ScreenUtil.getDipToPixel(1f), ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);

        if (isBelowLine) {
            if (!isTopLine) {
                if (bean.sel_row == row) {
                    if (bean.sel_col != col) {
                        if (bean.sel_col - 1 != col) {
                        }
                    }
                }
            } else {
                if (bean.sel_row == row) {
                    if (bean.sel_col != col) {
                        if (bean.sel_col - 1 == col) {
                        }
                    }
                }
            }
        } else if (isLeftLine) {

            if (isTopLine) {
                if (bean.sel_row == row || bean.sel_row + 1 == row) {
                    if (bean.sel_col != col) {
                        if (bean.sel_col - 1 == col) {
                        }
                    }
                }
            } else {
                if (bean.sel_row == row) {
                    if (bean.sel_col != col) {
                        if (bean.sel_col - 1 == col) {
                        }
                    }
                }
            }
        } else {


            if (isTopLine) {
                if (bean.sel_row + 1 == row || bean.sel_row == row) {
                    if (bean.sel_col != col) {
                        if (bean.sel_col - 1 == col) {
                        }
                    }
                }
            } else {
                if (bean.sel_row == row) {
                    if (bean.sel_col != col) {
                        if (bean.sel_col - 1 == col) {
                        }
                    }
                }
            }
        }

        view.setBackgroundColor(Color.parseColor("#e5e5e5"));
        return view;
    }

    /**
     * 가로구분선
     */

    private LinearLayout createHorizontalLinearLayout1() {
        // Builds a 1dp-tall strip that holds the horizontal divider pieces of one row and adds its
        // height to the field viewHeight; the local variable of the same name hides the field,
        // hence this.viewHeight.
        LinearLayout horizontalLinearLayout = new LinearLayout(getContext());
        horizontalLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        int viewHeight = ScreenUtil.getDipToPixel(1f);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight);
        this.viewHeight += viewHeight;
        horizontalLinearLayout.setLayoutParams(lp);
        return horizontalLinearLayout;
    }

    private LinearLayout createHorizontalLinearLayout() {
        // Counts text rows; onBind resets it to 0 before building the grid.
        rowCnt++;

        LinearLayout horizontalLinearLayout = new LinearLayout(getContext());
        horizontalLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Each text row is a fixed 39dp high, and that height is added to viewHeight.
        int height = ScreenUtil.getDipToPixel(39f);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);

        viewHeight += height;

        horizontalLinearLayout.setLayoutParams(lp);
        return horizontalLinearLayout;
    }

    private View createHorizontal(int row, int col, boolean belowLineFlag) {
        View view = new View(getContext());
        // Weight 1 with zero width, like the text cells, so each horizontal divider piece lines up
        // with the cell below it. 1dp vertical lines sit between the pieces just as they sit
        // between the cells.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ScreenUtil.getDipToPixel(1f), 1f);
        view.setLayoutParams(lp);

        if (belowLineFlag) {
            if (bean.sel_row == row) {
                if (bean.sel_col == col) {
                }
            }
        } else {
            if (bean.sel_row == row || bean.sel_row + 1 == row) {
                if (bean.sel_col == col) {
                }
            }
        }

        view.setBackgroundColor(Color.parseColor("#e5e5e5"));

        return view;
    }

    private LinearLayout createVerticalLinearLayout() {
        LinearLayout verticalLinearLayout = new LinearLayout(getContext());
        verticalLinearLayout.setOrientation(LinearLayout.VERTICAL);
        verticalLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return verticalLinearLayout;
    }

    @Override
    protected void onBind(Object bean) {
        try {
            this.bean = (f_dvpr_cate_rank_gift_2_bean) bean;
            // viewHeight must be reset here because the strip builders only add to it.
            viewHeight = 0;

            itemExtract(this.bean);
            if (list == null) return;
            if (list.size() <= 0) return;

            int cnt = list.size(); //총 리스트 사이즈
            ViewGroup v1_seperateAll = createVerticalLinearLayout();

            rowCnt = 0;
            // Row index of the last row, e.g. 7 entries give (7 - 1) / 3 = 2, so rows 0, 1 and 2
            // are built and only row 2 gets a bottom divider strip.
            int maxSize = (cnt - 1) / COLNUM;

            // Negative selection values are clamped to the first row and column before any cell is
            // built.
            if (this.bean.sel_col < 0) this.bean.sel_col = 0;
            if (this.bean.sel_row < 0) this.bean.sel_row = 0;

            for (int i = 0; i < cnt; i++) {

                //카테고리 Map객체 생성
                if (!TextUtils.isEmpty(this.bean.list.get(i).title))
                    mCtgMap.put(this.bean.list.get(i).title, i);

                // A row starts at every third entry; its cells cover entries i to i + 2.
                if (i % COLNUM == 0) {
                    ViewGroup v2_seperateTopLine = createHorizontalLinearLayout1();
                    ViewGroup v3_txtLineLayer = createHorizontalLinearLayout();
                    ViewGroup v4_seperateBottomLine = null;

                    if (i / COLNUM == maxSize) {
                        v4_seperateBottomLine = createHorizontalLinearLayout1();
                    }

                    if (v3_txtLineLayer != null) {
                        for (int j = 0; j < COLNUM; j++) {

                            final int in = i + j;
                            String txt = null;
                            String gaStr = null;
                            // Positions past the end of the list stay null, so a short last row is
                            // padded with empty grey cells. With 7 entries, positions 7 and 8
                            // become empty cells in row 2.
                            if (in < cnt) {
                                txt = list.get(in).title;
                                gaStr = list.get(in).gaStr;
                            }

                            // The first column also gets the leading line, so each strip has four
                            // vertical lines and three weighted pieces, which keeps the divider
                            // and text strips aligned.
                            if (j == 0) {
                                v2_seperateTopLine.addView(createVertical(i / COLNUM, j, true, true, false));
                                v2_seperateTopLine.addView(createHorizontal(i / COLNUM, j, false));
                                v2_seperateTopLine.addView(createVertical(i / COLNUM, j, false, true, false));

                                if (v4_seperateBottomLine != null) {
                                    v4_seperateBottomLine.addView(createVertical(i / COLNUM, j, true, true, true));
                                    v4_seperateBottomLine.addView(createHorizontal(i / COLNUM, j, true));
                                    v4_seperateBottomLine.addView(createVertical(i / COLNUM, j, false, true, true));
                                }
                                v3_txtLineLayer.addView(createVertical(i / COLNUM, j, true, false, false));
                                v3_txtLineLayer.addView(createTextView(i / COLNUM, j, txt, gaStr, maxSize));
                                v3_txtLineLayer.addView(createVertical(i / COLNUM, j, false, false, false));

                            } else {
                                v2_seperateTopLine.addView(createHorizontal(i / COLNUM, j, false));
                                v2_seperateTopLine.addView(createVertical(i / COLNUM, j, false, true, false));
                                if (v4_seperateBottomLine != null) {
                                    v4_seperateBottomLine.addView(createHorizontal(i / COLNUM, j, true));
                                    v4_seperateBottomLine.addView(createVertical(i / COLNUM, j, false, true, true));
                                }
                                v3_txtLineLayer.addView(createTextView(i / COLNUM, j, txt, gaStr, maxSize));
                                v3_txtLineLayer.addView(createVertical(i / COLNUM, j, false, false, false)); //세로구분선
                            }
                        }
                        // Each row is added as top divider, then text, then the optional bottom
                        // divider. With 7 entries, 3 rows add 3 * (1 + 39) + 1 = 121dp of height.
                        v1_seperateAll.addView(v2_seperateTopLine);
                        v1_seperateAll.addView(v3_txtLineLayer);
                        if (v4_seperateBottomLine != null)
                            v1_seperateAll.addView(v4_seperateBottomLine);
                    }
                }
            }

            // The grid goes into the container only after it is fully built. An exception during
            // the build leaves the container empty, since itemExtract already cleared it, and the
            // catch only logs it.
            if (item_container != null) {
                item_container.addView(v1_seperateAll);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public int getFixedHeight() {
        // Fixed height of 70dp, independent of how many rows were built.
        return ScreenUtil.getDipToPixel(70f);
    }

    @Override
    public void onDetachFromList() {

        // Acts only while the listener exists and the context is active: it clears the attached
        // flag and hides the overlay registered under this view's sid.
        if(mFragmentListener != null && EventUtil.isActive(getContext())){
            mIsAttached = false;
            mFragmentListener.hideViewOverList(getSid());

            if(bean.list != null && !TextUtils.isEmpty(bean.list.get(bean.selectIndex).title)){
                // Passes on the title of the selected entry. The attached flag has just been
                // cleared, so onNotifyAttached can at most update selectIndex and will not notify
                // the listener.
                onNotifyAttached(bean.list.get(bean.selectIndex).title);
            }
        }
    }

    @Override
    public boolean isLastAttach() {
        return true;
    }

    @Override
    public void collapsing() {

    }

    @Override
    public boolean isAttached() {
        return mIsAttached;
    }

    @Override
    public void movePositionTo(int scrollY) {

        Logger.d(TAG, "movePositionTo >> " + scrollY + " , " + mIsAttached);
        // Does nothing unless the overlay is attached and a listener exists.
        if(!mIsAttached || mFragmentListener == null) return;

        // Moves the list by the grid height minus 50dp, or minus 40dp in sub-menu mode, passed as
        // a negative offset. A 121dp grid gives an offset of -71dp, converted to pixels.
        int offset = viewHeight - ScreenUtil.getDipToPixel(50f);
        if(CommonApplication.isSubMenuMode){
            offset = viewHeight - ScreenUtil.getDipToPixel(40f);
        }
        mFragmentListener.moveListPositionTo(scrollY,-offset);
    }

    @Override
    public void onAttachToList() {

        if (mFragmentListener == null || !EventUtil.isActive(getContext())) return;

        // The flag is set before the overlay view is bound, so setAttached hands it the attached
        // state.
        mIsAttached = true;
        ItemBaseView view = ItemViewFactory.getInstance().create(getContext(), 516782702);
        if (view != null) {
            view.setAttached(mIsAttached);
            // The overlay view gets the same index path, bean, meta and listener, so it shares
            // this view's selection state.
            view.bind(mIndexPath, bean, getMeta(), mFragmentListener);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The overlay is shown under this view's sid with match-parent layout params;
            // onDetachFromList hides it by the same sid.
            mFragmentListener.showViewOverList(getSid(), view, false, true, lp);
        }
    }

    @Override
    public int getViewHeight() {
        // Adds 20dp to the built grid height for the sticky spacing.
        int stickyHeight = ScreenUtil.getDipToPixel(20f); //sticky여백추가처리
        return viewHeight + stickyHeight;
    }

    @Override
    public void onNotifyAttached(String tabName) {

        try {
            if (mCtgMap == null) return;
            if (mCtgMap.size() <= 0) return;


            // A tab name that is not in the map makes get return null, so intValue throws; the
            // catch below logs it and nothing changes.
            int index = mCtgMap.get(tabName).intValue();
            Logger.d(TAG, "onNotifyAttached >> " + index + " , " + bean.selectIndex);

            if (index < 0) return;
            // Re-notifying the entry that is already selected is skipped.
            if (index == bean.selectIndex) return;

            bean.selectIndex = index; //현재 Attach된 카테고리로 세팅

            // The listener is told about the new tab only while the overlay is attached; otherwise
            // only selectIndex is updated.
            if (mIsAttached)
                if (mFragmentListener != null) mFragmentListener.notifyAttachedView(tabName);

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {

    }
}
