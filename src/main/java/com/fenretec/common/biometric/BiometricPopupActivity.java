/*
 * Transparent popup activity that asks the user to turn on fingerprint login and then registers
 * it. Tapping the positive button sets authType and requests the member number. mbrnoCallback
 * stores the member info and shows BiometricFragment. removePopup(true) sends the registration
 * request, and its callback passes the server message to showSetupResult. showSetupResult shows
 * either the device-confirmation layer (non-empty message) or the completion guide layer, and both
 * save bind state and member ids to AppPreferences. removePopup(false), a failed member request or
 * the negative/confirm buttons close the popup.
 */
package com.fenretec.common.biometric;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;

import resources.AppResources;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 생체 인증 식별 layer 팝업 + 디바이스 본인확인 등록 팝업
 */
public class BiometricPopupActivity extends BaseActivity implements View.OnClickListener{

	/**==============================================================
	 * constant
	 * ============================================================== */
	private final String tag = this.getClass().getSimpleName();
	/**
	 * Set in onCreate by casting the application context, so the app's Application must be a
	 * CommonApplication or the cast throws.
	 */
	public CommonApplication appContext;

	/**==============================================================
	 * variable
	 * ============================================================== */
	/* data */
	private Context context;
	/**
	 * A single instance is created in onCreate and used by both showBiometricFragment and
	 * removePopup, so remove() targets the same fragment that replace() added.
	 */
	private BiometricFragment biometricFragment;
	/**
	 * Body of the member-number response; it is null when Retrofit returns no body, and then
	 * saveBindState skips storing mbrno and loginid.
	 */
	private BiometricResult memberInfo;

	/**
	 * Set to BIOMETRIC_FINGER_AVAILABLE by the positive buttons and filled from guideType in
	 * showSetupResult if still null; saveBindState calls equals on it, so it must be set first.
	 */
	private String authType;			// FINGERPRINT

	/**
	 * Assigned "지문" in onCreate and not reassigned here; it picks the button labels and gates the
	 * positive-button branch.
	 */
	private String guideType; //guide popup type

	/* flag data */
	private boolean isBound;					//인증등록 유무
	/**
	 * True while BiometricFragment is attached: set in showBiometricFragment, cleared in
	 * removePopup.
	 */
	private boolean isFragmentShown;			//인증 보여지는 유무

	/**
	 * True only when the stored guide id is BIOMETRIC_ANDROID_FINGER_GUIDE (6); the popup then
	 * only informs, with a single 확인 button and no positive button.
	 */
	private boolean isGuideMode;				//가이드 팝업 유무

	/* view */
	private RelativeLayout deviceContainer;	//디바이스 본인 확인 등록 layer

	//지문 등록 유도
	private RelativeLayout fingerContainer;	//지문 등록 안내 layer
	/**
	 * Hidden in onCreate when the stored guide id is 5 or 6.
	 */
	private LinearLayout spassIconContainer ; //삼성 SPASS 아이콘 Layer

	/* string data */
	private final StringBuilder title = new StringBuilder();
	/**
	 * Filled once in onCreate; showSetupResult uses locals of the same names, not these builders.
	 */
	private final StringBuilder message = new StringBuilder();

	/**
	 * ================================
	 * Layout Widget start
	 * ================================
	 **/
	//지문 등록 안내
	private TextView passTitleView;			//지문 등록 안내 Title
	private TextView passMsgView;			//지문 등록 안내 Message
	/**
	 * Reused later by showGuidePopup as the single 확인 button of the completion layer.
	 */
	private Button negativeButton;			//지문 등록 안내 취소
	private Button positiveButton;			//지문 등록 안내 확인
	private Button positive2Button;			//지문 사용

	//디바이스
	private TextView deviceTitleView;		//디바이스 본인 확인 등록 Title
	private TextView deviceMidTitleView;
	private TextView deviceMsgView;			//디바이스 본인 확인 등록 Message
	private TextView confirmView;			//디바이스 본인 확인 등록 확인

	/**
	 * MEMO: 회원번호 획득 콜백
	 */
	Callback<BiometricResult> mbrnoCallback = new Callback<BiometricResult>() {
		// Network failure: resets the pending menu index to -1 and closes the popup without
		// showing the fragment.
		@Override
		public void onFailure(Call<BiometricResult> call, Throwable t) {
			Logger.error(tag, "onErrorResponse  " + t.toString());
			if(CommonApplication.goMenuFromSub != -1) {
				CommonApplication.goMenuFromSub = -1;
			}
			finish();
		}

		@Override
		public void onResponse(Call<BiometricResult> call, Response<BiometricResult> response) {
			// Retrofit gives a null body for unsuccessful HTTP responses, so memberInfo may be
			// null here.
			memberInfo = response.body();

			// The fragment is shown only when BiometricManager reports fingerprint use; otherwise
			// the popup stays on the prompt layer.
			if(BiometricManager.sharedManager(context).getIsFingerPrint()) {
				// The fragment receives BIOMETRIC_ANDROID_FINGER_AVAILABLE ("FINGER"), while
				// authType, which is later sent for registration, stays "FINGERPRINT".
				showBiometricFragment(BiometricAuthenticator.BIOMETRIC_ANDROID_FINGER_AVAILABLE, response.body());
			}
		}

	};

	/**
	 * ================================
	 * override start
	 * ================================
	 **/
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		appContext = (CommonApplication)getApplicationContext();
		context = this;
		String ment = ""; 
		
		Logger.debug(tag, "BiometricPopupActivity onCreate()");

		// requestWindowFeature must run before setContentView, or the platform throws
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A new WindowManager.LayoutParams defaults to MATCH_PARENT width and height, so the popup
		// window covers the whole screen.
		WindowManager.LayoutParams lpParams = new WindowManager.LayoutParams();
		getWindow().setAttributes(lpParams);

		// A transparent window background lets the previous screen show around the popup layers.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(AppResources.LayoutIds.biometric_popup);
		changeStatusColor(false);
		// Touches outside the layers do not close the popup; only the buttons or Back do.
		setFinishOnTouchOutside(false);

		/* 생체인증 fragment */
		biometricFragment = new BiometricFragment();

		/* 디바이스 */
		deviceContainer = (RelativeLayout) findViewById(AppResources.ViewIds.biometric_device);
		deviceTitleView = (TextView) findViewById(AppResources.ViewIds.biometric_device_title);
		deviceMidTitleView = (TextView) findViewById(AppResources.ViewIds.biometric_device_mid_title);
		deviceMsgView = (TextView) findViewById(AppResources.ViewIds.biometric_device_msg);
		confirmView = (TextView) findViewById(AppResources.ViewIds.biometric_popup_confirm);

		/* 지문 등록 안내 */
		fingerContainer = (RelativeLayout) findViewById(AppResources.ViewIds.finger_container);
		spassIconContainer = (LinearLayout) findViewById(AppResources.ViewIds.spass_icon_container);
		negativeButton = (Button) findViewById(AppResources.ViewIds.biometric_negative);
		positiveButton = (Button) findViewById(AppResources.ViewIds.biometric_positive);
		positive2Button = (Button) findViewById(AppResources.ViewIds.biometric_positive2);

		passTitleView = (TextView) findViewById(AppResources.ViewIds.pass_title);
		passMsgView = (TextView) findViewById(AppResources.ViewIds.pass_msg);
		passMsgView.setVisibility(View.VISIBLE);
		
		isBound = false;

		// 안드로이드 지문 가이드에서는 SPASS 아이콘을 숨김
		int biometricId = AppPreferences.getInstance(context).getBiometricGuideClose();
		guideType = "지문";
		// 5 is BIOMETRIC_ANDROID_FINGER and 6 is BIOMETRIC_ANDROID_FINGER_GUIDE; both hide the
		// icon row.
		if(biometricId == 5 || biometricId ==6)
			spassIconContainer.setVisibility(View.GONE);

		//추가가이드
		isGuideMode =  (biometricId == BiometricAuthenticator.BIOMETRIC_ANDROID_FINGER_GUIDE);

		// Guide mode means biometricId is 6, so the ternary picks biometric_login_guide and
		// formats guideType into it. For example, id 6 gives the guide text with "지문", while id 5
		// or -1 gives the plain biometric_login text.
		if(isGuideMode) { //지문인증 가이드 화면
			if(guideType.equals("지문"))
				ment = String.format(biometricId == BiometricAuthenticator.BIOMETRIC_ANDROID_FINGER_GUIDE ?
						context.getString(AppResources.StringIds.biometric_login_guide) :
						context.getString(AppResources.StringIds.biometric_login_guide_spass)
						, guideType);
			else
				ment = String.format(biometricId == BiometricAuthenticator.BIOMETRIC_ANDROID_FINGER_GUIDE ?
								context.getString(AppResources.StringIds.biometric_login_guide) :
								context.getString(AppResources.StringIds.biometric_login_guide_spass)
						, guideType);
		}
		else {
			ment = context.getString(AppResources.StringIds.biometric_login);
		}

		title.append(context.getString(AppResources.StringIds.biometric_login_title));
		message.append(ment);

		// Empty title or message leaves the layout's default text in place.
		if (!TextUtils.isEmpty(title.toString()))
			passTitleView.setText(title.toString());

		if (!TextUtils.isEmpty(message.toString()))
			passMsgView.setText(message.toString());

		// The name reads positive, but these are the negative button's params. addRule changes
		// them in place, and setLayoutParams below applies them.
		RelativeLayout.LayoutParams positiveButtonParams = (RelativeLayout.LayoutParams) negativeButton.getLayoutParams();
		if(isGuideMode) {
			negativeButton.setText("확인");
			negativeButton.setAlpha(1.0f);
			positiveButtonParams.addRule(RelativeLayout.LEFT_OF, positiveButton.getId());
		}
		else {
			negativeButton.setText("나중에 하기");
			negativeButton.setAlpha(0.6f);
			positiveButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}
		negativeButton.setLayoutParams(positiveButtonParams);

		// With guideType "지문" the positive label becomes "지문사용"; the second button only appears
		// for "지문/홍채" outside guide mode.
		if(!guideType.equals("지문/홍채"))
			positiveButton.setText(guideType + "사용");
		else {
			if(!isGuideMode) {
				positive2Button.setVisibility(View.VISIBLE);
				positive2Button.setText("지문 사용");
			}
		}
		// Guide mode leaves only the negative 확인 button visible.
		positiveButton.setVisibility(isGuideMode ? View.GONE: View.VISIBLE);
		negativeButton.setOnClickListener(this);
		positiveButton.setOnClickListener(this);
		positive2Button.setOnClickListener(this);
		confirmView.setOnClickListener(this);

		// Clears the one-shot guide id so reopening the popup shows the normal prompt.
		AppPreferences.getInstance(context).setBiometricGuideClose(BiometricAuthenticator.BIOMETRIC_GUIDE_NONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish() so the exit uses no animation.
		overridePendingTransition(0, 0);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// Both dismiss actions clear the pending menu index and close without registering.
		if(v.getId() == AppResources.ViewIds.biometric_negative || v.getId() == AppResources.ViewIds.biometric_popup_confirm) {
			CommonApplication.goMenuFromSub = -1;
			finish();
		} else if(v.getId() == AppResources.ViewIds.biometric_positive) {
			// The request only starts for the "지문" type, and the finally block clears the menu
			// index even if the request throws.
			try{
				if(guideType.equals("지문")){
					authType = BiometricAuthenticator.BIOMETRIC_FINGER_AVAILABLE;
					DataManager.sharedManager().requestMbrno(context, mbrnoCallback);
				}
			}catch (Exception ex){
				Logger.error(tag, ex.getMessage());
			}finally {
				CommonApplication.goMenuFromSub = -1;
			}
		} else if(v.getId() == AppResources.ViewIds.biometric_positive2) {
			// The second button starts the same request unconditionally, but does not clear the
			// menu index.
			authType = BiometricAuthenticator.BIOMETRIC_FINGER_AVAILABLE;
			DataManager.sharedManager().requestMbrno(context, mbrnoCallback);
		}
	}

	/**
	 * ================================
	 * function start
	 * ================================
	 **/

	/**
	 * NOTE: 등록 결과를 보여준다.
	 *
	 * @param resultMsg 서버를 통해 반환받은 결과 메시지
	 */
	private void showSetupResult(String resultMsg) {
		// A non-empty resultMsg (server "RE" reply) leads to the device layer; an empty one leads
		// to the guide layer. Titles are filled only for the fingerprint type and otherwise stay
		// "".
		try {
			String title = "";
			String message = "";

			// Restores authType from guideType when the popup never set it, so the completion text
			// and saveBindState have a type to test.
			if(null==authType) {		//null 일때 /보완
				if(null!=guideType&&guideType.equals("지문"))
					authType = BiometricAuthenticator.BIOMETRIC_FINGER_AVAILABLE;
			}

			if(null!=authType)
			{
				if(authType.equals(BiometricAuthenticator.BIOMETRIC_FINGER_AVAILABLE)){
					title = String.format(context.getString(AppResources.StringIds.biometric_setting_complete), "지문");
					message = String.format(context.getString(AppResources.StringIds.biometric_setting_complete_msg), "지문");
				}
			}

			if(!TextUtils.isEmpty(resultMsg))
				showDevicePopup(title, message, resultMsg);
			else
				showGuidePopup(title, message);

		} catch (Exception e) {
			Logger.info(tag, e.toString());
		}
	}

	/**
	 * NOTE : 생체인증 페이지를 보여준다.
	 *
	 * @param memberInfo 회원 정보
	 */
	private void showBiometricFragment(String authType, BiometricResult memberInfo) {
		// Stops early when EventUtil.isActive reports false, since the network callback may arrive
		// after the popup is gone.
		if(!EventUtil.isActive(this)) return;  // 팝업 체크

		isFragmentShown = true;
		biometricFragment.setType(authType);
		biometricFragment.setData(memberInfo);
		biometricFragment.setUrl(BiometricManager.sharedManager(context).getUrl());

		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// commitAllowingStateLoss avoids IllegalStateException when the async callback lands after
		// onSaveInstanceState. The prompt layer is hidden so the fragment replaces it.
		transaction.replace(AppResources.ViewIds.fragment, biometricFragment).commitAllowingStateLoss();
		fingerContainer.setVisibility(View.GONE);
	}

	/**
	 * NOTE: 인증 등록 정보를 로컬에 저장한다.
	 */
	private void saveBindState() {
		// Writes bind state false, sets the fingerprint flag "Y" for the FINGERPRINT type, and
		// marks isBound.
		AppPreferences.getInstance(context).setBindState(false);

		if(authType.equals(BiometricAuthenticator.BIOMETRIC_FINGER_AVAILABLE))
			AppPreferences.getInstance(context).setBiometricFingerPrintFlag("Y");

		isBound = true;

		// Member ids are stored only when the member-number response had a body.
		if(null!=memberInfo) {
			AppPreferences.getInstance(context).setMbrno(memberInfo.mbrno);
			AppPreferences.getInstance(context).setLoginId(memberInfo.loginid);
		}
	}

	/**
	 * NOTE: 지문 등록 안내 레이어 출력
	 */
	private void showGuidePopup(String title, String message) {
		// The prompt layer is reused as the completion screen: new texts, one 확인 button, both
		// positive buttons hidden.
		try {
			fingerContainer.setVisibility(View.VISIBLE);

			passTitleView.setText(title);
			passMsgView.setText(message);
			negativeButton.setAlpha(1.0f);
			negativeButton.setText("확인");
			negativeButton.setVisibility(View.VISIBLE);

			positiveButton.setVisibility(View.GONE);
			positive2Button.setVisibility(View.GONE);
			saveBindState();
		} catch (Exception e) {
			Logger.error(tag, e.getMessage());
		}
	}


	/**
	 * NOTE : 디바이스 본인 확인 등록 팝업을 보여준다.
	 */
	private void showDevicePopup(String title, String midTitle, String message) {
		// Swaps the prompt layer for the device layer: midTitle receives the completion message
		// and message receives the server text.
		fingerContainer.setVisibility(View.GONE);
		deviceContainer.setVisibility(View.VISIBLE);
		AppPreferences.getInstance(context).setBindState(false);

		deviceTitleView.setText(title);
		deviceMidTitleView.setText(midTitle);
		deviceMsgView.setText(message);

		saveBindState();
	}

	/**
	 * NOTE : 생체인증 fragment 를 제거한다.
	 * MEMO : 성공 시 생체 정보 등록을 요청하고, 실패 시 팝업을 종료한다.
	 */
	public void removePopup(boolean isSuccess) {
		// On success the registration request is sent asynchronously and the fragment is removed
		// right away; the result screen appears later from the callback. On failure the finally
		// block closes the popup, even if removal throws.
		try {
			if(isSuccess) {
				final String apiUrl = WebUrlHelper.ApiEndpoint.NET_GET_BIO_DEVICE.getUrl(AppPreferences.getInstance(this).get_control_Server());
				DataManager.sharedManager().requestBioRegister(this, authType, new Callback<BiometricResponse>() {
					@Override
					public void onFailure(Call<BiometricResponse> call, Throwable t) {
						Logger.error(tag, t.getMessage());
						showSetupResult("");
					}

					@Override
					public void onResponse(Call<BiometricResponse> call, Response<BiometricResponse> response) {
						try {
							// A null body throws here and falls into the catch, which shows the
							// guide layer. Only result_yn "RE" forwards result_msg. For example,
							// "RE" with a text shows the device layer, and "Y" or a failure shows
							// the guide layer.
							if(!TextUtils.isEmpty(response.body().body.result_yn)) {
								if(response.body().body.result_yn.equals("RE")) {
									showSetupResult(response.body().body.result_msg);
									return;
								}
							}
							showSetupResult("");
						} catch (Exception e) {
							Logger.error(tag, e.getMessage());
							showSetupResult("");
						}
					}
				});
			}

			isFragmentShown = false;
			getFragmentManager().beginTransaction().remove(biometricFragment).commitAllowingStateLoss();
		} catch(Exception e) {
			Logger.error(tag, e.getMessage());
		} finally {
			if(!isSuccess) finish();
		}
	}
}
