package com.yc.gloryfitpro.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.dao.IMIKIDaoHelper;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.pedometer.sdk.ConversionUtils;
import com.yc.pedometer.sdk.UTESQLOperate;

/**
 * The app's foreground service, started once the user has agreed to the privacy policy.
 */
public class MainService extends Service {
    private static final String CHANNEL_ID = "main_service";
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .build();
        startForeground(NOTIFICATION_ID, notification);
        if (!SPDao.getInstance().getDataConversionDone()) {
            // The earlier version's health data is copied once, off the main thread.
            new Thread(() -> {
                UTESQLOperate operate = new UTESQLOperate(this);
                ConversionUtils.start(operate, IMIKIDaoHelper.getInstance());
                operate.close();
                SPDao.getInstance().setDataConversionDone(true);
            }, "ConversionUtils").start();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
