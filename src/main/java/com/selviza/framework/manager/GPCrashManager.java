package com.selviza.framework.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.VolleyError;
import com.selviza.framework.SelviZa;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Saves the last uncaught stack trace in preferences "GPCrash" under key "GPC". install() reports
 * a saved trace on the next start.
 */
public class GPCrashManager implements GPVolleyManager.GPVolleyListener, Thread.UncaughtExceptionHandler
{
    //=============================================================
    /* Static fields */
    //=============================================================
	private static volatile GPCrashManager instance = null;
	
	//=============================================================
    /* Fields */
    //=============================================================
	private Context context = null;
	/**
	 * The handler that was in place before install(). Crashes are passed on to it, so the app
	 * still terminates as usual.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler = null;
	
	//=============================================================
    /* Constructor */
    //=============================================================
	private GPCrashManager()
	{
	}

	//=============================================================
    /* Methods */
    //=============================================================
	/**
     * 크래시 매니저 객체를 생성한다.
     * @return 크래시 매니저 객체 인스턴스
     */
	public static GPCrashManager sharedManager()
	{
        if(SelviZa.getAuthorized() == false)
            return null;

		if(instance == null)
			instance = new GPCrashManager();
		
		return instance;
	}
	
	/**
     * 현재 애플리케이션 실행 버전에서 강제로 크래시를 발생시킨다.
     * 인덱스 범위가 넘치면 크래시가 난다.
     */
	public void crash()
	{
		// 빈 ArrayList 생성 후
		ArrayList<Object> list = new ArrayList<Object>();
		
		// 의도적으로 빈 리스트를 참조하여 실행 크래시를 발생시킨다.
		list.get(3);
	}
	
	/**
     * 크래시 현상을 감지하는 핸들러를 이 클래스에 설정한다.
     */
	public void install(Context context)
	{
		// 핸들러 백업
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

		// 이 객체를 전역 스레드 핸들러로 지정하여 예외처리를 하도록 지정한다.
		Thread.setDefaultUncaughtExceptionHandler(this);
		
		// 컨텍스트
		this.context = context;
		
		/* 온라인 트레이스 */
		// 저장된 값을 가져옴
		SharedPreferences pref = this.context.getSharedPreferences("GPCrash", Context.MODE_PRIVATE);
		// An empty string means no crash trace has been saved.
		String value = pref.getString("GPC", "");
		
		if(value.equals("") == false)
			// 크래시 정보를 보고함
			GPOnllineTraceManager.sharedManager(this.context).crash(value);
	}

	//=============================================================
    /* Override methods */
    //=============================================================
	@Override
	public void onSuccess(Context context, int resultCode, String response) { }

	@Override
	public void onSuccessJson(Context context, int resultCode, JSONObject response) { }

	@Override
	public void onError(Context context, int resultCode, VolleyError error) { }

	/**
     * 이 클래스에서 처리를 하도록 지정되어 오버라이딩된 예외 핸들러 메서드
     */
	@Override
	public void uncaughtException(Thread t, Throwable e)
	{
        /* 정상적으로 처리되지 않은 예외를 출력한다 */
		final StringWriter result = new StringWriter();
		PrintWriter printWriter = new PrintWriter(result);
		// printStackTrace already appends the "Caused by" chain. The PrintWriter writes straight
		// into the StringWriter, so toString sees the text without a flush.
		e.printStackTrace(printWriter);

		String stacktrace = "";
		stacktrace += result.toString();

		// 예외 원인을 끝까지 추적하여 출력하기
		for (Throwable cause = e.getCause(); cause != null; cause = cause.getCause())
		{
			cause.printStackTrace(printWriter);
		}
		
		// 스트림을 닫음
		printWriter.close();
		
		// Only reaches logcat when setUseLog(true) has been called.
		SelviZa.log.d(stacktrace);
		
		// 크래시 정보 저장
		SharedPreferences pref = context.getSharedPreferences("GPCrash", Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = pref.edit();
	    editor.putString("GPC", stacktrace);
	    // commit() writes synchronously. This matters because the default handler called next
	    // usually kills the process before an asynchronous apply() could finish.
	    editor.commit();
		
		// 백업해 둔 기본 핸들러를 호출하여
		// 애플리케이션의 강제 종료 처리를 수행한다.
		defaultHandler.uncaughtException(t, e);
	}
}
