package com.pririra.launcher.visualars;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pririra.launcher.LauncherLinker;
import com.pririra.util.ResourceUtil;

import ocs.StringDecoderB;

public class VARSBottomLayout extends LinearLayout {

	private final static int BAR_HEIGHT = 30;
	private TextView textView;
	private String[] texts;
	private String colorHex;
	private int currentIndex = 0;
	private FrameLayout container;
	private LinearLayout textRow;

	public void clear() {
		textView = null;
		container = null;
	}

	public VARSBottomLayout(Context context) {
		super(context);
		int id = ResourceUtil.getIdentifier(context, StringDecoderB.decode(""), LauncherLinker.decode(""));
		texts = context.getResources().getStringArray(id);
		id = ResourceUtil.getIdentifier(context, StringDecoderB.decode(""), LauncherLinker.decode(""));
		colorHex = context.getResources().getString(id);
		LinearLayout.LayoutParams params;
		WindowManager wm = (WindowManager) context.getSystemService(StringDecoderB.decode(""));
		int displayWidth = wm.getDefaultDisplay().getWidth();
		params = new LinearLayout.LayoutParams(displayWidth, BAR_HEIGHT);
		setLayoutParams(params);
		LayoutInflater inflater = LayoutInflater.from(context);
		container = (FrameLayout) inflater.inflate(ResourceUtil.getIdentifier(context, LauncherLinker.decode(""), StringDecoderB.decode("")), this, false);
		addView(container);
		textRow = (LinearLayout) findViewById(ResourceUtil.getIdentifier(context, LauncherLinker.decode(""), StringDecoderB.decode("")));
		textView = (TextView) findViewById(ResourceUtil.getIdentifier(context, LauncherLinker.decode(""), StringDecoderB.decode("")));
		textView.setVisibility(View.VISIBLE);
		textView.setTextColor(Color.parseColor(colorHex));
		textView.setText(texts[currentIndex]);
		textView.setSelected(true);
	}

	public void resetText() {
		if (textView == null) return;
		if (!this.textView.isShown()) return;
		this.currentIndex = 0;
		this.textView.setText(texts[currentIndex]);
	}

	public void setTextVisible(boolean visible) {
		if (textView == null) return;
		this.textView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	public void setText(String value) {
		if (textView == null) return;
		if (!this.textView.isShown()) return;
		this.textView.setText(value);
	}

	public void nextText() {
		if (textView == null) return;
		if (!this.textView.isShown()) return;
		this.currentIndex++;
		if (this.currentIndex == texts.length) {
			this.currentIndex = 0;
		}
		this.textView.setText(texts[currentIndex]);
	}
}
