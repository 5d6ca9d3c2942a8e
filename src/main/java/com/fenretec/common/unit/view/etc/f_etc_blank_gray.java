/*
 * Fixed spacer unit: init inflates the f_etc_blank_gray layout and onBind ignores its data, so all
 * of its look comes from that layout.
 */
package com.fenretec.common.unit.view.etc;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.main.view.ItemBaseView;

public class f_etc_blank_gray extends ItemBaseView
{
	public f_etc_blank_gray(Context context)
	{
		super(context);
	}
	
	public f_etc_blank_gray(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	@Override
	protected void init()
	{
		View.inflate(getContext(), AppResources.LayoutIds.f_etc_blank_gray, this);
		
	}

	/**
	 * Nothing to bind; any data passed, null included, leaves the view unchanged.
	 */
	@Override
	protected void onBind(Object data)
	{
	}
}
