/*
 * Shows a full-screen, transparent dialog with no title bar, which neither the back key nor an
 * outside tap can dismiss. onCreate fills it according to popupStyle. Style 30005 shows a
 * phone-setting prompt whose text repeats the title and highlights its second copy; every other
 * style shows the message with fixed Korean button labels. Callers attach behaviour by looking up
 * biometric_negative and biometric_positive after show(), as BiometricFragment does.
 */
package com.fenretec.common.biometric;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenretec.common.util.Logger;

import resources.AppResources;

public class BiometricPopupDialog extends Dialog {

	private final String TAG = getClass().getSimpleName();
	private String title;
	private String message;
	private int popupStyle;

	private TextView titleView;
	private TextView messageView;
	private Button negativeButton;
	private Button positiveButton;

	/**
	 * Style codes passed to the constructor. Only POPUP_SETTING_ANDROID changes the layout; the
	 * others choose the button labels.
	 */
	public static final int POPUP_IRIS_FAIL = 30000;
	public static final int POPUP_JOIN = 30001;
	public static final int POPUP_SETTING = 30002;
	public static final int POPUP_LOGOUT = 30003;
	public static final int POPUP_GUIDE = 30004;
	public static final int POPUP_SETTING_ANDROID = 30005;


	public BiometricPopupDialog(Context context, int popupStyle, String title, String msg) {
		super(context);
		this.popupStyle = popupStyle;
		this.title = title;
		this.message = msg;

		Logger.debug(TAG, "mPopupStyle = "+this.popupStyle);
		Logger.debug(TAG, "mTitle = "+this.title);
		Logger.debug(TAG, "mMsg = "+this.message);

		// Copies the current window attributes and widens them to fill the screen. requestFeature
		// is called here because it has to come before setContentView in onCreate.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(getWindow().getAttributes());
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setAttributes(params);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.LayoutIds.biometric_popup);
		findViewById(AppResources.ViewIds.dim).setVisibility(View.GONE);
		negativeButton = findViewById(AppResources.ViewIds.biometric_negative);
		positiveButton = findViewById(AppResources.ViewIds.biometric_positive);
		titleView = (TextView) findViewById(AppResources.ViewIds.pass_title);
		messageView = (TextView) findViewById(AppResources.ViewIds.pass_msg);
		titleView.setText(title);
		// message must not be null; an empty one hides the message view.
		messageView.setVisibility(message.isEmpty() ? View.GONE : View.VISIBLE);

		// Same value as POPUP_SETTING_ANDROID.
		if( popupStyle ==30005 ) {
			findViewById(AppResources.ViewIds.finger_container).setVisibility(View.GONE);
			findViewById(AppResources.ViewIds.android_finger_setting).setVisibility(View.VISIBLE);
			SpannableString string = new SpannableString(title
					+" 로그인 사용을 위하여 휴대전화의"+"\n"
					+title
					+" 기능을 활성화 하시겠습니까?");
			// start of the second title: leading space, phrase and line break
			int start = title.length() + "로그인 사용을 위하여 휴대전화의".length()+2;
			// Example: a 2-character title and the 17-character phrase give start 21 and end 23,
			// exactly covering the second copy of the title.
			int end = start+title.length();
			// Colours that second title #ea493e.
			string.setSpan(new ForegroundColorSpan(Color.parseColor("#ea493e")), start, end, 0);
			TextView settingMsg = (TextView) findViewById(AppResources.ViewIds.finger_setting_msg);
			settingMsg.setText(string);
		} else {
			if (!message.isEmpty()) {
				messageView.setText(message);
			}
			// For other styles the negative button is placed to the left of the positive one.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) negativeButton.getLayoutParams();
			params.addRule(RelativeLayout.LEFT_OF, positiveButton.getId());
			negativeButton.setLayoutParams(params);



			if (popupStyle == POPUP_IRIS_FAIL) {
				negativeButton.setText("취소");
				positiveButton.setText("다시 시도");
			} else if (popupStyle == POPUP_LOGOUT) {
				negativeButton.setText("해제");
				positiveButton.setText("유지");
			} else if (popupStyle == POPUP_GUIDE) {
				negativeButton.setText("취소");
				positiveButton.setText("확인");
			} else {
				negativeButton.setText("닫기");
				// Styles matching no branch get only the close label and keep the layout's own
				// positive text.
				if (popupStyle == POPUP_SETTING) {
					positiveButton.setText("설정하기");
				} else if (popupStyle == POPUP_JOIN) {
					positiveButton.setText("가입하기");
				}
			}
		}

	}

}
