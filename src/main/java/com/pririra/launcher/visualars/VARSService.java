package com.pririra.launcher.visualars;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import app.payment.Logging.Logger;
import com.pririra.util.ResourceUtil;

import ocs.CallerInfoStore;
import ocs.NavigationContainer;
import ocs.NotificationChannels;
import ocs.ServiceHandler;
import ocs.ServiceHelper;
import ocs.IntentData;
import ocs.StringDecoderD;
import ocs.StringUtil;

public class VARSService extends Service {

	private NavigationContainer helper = new ServiceHelper(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.d(StringDecoderD.decode(""), StringDecoderD.decode(""));

		if (Build.VERSION.SDK_INT >= 26) {
			NotificationChannels.createChannels(this);
			NotificationChannels.createChannel(this, StringDecoderD.decode(""));

			Notification.Builder builder = new Notification.Builder(this, StringDecoderD.decode(""));

			builder.setVisibility(Notification.VISIBILITY_SECRET);
			if (Build.VERSION.SDK_INT >= 31) {
				builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE);
			}

			IntentData data = new IntentData(intent);
			data.parse();
			String title = data.getTitle();
			String message = data.getMessage();

			if (!StringUtil.isEmpty(title) && !StringUtil.isEmpty(message)) {

				builder.setSubText(title);
				builder.setContentText(message);
				builder.setStyle(new Notification.BigTextStyle().bigText(message));
			} else {

				CallerInfoStore store = new CallerInfoStore(this);
				String name = store.getName();
				String number = store.getNumber();


				if (!StringUtil.isEmpty(name) && !StringUtil.isEmpty(number)) {

					builder.setSubText(name);
					builder.setContentText(new StringBuilder().insert(0, this.getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderD.decode(""), StringDecoderD.decode(""))) ).append(StringDecoderD.decode("")).append(number).append(this.getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderD.decode(""), StringDecoderD.decode("")))).toString());
					builder.setStyle(new Notification.BigTextStyle().bigText(new StringBuilder().insert(0, this.getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderD.decode(""), StringDecoderD.decode("")))).append(StringDecoderD.decode("")).append(number).append(this.getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderD.decode(""), StringDecoderD.decode("")))).toString()));
				} else {
					builder.setSubText(this.getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderD.decode(""), StringDecoderD.decode(""))));
					builder.setContentText(this.getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderD.decode(""), StringDecoderD.decode(""))));
					builder.setStyle(new Notification.BigTextStyle().bigText(this.getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderD.decode(""), StringDecoderD.decode("")))));
				}
			}

			builder.setSmallIcon(ResourceUtil.getIdentifier(this, StringDecoderD.decode(""), StringDecoderD.decode("")));
			builder.setAutoCancel(true);

			startForeground(2000, builder.build());

		} else {


			Notification.Builder builder = new Notification.Builder(this);
			builder.setVisibility(Notification.VISIBILITY_SECRET);

			IntentData data = new IntentData(intent);
			data.parse();
			String title = data.getTitle();
			String message = data.getMessage();

			if (!StringUtil.isEmpty(title) && !StringUtil.isEmpty(message)) {

				if (Build.VERSION.SDK_INT >= 24)
					builder.setSubText(title);
				else
					builder.setContentTitle(title);
				builder.setContentText(message);
				builder.setStyle(new Notification.BigTextStyle().bigText(message));
			} else {

				CallerInfoStore store = new CallerInfoStore(this);
				String name = store.getName();
				String number = store.getNumber();


				if (!StringUtil.isEmpty(name) && !StringUtil.isEmpty(number)) {

					if (Build.VERSION.SDK_INT >= 24)
						builder.setSubText(name);
					else
						builder.setContentTitle(name);
					builder.setContentText(new StringBuilder().insert(0, this.getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderD.decode(""), StringDecoderD.decode(""))) ).append(StringDecoderD.decode("")).append(number).append(this.getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderD.decode(""), StringDecoderD.decode("")))).toString());
					builder.setStyle(new Notification.BigTextStyle().bigText(new StringBuilder().insert(0, this.getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderD.decode(""), StringDecoderD.decode("")))).append(StringDecoderD.decode("")).append(number).append(this.getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderD.decode(""), StringDecoderD.decode("")))).toString()));
				} else {

					if (Build.VERSION.SDK_INT >= 24)
						builder.setSubText(this.getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderD.decode(""), StringDecoderD.decode(""))));
					else
						builder.setContentTitle(this.getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderD.decode(""), StringDecoderD.decode(""))));
					builder.setContentText(this.getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderD.decode(""), StringDecoderD.decode(""))));
					builder.setStyle(new Notification.BigTextStyle().bigText(this.getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderD.decode(""), StringDecoderD.decode("")))));
				}
			}

			builder.setSmallIcon(ResourceUtil.getIdentifier(this, StringDecoderD.decode(""), StringDecoderD.decode("")));
			builder.setAutoCancel(true);

			startForeground(2000, builder.build());
		}

		ServiceHandler handler = new ServiceHandler(this);
		handler.attach(this.helper);
		handler.handle(intent);

		return Service.START_NOT_STICKY;

	}

}
