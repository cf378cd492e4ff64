/*
 * Runs as a foreground service with a low-importance notification, converts stored health data
 * once on a background thread, and connects to the bound watch. Watch events go out three ways.
 * Connection state goes into GlobalVariable and the shared view model's bleConnectState. Live
 * measurements go through DeviceRkListenerManager. Fitness updates, ChatGPT requests and the
 * connected state go through EventBus.
 */
package com.yc.gloryfitpro.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.bean.EventBus.EventBusChatGpt;
import com.yc.gloryfitpro.bean.EventBus.EventBusConnectStatus;
import com.yc.gloryfitpro.bean.EventBus.EventBusFitnessUpdate;
import com.yc.gloryfitpro.common.livedata.IMIKIAppCommonViewModel;
import com.yc.gloryfitpro.common.viewmodel.ShareViewModelProvider;
import com.yc.gloryfitpro.config.GlobalVariable;
import com.yc.gloryfitpro.dao.IMIKIDaoHelper;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.rksdk.listener.DeviceRkListenerManager;
import com.yc.pedometer.sdk.ConversionUtils;
import com.yc.pedometer.sdk.UTESQLOperate;
import com.yc.utesdk.SimulatedWatch;
import com.yc.utesdk.bean.BloodPressureInfo;
import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.bean.MoodPressureFatigueInfo;
import com.yc.utesdk.bean.MoodSensorInterfaceInfo;
import com.yc.utesdk.bean.OxygenInfo;
import com.yc.utesdk.bean.StepOneDayAllInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.Set;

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
        // Creating the channel on every onCreate does no harm, since the platform leaves an
        // existing channel with the same id in place.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .build();
        // After MainActivity's startForegroundService, startForeground must be called within a few
        // seconds or the system ends the app with an error. That is why it comes first in
        // onCreate, before any slow work.
        startForeground(NOTIFICATION_ID, notification);
        // The flag is set only after the conversion and the database close have finished. A
        // process killed part-way therefore runs the conversion again on the next start.
        if (!SPDao.getInstance().getDataConversionDone()) {
            // The earlier version's health data is copied once, off the main thread.
            new Thread(() -> {
                UTESQLOperate operate = new UTESQLOperate(this);
                ConversionUtils.start(operate, IMIKIDaoHelper.getInstance());
                operate.close();
                SPDao.getInstance().setDataConversionDone(true);
            }, "ConversionUtils").start();
        }
        // 连接已绑定的手表
        if (SPDao.getInstance().getBindDeviceStatus() == 1) {
            // State 1 is published before connect is called. The listener later moves it to 2 on
            // connection or to 0 on disconnection.
            setConnectState(1);
            SimulatedWatch.getInstance(this).connect(SPDao.getInstance().getBindDeviceAddress(), watchListener);
        }
    }

    private void setConnectState(int state) {
        GlobalVariable.CONNECTION_STATUS = state;
        // The static field and the app-wide LiveData are set together so both readers agree.
        // LiveData.setValue works only on the main thread, so the watch callbacks that call this
        // must arrive there.
        ShareViewModelProvider.get(this, IMIKIAppCommonViewModel.class).bleConnectState.setValue(state);
    }

    private final SimulatedWatch.Listener watchListener = new SimulatedWatch.Listener() {
        @Override
        public void onConnected(int platform, Set<String> functions) {
            // Platform and functions are saved before state 2 and the event go out, so code
            // reacting to either can read them from SPDao.
            SPDao.getInstance().setDevicePlatform(platform);
            SPDao.getInstance().setDeviceFunctions(functions);
            setConnectState(2);
            EventBus.getDefault().post(new EventBusConnectStatus(2));
        }

        @Override
        public void onDisconnected() {
            setConnectState(0);
        }

        @Override
        public void onHeartRate(HeartRateInfo info) {
            DeviceRkListenerManager.getInstance().onHeartRateRealTime(info);
        }

        @Override
        public void onStepChange(StepOneDayAllInfo info) {
            DeviceRkListenerManager.getInstance().onStepChange(info);
        }

        @Override
        public void onMoodSensor(MoodSensorInterfaceInfo info) {
            DeviceRkListenerManager.getInstance().onMoodPressureSensor(info);
        }

        @Override
        public void onBloodPressure(BloodPressureInfo info) {
            DeviceRkListenerManager.getInstance().onBloodPressureRealTime(info);
        }

        @Override
        public void onMoodPressure(MoodPressureFatigueInfo info) {
            DeviceRkListenerManager.getInstance().onMoodPressureRealTime(info);
        }

        @Override
        public void onOxygen(OxygenInfo info) {
            DeviceRkListenerManager.getInstance().onOxygenRealTime(info);
        }

        @Override
        public void onFitnessUpdate(int type) {
            EventBus.getDefault().post(new EventBusFitnessUpdate(1, type));
        }

        @Override
        public void onChatGptRequest() {
            EventBus.getDefault().post(new EventBusChatGpt(1));
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and reconnects. The intent is not read.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only: nothing can bind to it.
        return null;
    }
}
