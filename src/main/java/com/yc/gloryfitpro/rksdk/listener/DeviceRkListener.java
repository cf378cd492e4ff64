/*
 * Callbacks for live data from the watch: heart rate, step changes, mood sensor state, blood
 * pressure, mood/pressure/fatigue and blood oxygen. DeviceRkListenerManager implements them to
 * pass each call on to registered listeners.
 */
package com.yc.gloryfitpro.rksdk.listener;

import com.yc.utesdk.bean.BloodPressureInfo;
import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.bean.MoodPressureFatigueInfo;
import com.yc.utesdk.bean.MoodSensorInterfaceInfo;
import com.yc.utesdk.bean.OxygenInfo;
import com.yc.utesdk.bean.StepOneDayAllInfo;

/**
 * 设备实时数据回调
 */
public interface DeviceRkListener {
    void onHeartRateRealTime(HeartRateInfo heartRateInfo);

    void onStepChange(StepOneDayAllInfo oneDayAllInfo);

    void onMoodPressureSensor(MoodSensorInterfaceInfo info);

    void onBloodPressureRealTime(BloodPressureInfo info);

    void onMoodPressureRealTime(MoodPressureFatigueInfo info);

    void onOxygenRealTime(OxygenInfo info);
}
