package com.fenretec.common.lottewebview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

import java.util.Calendar;

/**
 * 디바이스 화면에 관련된 함수 및 데이터 클래스.<br>
 * </br>
 * - 화면 크기 관련 함수<br>
 * - px ↔ dp 변환 함수<br>
 * - 현재 시각을 long타입으로 return해주는 함수<br>
 * <br/>
 *
 */
public class DisplayUtil {

	private static Display defaultDisplay;

	/**
	 * metrics and defaultDisplay stay null until init() runs. Until then the getters that use them
	 * return 0.
	 */
	public static DisplayMetrics metrics;

	/**
	 * 
	 * @return 현재 device의 밀도
	 */
	public static float getDensity() {
		if (metrics != null) {
			return metrics.density;
		} else {
			// Returns 0 before init(), so callers that divide by density must check for that.
			return 0;
		}
	}

	/**
	 * px 단위를 dp 단위로 변환
	 * 
	 * @param pixels
	 *            변환할 픽셀 값
	 * @param context
	 *            context
	 * @return 변환된 dp 값
	 */
	public static float getDipFromPixel(float pixels, Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Uses the context's own metrics, so it works before init(). For example, at 480 dpi the
		// scale is 3, so 300 px becomes 100 dp.
		return pixels / (metrics.densityDpi / 160f);
	}

	public static int getDipToPixel(float d) {
		if (metrics != null) {
			// The cast truncates: 1.5 dp at density 3.0 gives 4.5, which becomes 4 px.
			return (int) (d * metrics.density);
		} else {
			return 0;
		}
	}

	/**
	 * Activity 내 화면 Height 값 반환
	 * 
	 * @param ct
	 *            context
	 * @return 화면 Height 값
	 */
	public static int getHeight(Context ct) {
		return ct.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 디바이스 화면 Height 값 반환
	 * 
	 * @return 디바이스 화면 Height 값
	 */
	public static int getScreenHeight() {
		if (defaultDisplay == null)
			return 0;
		return defaultDisplay.getHeight();
	}

	/**
	 *
	 * @return 디바이스 화면 Width 값
	 */
	public static int getScreenWidth() {
		if (defaultDisplay == null)
			return 0;
		return defaultDisplay.getWidth();
	}

	/**
	 *
	 * @return 현재 시각(millisecond)
	 */
	public static long getTime() {
		return Calendar.getInstance().getTimeInMillis();
	}

	/**
	 * Activity 내 화면 Width 값 반환
	 * 
	 * @param ct
	 *            context
	 * @return 화면 Width 값
	 */
	public static int getWidth(Context ct) {
		return ct.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 
	 * @return 디바이스 화면 Width 값
	 */
	public static int getWidthPixels() {
		if (metrics != null) {
			return metrics.widthPixels;
		} else {
			return 0;
		}
	}

	/**
	 * DisplayUtil 내부에 필요한 device 고유 데이터들을 초기화 한다.<br>
	 * <br/>
	 * - display, metrics<br>
	 * 
	 * @param activity
	 *            Activity 인스턴스
	 */
	public static void init(Context activity) {
		// The context must be an Activity, or the cast throws. Values are captured now and are not
		// refreshed on rotation until init() is called again.
		defaultDisplay = ((Activity) activity).getWindowManager().getDefaultDisplay();
		metrics = new DisplayMetrics();
		defaultDisplay.getMetrics(metrics);

	}

	/**
	 * 현재 SDK 버전이 param 버전보다 크면 1, 같으면 0, 작으면 -1
	 * 
	 * @param versionCode
	 *            비교할 SDK version code
	 * @return 1, 0, -1 중 하나
	 */
	public static int isOverCurrentAndroidVersion(int versionCode) {
		// For example, with SDK_INT 30, an argument of 29 gives 1, 30 gives 0 and 31 gives -1.
		if (Build.VERSION.SDK_INT > versionCode)
			return 1;
		else if (Build.VERSION.SDK_INT == versionCode)
			return 0;
		else
			return -1;
	}

	/*
	 *	 screen_height
	 *   screen_width
	 */
	@SuppressLint("NewApi")
	public static int getScreenHeight(Activity activity) {
		// Reads the live display on every call, unlike the cached getScreenHeight().
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size.y;
	}

	@SuppressLint("NewApi")
	public static int getScreenWidth(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size.x;
	}
}
