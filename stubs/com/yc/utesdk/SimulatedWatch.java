/*
 * Stand-in for the watch and its SDK (com.yc.utesdk, the maker's own SDK, never fetched): a
 * simulated watch. Whoever runs it gives it its address, platform (0 JX, 1 RK, 2 JL), function
 * names and records: a run puts them in files/watch.json (the Gson form of this class), a test sets
 * the fields. It connects when given its own address, reports its platform and functions, returns
 * the records it holds on sync, sends the realtime readings, fitness updates and ChatGPT requests
 * it is handed, and keeps the weather and camera state it is sent. Its replies reach the listener
 * on the main thread DELAY ms later, as a radio link's would.
 */
package com.yc.utesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.yc.utesdk.bean.BloodPressureInfo;
import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.bean.MoodPressureFatigueInfo;
import com.yc.utesdk.bean.MoodSensorInterfaceInfo;
import com.yc.utesdk.bean.OxygenInfo;
import com.yc.utesdk.bean.SleepInfo;
import com.yc.utesdk.bean.StepOneDayAllInfo;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SimulatedWatch {
    public static final long DELAY = 100;
    /** Record types of sync and of a fitness update; 0 is all. */
    public static final int TYPE_ALL = 0, TYPE_STEP = 1, TYPE_RATE = 2, TYPE_SLEEP = 3, TYPE_OXYGEN = 4, TYPE_BP = 5, TYPE_MOOD = 6;

    public String address;
    public int platform;
    public Set<String> functions = new HashSet<>();
    public Records records = new Records();
    /** The forecast (JSON) and camera permission state the app sent last. */
    public String weather;
    public boolean cameraPermission;

    private transient Context context;
    private transient Listener listener;
    private transient boolean connected;
    private transient final Handler handler = new Handler(Looper.getMainLooper());
    private static SimulatedWatch instance;

    public static class Records {
        public List<StepOneDayAllInfo> steps = new ArrayList<>();
        public List<HeartRateInfo> rates = new ArrayList<>();
        public List<SleepInfo> sleeps = new ArrayList<>();
        public List<OxygenInfo> oxygens = new ArrayList<>();
        public List<BloodPressureInfo> bloodPressures = new ArrayList<>();
        public List<MoodPressureFatigueInfo> moods = new ArrayList<>();
    }

    public interface Listener {
        void onConnected(int platform, Set<String> functions);

        void onDisconnected();

        void onHeartRate(HeartRateInfo info);

        void onStepChange(StepOneDayAllInfo info);

        void onMoodSensor(MoodSensorInterfaceInfo info);

        void onBloodPressure(BloodPressureInfo info);

        void onMoodPressure(MoodPressureFatigueInfo info);

        void onOxygen(OxygenInfo info);

        void onFitnessUpdate(int type);

        void onChatGptRequest();
    }

    public interface SyncCallback {
        void onSynced(Records records);
    }

    /** The watch of this app process; a new process reads files/watch.json when a run left one. */
    public static synchronized SimulatedWatch getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new SimulatedWatch();
            File file = new File(app.getFilesDir(), "watch.json");
            if (file.exists()) {
                try (FileReader reader = new FileReader(file)) {
                    instance = new Gson().fromJson(reader, SimulatedWatch.class);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            instance.context = app;
        }
        return instance;
    }

    public void connect(String address, Listener listener) {
        this.listener = listener;
        if (address != null && address.equals(this.address)) {
            handler.postDelayed(() -> {
                connected = true;
                listener.onConnected(platform, functions);
            }, DELAY);
        } else {
            handler.postDelayed(listener::onDisconnected, DELAY);
        }
    }

    /** The watch goes out of range. */
    public void disconnect() {
        handler.postDelayed(() -> {
            connected = false;
            listener.onDisconnected();
        }, DELAY);
    }

    /** Replies with the records of the type (TYPE_ALL: all) that the watch holds; no reply once out of range. */
    public void sync(int type, SyncCallback callback) {
        Records reply = new Records();
        if (type == TYPE_ALL || type == TYPE_STEP) reply.steps.addAll(records.steps);
        if (type == TYPE_ALL || type == TYPE_RATE) reply.rates.addAll(records.rates);
        if (type == TYPE_ALL || type == TYPE_SLEEP) reply.sleeps.addAll(records.sleeps);
        if (type == TYPE_ALL || type == TYPE_OXYGEN) reply.oxygens.addAll(records.oxygens);
        if (type == TYPE_ALL || type == TYPE_BP) reply.bloodPressures.addAll(records.bloodPressures);
        if (type == TYPE_ALL || type == TYPE_MOOD) reply.moods.addAll(records.moods);
        handler.postDelayed(() -> {
            if (connected) {
                callback.onSynced(reply);
            }
        }, DELAY);
    }

    /** Sends a realtime reading (one of the SDK beans) as the watch measures it. */
    public void sendRealTime(Object reading) {
        handler.postDelayed(() -> {
            if (reading instanceof HeartRateInfo) listener.onHeartRate((HeartRateInfo) reading);
            if (reading instanceof StepOneDayAllInfo) listener.onStepChange((StepOneDayAllInfo) reading);
            if (reading instanceof MoodSensorInterfaceInfo) listener.onMoodSensor((MoodSensorInterfaceInfo) reading);
            if (reading instanceof BloodPressureInfo) listener.onBloodPressure((BloodPressureInfo) reading);
            if (reading instanceof MoodPressureFatigueInfo) listener.onMoodPressure((MoodPressureFatigueInfo) reading);
            if (reading instanceof OxygenInfo) listener.onOxygen((OxygenInfo) reading);
        }, DELAY);
    }

    /** The watch tells that its records of the type changed. */
    public void notifyFitnessUpdate(int type) {
        handler.postDelayed(() -> listener.onFitnessUpdate(type), DELAY);
    }

    /** The wearer asks ChatGPT on the watch. */
    public void requestChatGpt() {
        handler.postDelayed(listener::onChatGptRequest, DELAY);
    }

    public void setWeather(String forecastJson) {
        weather = forecastJson;
    }

    public void setCameraPermission(boolean granted) {
        cameraPermission = granted;
    }
}
