/*
 * Holds an informational push until the device is usable, then shows it through
 * LockScreenLauncher. onStartCommand reads the start time, launch intent and PushInfo into fields.
 * If the keyguard is up, it registers an unlock receiver; if the screen is off, it registers a
 * screen-on receiver; if the screen is on and unlocked, it shows the push at once and stops. A
 * time-check start only registers a TimeCheckReceiver. Before showing, isPushDue decides whether
 * the push's interval has already run out; if so it sends feedback and nothing is shown. The
 * fields must be filled by onStartCommand before doLaunchLockScreen reads them.
 */
package com.pririra.service.callquest.infopush;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;

import feedback.PushFeedback;
import com.pririra.util.LogUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Objects;

import ocs.DisplayFlags;
import ocs.FeedbackSender;
import ocs.KeyguardUnlockReceiver;
import ocs.LockScreenLauncher;
import ocs.LockStrings;
import ocs.PushInfo;
import ocs.PushMessage;
import ocs.PushStrings;
import ocs.ScreenOnReceiver;
import ocs.StringUtil;
import ocs.TimeCheckReceiver;

/**
 * 정보성 푸시를 잠금 해제 또는 화면 켜짐 시점까지 대기시킨 후 잠금화면에 노출하는 서비스
 * */
public class IPELockService extends Service{
	/**
	 * Each receiver is held so unregisterReceivers can release it and null the field, which keeps
	 * a second call from unregistering it again.
	 */
	private KeyguardUnlockReceiver keyguardReceiver;
	private ScreenOnReceiver powerReceiver;
	private TimeCheckReceiver timeReceiver;
	
	/**
	 * Zero when the start extra is missing; isPushDue then skips its check.
	 */
	private long startTime;
	private Intent launchIntent=null;
	private PushInfo pushInfo=null;
	/**
	 * Passed unchanged to every open call in doLaunchLockScreen.
	 */
	private boolean lockFlag=false;
	
	/**
	 * Static entry points taking an instance let other classes reach these private methods.
	 */
	public static void stopReceivers(IPELockService service) {
		service.unregisterReceivers();
	}
	public static void launchLockScreen(IPELockService service) {
		service.doLaunchLockScreen();
	}
	
	private void doLaunchLockScreen() {
		LogUtil.d(LockStrings.decode(""),PushStrings.decode(""));
		try {
			//푸시 startService 매개변수를 받아서 뿌려주는 화면 정의
			LockScreenLauncher ialExternal=new LockScreenLauncher(this,launchIntent,pushInfo.getServiceClass());
			if(pushInfo==null)return;
				// A true result means the push is overdue and feedback was already sent, so
				// nothing is displayed.
				if(isPushDue())return;
				
				// Screen type picks the launcher call. R and later get the subtitle, O through Q
				// use the compat call without it, and below O nothing opens. The other type splits
				// on sub type, and both calls need O or later.
				if(pushInfo.getScreenType().equalsIgnoreCase(LockStrings.decode(""))){
					if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
						ialExternal.openScreen(pushInfo.getTitle(), pushInfo.getSubTitle(), pushInfo.getMessage(), pushInfo.getDetail(), lockFlag, pushInfo.getExtraData());
					}else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
						ialExternal.openScreenCompat(pushInfo.getTitle(), pushInfo.getMessage(), pushInfo.getDetail(), lockFlag, pushInfo.getExtraData());
					}
				}else if(pushInfo.getScreenType().equalsIgnoreCase(PushStrings.decode(""))){
					if(pushInfo.getSubType().equalsIgnoreCase(LockStrings.decode(""))){
						if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
							ialExternal.openContentScreen(pushInfo.getContent(), pushInfo.getContentDetail(), lockFlag, pushInfo.getExtraData());
						}
					}else{
						if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
							ialExternal.openBasicScreen(pushInfo.getContent(), lockFlag, pushInfo.getExtraData());
						}
					}
				}
		}catch(Exception e ) {
			LogUtil.ExceptionErrorInfo(getApplicationContext(), PushStrings.decode("")+e.getMessage());
		}
	}
	
	private void unregisterReceivers() {
		try {
			if(keyguardReceiver!=null) {
				unregisterReceiver(keyguardReceiver);
				keyguardReceiver=null;
			}
			if(powerReceiver!=null) {
				unregisterReceiver(powerReceiver);
				powerReceiver=null;
			}
			if(timeReceiver!=null) {
				unregisterReceiver(timeReceiver);
				timeReceiver=null;
			}
		}catch(Exception e ) {
			LogUtil.ExceptionErrorInfo(getApplicationContext(), LockStrings.decode("")+e.getMessage());
		}
	}

	/** 푸쉬 수신에 대한 피드백 전송을 위하여 사용함.
	*  */
	private void showPushNotification(PushFeedback pushObject){
		// Builds a FeedbackSender with the current launch intent and calls send.
		new FeedbackSender(this, pushObject,launchIntent).send();
	}
	/**
	 * 푸시 DUE 시간이 경과 되었는지 확인 후 푸시 발송시점이 경과 되었다면 푸시 잠금화면 노출을 하지 않는 함수
	 * */
	private boolean isPushDue(){
		LogUtil.d(PushStrings.decode(""),LockStrings.decode(""));
		// Returns false, meaning "still show", in every path except an elapsed interval. That
		// includes a missing intent, a zero start time, another message type, an empty field, a
		// non-positive interval and a parse failure.
		if(launchIntent!=null && startTime>0) {
			PushMessage pushData = new PushMessage(launchIntent);
			String messageType = pushData.getMessageType();
			if (PushStrings.decode("").equals(messageType)) {
				String pushTime=pushData.getHeader().getPushTime();
				String dueTime=pushInfo.getDueTime();
				String interval=pushInfo.getInterval();
				
				LogUtil.d(LockStrings.decode(""), PushStrings.decode("") + pushTime);
				LogUtil.d(LockStrings.decode(""), PushStrings.decode("") + dueTime);
				LogUtil.d(LockStrings.decode(""), PushStrings.decode("") + interval);

				if(StringUtil.isEmpty(pushTime)||StringUtil.isEmpty(dueTime)||StringUtil.isEmpty(interval))return false;
				DateFormat format= new SimpleDateFormat(LockStrings.decode(""));
				try {
					//Date기준잡아서 푸시시간/due 시간 가져오고
					long pushMillis=Objects.requireNonNull(format.parse(pushTime)).getTime();
					long dueMillis=Objects.requireNonNull(format.parse(dueTime)).getTime();
					// The interval extra is in seconds, e.g. "600" becomes 600000 ms.
					long intervalTime=Long.parseLong(interval)*1000L;
					if(intervalTime<=0)return false;
					LogUtil.d(PushStrings.decode(""),LockStrings.decode("")+pushMillis);
					LogUtil.d(PushStrings.decode(""),LockStrings.decode("")+dueMillis);
					LogUtil.d(PushStrings.decode(""),LockStrings.decode("")+intervalTime);
					// Time already spent between push and due is subtracted. With a due time
					// 300000 ms after the push, 600000 becomes 300000.
					intervalTime=intervalTime-(dueMillis-pushMillis);
					LogUtil.d(PushStrings.decode(""),LockStrings.decode("")+intervalTime);
					LogUtil.d(PushStrings.decode(""),LockStrings.decode("")+(System.currentTimeMillis()-startTime));
					//Due시간 지났으면 UI피드백 
					if((System.currentTimeMillis()-startTime)>=intervalTime){
						PushFeedback pushObject = new PushFeedback(this);
						// An empty service class falls back to a decoded default so the feedback
						// always carries one.
						if (StringUtil.isEmpty(pushInfo.getServiceClass())) {
							pushObject.setServiceClass(PushStrings.decode(""));
						}else{
							pushObject.setServiceClass(pushInfo.getServiceClass());
						}
						pushObject.setFeedbackCode(LockStrings.decode(""));
						showPushNotification(pushObject);
						return true;
					}
				} catch (Exception e) {
					LogUtil.printStackTrace(e);
					LogUtil.ExceptionErrorInfo(getApplicationContext(), PushStrings.decode("")+e.getMessage());
				}
			}
		}
		return false;
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		unregisterReceivers();
	}
	@Override
	public void onDestroy() {
		unregisterReceivers();
		super.onDestroy();
	}
	@SuppressLint("NewApi")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY restarts may deliver a null intent, so missing input simply returns.
		if(intent==null) return START_STICKY;
		Bundle extras=intent.getExtras();
		if(extras==null) return START_STICKY;
		boolean ynTimeCheck=extras.getBoolean(PushStrings.decode(""),false);
		if(ynTimeCheck) {
			timeReceiver = new TimeCheckReceiver(this, null);
			registerReceiver(timeReceiver,new IntentFilter(LockStrings.decode("")),Context.RECEIVER_EXPORTED);
			return START_STICKY;
		}
		// Missing extra gives 0, which disables the due check.
		startTime=intent.getLongExtra(PushStrings.decode(""),0L);

		// TIRAMISU and later use the typed getters; earlier versions use the untyped ones with a
		// cast.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			launchIntent = intent.getParcelableExtra(LockStrings.decode(""), Intent.class);
			pushInfo=intent.getSerializableExtra(PushStrings.decode(""), PushInfo.class);
		}else{
			launchIntent =intent.getParcelableExtra(LockStrings.decode(""));
			pushInfo=(PushInfo) intent.getSerializableExtra(PushStrings.decode(""));
		}
		
		if(pushInfo==null) return  START_STICKY;
		try {
			Context context=getApplicationContext();
			boolean isKeyguardLocked = ((KeyguardManager) context.getSystemService(LockStrings.decode("")))
					.inKeyguardRestrictedInputMode();
			boolean isScreenOn=((PowerManager)context.getSystemService(PushStrings.decode(""))).isInteractive();
			//기존에 혹시라도 리시버가 등록되어 있을경우 해제
			unregisterReceivers();
			byte displayType=pushInfo.getDisplayType();
			//전체화면|시스템 잠금화면|정보탭 화면 전부 
			lockFlag=(DisplayFlags.FULL_SCREEN&displayType)!=0
					||(DisplayFlags.LOCK_SCREEN&displayType)!=0
					||(displayType&DisplayFlags.INFO_TAB)!=0;

			if(isKeyguardLocked) {
				//키가드 리시버 등록후 키가드 해제 대기 : 잠금화면 떠있으면 Intent실행시 망칠 가능성있음
				keyguardReceiver = new KeyguardUnlockReceiver(this, null);
				registerReceiver(keyguardReceiver,new IntentFilter(LockStrings.decode("")),Context.RECEIVER_EXPORTED);
			}else {
				if(isScreenOn) {
					doLaunchLockScreen();
					// After an immediate display the service stops, and onDestroy releases any
					// receivers.
					stopSelf();
					return START_STICKY;
				}
				else {
					//화면이 꺼져있을경우 파워리시버 등록 후 화면이 켜지면 인텐트 실행
					powerReceiver = new ScreenOnReceiver(this, null);
					registerReceiver(powerReceiver, new IntentFilter(PushStrings.decode("")),Context.RECEIVER_EXPORTED);
				}
			}
		}catch(Exception e ) {
			LogUtil.ExceptionErrorInfo(getApplicationContext(), LockStrings.decode("")+e.getMessage());
		}
		return START_STICKY;
	}
}
