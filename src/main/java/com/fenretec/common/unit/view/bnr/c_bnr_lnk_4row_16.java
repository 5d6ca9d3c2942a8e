/*
 * Grid banner cell that spaces itself by column. init finds a top and a bottom spacer plus eight
 * side spacers. Each bind first hides every side spacer, then works out the column from the item
 * index and the meta column count, and shows the spacers for that column. The top spacer is hidden
 * on every bind, and the bottom one shows only for the last item of a section. The bean then goes
 * to the base binder. Null data returns without any change, and an empty bean hides the whole
 * cell.
 */
package com.fenretec.common.unit.view.bnr;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit.bean.bnr.c_bnr_lnk_4row_16_bean;
import com.fenretec.common.util.Logger;

public class c_bnr_lnk_4row_16 extends common_banner_view {

	private View viewMarginTop;
	private View viewMarginBottom;
	private View viewMarginStart;
	private View viewMarginStartB;
	private View viewMarginStartM;
	private View viewMarginStartS;
	private View viewMarginEnd;
	private View viewMarginEndB;
	private View viewMarginEndM;
	private View viewMarginEndS;

	public c_bnr_lnk_4row_16(Context context) {
		super(context);
	}

	public c_bnr_lnk_4row_16(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		inflate(getContext(), AppResources.LayoutIds.c_bnr_lnk_4row_16, this);

		viewMarginTop = (View) this.findViewById(AppResources.ViewIds.viewMarginTop);
		viewMarginBottom = (View) this.findViewById(AppResources.ViewIds.viewMarginBottom);

		viewMarginStart = (View) this.findViewById(AppResources.ViewIds.viewMarginStart);
		viewMarginStartB = (View) this.findViewById(AppResources.ViewIds.viewMarginStartB);
		viewMarginStartM = (View) this.findViewById(AppResources.ViewIds.viewMarginStartM);
		viewMarginStartS = (View) this.findViewById(AppResources.ViewIds.viewMarginStartS);

		viewMarginEnd = (View) this.findViewById(AppResources.ViewIds.viewMarginEnd);
		viewMarginEndB = (View) this.findViewById(AppResources.ViewIds.viewMarginEndB);
		viewMarginEndM = (View) this.findViewById(AppResources.ViewIds.viewMarginEndM);
		viewMarginEndS = (View) this.findViewById(AppResources.ViewIds.viewMarginEndS);

		super.init();
	}

	@Override
	protected void onBind(Object data) {
		try {
			if (data == null){
				return;
			}
			c_bnr_lnk_4row_16_bean itemBean = (c_bnr_lnk_4row_16_bean)data;

			// An empty bean hides the cell and skips the spacer logic and the base binder. A later
			// non-empty bind restores VISIBLE.
			if (itemBean.isEmpty) {
				setVisibility(GONE);
				return;
			} else {
				setVisibility(VISIBLE);
			}
			// All eight side spacers are reset first, because this view can be bound again at
			// another column. Without the reset, spacers from the previous column would stay
			// visible.
			try {
				setViewVisibility(viewMarginStart, GONE);
				setViewVisibility(viewMarginStartB, GONE);
				setViewVisibility(viewMarginStartM, GONE);
				setViewVisibility(viewMarginStartS, GONE);

				setViewVisibility(viewMarginEnd, GONE);
				setViewVisibility(viewMarginEndB, GONE);
				setViewVisibility(viewMarginEndM, GONE);
				setViewVisibility(viewMarginEndS, GONE);

				// Column spacing needs both an index path and a non-empty colCnt in the meta;
				// otherwise every side spacer stays hidden.
				if (mIndexPath != null && getMeta() != null && !TextUtils.isEmpty(getMeta().colCnt)) {
					int colCount = Integer.parseInt(getMeta().colCnt);
					// For example, colCnt "4" and item 6 give 6 % 4 = 2, so Start, StartS, EndM
					// and End become visible. A colCnt of "0" throws ArithmeticException and a
					// non-numeric one throws NumberFormatException. Both are logged by the inner
					// catch, and the bind carries on with all side spacers hidden.
					int col = mIndexPath.item % colCount;
					// Only columns 0 to 3 are handled. Column 0 gets start spacers only, column 3
					// gets end spacers only, and columns 1 and 2 get both. With more than four
					// columns, columns 4 and up show no side spacer.
					switch (col) {
						case 0:
							setViewVisibility(viewMarginStart, VISIBLE);
							setViewVisibility(viewMarginStartB, VISIBLE);
							break;

						case 1:
							setViewVisibility(viewMarginStart, VISIBLE);
							setViewVisibility(viewMarginStartM, VISIBLE);

							setViewVisibility(viewMarginEndS, VISIBLE);
							setViewVisibility(viewMarginEnd, VISIBLE);
							break;

						case 2:
							setViewVisibility(viewMarginStart, VISIBLE);
							setViewVisibility(viewMarginStartS, VISIBLE);

							setViewVisibility(viewMarginEndM, VISIBLE);
							setViewVisibility(viewMarginEnd, VISIBLE);
							break;

						case 3:
							setViewVisibility(viewMarginEndB, VISIBLE);
							setViewVisibility(viewMarginEnd, VISIBLE);
							break;
					}
				}
			} catch (Exception e) {
				Logger.error(TAG, e.getMessage());
			}

			setViewVisibility(viewMarginTop, GONE);
			// The bottom spacer follows mIsLastSectionItem on every bind, so a cell that is no
			// longer last loses it.
			setViewVisibility(viewMarginBottom, mIsLastSectionItem ? VISIBLE : GONE);
			super.onBind(itemBean, AppResources.DrawableIds.img_no_sq_xs);
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage());
		}
	}
}
