package app.payment;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

public class MessageDispatcher extends Handler
{
	@Override
	public void handleMessage(@NonNull Message msg)
	{
		int progress = msg.arg1;
		int max = msg.arg2;
		switch(msg.what)
		{
			case 2001:
				AppContext.updateProgress(progress, max);
				break;

			case 2002:
				AppContext.disableProgressBar(progress, max);
				break;
		}
	}
}
