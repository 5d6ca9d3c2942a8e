package com.pririra.launcher.visualars;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.pririra.util.ResourceUtil;

import ocs.SeekBarListener;
import ocs.StringUtil;
import ocs.StringDecoderE;
import ocs.ButtonClickListener;

public class VARSTopLayout extends LinearLayout {

	private Handler handler;
	private ImageView imageView;

	public final static int MSG_SEEK_CHANGED	= 40001;
	public final static int MSG_BUTTON_CLICKED = 40002;
	public final static int MSG_EXTRA 		 	= 40003;

	private Context context;
	private final static int BAR_HEIGHT = 84;
	private SeekBar seekBar;;
	private ImageButton button;
	private FrameLayout container;

	@SuppressLint("NewApi")
	public VARSTopLayout(Context context) {
		super(context);
		this.context = context;
		LinearLayout.LayoutParams params;
		WindowManager wm = (WindowManager) context.getSystemService(StringUtil.decode(""));
		int displayWidth = wm.getDefaultDisplay().getWidth();
		params = new LinearLayout.LayoutParams(displayWidth, BAR_HEIGHT);
		setLayoutParams(params);
		LayoutInflater inflater = LayoutInflater.from(context);
		container = (FrameLayout) inflater.inflate(ResourceUtil.getIdentifier(context, StringDecoderE.decode(""), StringUtil.decode("")), this,	false);
		addView(container);
		imageView = (ImageView) findViewById(ResourceUtil.getIdentifier(context, StringDecoderE.decode(""), StringUtil.decode("")));
		imageView.setVisibility(View.VISIBLE);
		seekBar = (SeekBar) findViewById(ResourceUtil.getIdentifier(context, StringDecoderE.decode(""), StringUtil.decode("")));
		seekBar.setVisibility(View.VISIBLE);
		if (Build.VERSION.SDK_INT >= 21)
			seekBar.setSplitTrack(false);
		seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		button = (ImageButton) findViewById(ResourceUtil.getIdentifier(context, StringDecoderE.decode(""), StringUtil.decode("")));
		button.setImageResource(ResourceUtil.getIdentifier(context, StringDecoderE.decode(""), StringUtil.decode("")));
		button.setOnClickListener(new ButtonClickListener(this));
	}

	public void release() {
		handler = null;
		context = null;
		imageView = null;
		seekBar = null;
		button = null;
		container = null;
	}


	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setControlsVisible(boolean visible) {
		if (imageView == null) return;
		if (seekBar == null) return;
		if (button == null) return;
		int visibleFlag;
		int id;
		if (visible) {
			visibleFlag = View.VISIBLE;
			id = ResourceUtil.getIdentifier(context, StringDecoderE.decode(""), StringUtil.decode(""));
		} else {
			visibleFlag = View.INVISIBLE;
			id = ResourceUtil.getIdentifier(context, StringDecoderE.decode(""), StringUtil.decode(""));
		}
		imageView.setVisibility(visibleFlag);
		seekBar.setVisibility(visibleFlag);
		button.setImageResource(id);
		button.setVisibility(visibleFlag);
	}

	public void setControlsShown(boolean shown) {
		if (imageView == null) return;
		if (seekBar == null) return;
		if (button == null) return;
		int flag;
		int id;
		if (shown) {
			flag = View.VISIBLE;
			id = ResourceUtil.getIdentifier(context, StringDecoderE.decode(""), StringUtil.decode(""));
		} else {
			flag = View.INVISIBLE;
			id = ResourceUtil.getIdentifier(context, StringDecoderE.decode(""), StringUtil.decode(""));
		}
		imageView.setVisibility(flag);
		seekBar.setVisibility(flag);
		button.setImageResource(id);
	}

	private void postCode(int code) {
		postMessage(code, null);
	}

	private void postMessage(int code, Object obj) {
		if (handler == null) return;
		Message msg = Message.obtain(handler, code, obj);
		handler.sendMessage(msg);
	}

	public void setProgressFraction(float fraction) {
		seekBar.setProgress((int) (fraction * 100));
	}

	public static void sendMessage(VARSTopLayout vars, int code) {
		vars.postCode(code);
	}

	public static void sendMessageWithData(VARSTopLayout vars, int code, Object data) {
		vars.postMessage(code, data);
	}
}
