/*
 * Keeps the login mode in static fields, so every instance reads and writes one shared state: an
 * SSO token sets own-login to N, own login sets Y and clears the token, and clearOwnLogin and
 * setLogout both reset all three to empty.
 */
package com.fenretec.common.main.bean.common;

import android.text.TextUtils;

import com.fenretec.common.util.Logger;

public class LoginInfo {
	private final String TAG = getClass().getSimpleName();
	private static String mSSOToken = "";		// ownLogin N  SSO Login
	private static String mIsOwnLogin = "";     // ownLogin Y
	private static String mIsAutoLogin = "";    // autoLogin 사용 유무

	public void setSSOToken(String value) {
		Logger.d(TAG, "setSSOToken");
		// Null or empty input stores "", so getSSOToken never returns null.
		if(TextUtils.isEmpty(value)) {
			mSSOToken = "";
		} else {
			mSSOToken = value;
		}
		mIsOwnLogin = "N";
	}

	public void setOwnLogin() {
		Logger.d(TAG, "setOwnLogin");
		mIsOwnLogin = "Y";
		mSSOToken = "";
	}

	public void clearOwnLogin() {
		mSSOToken = "";
		mIsOwnLogin = "";
		mIsAutoLogin = "";
	}

	public void setAutoLogin(String autoLogin) {
		// Stored as given, so getAutoLogin can return null.
		mIsAutoLogin = autoLogin;
	}

	public String getSSOToken() {
		return TextUtils.isEmpty(mSSOToken)? "" : mSSOToken;
	}

	public String getOwnLogin() {
		return mIsOwnLogin;
	}

	public String getAutoLogin() {
		return mIsAutoLogin;
	}

	public void setLogout() {
		Logger.d(TAG, "setLogout");
		mSSOToken = "";
		mIsOwnLogin = "";
		mIsAutoLogin = "";
	}
}
