/*
 * Shows the weather last saved in SPDao: current conditions, today's high, low, sunrise and sunset
 * from the first day entry, and one RecyclerView row per day. Nothing is fetched here,
 * pull-to-refresh is disabled, and an empty day list leaves the page unfilled. Every temperature
 * passes through temperature(), which picks Celsius or Fahrenheit from the saved unit setting.
 */
package com.yc.gloryfitpro.ui.activity.main.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.bean.FutureWeatherInfo;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.databinding.ActivityWeatherBinding;
import com.yc.gloryfitpro.ui.activity.base.BaseBindingActivity;
import com.yc.gloryfitpro.utils.TempratureUtils;
import com.yc.gloryfitpro.utils.WeatherUtil;

/**
 * 天气页面：显示保存的天气
 */
public class WeatherActivity extends BaseBindingActivity<ActivityWeatherBinding> {

    @Override
    public void init() {
        addClickListener(R.id.back);
        // 天气在首页定位后请求，这里不下拉刷新
        binding.swipeContainer.setEnabled(false);
        binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        FutureWeatherInfo info = SPDao.getInstance().getFutureWeatherInfo();
        // Returns before index 0 is read; the views keep their inflated state and no adapter is
        // set.
        if (info.getDayWeatherList().size() == 0) {
            return;
        }
        FutureWeatherInfo.NowWeather now = info.getNowWeather();
        // Day 0 stands for today for the high, low, sunrise and sunset fields.
        FutureWeatherInfo.DayWeather today = info.getDayWeatherList().get(0);
        binding.weatherAddress.setText(SPDao.getInstance().getLastCityInfo().getDistrictZh());
        binding.temperature.setText(temperature(now.getCurrentTemperature()));
        binding.ivClimate.setImageResource(WeatherUtil.getInstance().getWeatherSmallIconId(now.getPhenomenon()));
        binding.climate.setText(WeatherUtil.getInstance().getWeatherNameId(now.getPhenomenon()));
        binding.tvWeatherTemperatureHighest.setText(getString(R.string.weather_highest, temperature(today.getHighTemperature())));
        binding.tvWeatherTemperatureLowest.setText(getString(R.string.weather_lowest, temperature(today.getLowTemperature())));
        binding.humidity.setText(getString(R.string.weather_humidity, now.getHumidity()));
        binding.uv.setText(getString(R.string.weather_uv, now.getUv()));
        binding.tvAqi.setText(getString(R.string.weather_aqi, now.getAqi()));
        binding.tvSunriseTime.setText(getString(R.string.weather_sunrise, today.getSunrise()));
        binding.tvSunsetTime.setText(getString(R.string.weather_sunset, today.getSunset()));
        binding.weatherUpdateTime.setText(getString(R.string.weather_update_time, info.getUpdateTime()));
        // The adapter gets the same day list, so today also appears as its first row.
        binding.mRecyclerView.setAdapter(new BaseQuickAdapter<FutureWeatherInfo.DayWeather, BaseViewHolder>(R.layout.item_weather_day, info.getDayWeatherList()) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, FutureWeatherInfo.DayWeather day) {
                // Each row shows the date, an icon and a low ~ high range, e.g. 18 ~ 26 with the
                // unit suffix on each side.
                holder.setText(R.id.tv_day_date, day.getDate())
                        .setImageResource(R.id.iv_day_weather, WeatherUtil.getInstance().getWeatherSmallIconId(day.getPhenomenon()))
                        .setText(R.id.tv_day_temperature, temperature(day.getLowTemperature()) + " ~ " + temperature(day.getHighTemperature()));
            }
        });
    }

    /**
     * 按设置的温度单位显示（0 摄氏度）
     */
    private String temperature(int celsius) {
        // Only status 0 keeps Celsius with the celsius_unit suffix; 1 or any other nonzero value
        // converts through TempratureUtils and appends fahrenheit_unit.
        if (SPDao.getInstance().getTemperatureUnitStatus() == 0) {
            return celsius + getString(R.string.celsius_unit);
        }
        return TempratureUtils.getInstance().celsiusToFahrenheit(celsius) + getString(R.string.fahrenheit_unit);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered in init, so other ids fall through and do nothing.
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}
