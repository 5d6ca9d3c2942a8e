/*
 * Renders the bound category bean as a three-column grid of cells with optional icons. Each cell
 * is framed by 1dp border pieces, and the pieces around the selected cell turn dark; taps and list
 * attach events keep the selection in step with list scrolling. onBind filters the items, then for
 * each group of three builds a top border strip, a 39dp cell row and, for the last row only, a
 * bottom strip, adding each height into viewHeight. The selection lives in the bean's sel_row,
 * sel_col and selectIndex fields, which tap handlers, onNotifyAttached and onDetachFromList write.
 * mCtgMap, filled during binding, turns a category number back into an item index.
 */
package com.fenretec.common.unit.view.dvpr;

import a3.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.list.CollapsibleListItem;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.dvpr.common_dvpr_txt_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class c_dvpr_txt_2row_only extends ItemBaseView implements View.OnClickListener,CollapsibleListItem{

	/**
	 * Tag values used to find the text and icon views inside a cell when it is restyled as
	 * selected.
	 */
	public static final String TEXT = "text";
	public static final String IMAGE  = "image";
	private static final int COLOR_OF_BOUND = Color.parseColor("#D8D8D8");
	private static final int COLOR_OF_BOUND_SELECT = Color.parseColor("#111111");
	private static final int COLOR_OF_TXT_SELECT = Color.parseColor("#111111");
	private static final int COLOR_OF_TXT_UN_SELECT = Color.parseColor("#777777");

	private common_dvpr_txt_bean bean;
	private ArrayList<common_dvpr_txt_bean.list> list;
	private Map<String, Integer> mCtgMap;

	/**
	 * Cells per row; also the stride from a cell's row and column to its flat index, row * COLNUM
	 * + col.
	 */
	private final int COLNUM = 3;

	protected LinearLayout item_container;

	/**
	 * Pixel height of the built grid, summed by the strip and row factories; reset to 0 on each
	 * bind and read by getViewHeight and movePositionTo.
	 */
	private int viewHeight = 0;
	/**
	 * Count of cell rows created since the last reset in onBind.
	 */
	private int rowCnt = 0;

	/**
	 * When true each cell gets a 19dp icon left of its text and the text is left-aligned;
	 * otherwise the text is centred.
	 */
	protected boolean isImgAble = false;

	public c_dvpr_txt_2row_only(Context context) {
		super(context);
	}

	public c_dvpr_txt_2row_only(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	/**
	 * Empty: taps are handled by per-cell listeners set in createTextView.
	 */
	@Override
	public void onClick(View v) {

	}

	private LinearLayout createVerticalLinearLayout(){
		LinearLayout lv = new LinearLayout(getContext());
		lv.setOrientation(LinearLayout.VERTICAL);
		lv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return lv;
	}
	/**
	 * Builds a 1dp-tall strip that holds the border lines and corner pieces above or below a cell
	 * row, adding its 1dp to viewHeight.
	 */
	private LinearLayout createHorizontalLinearLayout1(){
		LinearLayout lh = new LinearLayout(getContext());
		lh.setOrientation(LinearLayout.HORIZONTAL);

		int height = ScreenUtil.getDipToPixel(1);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, height);

		viewHeight += height;
		lh.setLayoutParams(lp);
		return lh;
	}
	/**
	 * Builds a 39dp-tall row that holds the cells and their vertical separators, adding 39dp to
	 * viewHeight and counting the row.
	 */
	private LinearLayout createHorizontalLinearLayout(){

		rowCnt++;
		LinearLayout lh = new LinearLayout(getContext());
		lh.setOrientation(LinearLayout.HORIZONTAL);
		int px = ScreenUtil.getDipToPixel(39);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, px);

		viewHeight += px;
		lh.setLayoutParams(lp);
		return lh;
	}

	/**
	 * Builds one weighted 1dp line across a cell's width in a border strip and darkens it if it
	 * edges the selected cell. With isTop false (the strip above each row), the line over row r is
	 * lit when the selection is in row r or row r-1, because that line is also the bottom edge of
	 * the row above. With isTop true (the last row's bottom strip), only row r counts. E.g. with
	 * selection (0,1), the line over row 1, column 1 is lit.
	 */
	private View createHorizontal(int row, int col, boolean isTop){
		View v = new View(getContext());
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ScreenUtil.getDipToPixel(1),1);
		v.setLayoutParams(param);
		boolean isSel = false;
		if(isTop){
			if(bean.sel_row==row && bean.sel_col == col){
				isSel = true;
			}else{
				isSel = false;
			}
		}else{
			if((bean.sel_row == row || bean.sel_row+1 == row)  && bean.sel_col == col){
				isSel = true;
			}else{
				isSel = false;
			}
		}
		if(isSel) {
			v.setBackgroundColor(COLOR_OF_BOUND_SELECT);
		}else {
			v.setBackgroundColor(COLOR_OF_BOUND);
		}

		return v;
	}
	/**
	 * Builds a 1dp-wide vertical piece and darkens it if it borders the selected cell. isLeft
	 * marks the piece left of column 0; other pieces sit right of column col, so they light when
	 * the selection is in col or col+1. wide marks strip corner pieces, which in the top strip
	 * also count the row above; linear marks the bottom strip, which counts only the same row.
	 * E.g. with selection (1,1) in row 1, the pieces right of columns 0 and 1 are lit and the one
	 * left of column 0 is not.
	 */
	private View createVertical(int row, int col, boolean isLeft, boolean wide,boolean linear){
		View v = new View(getContext());
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ScreenUtil.getDipToPixel(1), ViewGroup.LayoutParams.MATCH_PARENT);
		v.setLayoutParams(param);
		boolean isSel = false;
		if(linear){
			if(wide){
				if(bean.sel_row == row && (bean.sel_col == col || bean.sel_col-1 == col)){
					isSel = true;
				}else{
					isSel = false;
				}
			}else {
				if(bean.sel_row == row && bean.sel_col == col  ){
					isSel = true;
				}else{
					isSel = false;
				}
			}

		}else if(isLeft){
			if(wide){
				if((bean.sel_row == row || bean.sel_row+1 == row)  && bean.sel_col == col ){
					isSel = true;
				}else{
					isSel = false;
				}
			}else {
				if(bean.sel_row == row && bean.sel_col == col  ){
					isSel = true;
				}else{
					isSel = false;
				}
			}
		}else{
			if(wide){
				if((bean.sel_row == row || bean.sel_row+1 == row) && (bean.sel_col == col || bean.sel_col-1 == col)){
					isSel = true;
				}else{
					isSel = false;
				}
			}else {
				if(bean.sel_row == row && (bean.sel_col == col || bean.sel_col-1 == col)){
					isSel = true;
				}else{
					isSel = false;
				}
			}
		}
		if(isSel) {
			v.setBackgroundColor(COLOR_OF_BOUND_SELECT);
		}else {
			v.setBackgroundColor(COLOR_OF_BOUND);
		}

		return v;
	}

	/**
	 * Restyles a cell as selected with bold dark text on the border drawable. With icons on, it
	 * also reloads the icon from the item at row * COLNUM + col in bean.list.
	 */
	private void createViewSelected(ViewGroup v, int row, int col){
		TextView txt = (TextView) v.findViewWithTag(c_dvpr_txt_2row_only.TEXT);
		txt.setTextColor(COLOR_OF_TXT_SELECT);
		txt.setTypeface(null, Typeface.BOLD);
		txt.setBackground(getResources().getDrawable(AppResources.DrawableIds.c_dvpr_txt_2row_border));

		if(isImgAble) {
			ImageView img = (ImageView) v.findViewWithTag(c_dvpr_txt_2row_only.IMAGE);
			Load(getContext(), bean.list.get(row * COLNUM + col).ctgImgUrl, img, 0);
		}

	}

	/**
	 * Builds one cell: an optional icon plus single-line text ending in an ellipsis, with
	 * selection styling and a tap handler. ctgNo and ctgTxt arrive null for padding cells past the
	 * last item.
	 */
	private LinearLayout createTextView(final int row, final int col, String ctgNo, String ctgTxt, final String gaStr, int lastRow) {
		LinearLayout ll = new LinearLayout(getContext());
		LinearLayout.LayoutParams lpTmp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
		ll.setLayoutParams(lpTmp);

		ll.setOrientation(LinearLayout.HORIZONTAL);

		ImageView img = new ImageView(getContext());
		TextView txtView = new TextView(getContext());

		if(isImgAble) {
			img.setTag(c_dvpr_txt_2row_only.IMAGE);
			LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(ScreenUtil.getDipToPixel(19), ScreenUtil.getDipToPixel(19));
			pm.leftMargin = ScreenUtil.getDipToPixel(14);
			pm.rightMargin = ScreenUtil.getDipToPixel(4);
			pm.gravity = Gravity.CENTER_VERTICAL;
			img.setLayoutParams(pm);
			img.setContentDescription(ctgTxt);

			// The icon is loaded only while the flat index is inside bean.list, so padding cells
			// in a short last row keep an empty ImageView.
			int idx = (row * COLNUM + col);
			if(idx < bean.list.size()) {
				Load(getContext(), bean.list.get(idx).ctgImgUrl, img, 0);
			}
			ll.setGravity(Gravity.LEFT);
			ll.addView(img);
		}else{
			ll.setGravity(Gravity.CENTER);
		}

		LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		if(isImgAble) {
			pm.gravity = Gravity.LEFT;
			txtView.setGravity(Gravity.LEFT|Gravity.CENTER);
		}else{
			pm.gravity = Gravity.CENTER;
			txtView.setGravity(Gravity.CENTER);
		}
		txtView.setLayoutParams(pm);
		if (!TextUtils.isEmpty(ctgTxt)) {
			txtView.setText(ctgTxt);
		}

		txtView.setTextSize(1, 12);
		txtView.setTypeface(null,Typeface.NORMAL);
		txtView.setMaxLines(1);
		txtView.setTextColor(COLOR_OF_TXT_UN_SELECT);
		txtView.setEllipsize(TextUtils.TruncateAt.END);
		txtView.setTag(c_dvpr_txt_2row_only.TEXT);

		ll.addView(txtView);

		if(bean.sel_row == row && bean.sel_col == col ) {
			createViewSelected(ll, row, col);
		}

		// With no selection recorded (-1, -1), the first cell is shown selected and stored as the
		// selection.
		if(bean.sel_row ==-1 && bean.sel_col == -1 && row == 0 && col == 0) {
			createViewSelected(ll, row, col);
			bean.sel_row = row;
			bean.sel_col = col;
		}

        // Cells with neither number nor text, such as padding cells, get a grey background and no
        // tap handler.
        if(TextUtils.isEmpty(ctgNo) && TextUtils.isEmpty(ctgTxt)){
            ll.setBackgroundColor(Color.parseColor("#fafafa"));
        }else{
            ll.setBackgroundColor(Color.parseColor("#ffffff"));
            ll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.sel_row = row;
                    bean.sel_col = col;
                    bean.selectIndex = (row * COLNUM + col);

                    WebManager.sharedManager().addUnitGaWebLogTracking(gaStr);

                    if (null != mFragmentListener) {
                        Logger.debug(TAG, "moveToSection ctgNo >> " + bean.list.get(bean.selectIndex).ctgNo);
                        mFragmentListener.moveListCategoryTo(bean.list.get(bean.selectIndex).ctgNo, ScreenUtil.getDipToPixel(50));
                    }
                }
            });
        }

		return ll;
	}

	/**
	 * Clears the container and the filtered list, then keeps only items with a category text or
	 * number; a null bean or item list leaves both empty.
	 */
	private void itemExtract(common_dvpr_txt_bean data) {
		item_container.removeAllViews();
		list.clear();

		if (null == data || null == data.list)
			return;

		for (int i = 0; i < data.list.size(); i++) {

			common_dvpr_txt_bean.list item = data.list.get(i);
			if (!TextUtils.isEmpty(item.ctgTxt) || !TextUtils.isEmpty(item.ctgNo))
			{
				list.add(item);
			}
		}
	}

	@Override
	public int getFixedHeight() {
		return ScreenUtil.getDipToPixel(70);
	}

	@Override
	public int getViewHeight(){
		return viewHeight + ScreenUtil.getDipToPixel(20);
	}

	@Override
	protected void init() {
		View.inflate(getContext(), AppResources.LayoutIds.common_dvpr_txt_title, this);
		list = new ArrayList<common_dvpr_txt_bean.list>();
		mCtgMap = new HashMap<String,Integer>();
		item_container = (LinearLayout) findViewById(AppResources.ViewIds.item_container);
		mOnAttachListener = this;
	}

	@Override
	protected void onBind(Object data) {
		try {
			bean = (common_dvpr_txt_bean) data;
			viewHeight = 0;
			mCtgMap.clear();

			itemExtract(bean);

			if (null == list || list.size() <= 0) {
				return;
			}

			int cnt = list.size();
			LinearLayout ll, lrowT, row ,lrowB= null;
			ll = createVerticalLinearLayout();
			rowCnt = 0;

			// Index of the last cell row. E.g. 7 items give (7-1)/3 = 2, so rows 0 to 2 are built
			// and only row 2 gets a bottom strip, for a total of 3*(1+39)+1 = 121dp.
			int lastRow = (cnt-1) / COLNUM ;
			// Negative selection values are clamped to the first row and column before any border
			// colour is computed.
			if(bean.sel_col < 0){
				bean.sel_col = 0;
			}
			if(bean.sel_row < 0){
				bean.sel_row = 0;
			}
			for (int i = 0; i < cnt; i++) {
			    // Key is the item's category number, value its index in bean.list.
			    if(!TextUtils.isEmpty(bean.list.get(i).ctgNo)){
                    mCtgMap.put(bean.list.get(i).ctgNo, i);
                }
				// A new set of strips starts at every third item, and the inner loop fills all
				// three columns of that row.
				if ((i % COLNUM) == 0) {
					lrowT = createHorizontalLinearLayout1();
					row = createHorizontalLinearLayout();
					lrowB = null;
					if(i/COLNUM == lastRow){
						lrowB = createHorizontalLinearLayout1();
					}

					if (null != row) {
						for (int j=0; j<COLNUM; j++) {
							String ctgNo = null, ctgTxt = null, gaData = null;
							if ((i + j) < cnt) {
								ctgNo = list.get(i + j).ctgNo;
								ctgTxt = list.get(i + j).ctgTxt;
								gaData = list.get(i + j).gaStr;
							}

							// Only the first column adds the left edge pieces, so each strip
							// starts with a left vertical and every cell is followed by a right
							// vertical.
							if(j == 0) {	// start
								lrowT.addView(createVertical(i / COLNUM, j, true, true , false));
								lrowT.addView(createHorizontal(i / COLNUM, j, false));
								lrowT.addView(createVertical(i / COLNUM, j, false, true, false));
								if(lrowB != null) {
                                    lrowB.addView(createVertical(i / COLNUM, j, true, true, true));
                                    lrowB.addView(createHorizontal(i / COLNUM, j, true));
                                    lrowB.addView(createVertical(i / COLNUM, j, false, true, true));
                                }
								row.addView(createVertical(i / COLNUM, j, true, false,false));
								row.addView(createTextView(i / COLNUM , j, ctgNo, ctgTxt, gaData, lastRow));
								row.addView(createVertical(i / COLNUM, j, false, false,false));
							}else {
								lrowT.addView(createHorizontal(i / COLNUM, j, false));
								lrowT.addView(createVertical(i / COLNUM, j, false, true, false));
								if(lrowB != null) {
                                    lrowB.addView(createHorizontal(i / COLNUM, j, true));
                                    lrowB.addView(createVertical(i / COLNUM, j, false, true, true));
                                }
								row.addView(createTextView(i / COLNUM, j, ctgNo, ctgTxt, gaData, lastRow));
								row.addView(createVertical(i / COLNUM, j, false, false,false));
							}

						}
						ll.addView(lrowT);
						ll.addView(row);
						if (lrowB != null) {
							ll.addView(lrowB);
						}
					}
				}
			}

			if (null != item_container) {
				item_container.addView(ll);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onAttachToList() {
		if(mFragmentListener != null && EventUtil.isActive(getContext())){
			mIsAttached = true;
			ItemBaseView view = ItemViewFactory.getInstance().create(getContext(), -117224420);
			if(view != null) {
				view.setAttached(mIsAttached);
				view.bind(mIndexPath, bean, getMeta(), mFragmentListener);

				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				mFragmentListener.showViewOverList(getSid(),view, false, true, param);
			}
		}
	}

	@Override
	public void onDetachFromList() {
		// The selection index is reset even when no listener is present.
		bean.selectIndex = 0;
		if(mFragmentListener != null && EventUtil.isActive(getContext())) {
			mIsAttached = false;
			mFragmentListener.hideViewOverList(getSid());

			// Pushes the first item's category through onNotifyAttached so the index moves back to
			// it; bean.list.get(0) needs a non-empty list.
			if(bean.list != null && !TextUtils.isEmpty(bean.list.get(0).ctgNo)){
				onNotifyAttached(bean.list.get(0).ctgNo);
			}
		}
	}

	@Override
	public boolean isAttached() {
		return mIsAttached;
	}

	@Override
	public boolean isLastAttach() {
		return true;
	}

    /**
     * Only while attached with a listener, scrolls to position with offset -(viewHeight - 50dp),
     * or -(viewHeight - 40dp) in sub menu mode; e.g. a 121dp grid gives -71dp in pixels.
     */
    @Override
    public void movePositionTo(int position) {
        // mIsAttached && mFragmentListener null 처리
        if(mIsAttached && mFragmentListener !=null){
            int off = viewHeight - ScreenUtil.getDipToPixel(50);
            CommonApplication.getGlobalApplicationContext();
            if(CommonApplication.isSubMenuMode){
                off = viewHeight - ScreenUtil.getDipToPixel(40);
            }
            mFragmentListener.moveListPositionTo(position, -off);
        }
    }

    @Override
	public void onNotifyAttached(String ctgNo) {
		try {

			if (mCtgMap!= null && mCtgMap.size() > 0) {
				int idx = mCtgMap.get(ctgNo);
				Logger.debug(TAG, "onNotifyAttached >> " + idx + " , " + bean.selectIndex);
				if (idx >= 0 && idx != bean.selectIndex) {
					bean.selectIndex = idx;
					if(mIsAttached){
						if (mFragmentListener != null) {
							mFragmentListener.notifyAttachedView(ctgNo);
						}
					}
				}
			}
		}catch (Exception e){
			Logger.error(TAG, e.getMessage());
		}
	}
	@Override
	public void collapsing() {
	}
}
