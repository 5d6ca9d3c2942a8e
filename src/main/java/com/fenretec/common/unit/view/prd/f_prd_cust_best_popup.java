/*
 * Tappable control that opens a notice popup showing the bound bean's updateTime and standard.
 * onBind only stores the bean. Each click logs bean.gaStr, builds a new NoticePopupDialog and
 * places it in the window's top-right corner, below this view's region. Any failure, such as a
 * click with no bean yet or a non-numeric height, is swallowed, and no popup appears.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.popup.NoticePopupDialog;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.prd.f_prd_cust_best_popup_bean;

public class f_prd_cust_best_popup extends ItemBaseView implements View.OnClickListener{
	
	private ViewGroup parent;
	private ConstraintLayout totalRegion;
	
	private f_prd_cust_best_popup_bean bean;
	private NoticePopupDialog overPopupDialog = null;
	
	public f_prd_cust_best_popup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public f_prd_cust_best_popup(Context context) {
		super(context);
	}
	
	@Override
	protected void init() {
		inflate(getContext(), AppResources.LayoutIds.f_prd_cust_best_popup, this);
		parent = findViewById(AppResources.ViewIds.parent);
		totalRegion = findViewById(AppResources.ViewIds.total_region);
		parent.setOnClickListener(this);
	}
	
	@Override
	protected void onBind(Object data) {
		if (data == null) {
			return;
		}
		
		try {
			bean = (f_prd_cust_best_popup_bean) data;
		}
		catch (Exception e) {
		}
	}
	
	@Override
	public void onClick(View v) {
		showOverPopup();
	}

	public void showOverPopup() {
		try {
			// Logged before the dialog is built, so the tap is tracked even if showing the popup
			// then fails.
			WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
			overPopupDialog = new NoticePopupDialog(getContext(), bean.updateTime, bean.standard);
			
			WindowManager.LayoutParams mWindowParam = overPopupDialog.getWindow().getAttributes();

			mWindowParam.gravity = Gravity.TOP | Gravity.RIGHT;
    		// With RIGHT gravity, x is measured inward from the right edge, so the popup sits 4dp
    		// from it.
    		mWindowParam.x = ScreenUtil.getDipToPixel(4);
    		// The vertical offset is totalRegion's pixel height plus titieRegionHeight parsed from
    		// a string; for example, 120 and "60" give 180. A non-numeric value throws and lands
    		// in the catch.
    		mWindowParam.y = totalRegion.getHeight() + Integer.valueOf(bean.titieRegionHeight);

    		overPopupDialog.getWindow().setAttributes(mWindowParam);
    		overPopupDialog.dialogShow();
    		
		} catch (Exception e) {
		}
	}

}
