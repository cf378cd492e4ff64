/*
 * Passes each live-data callback, in registration order, to every registered DeviceRkListener;
 * MainService feeds it from the watch. getInstance keeps one manager per Application object. When
 * the Application instance changes, it builds a new, empty manager, and listeners registered on
 * the old one stop receiving data.
 */
package com.yc.gloryfitpro.rksdk.listener;

import android.content.Context;

import com.yc.gloryfitpro.IMIKIApplication;
import com.yc.utesdk.bean.BloodPressureInfo;
import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.bean.MoodPressureFatigueInfo;
import com.yc.utesdk.bean.MoodSensorInterfaceInfo;
import com.yc.utesdk.bean.OxygenInfo;
import com.yc.utesdk.bean.StepOneDayAllInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 设备实时数据分发：设备层收到的数据交给每个已注册的监听
 */
public class DeviceRkListenerManager implements DeviceRkListener {
    private static DeviceRkListenerManager instance;
    /**
     * This is the Application at creation time. getInstance compares it with the current one to
     * tell whether the cached manager still belongs to it.
     */
    private final Context context = IMIKIApplication.getInstance();
    /**
     * A copy-on-write list lets listeners register or unregister, even from inside a callback,
     * while a dispatch loop iterates without a ConcurrentModificationException.
     */
    private final List<DeviceRkListener> listeners = new CopyOnWriteArrayList<>();

    /** One per Application, as SPDao. */
    public static synchronized DeviceRkListenerManager getInstance() {
        if (instance == null || instance.context != IMIKIApplication.getInstance()) {
            instance = new DeviceRkListenerManager();
        }
        return instance;
    }

    public void registerListener(DeviceRkListener listener) {
        // Adding the same listener twice makes it receive every event twice, and
        // unregisterListener removes only one copy.
        listeners.add(listener);
    }

    public void unregisterListener(DeviceRkListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onHeartRateRealTime(HeartRateInfo heartRateInfo) {
        for (DeviceRkListener l : listeners) l.onHeartRateRealTime(heartRateInfo);
    }

    @Override
    public void onStepChange(StepOneDayAllInfo oneDayAllInfo) {
        for (DeviceRkListener l : listeners) l.onStepChange(oneDayAllInfo);
    }

    @Override
    public void onMoodPressureSensor(MoodSensorInterfaceInfo info) {
        for (DeviceRkListener l : listeners) l.onMoodPressureSensor(info);
    }

    @Override
    public void onBloodPressureRealTime(BloodPressureInfo info) {
        for (DeviceRkListener l : listeners) l.onBloodPressureRealTime(info);
    }

    @Override
    public void onMoodPressureRealTime(MoodPressureFatigueInfo info) {
        for (DeviceRkListener l : listeners) l.onMoodPressureRealTime(info);
    }

    @Override
    public void onOxygenRealTime(OxygenInfo info) {
        for (DeviceRkListener l : listeners) l.onOxygenRealTime(info);
    }
}
