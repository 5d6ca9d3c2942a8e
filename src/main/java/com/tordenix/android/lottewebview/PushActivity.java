/*
 * Shows a push-message popup window that can appear over the lock screen, with a fixed title and
 * the message text from the intent extras. onCreate reads the type, message, msgType, link and
 * isForeground extras. For most types it checks ConfigStore's popup switch and finishes early when
 * popups are off; otherwise it posts a PopupShowTask 10 ms later. replaceControl chooses between a
 * single button and a two-button row based on type and messageType. onClick then opens the home
 * activity, an update intent or account settings, and closes the popup.
 */
package com.tordenix.android.lottewebview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.TimeZone;

@TargetApi(11)
public class PushActivity extends Activity implements OnClickListener {

	private static String TAG = "PushActivity";
	/**
	 * Static, so it outlives the popup; replaceControl stores the message here for TYPE_CLOSE
	 * before finishing.
	 */
	public static String lastMessage;
	
	/**
	 * Values of the type extra; messageType is compared against 1, 2 and 3 in the same way.
	 */
	public static int TYPE_DEFAULT			= 0;
	public static int TYPE_MESSAGE			= 1;
	public static int TYPE_NOTICE			= 2;
	public static int TYPE_UPDATE			= 3;
	public static int TYPE_CLOSE            = 4;
	public static int TYPE_UNKNOWN			= -1;

	Context context;
	String message;
	int type;
	int messageType;
	private String link;
	private boolean foreground;

	// sets up the popup buttons for the current type and message type
	static void replaceControl(PushActivity activity) {
		View popupLayout = activity.findViewById(R.id.layout_push_popup);
		Log.i("C2DM", "replaceControl mType : " + activity.type + "/mMessageType : " + activity.messageType);
		View btn1 = activity.findViewById(R.id.btn1);
		View btnLayout = activity.findViewById(R.id.btn_layout);
		View btn2 = activity.findViewById(R.id.btn2);
		View btn3 = activity.findViewById(R.id.btn3);
		
		// btn3 is the lone button and btn_layout holds the btn1/btn2 pair, so each branch shows
		// exactly one of them.
		if(activity.type==TYPE_DEFAULT || activity.type==TYPE_NOTICE){
			btn3.setVisibility(View.VISIBLE);
			btnLayout.setVisibility(View.GONE);
		}else if(activity.type==TYPE_MESSAGE || activity.type==TYPE_UNKNOWN){
			if (activity.messageType == 2 || activity.messageType == 1) {
				btn3.setVisibility(View.GONE);
				btnLayout.setVisibility(View.VISIBLE);
				((Button) btn1).setText("보기");
				((Button) btn2).setText("닫기");
			} else if (activity.messageType == 3) {
				btn3.setVisibility(View.GONE);
				btnLayout.setVisibility(View.VISIBLE);
				((Button) btn1).setText("업데이트");
				((Button) btn2).setText("닫기");
			} else {
				btn3.setVisibility(View.VISIBLE);
				btnLayout.setVisibility(View.GONE);
				((Button) btn3).setText("닫기");
			}
		}else if(activity.type==TYPE_UPDATE){
			btn3.setVisibility(View.GONE);
			btnLayout.setVisibility(View.VISIBLE);
			((Button) btn1).setText("구글계정");
			((Button) btn2).setText("닫기");
		}else if(activity.type==TYPE_CLOSE){
			// A close request shows nothing: it records the message, hides the window and layouts,
			// and finishes.
			lastMessage = activity.message;
			activity.setVisible(false);
			btnLayout.setVisibility(View.GONE);
			popupLayout.setVisibility(View.GONE);
			activity.finish();
		}
	}

	public void onAttachedToWindow() {
		// Lets the popup appear over the lock screen, wake the screen, keep it on and dismiss the
		// keyguard.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		super.onAttachedToWindow();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.push_popup);
		
		context = this;
	
		TextView titleView = (TextView)findViewById(R.id.popup_title);
		titleView.setText("예제스토어");
		
		Bundle extras = this.getIntent().getExtras();
		if(extras!=null){
			// With no extras, type keeps its default of 0 (TYPE_DEFAULT) and the message view
			// keeps its layout text.
			type = extras.getInt("type");
			message = extras.getString("message");
			
			if(type==TYPE_MESSAGE || type==TYPE_UNKNOWN){
				String customType = extras.getString("msgType");
				
				if (customType != null && customType.length() > 0) {
					// A non-numeric msgType makes parseInt throw NumberFormatException out of
					// onCreate; a missing or empty msgType means 1.
					messageType = Integer.parseInt(customType);
				} else {
					messageType = TYPE_MESSAGE;
				}
				
				// The link is read only for messageType 2; onClick's case 2 depends on it.
				if (messageType == TYPE_NOTICE) {
					link = extras.getString("link");
				}
			}
			
			TextView messageView = (TextView)findViewById(R.id.popup_message);
			messageView.setText(message);

			foreground = extras.getBoolean("isForeground", false);
		}
		
		findViewById(R.id.btn1).setOnClickListener(this);
		findViewById(R.id.btn2).setOnClickListener(this);
		findViewById(R.id.btn3).setOnClickListener(this);
		
		// TYPE_MESSAGE reloads push and alert settings before checking the popup switch;
		// TYPE_UNKNOWN and TYPE_CLOSE skip the check; every other type checks without reloading.
		if(type==TYPE_MESSAGE){
			ConfigStore config = ConfigStore.getInstance(context);
			if(config != null) {
				config.loadPushSettings();
				config.loadAlertSettings();
			}
			
			if(!config.isPopupEnabled()){
				finish();
				return;
			}
		}else if(type==TYPE_UNKNOWN || type==TYPE_CLOSE){
			
		}else{
			if(!ConfigStore.getInstance(context).isPopupEnabled()){
				finish();
				return;
			}
		}
		
		Handler delayShow = new Handler();
		// Showing is deferred by 10 ms through a Handler on the main thread, so onCreate returns
		// first.
		delayShow.postDelayed(new PopupShowTask(this), 10);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		
	}

	@Override
	protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
		super.onApplyThemeResource(theme, resid, first);
		
		// force=true makes the popup style win over attributes set by the activity's declared
		// theme.
		theme.applyStyle(R.style.Theme_Popup, true);
	}

	private Intent buildHomeIntent(String link2open) {
		Intent i = new Intent(this, LotteHomeShoppingActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses a running home activity and closes whatever sits above
		// it, instead of stacking a new one.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		if (link2open != null && link2open.length() > 0) {
			i.putExtra(LotteHomeShoppingActivity.EXTRA_URL, link2open);
			// The url and the current time as epoch milliseconds are attached only for a non-empty
			// link; case 1 passes null and sends neither.
			i.putExtra(LotteHomeShoppingActivity.EXTRA_TIME, String.valueOf(Calendar.getInstance(TimeZone.getTimeZone(TimeZone.getDefault().getID())).getTimeInMillis()));	// 현재시간을 주입함
		}

		return i;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn1:
			if(type==TYPE_MESSAGE || type==TYPE_UNKNOWN){
				NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		        // Removes the status-bar notification posted under this id before acting on the
		        // message.
		        notificationManager.cancel(-65535);

		        foreground = true;
				// Example: msgType "2" with a link opens the home activity on that link; with no
				// link, a toast is shown instead.
				switch (messageType) {
				case 1:
					startActivity(buildHomeIntent(null));
					finish();
					break;
				case 2:
					if (link != null) {
						if (foreground) {
							startActivity(buildHomeIntent(link));
						}
						finish();
					} else {
						Toast.makeText(context, "link가 없습니다.", Toast.LENGTH_SHORT).show();
					}
					break;
				case 3:
					startActivity(DebugFlags.getUpdateIntent());
					finish();
					break;
				default:
					break;
				}
				// Runs for every messageType, so the popup closes even after the no-link toast or
				// an unmatched messageType.
				finish();
			}
			else if(type==TYPE_UPDATE){
				try{
					Intent gotoAccountManager = new Intent();
					// Targets the account screen of the Google services package directly by class
					// name.
					gotoAccountManager.setClassName("com.google.android.gsf", "com.google.android.gsf.login.AccountIntroActivity");
					startActivity(gotoAccountManager);
				}catch(Exception e){
					// If that screen cannot be started, the system add-account settings screen
					// opens instead.
					startActivity(new Intent(Settings.ACTION_ADD_ACCOUNT));
				}
				finish();
			}
			break;
		case R.id.btn2:
			finish();
			break;
		case R.id.btn3:
			finish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		
		
		super.onBackPressed();
	}

}
