/*
 * Handles C2DM registration and message broadcasts. On registration, an error code is turned into
 * a Korean message and a PushActivity type, and an unregistered flag gets a fixed message. A
 * registration id is saved in private preferences, stored in PushActivity.lastMessage and
 * rebroadcast with the action "c2dmreciver". Each registration outcome is passed to showMessage.
 * The receive branch reads the title, alert, push type and page extras.
 */
package com.tordenix.android.lottewebview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class MyC2dmReceiver extends BroadcastReceiver {
	
	/**
	 * Public static names of the preferences file and key that hold the registration id.
	 */
	public  static  String	PREF_NAME		= "c2dmPref_local";
	public  static  String KEY_REGISTRATION = "registrationKey";
	
	private Context 		context;
	
	@Override
	public void onReceive( Context _context, Intent intent ){
	

		this.context = _context;

		// Expects the intent to carry an action, since getAction() is dereferenced directly.
		if( intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION") ) {
		    // 디바이스의 registration ID를 받는다.
			String registrationId = (String)intent.getStringExtra("registration_id");
			
		    // The error is checked first, so a broadcast carrying both an error and a
		    // registration_id counts as a failure.
		    if (intent.getStringExtra("error") != null) {
		    
		        int type = PushActivity.TYPE_NOTICE;
		        String message = intent.getStringExtra("error");
		        
		        // Matching ignores case; an unknown code keeps the raw error text as the message,
		        // with the notice type.
		        if ( message.equalsIgnoreCase("SERVICE_NOT_AVAILABLE") ) {
		            message = "PUSH 서비스를 이용 할 수 없습니다. 다시 시도해 주세요.";
		        } 
		        else if ( message.equalsIgnoreCase("ACCOUNT_MISSING") ){
		            message = "구글 계정이 등록되어 있지 않습니다.\n구글 계정을 등록해 주세요.";
		            // Only ACCOUNT_MISSING switches to TYPE_UPDATE; every other error stays
		            // TYPE_NOTICE.
		            type = PushActivity.TYPE_UPDATE;
		        } 
		        else if ( message.equalsIgnoreCase("AUTHENTICATION_FAILED") ){
		            message = "PUSH 서버 인증 실패하였습니다.\n구글 계정을 확인해 주세요.";
		        } 
		        else if ( message.equalsIgnoreCase("TOO_MANY_REGISTRATIONS") ){
		            message = "PUSH 서버에 등록된 사용자가 너무 많습니다.";
		        } 
		        else if ( message.equalsIgnoreCase("INVALID_SENDER") ){
		            message = "메일 계정이 올바르지 않습니다.";
		        } 
		        else if ( message.equalsIgnoreCase("PHONE_REGISTRATION_ERROR") ){
		            message = "디바이스가 등록되지 않은 폰입니다.";
		        }
		    
		        showMessage(type, message);	
		    }
		    else if (intent.getStringExtra("unregistered") != null) {
		        showMessage(PushActivity.TYPE_NOTICE, "PUSH 서버에 등록 실패했습니다.\nPUSH 서비스를 받을 수가 없습니다."); 
		    }
		    else if (registrationId != null) {
		        
		        
		        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		        SharedPreferences.Editor ed = preferences.edit();
		        
		        ed.putString(KEY_REGISTRATION, registrationId);
		        
		        // commit writes synchronously, so the id is saved before the broadcast below goes
		        // out.
		        ed.commit();
		        
		        PushActivity.lastMessage = registrationId;
		        
		        Intent iSend = new Intent("c2dmreciver");
				// The extra key is "REGISTRATION_KEY", which differs from the preference key
				// "registrationKey".
				iSend.putExtra("REGISTRATION_KEY", registrationId);
				context.sendBroadcast(iSend);
				
		        // On success the id itself is passed as the message, with TYPE_CLOSE.
		        showMessage(PushActivity.TYPE_CLOSE, registrationId);
		    } 
		    else {
		        // Reached when there is no error, no unregistered flag and no registration id.
		        showMessage(PushActivity.TYPE_NOTICE, "알 수 없는 에러입니다.");
		    }
		  
		        
		} 
		
		else if(intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE") )
		{
		    intent.getStringExtra("title");
		    intent.getStringExtra("Alert");

		    intent.getStringExtra("PUSH_TYPE");
		    intent.getStringExtra("GO_PAGE");
		}
		
	}
	
	
	private static void showMessage(int type, String message) {
	    
	    // Packs the type and message into a Bundle under the keys "type" and "message".
	    Bundle msg = new Bundle();
	    
	    msg.putInt("type", type);
	    msg.putString("message", message);

	}
	
}
