/*
 * Drives the biometric login screen. onCreate registers mBiometricCallback with the shared
 * BiometricManager, onResume starts the authenticator chosen by authType (falling back to
 * "FINGER"), and onPause cancels it. Authenticator events arrive through the callback: failures go
 * to handleAuthFail, while success forwards data to the manager and then closes the host, a
 * SubActivity or a BiometricPopupActivity. title, message, retryCount, bAuthFailed and data are
 * shared between the callbacks, the click listener and showStatus, which renders the current title
 * and message. setType, setData and setUrl have to be called before onCreateView for its widget
 * choices and the initial login ID to reflect them.
 */
package com.fenretec.common.biometric;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.SubActivity;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.ProgressImage;

import resources.AppResources;

@TargetApi(23)
public class BiometricFragment extends Fragment {

	private final String TAG = getClass().getSimpleName();
	private View rootView;
	private View dimView;
	private View irisView;

	private TextView titleView;
	private TextView messageView;
	private TextView irisIdView;
	private TextView retryView;
	private TextView passCancelView;
	private TextView irisCancelView;
	private RelativeLayout fingerContainer;
	private LinearLayout spassIconContainer;
	private ImageView fingerIcon;

	private String title;
	private String message;

	private boolean bResult = false;
	/**
	 * Set after a final failure so onResume does not restart the authenticator. Only the retry
	 * button (or a new onCreate) clears it again.
	 */
	private boolean bAuthFailed = false;
	private String authType;

	/**
	 * Failures counted since the last reset. handleAuthFail shows a retry prompt while it is 2 or
	 * less, and resets it to 0 on a final failure or on code 20003.
	 */
	private int retryCount = 0;
	/**
	 * Counts showLockoutPopup calls made outside the push-settings page. The popup appears only
	 * once this passes 4.
	 */
	private int irisFailCount = 0;
	/**
	 * Supplied through setData. When present, it provides the login ID, selects biometric_fail_msg
	 * as failure text and is forwarded to the manager on success. It is cleared whenever the host
	 * is closed.
	 */
	private BiometricResult data;
	/**
	 * When this contains the push-settings page marker, failures show the lockout text or an empty
	 * message and are not counted in irisFailCount.
	 */
	private String url;
	private ProgressImage mProgressImg;


	/**
	 * Turns an authenticator error code into screen text. Example with codes other than 20000,
	 * 20002 and 20003: the first and second failures raise retryCount to 1 and 2 and show
	 * finger_retry with the login ID. The third raises it to 3, shows finger_fail with the retry
	 * button, cancels the authenticator, sets bAuthFailed and resets the count.
	 */
	private void handleAuthFail(int nErr) {
		Logger.info(TAG, "fail "+ retryCount +" / "+nErr);
		BiometricAuthenticator biometric = BiometricManager.sharedManager(getContext()).getBiometric(authType);
		// Code 20003 ends the attempt at once, without a retry button, and restarts the count.
		if (nErr == 20003) {
			retryCount = 0;
			title = getContext().getString(AppResources.StringIds.finger_title);

			if (!TextUtils.isEmpty(url) && url.contains("getPushSettings.lotte")) {
				message = getContext().getString(AppResources.StringIds.finger_lockout_msg);
			} else {
				if (data == null) {
					message = getContext().getString(AppResources.StringIds.finger_lockout_msg);
				} else {
					message = getString(AppResources.StringIds.biometric_fail_msg);
				}
			}

			if (biometric != null) biometric.cancel();

			showStatus(title, message, false, false);

		} else {
			// Code 20000 shows the retry prompt again without using up an attempt.
			if (nErr != 20000) {
				retryCount++;
			}

			// Code 20002 skips the retry prompt and goes straight to the final failure, though it
			// has already been counted.
			if (retryCount <= 2 && nErr != 20002) {
				title = getContext().getString(AppResources.StringIds.finger_retry);
				message = getLoginId();
				showStatus(title, message, false, true);

			} else {
				Logger.info(TAG, "인증실패 " + retryCount);
				title = getContext().getString(AppResources.StringIds.finger_fail);
				// Failure text: empty on the push-settings page, finger_fail_msg without data,
				// biometric_fail_msg with data.
				if (!TextUtils.isEmpty(url) && url.contains("getPushSettings.lotte")) {
					message = "";

				} else {
					if (data == null) {
						message = getContext().getString(AppResources.StringIds.finger_fail_msg);
					} else {
						message = getString(AppResources.StringIds.biometric_fail_msg);
					}
				}
				showStatus(title, message, true, false);
				if (biometric != null) biometric.cancel();
				bAuthFailed = true;
				retryCount = 0;
			}
		}
	}


	/**
	 * Prefers the login ID carried in data, otherwise the one stored by the manager. If a lookup
	 * throws, it asks the manager once more, and returns an empty string if that also fails.
	 */
	private String getLoginId() {
		String loginId = "";
		try {
			if (data != null) {
				loginId = data.loginid;
			} else {
				loginId = BiometricManager.sharedManager(getContext()).getLoginID();
			}
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage());
			try {
				loginId = BiometricManager.sharedManager(getContext()).getLoginID();
			} catch (Exception ee) {
				Logger.error(TAG, e.getMessage());
			}
		}

		return loginId;
	}


	/**
	 * Shows the POPUP_IRIS_FAIL dialog only on the fifth counted call; earlier calls just
	 * increment irisFailCount. The message is passed as the dialog's title argument with an empty
	 * message, so the dialog hides its message view.
	 */
	private void showLockoutPopup() {
		BiometricPopupDialog dlg;
		String msg = "";

		if (TextUtils.isEmpty(url) || !url.contains("getPushSettings.lotte")) {
			irisFailCount++;
		}

		if (irisFailCount > 4) {
			if (!TextUtils.isEmpty(url) && url.contains("getPushSettings.lotte")) {
				msg = getString(AppResources.StringIds.finger_lockout_msg);
			} else {
				if (data == null) {
					msg = getString(AppResources.StringIds.iris_fail_msg);
				} else {
					msg = getString(AppResources.StringIds.biometric_fail_msg);
				}
			}

			AppPreferences pref = AppPreferences.getInstance(getContext());
			// Records the failure in preferences before the dialog appears.
			pref.setBiometricIrisFail(true);

			bResult = false;
			dlg = new BiometricPopupDialog(getContext(), BiometricPopupDialog.POPUP_IRIS_FAIL, msg, "");
			dlg.setCancelable(false);
			dlg.show();

			// This repeats the outer condition, so on every popup shown the retry button is hidden
			// and the counter starts again from zero.
			if (irisFailCount > 4) {
				dlg.findViewById(AppResources.ViewIds.biometric_positive).setVisibility(View.GONE);
				irisFailCount = 0;
			}

			// Cancel hides the screen, clears data and closes the host with false, the same
			// outcome as the screen's own cancel buttons.
			dlg.findViewById(AppResources.ViewIds.biometric_negative).setOnClickListener(v -> {
				rootView.setVisibility(View.GONE);
				try {
					data = null;

					if (getActivity() instanceof SubActivity) {
						((SubActivity) getActivity()).bioClosePopup(false);
					} else if (getActivity() instanceof BiometricPopupActivity) {
						((BiometricPopupActivity) getActivity()).removePopup(false);
					}

				} catch (Exception e) {
					Logger.error(TAG, e.getMessage());
				}
				dlg.dismiss();
			});


			// Re-shows the screen with the initial prompt and restarts the authenticator for
			// authType.
			dlg.findViewById(AppResources.ViewIds.biometric_positive).setOnClickListener(v -> {
				rootView.setVisibility(View.VISIBLE);
				try {
					title = getContext().getString(AppResources.StringIds.finger_title);
					message = getLoginId();
					showStatus(title, message, false, true);
					BiometricManager.sharedManager(getContext()).getBiometric(authType).startAuth(irisView);

				} catch (Exception e) {
					Logger.error(TAG, e.getMessage());
				}
				dlg.dismiss();
			});
		}
	}


	/**
	 * ellipsis true means one line truncated at the end; false means unlimited lines. For FINGER
	 * or an unset type the message always stays visible. For other types it is hidden whenever
	 * ellipsis is true, so only the title shows during prompts.
	 */
	private void showStatus(String title, String msg, boolean showRetry, boolean ellipsis) {
		titleView.setText(title);
		messageView.setText(msg);
		retryView.setVisibility(showRetry ? View.VISIBLE : View.GONE);

		try {
			if (authType == null || authType.equals("FINGER")) {
				messageView.setVisibility(View.VISIBLE);

			} else {
				messageView.setVisibility(ellipsis ? View.GONE : View.VISIBLE);
			}

			messageView.setMaxLines(ellipsis ? 1 : Integer.MAX_VALUE);
			messageView.setEllipsize(ellipsis ? TextUtils.TruncateAt.END : null);

		} catch (Exception e) {
			Logger.error(TAG, e.getMessage());
		}
	}


	/**
	 * Resets the attempt state and registers the callback. The callback field is initialised with
	 * the instance, so it exists before this runs.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.info(TAG, "onCreate "+authType);
		retryCount = 0;
		bAuthFailed = false;
		bResult = false;
		BiometricManager.sharedManager(getContext()).addCallback(mBiometricCallback);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the container's layout parameters are not applied to the
		// root.
		rootView = inflater.inflate(AppResources.LayoutIds.layout_biometric, null);
		fingerContainer = rootView.findViewById(AppResources.ViewIds.finger_container);
		spassIconContainer = rootView.findViewById(AppResources.ViewIds.spass_icon_container);
		dimView = rootView.findViewById(AppResources.ViewIds.dim);
		irisView = rootView.findViewById(AppResources.ViewIds.iris);
		titleView = rootView.findViewById(AppResources.ViewIds.pass_title);
		messageView = rootView.findViewById(AppResources.ViewIds.pass_msg);
		irisIdView = rootView.findViewById(AppResources.ViewIds.iris_id);
		messageView.setMaxLines(1);
		messageView.setEllipsize(TextUtils.TruncateAt.END);
		messageView.setText(getLoginId());
		// The login ID starts as a single truncated line and is visible only for FINGER.
		messageView.setVisibility(authType != null && authType.equals("FINGER") ? View.VISIBLE : View.GONE);
		fingerIcon = rootView.findViewById(AppResources.ViewIds.finger_icon);
		passCancelView = (TextView) rootView.findViewById(AppResources.ViewIds.pass_cancel);
		irisCancelView = (TextView) rootView.findViewById(AppResources.ViewIds.iris_cancel);
		retryView = (TextView) rootView.findViewById(AppResources.ViewIds.pass_retry);
		passCancelView.setOnClickListener(clickListener);
		irisCancelView.setOnClickListener(clickListener);
		retryView.setOnClickListener(clickListener);
		dimView.setOnClickListener(clickListener);

		if (authType != null && authType.equals("FINGER")) {
			fingerContainer.setVisibility(View.VISIBLE);
			if (spassIconContainer != null) {
				spassIconContainer.setVisibility(View.GONE);
			}
		}


		mProgressImg = rootView.findViewById(AppResources.ViewIds.progressImg);

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Cancels the active authenticator whenever the fragment leaves the foreground; onResume
	 * starts it again.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (authType != null && BiometricManager.sharedManager(getContext()).getBiometric(authType) != null) {
			BiometricManager.sharedManager(getContext()).getBiometric(authType).cancel();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// With no type set, FINGER is chosen, provided obtaining the shared manager does not
			// throw.
			if (authType == null) {
				try {
					BiometricManager.sharedManager(getContext());
					authType = "FINGER";
				} catch (Exception e) {
					Logger.info(TAG, e.toString());
				}
			}
			BiometricAuthenticator biometric = BiometricManager.sharedManager(getContext()).getBiometric(authType);
			// Not restarted after a final failure, so returning to the screen keeps the failure
			// message until retry is tapped.
			if (!bAuthFailed && biometric != null) biometric.startAuth(irisView);

		} catch (Exception e) {
			Logger.error(TAG, e.getMessage());
		}
	}



	/**
	 * Handlers write to the shared title and message fields and update the views directly on each
	 * event.
	 */
	private final BiometricAuthenticator.AuthCallback mBiometricCallback = new BiometricAuthenticator.AuthCallback() {

		@Override
		public void onFailed(int nErr, String msg) {
			Logger.info(TAG, "mBiometricCallback onFailed "+nErr+" / msg is "+msg);
			try {
				// With no activity attached this throws, and handleAuthFail is skipped; the
				// failure is only logged.
				fingerIcon.setImageDrawable(getActivity().getDrawable(AppResources.DrawableIds.img_login_fingerprint_r));
				handleAuthFail(nErr);
			} catch (Exception e) {
				Logger.error(TAG, e.getMessage());
			}
		}

		@Override
		public void onSuccess() {
			Logger.info(TAG, "mBiometricCallback onSuccess");
			try {
				title = getContext().getString(AppResources.StringIds.finger_success);
			} catch (Exception e) {
				Logger.error(TAG, e.getMessage());
				// Fallback title for when the resource lookup throws, for example when
				// getContext() returns null.
				title = "지문이 인식되었습니다.";
			}
			message = getLoginId() + " 로그인";
			showStatus(title, message, false, true);
			try {
				if (getActivity() != null) {
					fingerIcon.setImageDrawable(getActivity().getDrawable(AppResources.DrawableIds.img_login_fingerprint_c));
				}
			} catch (Exception e) {
				Logger.error(TAG, e.getMessage());
			}
			// When data was supplied, it is logged as JSON and passed to
			// receivedFingerPrintFromWeb before the host closes.
			if (data != null) {
				String json = new Gson().toJson(data);
				Logger.debug(TAG, "data = " + json);
				BiometricManager.sharedManager(getContext()).receivedFingerPrintFromWeb(data);
			}
			// Runs on the calling thread's looper after 800 ms, keeping the success text visible
			// before data is cleared and the host is closed with true.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						// 팝업 닫기
						data = null;

						if (getActivity() instanceof SubActivity) {
							Logger.debug(TAG, "bioClosePopup SubActivity");
							((SubActivity) getActivity()).bioClosePopup(true);
						} else if (getActivity() instanceof BiometricPopupActivity) {
							Logger.debug(TAG, "bioClosePopup BiometricPopupActivity");
							((BiometricPopupActivity) getActivity()).removePopup(true);
						}

					} catch (Exception e) {
						Logger.error(TAG, e.getMessage());
					}
				}
			}, 800);
		}

		@Override
		public void onStartAuth() {
			Logger.debug(TAG, "onStartAuth mType = " + authType);
			// Shows the login ID in the iris ID view when authentication begins.
			message = getLoginId();
			irisIdView.setText(message);
		}


		@Override
		public void hideProgress(){
			if(mProgressImg!=null) {
				mProgressImg.setVisibility(View.GONE);
			}
		}

		// Shows the success title and icon without closing the host or forwarding data; onSuccess
		// does both.
		@Override
		public void onPreSuccess() {
			Logger.info(TAG, "mBiometricCallback onSuccess");
			title = getContext().getString(AppResources.StringIds.finger_success);
			message = getLoginId();
			showStatus(title, message, false, true);
			try {
				fingerIcon.setImageDrawable(getActivity().getDrawable(AppResources.DrawableIds.img_login_fingerprint_c));
			} catch (Exception e) {
				Logger.error(TAG, e.getMessage());
			}
		}
	};



	/**
	 * Serves both cancel buttons, the retry button and the dim view. The dim view matches neither
	 * branch, so tapping it does nothing here.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == AppResources.ViewIds.pass_cancel || v.getId() == AppResources.ViewIds.iris_cancel) {
				// Cancel clears data, stops the authenticator and closes the host with false.
				data = null;
				BiometricManager.sharedManager(getContext()).getBiometric(authType).cancel();

				try {
					if (getActivity() instanceof SubActivity) {
						((SubActivity) getActivity()).bioClosePopup(false);
					} else if (getActivity() instanceof BiometricPopupActivity) {
						((BiometricPopupActivity) getActivity()).removePopup(false);
					}

				} catch (Exception e) {
					Logger.error(TAG, e.getMessage());
				}
			} else if (v.getId() == AppResources.ViewIds.pass_retry) {
				// Retry clears the failure flags so onResume may restart later, then restarts the
				// authenticator at once with the initial prompt.
				bAuthFailed = false;
				bResult = false;
				title = getContext().getString(AppResources.StringIds.finger_title);
				message = getLoginId();
				showStatus(title, message, false, true);
				BiometricManager.sharedManager(getContext()).getBiometric(authType).startAuth(irisView);
			}
		}
	};

	public void setData(BiometricResult data) {
		this.data = data;
	}

	/**
	 * Selects which authenticator the manager returns. "FINGER" also switches on the finger
	 * widgets in onCreateView.
	 */
	public void setType(String _type) {
		authType = _type;
	}

	public void setUrl(String _url) {
		this.url = _url;
	}

}
