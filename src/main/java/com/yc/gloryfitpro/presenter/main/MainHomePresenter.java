/*
 * Links the home screen to the watch. It starts syncs through the model and reports their progress
 * in a shared LiveData. Step records are stored at once, and the rest of a sync is kept until
 * updateRkDatabase runs. Measurements, location, weather and camera permission pass between the
 * view, the model and the watch. The LiveData holds 0 while a sync runs and 1000 or 1001 when it
 * ends, and onResume reads today's steps again only when one of those end values is set.
 */
package com.yc.gloryfitpro.presenter.main;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.yc.gloryfitpro.bean.CityInfo;
import com.yc.gloryfitpro.bean.FutureWeatherInfo;
import com.yc.gloryfitpro.dao.bean.StepNormalDayDao;
import com.yc.gloryfitpro.log.IMIKIUteLog;
import com.yc.gloryfitpro.model.main.MainHomeModelImpl;
import com.yc.gloryfitpro.presenter.base.BasePresenter;
import com.yc.gloryfitpro.ui.view.main.MainHomeView;
import com.yc.utesdk.SimulatedWatch;
import com.yc.utesdk.bean.BloodPressureInfo;
import com.yc.utesdk.bean.MoodPressureFatigueInfo;
import com.yc.utesdk.bean.OxygenInfo;
import com.yc.utesdk.bean.StepOneDayAllInfo;

/**
 * 首页：同步手表数据，今日步数，实时测量数据
 */
public class MainHomePresenter extends BasePresenter {
    private static final String TAG = "MainHomePresenter";
    private final MainHomeModelImpl mModel;
    private final MainHomeView mView;
    /** 同步得到、还没写入数据库的数据 */
    private SimulatedWatch.Records mSyncRecords;

    public MainHomePresenter(MainHomeModelImpl model, MainHomeView view) {
        mModel = model;
        mView = view;
    }

    /** 把相机权限状态发给手表 */
    public void checkCameraPermission(boolean granted) {
        mModel.setCameraPermission(granted);
    }

    /** 回到首页：上次同步已结束时，读取手表今天的步数 */
    public void onResume(MutableLiveData<Integer> syncDataState) {
        Integer state = syncDataState.getValue();
        // A null value means no sync has started, and 0 means one is still running. In both cases
        // nothing happens, so resuming during a sync starts no step sync of its own.
        if (state != null && (state == 1000 || state == 1001)) {
            // Only step data is synced here. It is saved, and then today's totals are read from
            // the database and shown; these records are not kept in mSyncRecords.
            addSubscription(mModel.syncData(SimulatedWatch.TYPE_STEP).subscribe(records -> {
                saveSteps(records);
                getTodayStep();
            }));
        }
    }

    /** 连接后的同步：结束时 1000 */
    public void doAsyncTask(MutableLiveData<Integer> syncDataState) {
        sync(syncDataState, SimulatedWatch.TYPE_ALL, 1000);
    }

    /** 下拉刷新的同步：结束时 1001 */
    public void doRefreshAsyncTask(MutableLiveData<Integer> syncDataState) {
        sync(syncDataState, SimulatedWatch.TYPE_ALL, 1001);
    }

    /** 手表通知某类数据有更新：只同步这一类，结束时 1001 */
    public void doFitnessUpdateNotifyAsyncTask(MutableLiveData<Integer> syncDataState, int type) {
        sync(syncDataState, type, 1001);
    }

    /** 同步开始时 0，拿到数据后先存步数，再报结束状态 */
    private void sync(MutableLiveData<Integer> syncDataState, int type, int finishState) {
        IMIKIUteLog.i(TAG, "sync type = " + type);
        // Setting 0 first lets onResume see that a sync is running and stay idle.
        syncDataState.setValue(0);
        addSubscription(mModel.syncData(type).subscribe(records -> {
            saveSteps(records);
            // mSyncRecords is assigned before the finish state is set. An observer that reacts to
            // 1000 or 1001 by calling updateRkDatabase therefore finds the records.
            mSyncRecords = records;
            syncDataState.setValue(finishState);
        }));
    }

    private void saveSteps(SimulatedWatch.Records records) {
        for (StepOneDayAllInfo info : records.steps) {
            mModel.saveStep(info);
        }
    }

    /** 今日步数、卡路里、距离 */
    public void getTodayStep() {
        StepNormalDayDao step = mModel.queryTodayStep();
        // With no row for today, the view gets 0 steps, 0 calories and 0 distance.
        if (step == null) {
            mView.todayStepsCalorieDistance(0, 0, 0);
        } else {
            mView.todayStepsCalorieDistance(step.getStep(), step.getCalories(), step.getDistance());
        }
    }

    /** 把同步得到的数据写入数据库 */
    public void updateRkDatabase(Context context) {
        // The held records are written once and then cleared, so a second call before the next
        // sync writes nothing. context is not used.
        if (mSyncRecords != null) {
            mModel.saveRecords(mSyncRecords);
            mSyncRecords = null;
        }
    }

    public void updateStepOneDayAllInfo(StepOneDayAllInfo info) {
        mModel.saveStep(info);
    }

    public void saveTestData(BloodPressureInfo info) {
        mModel.saveBloodPressure(info);
    }

    public void saveTestData(MoodPressureFatigueInfo info) {
        mModel.saveMoodPressureFatigue(info);
    }

    public void saveTestData(OxygenInfo info) {
        mModel.saveOxygen(info);
    }

    public void startLocation() {
        // A failed location is reported with code -1, whatever the error was.
        addSubscription(mModel.startLocation().subscribe(mView::onLocationSuccess, e -> mView.onLocationFail(-1)));
    }

    public void requestWeatherFromServer(CityInfo cityInfo) {
        addSubscription(mModel.requestWeather(cityInfo).subscribe(mView::requestWeatherSuccess, e -> mView.requestWeatherFail(-1, e)));
    }

    public void setFutureWeatherToBle(FutureWeatherInfo futureWeatherInfo) {
        mModel.setWeather(futureWeatherInfo);
    }
}
