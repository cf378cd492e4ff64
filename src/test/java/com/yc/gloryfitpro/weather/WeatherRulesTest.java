package com.yc.gloryfitpro.weather;

import static org.junit.Assert.assertEquals;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.utils.TempratureUtils;
import com.yc.gloryfitpro.utils.WeatherUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherRulesTest {
    @Test
    public void celsiusToFahrenheitRounds() {
        TempratureUtils t = TempratureUtils.getInstance();
        assertEquals(32, t.celsiusToFahrenheit(0));
        assertEquals(-40, t.celsiusToFahrenheit(-40));
        assertEquals(99, t.celsiusToFahrenheit(37));
        assertEquals(0, t.celsiusToFahrenheit(-18));
    }

    @Test
    public void iconFollowsPhenomenonGroup() {
        int[][] cases = {{0, R.drawable.weather_sunny}, {2, R.drawable.weather_cloudy}, {7, R.drawable.weather_rain},
                {19, R.drawable.weather_rain}, {14, R.drawable.weather_snow}, {27, R.drawable.weather_snow},
                {18, R.drawable.weather_fog}, {53, R.drawable.weather_fog}, {99, R.drawable.weather_unknown}};
        for (int[] c : cases) {
            assertEquals("phenomenon " + c[0], c[1], WeatherUtil.getInstance().getWeatherSmallIconId(c[0]));
        }
    }
}
