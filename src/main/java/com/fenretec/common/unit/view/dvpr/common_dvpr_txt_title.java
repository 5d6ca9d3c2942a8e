/*
 * Builds a list item that lays out category entries as a three-column grid of text cells separated
 * by 1dp border strips, and highlights the selected cell with bold dark text and dark border
 * segments. onBind filters the bound bean's entries through itemExtract. It then creates one top
 * border strip and one cell row per three entries, plus a bottom strip after the last row, adding
 * each strip's pixel height to viewHeight. Selection lives in the bean's sel_row, sel_col and
 * selectIndex, which cell clicks, onDetachFromList and onNotifyAttached update and the border
 * builders read while drawing. When attached to the list, a second view from ItemViewFactory is
 * bound to the same bean and shown over the list until onDetachFromList hides it.
 */
package com.fenretec.common.unit.view.dvpr;

import res.AppResources;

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

import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.list.CollapsibleListItem;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.dvpr.common_dvpr_txt_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class common_dvpr_txt_title extends ItemBaseView implements View.OnClickListener , CollapsibleListItem {

    /**
     * Number of cells per row, also the divisor that turns a flat entry index into row and column
     * (index 5 is row 1, column 2); createTextView and createViewSelected use a literal 3 for the
     * same purpose, so they must change together.
     */
    private final int COLNUM             = 3;
    /**
     * Idle border color; the _SELECT colors mark the selected cell's edges and text, and
     * unselected text uses COLOR_OF_TXT_UN_SELECT.
     */
    private static final int COLOR_OF_BOUND = Color.parseColor("#D8D8D8");
    private static final int COLOR_OF_BOUND_SELECT = Color.parseColor("#111111");
    private static final int COLOR_OF_TXT_SELECT    = Color.parseColor("#111111");
    private static final int COLOR_OF_TXT_UN_SELECT = Color.parseColor("#777777");
    /**
     * Tags set on each cell's TextView and ImageView so createViewSelected can find them inside
     * the cell with findViewWithTag.
     */
    public static final String TEXT = "text";
    public static final String IMAGE = "image";
    /**
     * Running pixel sum of every strip and row created during the last onBind; read by
     * getViewHeight and movePositionTo.
     */
    private int viewHeight= 0;
    private int rowCnt    = 0;
    private LinearLayout item_container;
    private common_dvpr_txt_bean bean;
    /**
     * Entries from bean.list that have a non-empty ctgTxt or ctgNo, refilled by itemExtract on
     * each bind.
     */
    private ArrayList<common_dvpr_txt_bean.list> list;
    /**
     * Maps a category number to its entry index so onNotifyAttached can turn a category id into
     * selectIndex; cleared on each bind.
     */
    private Map<String, Integer> mCtgMap;

    /**
     * When true, each cell shows a 19dp icon loaded from the entry's ctgImgUrl, with left-aligned
     * text; otherwise the text is centered.
     */
    protected boolean isImgAble = false;

    public common_dvpr_txt_title(Context context) {
        super(context);
    }

    public common_dvpr_txt_title(Context context,  AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // Collections are created once here; onBind clears and reuses them on every bind.
        View.inflate(getContext(), AppResources.LayoutIds.common_dvpr_txt_title, this);

        list = new ArrayList<>();
        mCtgMap = new HashMap<>();

        item_container = findViewById(AppResources.ViewIds.item_container);

        // Hands this instance to the base class as its attach listener.
        mOnAttachListener = this;
    }

    @Override
    protected void onBind(Object data) {
        try {
            this.bean = (common_dvpr_txt_bean)data;
            // Reset because every strip builder adds its height; without this, a rebind would add
            // the new grid's height to the old one.
            viewHeight= 0;

            this.mCtgMap.clear();

            // Also empties item_container, so the previous grid is dropped before the new one is
            // added.
            itemExtract(bean);

            // When no entry survives filtering, nothing is built and the container stays empty.
            if(list != null && list.size() > 0) {
                int cnt = list.size();
                LinearLayout cont = createVerticalLinearLayout();
                LinearLayout grid = null;
                LinearLayout vbar = null;
                LinearLayout bottom = null;
                rowCnt   = 0;

                // Index of the last row: with 7 entries, (7 - 1) / 3 = 2, so rows 0 to 2 are built
                // and only row 2 gets a bottom strip.
                int row_mod = (cnt - 1) / COLNUM;

                // Negative selection is clamped to the first cell, so row 0, column 0 is
                // highlighted in that case.
                if (bean.sel_col < 0) bean.sel_col = 0;
                if (bean.sel_row < 0) bean.sel_row = 0;

                for (int i = 0; i < cnt; i++) {
                    String temp_SectionNo = null;
                    // Records only non-empty category numbers; a repeated ctgNo keeps the last
                    // index seen.
                    if(!TextUtils.isEmpty(bean.list.get(i).ctgNo)) {
                        temp_SectionNo = bean.list.get(i).ctgNo;
                        mCtgMap.put(temp_SectionNo, i);
                    }

                    // A new row begins at every third entry and the inner k loop fills its three
                    // cells, so each row is built once.
                    if (i % COLNUM == 0) {
                        vbar = createHorizontalLinearLayout1(); //위쪽 경계선

                        grid = createHorizontalLinearLayout(); //셀 행

                        if (i / COLNUM == row_mod ) {
                            bottom = createHorizontalLinearLayout1(); //마지막 행의 아래쪽 경계선
                        } else {
                            bottom = null;
                        }

                        if (grid != null) {
                            for (int k = 0; k < COLNUM; k++) {
                                String section = null;
                                String title = null;
                                String gaStr = null;
                                // Past the last entry the cell gets nulls, which createTextView
                                // turns into a grey, unclickable filler; 7 entries leave two
                                // fillers in row 2.
                                if (i + k < cnt) {
                                    section = list.get(i + k).ctgNo;
                                    title = list.get(i + k).ctgTxt;
                                    gaStr = list.get(i + k).gaStr;
                                }

                                // The first column also gets a left edge, a corner piece in each
                                // strip and a left line in the cell row; later columns add only
                                // the pieces on their right, giving 4 vertical lines for 3 cells.
                                if (k == 0) {
                                    vbar.addView(createVertical(i / COLNUM, k, true, true, false));
                                    vbar.addView(createHorizontal(i / COLNUM, k, false));
                                    vbar.addView(createVertical(i / COLNUM, k, false, true, false));

                                    if (bottom != null) {
                                        bottom.addView(createVertical(i / COLNUM, k, true, true, true));
                                        bottom.addView(createHorizontal(i / COLNUM, k, true));
                                        bottom.addView(createVertical(i / COLNUM, k, false, true, true));
                                    }

                                    grid.addView(createVertical(i / COLNUM, k, true, false, false));
                                    grid.addView(createTextView(i / COLNUM, k, section, title,gaStr , row_mod));
                                    grid.addView(createVertical(i / COLNUM, k, false, false, false));
                                } else {
                                    vbar.addView(createHorizontal(i / COLNUM, k, false));
                                    vbar.addView(createVertical(i / COLNUM, k, false, true, false));

                                    if (bottom != null) {
                                        bottom.addView(createHorizontal(i / COLNUM, k, true));
                                        bottom.addView(createVertical(i / COLNUM, k, false, true, true));
                                    }


                                    grid.addView(createTextView(i / COLNUM, k, section, title, gaStr, row_mod));
                                    grid.addView(createVertical(i / COLNUM, k, false, false, false));
                                }
                            }

                            // Stacking order is top strip, cells, then the bottom strip for the
                            // last row only.
                            cont.addView(vbar);
                            cont.addView(grid);
                            if (bottom != null)
                                cont.addView(bottom);

                        }
                    }
                }

                if(item_container != null){
                    item_container.addView(cont);
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Empty; cell clicks are handled by the listeners attached in createTextView.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Builds a 39dp cell row, counts it in rowCnt and adds its height to viewHeight.
     */
    private LinearLayout createHorizontalLinearLayout() {
        rowCnt++;
        LinearLayout linear = new LinearLayout(getContext());
        linear.setOrientation(LinearLayout.HORIZONTAL);
        int h = ScreenUtil.getDipToPixel(39);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        viewHeight += h;
        linear.setLayoutParams(lp);
        return linear;
    }

    /**
     * Builds a 1dp border strip and adds its height to viewHeight; used above each row and below
     * the last one.
     */
    private LinearLayout createHorizontalLinearLayout1() {
        LinearLayout linear = new LinearLayout(getContext());
        linear.setOrientation(LinearLayout.HORIZONTAL);
        int h = ScreenUtil.getDipToPixel(1);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        viewHeight += h;
        linear.setLayoutParams(lp);
        return linear;
    }

    private LinearLayout createVerticalLinearLayout() {
        LinearLayout linear = new LinearLayout(getContext());
        linear.setOrientation(LinearLayout.VERTICAL);
        linear.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return linear;
    }

    /**
     * Builds one cell with weight 1 so the three cells share the row width equally, styles it as
     * selected when (row, col) matches the bean's selection, and makes it clickable only when it
     * has a section or title.
     */
    private LinearLayout createTextView(final int row, final int col, String sectionNo, String title, final String gaStr, int row_mod) {
        LinearLayout linear = new LinearLayout(getContext());
        linear.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        linear.setOrientation(LinearLayout.HORIZONTAL);

        ImageView img = new ImageView(getContext());

         if(isImgAble) {
             img.setTag(IMAGE);
             LinearLayout.LayoutParams img_params = new LinearLayout.LayoutParams(ScreenUtil.getDipToPixel(19), ScreenUtil.getDipToPixel(19));
             img_params.leftMargin =ScreenUtil.getDipToPixel(14) ;
             img_params.rightMargin =ScreenUtil.getDipToPixel(4) ;
             img_params.gravity = Gravity.CENTER_VERTICAL;
             img.setLayoutParams(img_params);
             img.setContentDescription(title);
             // Flat index of this cell in bean.list, e.g. row 1, column 2 gives 5; no image is
             // loaded when the index is past the end.
             final int row_col_index = row * 3 + col;
              if(row_col_index < bean.list.size()){
                  String imgUrl = bean.list.get(row_col_index).ctgImgUrl;
                  Load(getContext(), imgUrl, img,0);
              }

             linear.setGravity(Gravity.LEFT);
             linear.addView(img);
         }else {
             linear.setGravity(Gravity.CENTER);
         }


        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams text_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
          if(isImgAble) {
              text_params.gravity = Gravity.LEFT;
              textView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
          }else{
              text_params.gravity = Gravity.CENTER;
              textView.setGravity(Gravity.CENTER);
          }
        textView.setLayoutParams(text_params);
        if (!TextUtils.isEmpty(title)) {
            textView.setText(title);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setTypeface(null, Typeface.NORMAL);
        textView.setMaxLines(1);
        textView.setTextColor(COLOR_OF_TXT_UN_SELECT);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTag(TEXT);


        linear.addView(textView);

        // Selected styling is applied only while building, so a changed selection shows once the
        // grid is rebuilt by a later bind.
        if (row == bean.sel_row && col == bean.sel_col) {
            createViewSelected(linear, row, col);
        }

        if (bean.sel_row == -1 && bean.sel_col == -1) {
            if (row == 0 && col == 0) {
                createViewSelected(linear, row, col);
                bean.sel_row = row;
                bean.sel_col = col;
            }
        }

        // A cell with neither section nor title is a filler: grey background and no click handler.
        if (TextUtils.isEmpty(sectionNo) && TextUtils.isEmpty(title)) {
            linear.setBackgroundColor(Color.parseColor("#fafafa"));
        } else {
            linear.setBackgroundColor(Color.parseColor("#ffffff"));
            linear.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.sel_row = row;
                    bean.sel_col = col;
                    // Flat index, e.g. row 1, column 0 gives 3, used to look up the entry in
                    // bean.list.
                    bean.selectIndex =  (row * COLNUM) + col;

                    //GA추가
                    WebManager.sharedManager().addUnitGaWebLogTracking(gaStr);

                    if (mFragmentListener != null) {

                        Logger.d(TAG, "moveToSection ctgNo >> " + bean.list.get(bean.selectIndex).ctgNo);
                        // Scrolls the list to this entry's category with a 50dp offset.
                        mFragmentListener.moveListCategoryTo(bean.list.get(bean.selectIndex).ctgNo, ScreenUtil.getDipToPixel(50));
                    }
                }
            });
        }

        return linear;
    }

    /**
     * Builds one 1dp border segment for column col and colors it dark when it borders the selected
     * cell. In a top strip the segment is dark if it is the selected cell's top (sel_row == row)
     * or bottom (sel_row + 1 == row); selection (0, 1) darkens column 1 in the top strips of rows
     * 0 and 1. The bottom strip (isLast) follows only the last row, so it matches only sel_row ==
     * row.
     */
    private View createHorizontal(int row, int col, boolean isLast) {
        View view = new View(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ScreenUtil.getDipToPixel(1), 1);
        view.setLayoutParams(params);

        final boolean isCheck;
        if(isLast) {
            isCheck = bean.sel_row == row && bean.sel_col == col;
        }else{
            isCheck = (bean.sel_row == row || bean.sel_row + 1 == row) && bean.sel_col == col;
        }

        if(isCheck){
            view.setBackgroundColor(COLOR_OF_BOUND_SELECT);
        }else{
            view.setBackgroundColor(COLOR_OF_BOUND);
        }

        return view;
    }

    /**
     * Builds a 1dp vertical line or corner piece. A piece right of column col is dark when it is
     * the selected cell's right edge (sel_col == col) or left edge (sel_col - 1 == col); a left
     * piece exists only at column 0. Pieces in strips (isBody) also match the row below the
     * selection, because that row's top strip is the selected cell's bottom; selection (1, 2)
     * darkens the piece after column 1 in rows 1 and 2.
     */
    private View createVertical(int row, int col, boolean isLeft, boolean isBody, boolean isLast) {
        View view = new View(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ScreenUtil.getDipToPixel(1), ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        final boolean isCheck;

        if(isLast){
            if(isBody){
                isCheck = bean.sel_row == row && (bean.sel_col == col || bean.sel_col - 1 == col);
            }else{
                isCheck = bean.sel_row == row && bean.sel_col == col ;
            }
        }else{
            if(isLeft) {
                if(isBody) {
                    isCheck = (bean.sel_row == row || bean.sel_row + 1 == row) && bean.sel_col == col;
                }else{
                    isCheck = bean.sel_row == row && bean.sel_col == col ;
                }
            }else{
                if(isBody){
                    isCheck = (bean.sel_row + 1 == row || bean.sel_row == row) && (bean.sel_col == col || bean.sel_col - 1 == col);
                }else{
                    isCheck =  bean.sel_row == row && (bean.sel_col == col || bean.sel_col - 1 == col) ;
                }
            }
        }

        if(isCheck){
            view.setBackgroundColor(COLOR_OF_BOUND_SELECT);
        }else{
            view.setBackgroundColor(COLOR_OF_BOUND);
        }

        return view;
    }

    /**
     * Clears the container and refills list with entries having a ctgTxt or ctgNo; a null bean or
     * null bean.list leaves both empty.
     */
    private void itemExtract(common_dvpr_txt_bean bean) {
        item_container.removeAllViews();
        list.clear();

        if (bean != null) {
            if (bean.list != null) {
                for (int i = 0; i < bean.list.size(); i++) {
                    common_dvpr_txt_bean.list bean_list = bean.list.get(i);

                    if(!TextUtils.isEmpty(bean_list.ctgTxt) || !TextUtils.isEmpty(bean_list.ctgNo)) {
                        list.add(bean_list);
                    }
                }
            }
        }
    }

    /**
     * Makes the cell's text bold and dark and sets the bordered drawable; with icons enabled it
     * reloads the image from the cell's entry. Relies on the TEXT and IMAGE tags set in
     * createTextView.
     */
    private void createViewSelected(ViewGroup group, int row, int col) {
        TextView textView = (TextView) group.findViewWithTag(TEXT);
        textView.setTextColor(COLOR_OF_TXT_SELECT);
        textView.setTypeface(null, Typeface.BOLD);

        group.setBackground(getResources().getDrawable(AppResources.DrawableIds.c_dvpr_txt_2row_border));
        if(isImgAble) {
            ImageView img = (ImageView) group.findViewWithTag(IMAGE);
            final int row_col_index = row * 3 + col;
            String imgUrl = bean.list.get(row_col_index).ctgImgUrl;
            Load(getContext(), imgUrl, img,0);
        }
    }

    @Override
    public int getFixedHeight() {
        return  ScreenUtil.getDipToPixel(60);
    }

    /**
     * Grid height plus 20dp; two rows give strips and rows of 1 + 39 + 1 + 39 + 1 dp, each
     * converted to pixels, plus 20dp.
     */
    @Override
    public int getViewHeight() {
        return viewHeight+ScreenUtil.getDipToPixel(20);
    }

    /**
     * Does nothing until attached; otherwise scrolls to index with a negative offset of viewHeight
     * less 50dp, or less 40dp in sub-menu mode.
     */
    @Override
    public void movePositionTo(int index) {
        if (!mIsAttached) {
            return;
        }
        if (mFragmentListener != null) {
            int paddingTop = viewHeight - ScreenUtil.getDipToPixel(50);
            CommonApplication.getGlobalApplicationContext();
            if(CommonApplication.isSubMenuMode) paddingTop = viewHeight - ScreenUtil.getDipToPixel(40);
            mFragmentListener.moveListPositionTo(index, -1 * paddingTop);
        }
    }

    @Override
    public void collapsing() {
    }

    @Override
    public boolean isLastAttach() {
        return true;
    }

    @Override
    public boolean isAttached() {
        return mIsAttached;
    }

    /**
     * Runs only with a listener and when EventUtil.isActive passes: marks attached, creates a view
     * from ItemViewFactory with the fixed id, binds it to the same bean, index path, meta and
     * listener, and shows it over the list under getSid(). Both views share the bean, so a
     * selection made in either is seen by the other.
     */
    @Override
    public void onAttachToList() {
        if (mFragmentListener != null) {
            if (EventUtil.isActive(getContext())) {
                mIsAttached = true;
                ItemBaseView view = ItemViewFactory.getInstance().create(getContext(), 1541113480);

                if (view != null) {
                    view.setAttached(mIsAttached);
                    view.bind(mIndexPath, bean, getMeta(), mFragmentListener);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                    mFragmentListener.showViewOverList(getSid(), view, false, true, lp);
                }
            }
        }
    }

    /**
     * Resets selection to the first cell even when no listener is set; with one and an active
     * EventUtil check, clears the attached flag, hides the overlay under getSid() and reports the
     * first entry's ctgNo through onNotifyAttached.
     */
    @Override
    public void onDetachFromList() {
        bean.selectIndex = 0;
        bean.sel_row = 0;
        bean.sel_col = 0;

        if (mFragmentListener != null) {
            if (EventUtil.isActive(getContext())) {
                mIsAttached = false;
                mFragmentListener.hideViewOverList(getSid());

                if(bean.list != null && !TextUtils.isEmpty(bean.list.get(0).ctgNo))
                    onNotifyAttached(bean.list.get(0).ctgNo);
            }

        }
    }

    /**
     * Turns a category id into its entry index through mCtgMap; an id missing from the map unboxes
     * null, throws and is only logged, leaving selection unchanged. A differing index is stored in
     * selectIndex and, when attached, forwarded to the listener.
     */
    @Override
    public void onNotifyAttached(String resultId) {
        try {
            if (mCtgMap != null && mCtgMap.size() > 0) {
                int findCategoryNo = mCtgMap.get(resultId);
                Logger.d(TAG, "onNotifyAttached >> " + findCategoryNo + " , " + bean.selectIndex);
                if (findCategoryNo < 0) return;
                if (findCategoryNo != bean.selectIndex) {
                    bean.selectIndex = findCategoryNo;
                    if (mIsAttached && mFragmentListener != null) {
                        mFragmentListener.notifyAttachedView(resultId);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }
}
