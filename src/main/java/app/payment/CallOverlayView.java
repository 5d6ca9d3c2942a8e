package app.payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.BadTokenException;
import android.view.WindowManager.InvalidDisplayException;

import com.pririra.launcher.LauncherPririRa;
import com.pririra.service.callquest.CallQuestPayloadData;

import app.payment.Logging.Logger;

@SuppressLint("NewApi")
public class CallOverlayView
{
	public final static int UNLIMITED_TIMEOUT = -1;
	
	private Context context;
	private View view = null;
	private android.view.WindowManager.LayoutParams layoutParams;
	private WindowManager windowManager;
	
	private boolean attached = false;
	
	private CallQuestPayloadData payloadData = null;
	private int timeoutSeconds = 0;	// seconds
	private CountDownTimer timer;
	private boolean callActive = false;
	private boolean notified = false;	// 서비스 노출 시작을 1회만 알리기
	
	public CallOverlayView(Context context, CallQuestPayloadData payloadData)
	{
		Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
		this.context = context;
		timeoutSeconds = 2;
		this.payloadData = payloadData;
	}
	
	@SuppressLint({"NewApi", "RtlHardcoded"})
	public void show()
	{
		if(view == null || context == null || payloadData == null) return;
		
		Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
		
		layoutParams = new android.view.WindowManager.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.WindowManager.LayoutParams.TYPE_TOAST,
				0
				| android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE		// 뒤에서 터치 가능
				| android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| android.view.WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
				| android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| android.view.WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				,
				PixelFormat.TRANSLUCENT);
		
		TelephonyManager mgr = DeviceUtils.getTelephonyManager(context, payloadData.getUserId());
		if(mgr == null) mgr = (TelephonyManager)context.getSystemService(StringDecoder.decodeString(""));
		if(callActive)
		{
			if(mgr.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK)
			{
				// 전화가 Connect 된 상태에서 Overlay 처리하는 경우
				// 상단에 붙어 노출
				layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
				layoutParams.x = 0;
				layoutParams.y = getStatusBarHeight();
			}
			else
			{
				layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			}
		}
		else
		{
			layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
			layoutParams.x = 0;
			layoutParams.y = getStatusBarHeight();
		}
		
		if(Settings.canDrawOverlays(context))
		{
			layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		}

		windowManager = (WindowManager)context.getSystemService(StringDecoder.decodeString(""));
		try
		{
			if(callActive)
			{
				windowManager.updateViewLayout(view, layoutParams);
			}
			else
			{
				windowManager.addView(view, layoutParams);
			}
		}
		catch(BadTokenException e)
		{
			Logger.printStackTrace(e);
			FeedbackReporter.reportFeedback(context, StringDecoder.decodeString(""), "", StringDecoder.decodeString(""), payloadData);
			return;
		}
		catch(InvalidDisplayException e)
		{
			Logger.printStackTrace(e);
			FeedbackReporter.reportFeedback(context, StringDecoder.decodeString(""), "", StringDecoder.decodeString(""), payloadData);
			return;
		}
		catch(Exception e)
		{
			Logger.printStackTrace(e);
			return;
		}
		
		if(timer != null) timer.start();
		attached = true;
		
		// 콜퀘스트 화면 노출을 알림
		ServiceListener listener = LauncherPririRa.getInstance().getServiceListener();
		if(listener != null)
		{
			Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			listener.onServiceShown();
		}
		
		// 콜퀘스트 화면 노출 완료를 report
		if(!notified)
		{
			Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			FeedbackReporter.reportFeedback(context, StringDecoder.decodeString(""), "", StringDecoder.decodeString(""), payloadData);
			notified = true;
		}

	}
	
	public View getView()
	{
		return view == null ? null : view;
	}
	
	@SuppressLint("RtlHardcoded")
	public void updateLayout()
	{
		if(!callActive || context == null) return;
		
		Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
		
		if(windowManager == null || view == null) return;
		
		layoutParams = new android.view.WindowManager.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.WindowManager.LayoutParams.TYPE_TOAST,
				0
						| android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE		// 뒤에서 터치 가능
						| android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
						| android.view.WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
						| android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| android.view.WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				,
				PixelFormat.TRANSLUCENT);

		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		layoutParams.x = 0;
		layoutParams.y = getStatusBarHeight();
		
		if(Settings.canDrawOverlays(context))
		{
			layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		}

		try
		{
			windowManager.updateViewLayout(view, layoutParams);
		}
		catch(Exception e)
		{
			Logger.printStackTrace(e);
		}
		
		// 콜퀘스트 화면 노출 완료를 report
		if(!notified)
		{
			Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			FeedbackReporter.reportFeedback(context, StringDecoder.decodeString(""), "", StringDecoder.decodeString(""), payloadData);
			notified = true;
		}
	}

	@SuppressLint("RtlHardcoded")
	public void showMinimal()
	{
		if(!callActive) return;
		if(view == null) return;
		
		Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
		
		layoutParams = new android.view.WindowManager.LayoutParams(
				1, 1,
				android.view.WindowManager.LayoutParams.TYPE_TOAST,
				0
						| android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE		// 뒤에서 터치 가능
						| android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
						| android.view.WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
						| android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| android.view.WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				,
				PixelFormat.TRANSLUCENT);
		layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		
		if(Settings.canDrawOverlays(context))
		{
			layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		}
		
		windowManager = (WindowManager)context.getSystemService(StringDecoder.decodeString(""));
		try
		{
			windowManager.addView(view, layoutParams);
		}
		catch(BadTokenException e)
		{
			Logger.printStackTrace(e);
			FeedbackReporter.reportFeedback(context, StringDecoder.decodeString(""), "", StringDecoder.decodeString(""), payloadData);
			return;
		}
		catch(InvalidDisplayException e)
		{
			Logger.printStackTrace(e);
			FeedbackReporter.reportFeedback(context, StringDecoder.decodeString(""), "", StringDecoder.decodeString(""), payloadData);
			return;
		}
		catch(Exception e)
		{
			Logger.printStackTrace(e);
			return;
		}
		
		attached = true;
		
		Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
		// 콜퀘스트 최소 노출 완료를 report
		FeedbackReporter.reportFeedback(context, StringDecoder.decodeString(""), "", StringDecoder.decodeString(""), payloadData);
	}
	
	public void setCallActive(boolean callActive)
	{
		this.callActive = callActive;
	}
	
	public void setTimeoutSeconds(int timeoutSeconds)
	{
		if(timeoutSeconds == UNLIMITED_TIMEOUT)
		{
			// 10분으로 조정
			this.timeoutSeconds = 600;
			return;
		}
		
		this.timeoutSeconds = Math.max(timeoutSeconds, 2);
	}
	
	public void setView(View view)
	{
		if(view == null) return;
		
		this.view = view;
		
		final long COUNT_DOWN_INTERVAL = 1000;
		timer = new OverlayTimeoutTimer(this, (timeoutSeconds + 1) * COUNT_DOWN_INTERVAL, COUNT_DOWN_INTERVAL);
	}

	private int getStatusBarHeight()
	{
		int result = 0;
		
		if(context == null)
			return result;
		
		if((context.getResources().getConfiguration().screenLayout
		    & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE)
		{
			int resourceId = context.getResources().getIdentifier(StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			if(resourceId > 0) {
				result = context.getResources().getDimensionPixelSize(resourceId);
			}
		}
		
		return result;
	}
	
	public boolean isAttached()
	{
		return attached;
	}
	
	public void hide()
	{
		Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
		
		if(windowManager == null && view == null) return;
		try
		{
			if(attached && windowManager != null)
			{
				windowManager.removeView(view);
			}
			attached = false;
		}
		catch(IllegalArgumentException ex)
		{
			Logger.printStackTrace(ex);
		}
		
		view = null;
		if(timer != null) timer.cancel();
	}
	
}
