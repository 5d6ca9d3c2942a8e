package com.pririra.launcher.webvoice;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import app.payment.Logging.Logger;
import com.pririra.util.ResourceUtil;

import ocs.CallerInfoStore;
import ocs.IntentExtras;
import ocs.NotificationChannels;
import ocs.ServiceBinder;
import ocs.ServiceCallback;
import app.payment.ServiceListener;
import ocs.StringDecoderB;
import ocs.StringDecoderC;
import ocs.StringUtil;

/**
 * 서비스는 서비스 기동요청(binding 또는 start)이 있는경우 최초에 한번만 호출이 된다.
 * 이후로는 onStartCommand() 또는 onBind() 등이 호출됨.
 * <p>
 * onStartCommand() 함수는 서비스 시작명령이 들어오는경우 호출이 됨
 * - 그렇지만, 처음 실행하는경우 onCreate() 함수 이후에 onStartCommand()도 같이 호출됨.
 * - 즉, 서비스가 띄워져 있는상태에서 다시 startService() 호출이 되면 onCreate()는 호출되지 않고, onStartCommand()만 호출된다.
 * - 즉, 서비스가 실행되었는지 아닌지에 관계없이 최초에 서비스를 실행하는 경우와 이미 실행 중인 경우를 동일하게 처리할 수 있는 것이다.
 */
public class WVService extends Service {

    private ServiceListener listener = new ServiceCallback(this);

    @Override
    public IBinder onBind(Intent intent) {
        // startService() 함수로 서비스를 기동하는경우는 Binding 이 없으므로 처리할 내용이 없음
        return null;
    }

    @Override
    public void onDestroy() {
        Logger.debug(StringDecoderB.decode(""), StringDecoderC.decode(""));
        super.onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
        Logger.debug(StringDecoderB.decode(""), StringDecoderC.decode(""));
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(StringDecoderB.decode(""), StringDecoderC.decode(""));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannels.createDefault(this);
            NotificationChannels.createChannel(this, StringDecoderB.decode(""));

            Notification.Builder builder = new Notification.Builder(this, StringDecoderC.decode(""));
            builder.setVisibility(Notification.VISIBILITY_SECRET);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE);
            }

            IntentExtras extras = new IntentExtras(intent);
            extras.parse();

            String title = extras.getTitle();
            String text = extras.getText();

            if (StringUtil.isEmpty(title) || StringUtil.isEmpty(text)) {

                CallerInfoStore store = new CallerInfoStore(this);

                title = store.getName();
                text = store.getPhone();

                if (StringUtil.isEmpty(title) || StringUtil.isEmpty(text)) {
                    builder.setSubText(getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderB.decode(""), StringDecoderC.decode(""))));
                    builder.setContentText(getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderB.decode(""), StringDecoderC.decode(""))));
                    builder.setStyle(new Notification.BigTextStyle().bigText(getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderB.decode(""), StringDecoderC.decode("")))));
                } else {
                    builder.setSubText(title);
                    builder.setContentText(getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderB.decode(""), StringDecoderC.decode(""))) + StringDecoderB.decode("") + text + getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderC.decode(""), StringDecoderB.decode(""))));
                    builder.setStyle(new Notification.BigTextStyle().bigText(getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderC.decode(""), StringDecoderB.decode(""))) + StringDecoderC.decode("") + text + getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderB.decode(""), StringDecoderC.decode("")))));
                }
            } else {
                builder.setSubText(title);
                builder.setContentText(text);
                builder.setStyle(new Notification.BigTextStyle().bigText(text));
            }

            builder.setSmallIcon(ResourceUtil.getIdentifier(this, StringDecoderB.decode(""), StringDecoderC.decode("")));
            builder.setAutoCancel(true);

            startForeground(3000, builder.build());
        } else {

            Notification.Builder builder = new Notification.Builder(this);
            builder.setVisibility(Notification.VISIBILITY_SECRET);

            IntentExtras extras = new IntentExtras(intent);
            extras.parse();

            String title = extras.getTitle();
            String text = extras.getText();

            if (StringUtil.isEmpty(title) || StringUtil.isEmpty(text)) {

                CallerInfoStore store = new CallerInfoStore(this);

                title = store.getName();
                text = store.getPhone();

                if (StringUtil.isEmpty(title) || StringUtil.isEmpty(text)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        builder.setSubText(getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderB.decode(""), StringDecoderC.decode(""))));
                    } else {
                        builder.setContentTitle(getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderB.decode(""), StringDecoderC.decode(""))));
                    }

                    builder.setContentText(getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderB.decode(""), StringDecoderC.decode(""))));
                    builder.setStyle(new Notification.BigTextStyle().bigText(getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderB.decode(""), StringDecoderC.decode("")))));
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        builder.setSubText(title);
                    } else {
                        builder.setContentTitle(title);
                    }
                    builder.setContentText(getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderB.decode(""), StringDecoderC.decode(""))) + StringDecoderB.decode("") + text + getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderC.decode(""), StringDecoderB.decode(""))));
                    builder.setStyle(new Notification.BigTextStyle().bigText(getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderC.decode(""), StringDecoderB.decode(""))) + StringDecoderC.decode("") + text + getResources().getString(ResourceUtil.getIdentifier(this, StringDecoderB.decode(""), StringDecoderC.decode("")))));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setSubText(title);
                } else {
                    builder.setContentTitle(title);
                }

                builder.setContentText(text);
                builder.setStyle(new Notification.BigTextStyle().bigText(text));
            }

            builder.setSmallIcon(ResourceUtil.getIdentifier(this, StringDecoderB.decode(""), StringDecoderC.decode("")));
            builder.setAutoCancel(true);

            startForeground(3000, builder.build());
        }

        ServiceBinder binder = new ServiceBinder(this);
        binder.register(listener);
        binder.handle(intent);

        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Logger.debug(StringDecoderB.decode(""), StringDecoderC.decode(""));
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.debug(StringDecoderB.decode(""), StringDecoderC.decode(""));

        return super.onUnbind(intent);
    }
}
