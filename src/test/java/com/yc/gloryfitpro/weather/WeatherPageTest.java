package com.yc.gloryfitpro.weather;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.yc.gloryfitpro.bean.CityInfo;
import com.yc.gloryfitpro.bean.FutureWeatherInfo;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.ui.activity.main.home.WeatherActivity;
import com.yc.gloryfitpro.databinding.ActivityWeatherBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherPageTest {
    static final String FORECAST = "{\"updateTime\":\"08:00\",\"nowWeather\":{\"currentTemperature\":21,\"phenomenon\":7,"
            + "\"humidity\":80,\"uv\":3,\"aqi\":42},\"dayWeatherList\":[{\"date\":\"12-17\",\"phenomenon\":7,"
            + "\"highTemperature\":24,\"lowTemperature\":15,\"sunrise\":\"06:50\",\"sunset\":\"17:40\"},"
            + "{\"date\":\"12-18\",\"phenomenon\":0,\"highTemperature\":25,\"lowTemperature\":16}]}";

    @Test
    public void showsSavedForecast() {
        SPDao.getInstance().setFutureWeatherInfo(new Gson().fromJson(FORECAST, FutureWeatherInfo.class));
        CityInfo city = new CityInfo();
        city.setDistrictZh("Nanshan");
        SPDao.getInstance().setLastCityInfo(city);
        WeatherActivity a = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        ActivityWeatherBinding b = (ActivityWeatherBinding) getBinding(a);
        assertEquals("Nanshan", b.weatherAddress.getText().toString());
        assertEquals("21℃", b.temperature.getText().toString());
        assertEquals("High 24℃", b.tvWeatherTemperatureHighest.getText().toString());
        assertEquals("Low 15℃", b.tvWeatherTemperatureLowest.getText().toString());
        assertEquals("Humidity 80%", b.humidity.getText().toString());
        assertEquals("UV 3", b.uv.getText().toString());
        assertEquals("AQI 42", b.tvAqi.getText().toString());
        assertEquals("Sunrise 06:50", b.tvSunriseTime.getText().toString());
        assertEquals("Sunset 17:40", b.tvSunsetTime.getText().toString());
        assertEquals("Updated 08:00", b.weatherUpdateTime.getText().toString());
        assertEquals(2, b.mRecyclerView.getAdapter().getItemCount());
    }

    private Object getBinding(WeatherActivity a) {
        try {
            java.lang.reflect.Field f = com.yc.gloryfitpro.ui.activity.base.BaseBindingActivity.class.getDeclaredField("binding");
            f.setAccessible(true);
            return f.get(a);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
