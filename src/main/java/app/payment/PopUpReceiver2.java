package app.payment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.pririra.service.callquest.infopush.IPEServicePopUp;

import app.payment.Logging.Logger;

public class PopUpReceiver2 extends BroadcastReceiver
{
	public final IPEServicePopUp popup;
	public static final String ACTION_NAME = StringDecoder.decodeString("");
	
	public PopUpReceiver2(IPEServicePopUp popup)
	{
		this.popup = popup;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
		if(action.equals(StringDecoder.decodeString("")))
		{
			if(Build.VERSION.SDK_INT >= 26)
			{
				IPEServicePopUp.runDispatch(popup);
			}
		}
		popup.unregisterReceiver(IPEServicePopUp.getDialogReceiver(popup));
		popup.finish();
	}
}
