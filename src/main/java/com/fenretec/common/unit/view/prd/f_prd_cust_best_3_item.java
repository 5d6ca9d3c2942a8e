/*
 * Draws one row of the ranking: the rank, the keyword and how the rank changed, with selected
 * styling when the row's entry is open. Tapping an unopened row sets its bean's isSelect and calls
 * mExpandListener.expand with mIndexPath.section. The expand method in f_prd_cust_best_3 treats
 * that argument as the item row's position. Tapping a row that is already open does nothing. The
 * tap is logged with bean.gaStr only when a listener is set.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.prd.f_prd_cust_best_3_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

@SuppressWarnings({ "unused", "StringConcatenationInLoop" })
public class f_prd_cust_best_3_item extends ItemBaseView implements View.OnClickListener{
	
	private ConstraintLayout parent;
	
	private MyTextView rank;
	private MyTextView keyword;
	private MyTextView chgRnk;
	private ImageView chgType;
	
	private ImageView arrowIcon;
	private View bottomLine;
	
	// Entry currently shown; onClick reads and sets its isSelect.
	private f_prd_cust_best_3_bean.f_prd_cust_best_3_item bean;
	
	public f_prd_cust_best_3_item(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public f_prd_cust_best_3_item(Context context) {
		super(context);
	}

	protected void init() {
		inflate(getContext(), AppResources.LayoutIds.f_prd_cust_best_3_item, this);
		parent = findViewById(AppResources.ViewIds.parent);
		// The click listener is attached to the whole row container, which is why onClick checks
		// for the parent id.
		parent.setOnClickListener(this);
		
		rank = findViewById(AppResources.ViewIds.rank);
		keyword = findViewById(AppResources.ViewIds.keyword);
		chgRnk = findViewById(AppResources.ViewIds.chgRnk);
		chgType = findViewById(AppResources.ViewIds.chgType);
		arrowIcon = findViewById(AppResources.ViewIds.arrowIcon);
		bottomLine = findViewById(AppResources.ViewIds.bottomLine);
	}
	
	@Override
	protected void onBind(Object data) {
		if (data == null) {
			return;
		}
		
		try {
			bean = (f_prd_cust_best_3_bean.f_prd_cust_best_3_item) data;
			
			rank.setText(TextUtils.isEmpty(bean.rank) ? "" : bean.rank);
			keyword.setText(TextUtils.isEmpty(bean.keyword) ? "" : bean.keyword);
			
			// Selected rows get a bold keyword, a 2dp bottom line instead of 1dp, and the arrow's
			// selected state.
			if(bean.isSelect) {
				keyword.setTypeface(Typeface.DEFAULT_BOLD);
				bottomLine.getLayoutParams().height = ScreenUtil.getDipToPixel(2);
				arrowIcon.setSelected(true);
			}else {
				keyword.setTypeface(Typeface.DEFAULT);
				bottomLine.getLayoutParams().height = ScreenUtil.getDipToPixel(1);
				arrowIcon.setSelected(false);
			}
			
			// Reset on every bind because RecyclerView reuses rows, and an earlier bind may have
			// hidden the icon.
			chgType.setVisibility(View.VISIBLE);
			
			// chgType is matched ignoring case. n shows the text NEW without an icon. u and d show
			// the up or down icon, with chgRnk in red or gray. c shows the even icon without a
			// number. Any other value, including null, hides both views.
			if("n".equalsIgnoreCase(bean.chgType)) {
				
				chgType.setVisibility(View.GONE);
				chgRnk.setVisibility(VISIBLE);
				chgRnk.setTextColor(Color.parseColor("#111111"));
				chgRnk.setText("NEW");
				
			}else if("u".equalsIgnoreCase(bean.chgType)) {
				
				chgType.setImageResource(AppResources.DrawableIds.up);
				chgRnk.setVisibility(VISIBLE);
				chgRnk.setText(TextUtils.isEmpty(bean.chgRnk) ? "" : bean.chgRnk);
				chgRnk.setTextColor(Color.parseColor("#FF383B"));
				
			}else if("d".equalsIgnoreCase(bean.chgType)) {
				
				chgType.setImageResource(AppResources.DrawableIds.down);
				chgRnk.setVisibility(VISIBLE);
				chgRnk.setText(TextUtils.isEmpty(bean.chgRnk) ? "" : bean.chgRnk);
				chgRnk.setTextColor(Color.parseColor("#777777"));
				
			}else if("c".equalsIgnoreCase(bean.chgType)) {
				chgType.setImageResource(AppResources.DrawableIds.even);
				chgRnk.setVisibility(View.GONE);
			}else {
				chgType.setVisibility(View.GONE);
				chgRnk.setVisibility(View.GONE);
			}
			
		}
		catch (Exception e) {
			Logger.error(TAG, e.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		
		if(v.getId() == AppResources.ViewIds.parent) {
			// Only an unopened row reacts; tapping the open row leaves it open.
			if(!bean.isSelect) {
				bean.isSelect = !bean.isSelect;
				if (mExpandListener != null) {
					
					Logger.debug(TAG, "onClick " + mIndexPath.section + " , " + mIndexPath.item);
					if(bean.isSelect) {
						mExpandListener.expand(mIndexPath.section);
					}else {
						mExpandListener.collapsed(mIndexPath.section);
					}
					// Tracking is sent only when a listener exists, after the expand request.
					WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
				}
			}
		}
	}
}
