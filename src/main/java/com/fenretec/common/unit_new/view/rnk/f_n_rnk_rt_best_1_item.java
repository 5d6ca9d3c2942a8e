/*
 * Draws one category tile whose background, text style and icon depend on the bound bean's
 * isSelect flag. A selected tile uses the select drawable, bold white text and the ctgImgUrlOn
 * image; an unselected one uses the unselect drawable, normal dark text and ctgImgUrlOff. A tap
 * anywhere on the tile logs the bean's gaStr and passes this tile's mIndexPath.item to the
 * horizontal listener's ctg, which owns the selection change.
 */
package com.fenretec.common.unit_new.view.rnk;

import a3.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.common.common_new_category_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.view.MyTextView;

public class f_n_rnk_rt_best_1_item  extends ItemBaseView  implements  View.OnClickListener {

	private   MyTextView dispGrpNm;
	private   ImageView ctgImgUrl;
	private ViewGroup parent;

	private common_new_category_bean bean;

	public f_n_rnk_rt_best_1_item(Context context, AttributeSet attrs) { super(context, attrs); }

	public f_n_rnk_rt_best_1_item(Context context) {
		super(context);
	}

	@Override
	protected void init() {

		inflate(getContext(), AppResources.LayoutIds.f_n_rnk_rt_best_1_item, this);

		parent = (ViewGroup) findViewById(AppResources.ViewIds.parent);
		dispGrpNm = (MyTextView) findViewById(AppResources.ViewIds.disGrpNm);
		ctgImgUrl = (ImageView) findViewById(AppResources.ViewIds.ctgImgUrl);

		// The whole container, not just the text or icon, receives the tap.
		parent.setOnClickListener(this);
	}

	@Override protected void onBind(Object obj) {

		if(obj == null) return;

		try {

			this.bean = (common_new_category_bean) obj;

			// A null or empty name is shown as blank text.
			dispGrpNm.setText( !TextUtils.isEmpty(bean.dispGrpNm) ? bean.dispGrpNm : "");

			if(bean.isSelect) {/** @Desc : selected background **/
				parent.setBackgroundResource(AppResources.DrawableIds.f_n_rnk_rt_best_1_select);
				dispGrpNm.setTypeface(Typeface.DEFAULT_BOLD);
				dispGrpNm.setTextColor(Color.parseColor("#ffffff"));

				ImageLoader2.Load(getContext(),bean.ctgImgUrlOn,ctgImgUrl,0);

			}
			else { /** @Desc : unselected background **/

				parent.setBackgroundResource(AppResources.DrawableIds.f_n_rnk_rt_best_1_unselect);
				// The typeface is reset explicitly so a reused tile that was last bound as
				// selected does not stay bold.
				dispGrpNm.setTypeface(null, Typeface.NORMAL);
				dispGrpNm.setTextColor(Color.parseColor("#111111"));

				ImageLoader2.Load(getContext(),bean.ctgImgUrlOff,ctgImgUrl,0);
			}

		} catch(Exception e) {
		}
	}

	@Override
	public void onClick(View v) {

		try {

			// If no bean has been bound yet, this throws and the catch swallows it, so neither the
			// log nor the listener call happens.
			WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);

			/** CategoryListener **/
			if(mHorizontalListener!=null) {
				// The tile's item position is the index the listener uses into its categoryList.
				mHorizontalListener.ctg(mIndexPath.item);
			}
		}
		catch (Exception e) { }
	}
}
