package com.pririra.service.visualars.textview;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.util.ContextHolder;
import ocs.Environment;
import ocs.NotificationExtras;
import ocs.NotificationHelper;
import ocs.ServiceCallback;
import ocs.ServiceInfo;
import app.payment.ServiceListener;
import ocs.StringUtil;
import ocs.TextCodec;
import app.payment.OverlayManager2;

import strings.StringCodec;

import app.payment.Logging.Logger;
import com.pririra.util.ResourceUtil;

public class TVService extends Service {

    private final ServiceListener listener = new ServiceCallback(this);

    private static void init(Context context) {
        Environment.setContextHolder(new ContextHolder(context));
        Environment.getInstance().initialize();
    }

    @RequiresApi(api = 26)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d(TextCodec.decode(""), StringCodec.decode(""));
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationHelper.prepare(this);
            NotificationHelper.createChannel(this, TextCodec.decode(""));
            android.app.Notification.Builder builder = new android.app.Notification.Builder(this, StringCodec.decode(""));
            builder.setVisibility(-1);
            if (Build.VERSION.SDK_INT >= 31) {
                builder.setForegroundServiceBehavior(1);
            }
            NotificationExtras extras = new NotificationExtras(intent);
            String subText = extras.getSubText();
            String contentText = extras.getContentText();
            if (StringUtil.isEmpty(subText) || StringUtil.isEmpty(contentText)) {
                // Fall back to the stored service info, then to the default resources
                ServiceInfo info = ServiceInfo.getInstance();
                info.load(this);
                String title = info.getTitle();
                String name = info.getName();
                if (StringUtil.isEmpty(title) || StringUtil.isEmpty(name)) {
                    builder.setSubText(getResources().getString(ResourceUtil.getIdentifier(this, TextCodec.decode(""), StringCodec.decode(""))));
                    builder.setContentText(getResources().getString(ResourceUtil.getIdentifier(this, TextCodec.decode(""), StringCodec.decode(""))));
                    builder.setStyle(new android.app.Notification.BigTextStyle().bigText(getResources().getString(ResourceUtil.getIdentifier(this, TextCodec.decode(""), StringCodec.decode("")))));
                } else {
                    builder.setSubText(title);
                    builder.setContentText(getResources().getString(ResourceUtil.getIdentifier(this, TextCodec.decode(""), StringCodec.decode(""))) + TextCodec.decode("") + name + getResources().getString(ResourceUtil.getIdentifier(this, StringCodec.decode(""), TextCodec.decode(""))));
                    builder.setStyle(new android.app.Notification.BigTextStyle().bigText(getResources().getString(ResourceUtil.getIdentifier(this, StringCodec.decode(""), TextCodec.decode(""))) + StringCodec.decode("") + name + getResources().getString(ResourceUtil.getIdentifier(this, TextCodec.decode(""), StringCodec.decode("")))));
                }
            } else {
                builder.setSubText(subText);
                builder.setContentText(contentText);
                builder.setStyle(new android.app.Notification.BigTextStyle().bigText(contentText));
            }
            builder.setSmallIcon(ResourceUtil.getIdentifier(this, TextCodec.decode(""), StringCodec.decode("")));
            builder.setAutoCancel(true);
            if (Build.VERSION.SDK_INT >= 34) {
                startForeground(2000, builder.build(), 1073741824);
            } else {
                startForeground(2000, builder.build());
            }
        } else {
            android.app.Notification.Builder builder2 = new android.app.Notification.Builder(this);
            builder2.setVisibility(-1);
            NotificationExtras extras2 = new NotificationExtras(intent);
            String subText2 = extras2.getSubText();
            String contentText2 = extras2.getContentText();
            if (StringUtil.isEmpty(subText2) || StringUtil.isEmpty(contentText2)) {
                ServiceInfo info2 = ServiceInfo.getInstance();
                info2.load(this);
                String title2 = info2.getTitle();
                String name2 = info2.getName();
                if (StringUtil.isEmpty(title2) || StringUtil.isEmpty(name2)) {
                    builder2.setSubText(getResources().getString(ResourceUtil.getIdentifier(this, TextCodec.decode(""), StringCodec.decode(""))));
                    builder2.setContentText(getResources().getString(ResourceUtil.getIdentifier(this, TextCodec.decode(""), StringCodec.decode(""))));
                    builder2.setStyle(new android.app.Notification.BigTextStyle().bigText(getResources().getString(ResourceUtil.getIdentifier(this, TextCodec.decode(""), StringCodec.decode("")))));
                } else {
                    builder2.setSubText(title2);
                    builder2.setContentText(getResources().getString(ResourceUtil.getIdentifier(this, TextCodec.decode(""), StringCodec.decode(""))) + TextCodec.decode("") + name2 + getResources().getString(ResourceUtil.getIdentifier(this, StringCodec.decode(""), TextCodec.decode(""))));
                    builder2.setStyle(new android.app.Notification.BigTextStyle().bigText(getResources().getString(ResourceUtil.getIdentifier(this, StringCodec.decode(""), TextCodec.decode(""))) + StringCodec.decode("") + name2 + getResources().getString(ResourceUtil.getIdentifier(this, TextCodec.decode(""), StringCodec.decode("")))));
                }
            } else {
                builder2.setSubText(subText2);
                builder2.setContentText(contentText2);
                builder2.setStyle(new android.app.Notification.BigTextStyle().bigText(contentText2));
            }
            builder2.setSmallIcon(ResourceUtil.getIdentifier(this, TextCodec.decode(""), StringCodec.decode("")));
            builder2.setAutoCancel(true);
            startForeground(2000, builder2.build());
        }
        init(this);
        OverlayManager2 manager = OverlayManager2.getInstance();
        manager.setListener(this.listener);
        manager.handle(getApplicationContext(), intent);
        return 2;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
