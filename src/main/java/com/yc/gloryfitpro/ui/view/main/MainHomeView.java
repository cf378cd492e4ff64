/*
 * Callbacks for the home screen: today's step, calorie and distance totals, and the outcome of the
 * location and weather requests.
 */
package com.yc.gloryfitpro.ui.view.main;

import com.yc.gloryfitpro.bean.CityInfo;
import com.yc.gloryfitpro.bean.FutureWeatherInfo;

/**
 * 首页
 */
public interface MainHomeView {
    void todayStepsCalorieDistance(int todayStepCount, float totalCal, float totalDistance);

    void onLocationSuccess(CityInfo cityInfo);

    void onLocationFail(int errorCode);

    void requestWeatherSuccess(FutureWeatherInfo futureWeatherInfo);

    void requestWeatherFail(int errCode, Throwable e);
}
