/*
 * Lays out a bound bean's categories as a grid of three cells per row, stacks the rows in a
 * vertical LinearLayout and adds it to item_container. Each row sits between 1dp border strips:
 * one strip above every row and one more below the last row. The selected cell, tracked as
 * bean.sel_row/sel_col, gets a dark background and bold white text. A tap stores the new selection
 * and asks the fragment listener to scroll to that category. viewHeight adds up the pixel heights
 * of the strips created during onBind and feeds getViewHeight and movePositionTo. While attached,
 * a factory-made view bound to the same bean is shown over the list, and onNotifyAttached uses
 * mCtgMap to keep selectIndex in step with the category in view.
 */
package com.fenretec.common.unit.view.dvpr;

import resources.AppResources;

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

public class c_dvpr_imgtxt_2row_only extends ItemBaseView implements View.OnClickListener, CollapsibleListItem {
    private static final int COLOR_OF_BOUND = Color.parseColor("#D8D8D8");
    private static final int COLOR_OF_TXT_SELECT_NEW = Color.parseColor("#FFFFFF");
    private static final int COLOR_OF_TXT_UN_SELECT = Color.parseColor("#111111");
    public static final String IMAGE = "image";
    public static final String TEXT = "text";
    private common_dvpr_txt_bean bean;
    /**
     * Cells per row, used only by the click handler to compute selectIndex; the layout code and
     * the image lookups use a literal 3, so all of them must change together.
     */
    private final int COLNUM = 3;
    private LinearLayout item_container;
    /**
     * Filtered copy of bean.list, holding only entries with a ctgTxt or a ctgNo; itemExtract
     * rebuilds it on each bind.
     */
    private ArrayList<common_dvpr_txt_bean.list> list;
    /**
     * Maps ctgNo to its position in bean.list; it is cleared and refilled in onBind and read by
     * onNotifyAttached.
     */
    private Map<String, Integer> mCtgMap;
    /**
     * Sum of the pixel heights of the border and cell strips created in the current onBind; onBind
     * resets it to 0 first.
     */
    private int viewHeight = 0;
    /**
     * Count of cell rows built, incremented by createHorizontalLinearLayout.
     */
    private int rowCnt = 0;

    /**
     * When true, each cell puts a 19dp icon to the left of its text; subclasses set it.
     */
    protected boolean isImgAble = false;

    public c_dvpr_imgtxt_2row_only(Context context) {
        super(context);
    }

    public c_dvpr_imgtxt_2row_only(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns a 1dp-high border segment colored COLOR_OF_BOUND; the selection checks below leave
     * the result the same for every rowPos, colPos and isSelectLeft.
     */
    private View createHorizontal(int rowPos, int colPos, boolean isSelectLeft) {
        View view = new View(getContext());

        // Width 0 with weight 1, so in a border strip each segment takes the same share of width
        // as the weight-1 cell below it, keeping the grid lines aligned.
        view.setLayoutParams(new LinearLayout.LayoutParams(0, ScreenUtil.getDipToPixel(1f), 1f));


        if (isSelectLeft) {
            if (this.bean.sel_row == (rowPos)) {
                if (this.bean.sel_col == (colPos)) {
                } else {
                }
            }
        } else {
            if (this.bean.sel_row == (rowPos)) {
                if (this.bean.sel_col == (colPos)) {
                } else {
                }
            } else if (this.bean.sel_row + 1 == (rowPos)) {
                if (this.bean.sel_col == (colPos)) {
                } else {
                }
            }

        }
        view.setBackgroundColor(COLOR_OF_BOUND);

        return view;
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.common_dvpr_txt_title, this);
        list = new ArrayList<>();
        mCtgMap = new HashMap<>();

        item_container = findViewById(AppResources.ViewIds.item_container);
        // Registers this view for the attach and detach callbacks that drive onAttachToList and
        // onDetachFromList.
        mOnAttachListener = this;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean isLastAttach() {
        return true;
    }

    @Override
    public boolean isAttached() { return this.mIsAttached; }

    @Override
    public void movePositionTo(int pos) {
        if (this.mIsAttached && this.mFragmentListener != null) {
            // The offset is the grid height minus 50dp (40dp in sub-menu mode), and it is passed
            // negated; for two rows viewHeight is 1+39+1+39+1 = 81dp, so the list moves to pos
            // with -31dp.
            int offset = viewHeight - com.fenretec.common.lottewebview.ScreenUtil.getDipToPixel(50);

            if (CommonApplication.getGlobalApplicationContext().isSubMenuMode) {
                offset = this.viewHeight - ScreenUtil.getDipToPixel(40);
            }

            this.mFragmentListener.moveListPositionTo(pos, (-1)*offset);
        }
    }

    @Override
    public void collapsing() {

    }

    @Override
    public void onAttachToList() {
        // Nothing is marked attached unless a listener exists and EventUtil.isActive reports the
        // context active.
        if (this.mFragmentListener != null && EventUtil.isActive(getContext())) {
            this.mIsAttached = true;

            ItemBaseView view = ItemViewFactory.getInstance().create(getContext(), 1541113480);

            if (view != null) {
                view.setAttached(this.mIsAttached);
                // The overlay view gets the same bean, so sel_row, sel_col and selectIndex are
                // shared between it and this grid.
                view.bind(mIndexPath, bean, getMeta(), this.mFragmentListener);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                // The overlay is shown under getSid(); onDetachFromList hides it with the same
                // key.
                this.mFragmentListener.showViewOverList(getSid(), view, false, true, params);
            }
        }
    }

    @Override
    public void onDetachFromList() {
        // selectIndex is reset before the early return, so it happens even when there is no
        // listener or the context is inactive.
        bean.selectIndex = 0;
        if(this.mFragmentListener == null || !EventUtil.isActive(getContext())) {
            return ;
        }
        this.mIsAttached = false;
        this.mFragmentListener.hideViewOverList(getSid());

        // Runs after mIsAttached is cleared, so onNotifyAttached can update selectIndex but will
        // not call notifyAttachedView.
        if (bean.list != null && !TextUtils.isEmpty(bean.list.get(0).ctgNo)) {
                onNotifyAttached(bean.list.get(0).ctgNo);
        }
    }

    @Override
    public void onNotifyAttached(String ctg) {
        try {
            if (this.mCtgMap != null && this.mCtgMap.size() > 0) {
                // An unknown ctg makes get return null, and unboxing it throws
                // NullPointerException, which the catch below logs.
                int pos = this.mCtgMap.get(ctg);
                Logger.debug(TAG, "onNotifyAttached >> " + pos + " , " + this.bean.selectIndex);

                // Only a real change of position is stored, and the listener hears about it only
                // while attached.
                if (pos >= 0 && pos != this.bean.selectIndex) {
                    this.bean.selectIndex = pos;
                    if(this.mIsAttached && this.mFragmentListener != null){
                        this.mFragmentListener.notifyAttachedView(ctg);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    @Override
    public int getViewHeight() {
        // Adds a fixed 20dp to the grid strips; for one row that is 1+39+1+20 = 61dp.
        return this.viewHeight + ScreenUtil.getDipToPixel(20);
    }

    @Override
    public int getFixedHeight() {
        return  ScreenUtil.getDipToPixel(70);
    }

    @Override
    protected void onBind(Object parameters) {
        try {
            bean = (common_dvpr_txt_bean) parameters;

            // Height and the category map are reset, and itemExtract clears item_container, so
            // binding again replaces the grid instead of stacking a second one.
            this.viewHeight = 0;
            this.mCtgMap.clear();
            this.itemExtract(bean);

            if (list != null && list.size() > 0) {
                String ctgNo = null;
                String ctgTxt = null;
                int size = list.size();
                ViewGroup verticalLinearLayout;
                ViewGroup topLinearLayout;
                ViewGroup bottomLinearLayout;
                ViewGroup top;

                verticalLinearLayout = createVerticalLinearLayout();
                rowCnt = 0;
                // Index of the last row: size 7 gives (7-1)/3 = 2, so rows 0 to 2 are built and
                // the row starting at index 6 gets the bottom border.
                int rows = (size - 1) / 3;

                // Negative selections are clamped to 0, so cell (0,0) becomes the selection when
                // none was set.
                if (this.bean.sel_col < 0) {
                    this.bean.sel_col = 0;
                }

                if (this.bean.sel_row < 0) {
                    this.bean.sel_row = 0;
                }
                // Every index is visited, but a row is built only when colPos is a multiple of 3,
                // so inside that branch colPos is the index of the row's first cell.
                for (int colPos = 0; colPos < size; colPos++) {
                    if(!TextUtils.isEmpty(bean.list.get(colPos).ctgNo)){
                        // Positions come from bean.list, the same numbering the click handler and
                        // createTextView use for their bean.list lookups.
                        mCtgMap.put(bean.list.get(colPos).ctgNo, colPos);
                    }

                    // each row of three cells gets a border line above it; the last row also one below
                    if(colPos%3 == 0){
                        topLinearLayout = createHorizontalLinearLayout1();
                        top = createHorizontalLinearLayout();
                        // Only the last row gets its own bottom strip; every other row is closed
                        // by the next row's top strip.
                        if (colPos / 3 == rows) {
                            bottomLinearLayout = createHorizontalLinearLayout1();
                        } else {
                            bottomLinearLayout = null;
                        }

                        if (top != null) {
                            for (int j = 0; j < 3; j++) {
                                // Slots past the end of the list get null values and are drawn as
                                // grey placeholder cells with no click; with size 7, the last row
                                // is cell 6 plus two placeholders.
                                if (colPos + j < size) {
                                    ctgNo = list.get(j + colPos).ctgNo;
                                    ctgTxt = list.get(j + colPos).ctgTxt;
                                } else {
                                    ctgNo = null;
                                    ctgTxt = null;
                                }

                                String gaStr;
                                if (colPos + j < size) {
                                    gaStr = list.get(j + colPos).gaStr;
                                } else {
                                    gaStr = null;
                                }
                                // The first cell also adds a leading divider, so each strip reads
                                // divider, cell, divider, cell, divider, cell, divider, and the
                                // border strips repeat the pattern with 1dp corner pieces.
                                if (j == 0) {
                                    topLinearLayout.addView(createVertical(colPos / 3, j, true, true, false));
                                    topLinearLayout.addView(createHorizontal(colPos / 3, j, false));
                                    topLinearLayout.addView(createVertical(colPos / 3, j, false, true, false));
                                    if (bottomLinearLayout != null) {
                                        bottomLinearLayout.addView(createVertical(colPos / 3, j, true, true, true));
                                        bottomLinearLayout.addView(createHorizontal(colPos / 3, j, true));
                                        bottomLinearLayout.addView(createVertical(colPos / 3, j, false, true, true));
                                    }
                                    top.addView(createVertical(colPos / 3, j, true, false, false));
                                    top.addView(createTextView(colPos / 3, j, ctgNo, ctgTxt, gaStr, rows));
                                    top.addView(createVertical(colPos / 3, j, false, false, false));
                                } else {
                                    topLinearLayout.addView(createHorizontal(colPos / 3, j, false));
                                    topLinearLayout.addView(createVertical(colPos / 3, j, false, true, false));
                                    if (bottomLinearLayout != null) {
                                        bottomLinearLayout.addView(createHorizontal(colPos / 3, j, true));
                                        bottomLinearLayout.addView(createVertical(colPos / 3, j, false, true, true));
                                    }
                                    top.addView(createTextView(colPos / 3, j, ctgNo, ctgTxt, gaStr, rows));
                                    top.addView(createVertical(colPos / 3, j, false, false, false));
                                }
                            }
                            // Added in order: top border, cell row, then the bottom border if this
                            // is the last row.
                            verticalLinearLayout.addView(topLinearLayout);
                            verticalLinearLayout.addView(top);
                            if (bottomLinearLayout != null) {
                                verticalLinearLayout.addView(bottomLinearLayout);
                            }
                        }
                    }
                }

                // The grid is attached only when the filtered list is non-empty, so an empty bean
                // leaves item_container empty.
                if (item_container != null) {
                    item_container.addView(verticalLinearLayout);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds a 1dp border strip and adds its height to viewHeight.
     */
    private LinearLayout createHorizontalLinearLayout1() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        int heightPix = ScreenUtil.getDipToPixel(1);
        viewHeight += heightPix;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightPix);
        linearLayout.setLayoutParams(layoutParams);

        return linearLayout;
    }

    /**
     * Builds a 39dp cell row and adds it to viewHeight, so each row with its top border takes
     * 40dp.
     */
    private LinearLayout createHorizontalLinearLayout() {
        rowCnt++;
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        int heightPix = ScreenUtil.getDipToPixel(39);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightPix);
        viewHeight += heightPix;
        linearLayout.setLayoutParams(layoutParams);

        return linearLayout;
    }

    /**
     * Outer column that wraps its content; it adds nothing to viewHeight.
     */
    private LinearLayout createVerticalLinearLayout() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);

        return linearLayout;
    }


    /**
     * Returns a divider 1dp wide that fills its strip's height and is always colored
     * COLOR_OF_BOUND; in a 1dp border strip it becomes a 1dp corner square.
     */
    private View createVertical(int rowPos, int colPos, boolean isSelectLeft, boolean isFirst, boolean isLast) {
        View view = new View(getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.getDipToPixel(1f), LinearLayout.LayoutParams.MATCH_PARENT));

        boolean isLeft = false;
        boolean isRight = false;

        if (isFirst) {
            if (isSelectLeft) {
                if (this.bean.sel_row == (rowPos)) {
                    if (this.bean.sel_col == (colPos)) {
                        isLeft = false;
                    } else {
                        isLeft = true;
                    }
                }
            } else {
                if (this.bean.sel_row == (rowPos)) {
                    if (this.bean.sel_col == (colPos)) {
                        isRight = false;
                    } else {
                        isRight = true;
                    }
                } else if (this.bean.sel_row + 1 == (rowPos)) {
                    if (this.bean.sel_col == (colPos)) {
                        isRight = false;
                    } else {
                        isRight = true;
                    }
                }

            }
        } else {
            if (isSelectLeft) {
                if (this.bean.sel_row == (rowPos)) {
                    if (this.bean.sel_col == (colPos)) {
                        isLeft = false;
                    } else {
                        isLeft = true;
                    }
                }
            } else {
                if (this.bean.sel_row + 1 == (rowPos)) {
                    if (this.bean.sel_col == (colPos)) {
                        isRight = false;
                    } else {
                        isRight = true;
                    }
                } else if (this.bean.sel_row == (rowPos)) {
                    if (this.bean.sel_col == (colPos)) {
                        isRight = false;
                    } else {
                        isRight = true;
                    }
                }

            }
        }

        view.setBackgroundColor(COLOR_OF_BOUND);

        return view;
    }

    private LinearLayout createTextView(int rowPos, int colPos, String ctgNo, String ctgTxt, String gaStr, int maxRowCount) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        // Width 0 with weight 1, so the three cells of a row share its width equally.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        //image
        ImageView imageView = new ImageView(getContext());
        if (isImgAble) {
            imageView.setTag(IMAGE);
            ViewGroup.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(com.fenretec.common.lottewebview.ScreenUtil.getDipToPixel(19), com.fenretec.common.lottewebview.ScreenUtil.getDipToPixel(19));
            ((LinearLayout.LayoutParams) imageLayoutParams).leftMargin = com.fenretec.common.lottewebview.ScreenUtil.getDipToPixel(14);
            ((LinearLayout.LayoutParams) imageLayoutParams).rightMargin = com.fenretec.common.lottewebview.ScreenUtil.getDipToPixel(4);
            ((LinearLayout.LayoutParams) imageLayoutParams).gravity = Gravity.CENTER_VERTICAL;
            imageView.setLayoutParams(imageLayoutParams);
            imageView.setContentDescription(ctgTxt);

            // Index back into bean.list: row 1, column 2 gives 5; the check below skips
            // placeholder cells that lie past the end.
            int pos = rowPos * 3 + colPos;

            if (pos < this.bean.list.size()) {
                // Loads the unselected image; createViewSelected replaces it with ctgImgUrlOn for
                // the selected cell.
                Load(getContext(), this.bean.list.get(pos).ctgImgUrl, imageView, 0);
            }

            linearLayout.setGravity(Gravity.LEFT);
            linearLayout.addView(imageView);
        } else {
            linearLayout.setGravity(Gravity.CENTER);
        }
        //text
        TextView textView = new TextView(getContext());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (isImgAble) {
            params.gravity = Gravity.LEFT;
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else {
            params.gravity = Gravity.CENTER;
            textView.setGravity(Gravity.CENTER);
        }

        textView.setLayoutParams(params);
        // Empty text is left unset, so a placeholder cell shows a blank TextView.
        if (!TextUtils.isEmpty(ctgTxt)) {
            textView.setText(ctgTxt);
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setTypeface(null, Typeface.NORMAL);

        textView.setMaxLines(1);
        textView.setTextColor(COLOR_OF_TXT_UN_SELECT);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // The tags let createViewSelected find the text and image children, so it must run after
        // they are added.
        textView.setTag(TEXT);

        linearLayout.addView(textView);


        // A cell with any ctgNo or ctgTxt is white and clickable; a cell with neither is drawn in
        // #fafafa and ignores taps.
        if (!TextUtils.isEmpty(ctgNo) || !TextUtils.isEmpty(ctgTxt)) {
            linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.sel_row = rowPos;
                    bean.sel_col = colPos;
                    // Row 1, column 1 gives 1*3+1 = 4; the handler only stores the selection, so
                    // the highlight changes when the view is bound again.
                    bean.selectIndex = (rowPos * COLNUM) + colPos;

                    WebManager.sharedManager().addUnitGaWebLogTracking(gaStr);

                    if (mFragmentListener != null) {
                        Logger.debug(TAG, "moveToSection ctgNo >> " + bean.list.get(bean.selectIndex).ctgNo);
                        // Scrolls the list to the tapped cell's category with a 50dp offset,
                        // looked up through bean.list at selectIndex.
                        mFragmentListener.moveListCategoryTo(bean.list.get(bean.selectIndex).ctgNo, ScreenUtil.getDipToPixel(50));
                    }
                }
            });
        } else {
            linearLayout.setBackgroundColor(Color.parseColor("#fafafa"));
        }

        // The stored selection gets the dark background, and createViewSelected then restyles its
        // text and icon.
        if (rowPos == bean.sel_row) {
            if (colPos == bean.sel_col) {
                linearLayout.setBackgroundColor(Color.parseColor("#111111"));
                createViewSelected(linearLayout, rowPos, colPos);
            }
        }

        // With no selection recorded (-1/-1), the first cell is highlighted and written back as
        // the selection.
        if (this.bean.sel_row == -1 && this.bean.sel_col == -1
                && rowPos == 0 && colPos == 0) {

            linearLayout.setBackgroundColor(Color.parseColor("#111111"));
            createViewSelected(linearLayout, rowPos, colPos);
            this.bean.sel_row = rowPos;
            this.bean.sel_col = colPos;
        }
        return linearLayout;
    }

    private void createViewSelected(ViewGroup viewGroup, int rowPos, int colPos) {
        TextView textView = viewGroup.findViewWithTag(TEXT);
        // White bold text on the dark background set by the caller.
        textView.setTextColor(COLOR_OF_TXT_SELECT_NEW);
        textView.setTypeface(null, Typeface.BOLD);
        if (isImgAble) {
            ImageView imageView = viewGroup.findViewWithTag(IMAGE);
            // Swaps the icon to the selected image, looked up in bean.list at rowPos*3+colPos.
            Load(getContext(), this.bean.list.get(rowPos * 3 + colPos).ctgImgUrlOn, imageView, 0);
        }
    }

    private void itemExtract(common_dvpr_txt_bean bean) {
        // Clearing here removes the previous grid before onBind builds a new one.
        this.item_container.removeAllViews();
        this.list.clear();

        if (bean != null && bean.list != null) {
            for (int i = 0; i < bean.list.size(); i++) {
                common_dvpr_txt_bean.list item = bean.list.get(i);

                // An entry is kept if it has either text or a category number; a null bean or list
                // leaves the list empty.
                if (!TextUtils.isEmpty(item.ctgTxt) || !TextUtils.isEmpty(item.ctgNo)) {
                    list.add(item);
                }
            }
        }
    }
}
