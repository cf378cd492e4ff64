/*
 * Drives MainActivity's weather row and WeatherActivity end to end in Robolectric, against a local
 * WeatherServer seeded with forecasts and a Geocoder shadow that places every fix in one chosen
 * district. Each test saves state through SPDao, starts activities with or without location
 * permission, and feeds a GPS fix. It then polls the main looper until the row text, a dialog, a
 * log line or the simulated watch shows the expected result. setUp seeds the server and resets the
 * district. tearDown stops the server and destroys every activity that start() built.
 */
package com.yc.gloryfitpro.weather;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.gloryfitpro.R;
import com.google.gson.Gson;
import com.yc.gloryfitpro.bean.CityInfo;
import com.yc.gloryfitpro.bean.FutureWeatherInfo;
import com.yc.gloryfitpro.bean.EventBus.EventBusWeather;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.services.MainService;
import com.yc.gloryfitpro.ui.activity.main.MainActivity;
import com.yc.gloryfitpro.ui.activity.main.home.WeatherActivity;
import com.yc.gloryfitpro.ui.activity.main.mine.IMIKIPermissionSettingsActivity;
import com.yc.gloryfitpro.ui.dialog.SwitchCityDialog;
import com.yc.utesdk.SimulatedWatch;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherTest.FixedGeocoder.class)
public class WeatherTest {
    /**
     * The current temperature is 21 and the two days run 15–24 and 16–25; the only "21" in the
     * string is the current temperature, so replacing it gives Futian a forecast whose row reads
     * 5℃.
     */
    static final String FORECAST = "{\"updateTime\":\"08:00\",\"nowWeather\":{\"currentTemperature\":21,\"phenomenon\":7,"
            + "\"humidity\":80,\"uv\":3,\"aqi\":42},\"dayWeatherList\":[{\"date\":\"12-17\",\"phenomenon\":7,"
            + "\"highTemperature\":24,\"lowTemperature\":15,\"sunrise\":\"06:50\",\"sunset\":\"17:40\"},"
            + "{\"date\":\"12-18\",\"phenomenon\":0,\"highTemperature\":25,\"lowTemperature\":16}]}";

    /** Every fix is in the district the test sets. */
    @Implements(Geocoder.class)
    public static class FixedGeocoder {
        /**
         * Static, so it outlives a test; setUp puts it back to Nanshan after tests such as
         * refusedCity_logsAndKeepsWeather change it.
         */
        static String district;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Latitude, longitude and max are ignored, and only the sub-locality is set, so the
            // app's district comes solely from this field.
            Address a = new Address(Locale.US);
            a.setSubLocality(district);
            return Collections.singletonList(a);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager lm = app.getSystemService(LocationManager.class);
    private WeatherServer server;
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Points the app's weather URL at this server and seeds exactly two districts, so any
        // other district has no forecast to serve.
        server = new WeatherServer(0);
        SPDao.getInstance().setWeatherServerUrl(server.url());
        put("Nanshan", FORECAST);
        put("Futian", FORECAST.replace("21", "5"));
        FixedGeocoder.district = "Nanshan";
        // Location requests also need the permissions granted in start(true); tests that switch
        // GPS off do so after this line.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        server.stop();
        // Every controller built by start() is taken through pause, stop and destroy, including
        // the second activity in noPermissionOrGpsOff_noLocating.
        started.forEach(c -> c.pause().stop().destroy());
    }

    private void put(String city, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/weather?city=" + city).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes());
        // HttpURLConnection sends the body only when the response is read, so this call makes the
        // PUT finish before the test goes on.
        c.getResponseCode();
    }

    /**
     * Permissions must be granted before setup(), because the activity decides whether to locate
     * while it starts. Without them no location listener is registered.
     */
    private Activity start(boolean permitted) {
        if (permitted) {
            shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        }
        started.add(Robolectric.buildActivity(MainActivity.class).setup());
        Intent service = shadowOf(app).getNextStartedService(); // asked for once consent is saved
        if (service != null) {
            // A started service is only recorded, not run, so MainService is created here by hand
            // when the activity asked for it.
            Robolectric.buildService(MainService.class, service).create();
        }
        return started.get(started.size() - 1).get();
    }

    /**
     * Marks a watch as bound in SPDao and in the "settings" preferences, and saves privacy
     * consent, so call it before start() for the app to see a bound device.
     */
    private SimulatedWatch connect(int platform) {
        SimulatedWatch watch = SimulatedWatch.getInstance(app);
        watch.address = "AA";
        watch.platform = platform;
        SPDao.getInstance().setBindDeviceStatus(1);
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("bind_device_address", "AA").commit();
        SPDao.getInstance().setAgreePrivacyPolicy(true);
        return watch;
    }

    /**
     * The coordinates do not matter, since FixedGeocoder ignores them; the fix goes to every
     * listener the app registered on GPS.
     */
    private void locate() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(22.5);
        location.setLongitude(113.9);
        shadowOf(lm).simulateLocation(location);
    }

    /**
     * Polls up to 300 times, sleeping 10 ms so background requests progress, then runs 10 ms of
     * main-looper tasks, about 3 s in all. A condition still false afterwards fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String row(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_weather_temperature)).getText().toString();
    }

    private static void saveLastCity(String district) {
        CityInfo c = new CityInfo();
        c.setDistrictZh(district);
        SPDao.getInstance().setLastCityInfo(c);
    }

    /**
     * Each location request the app makes adds a listener, so this size counts requests still
     * registered.
     */
    private int requests() {
        return shadowOf(lm).getLocationUpdateListeners().size();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static void saveForecast() {
        SPDao.getInstance().setFutureWeatherInfo(new Gson().fromJson(FORECAST, FutureWeatherInfo.class));
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given one, returning the first
     * match or null.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Searches only the most recently shown dialog and fails with the text as message when it is
     * absent.
     */
    private static TextView inDialog(String text) {
        TextView found = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull(text, found);
        return found;
    }

    /**
     * Counts lines under the HomeFragment tag that contain the text; ShadowLog keeps these lines
     * for the whole test, so counts grow across steps.
     */
    private static long logged(String text) {
        return ShadowLog.getLogsForTag("HomeFragment").stream().filter(l -> l.msg.contains(text)).count();
    }

    /**
     * Counts every SwitchCityDialog shown during the test, including ones already dismissed.
     */
    private static long switchDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof SwitchCityDialog).count();
    }

    /**
     * Nanshan's seeded forecast gives 21℃. After the unit status is set to 1, the expected text is
     * 70℉, since 21 × 9/5 + 32 = 69.8.
     */
    @Test
    public void locatesAndShowsWeatherInTheUnitSet() throws Exception {
        Activity a = start(true);
        locate();
        waitFor(() -> row(a).equals("21℃"));
        BitmapDrawable icon = (BitmapDrawable) ((ImageView) a.findViewById(R.id.icon_weather)).getDrawable();
        assertEquals(R.drawable.weather_rain, shadowOf(icon).getCreatedFromResId());
        SPDao.getInstance().setTemperatureUnitStatus(1);
        // Pausing and resuming the first activity makes the row show the new unit without locating
        // again.
        started.get(0).pause().resume();
        assertEquals("70℉", row(a));
    }

    /**
     * The first activity starts without permission and the second with permission but GPS off;
     * neither may register a location listener.
     */
    @Test
    public void noPermissionOrGpsOff_noLocating() {
        start(false);
        assertEquals(0, requests());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        start(true);
        assertEquals(0, requests());
    }

    /**
     * The saved city is Futian and the fix is in Nanshan, so a switch dialog appears. A second fix
     * while that dialog is open is logged as a second success but must not open another dialog. OK
     * then loads Nanshan and saves it as the last city.
     */
    @Test
    public void moveAsksOnceThenSwitches() throws Exception {
        saveLastCity("Futian");
        Activity a = start(true);
        locate();
        waitFor(() -> switchDialogs() > 0);
        EventBus.getDefault().post(new EventBusWeather(1));
        locate();
        waitFor(() -> logged("onLocationSuccess") == 2);
        assertEquals(1, switchDialogs());
        inDialog("You are in Nanshan");
        inDialog("OK").performClick();
        waitFor(() -> row(a).equals("21℃"));
        assertEquals("Nanshan", SPDao.getInstance().getLastCityInfo().getDistrictZh());
    }

    /**
     * A null active network makes OK show a no-network dialog. After the network is restored, the
     * next fix must open a second switch dialog. Cancel keeps Futian, whose seeded forecast shows
     * 5℃.
     */
    @Test
    public void offlineShowsNoNetwork_cancelKeepsLastCity() throws Exception {
        saveLastCity("Futian");
        Activity a = start(true);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        locate();
        waitFor(() -> switchDialogs() > 0);
        inDialog("OK").performClick();
        inDialog("No network connection");
        shadowOf(cm).setActiveNetworkInfo(network);
        EventBus.getDefault().post(new EventBusWeather(1));
        locate();
        // Greater than one, so the refusal shown offline must not stop the dialog from being
        // offered again.
        waitFor(() -> switchDialogs() > 1);
        inDialog("Cancel").performClick();
        waitFor(() -> row(a).equals("5℃"));
    }

    /**
     * No forecast is seeded for Atlantis, so the request must fail once in the log. The forecast
     * saved beforehand (21) must stay both on screen and in SPDao.
     */
    @Test
    public void refusedCity_logsAndKeepsWeather() throws Exception {
        FixedGeocoder.district = "Atlantis";
        saveForecast();
        Activity a = start(true);
        locate();
        waitFor(() -> logged("requestWeatherFail") == 1);
        assertEquals("21℃", row(a));
        assertEquals(21, SPDao.getInstance().getFutureWeatherInfo().getNowWeather().getCurrentTemperature());
    }

    /**
     * While the OnlyJLoTAUuid flag is set, located weather must not reach the watch. After it is
     * cleared, a weather event plus a new fix must push a forecast with the current temperature
     * 21.
     */
    @Test
    public void forecastPushedToConnectedWatch_notOnJlWithOnlyJlOtaUuid() throws Exception {
        SPDao.getInstance().setOnlyJLoTAUuid(true);
        SimulatedWatch watch = connect(2);
        Activity a = start(true);
        // Advances the main looper by a second so tasks delayed after the watch connects run
        // before the first fix.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        locate();
        waitFor(() -> row(a).equals("21℃"));
        assertNull(watch.weather);
        SPDao.getInstance().setOnlyJLoTAUuid(false);
        EventBus.getDefault().post(new EventBusWeather(1));
        locate();
        waitFor(() -> watch.weather != null && watch.weather.contains("\"currentTemperature\":21"));
    }

    /**
     * The saved district differs from the located one only in letter case, so the weather loads
     * without a switch dialog.
     */
    @Test
    public void cityChange_sameDistrictInOtherCaseIsNoMove() throws Exception {
        saveLastCity("NANSHAN");
        Activity a = start(true);
        locate();
        waitFor(() -> row(a).equals("21℃"));
        assertEquals(0, switchDialogs());
    }

    /**
     * Without permission, the row first offers a dialog whose "Go to settings" opens the
     * permission settings page, then one whose "Allow" requests permissions. After they are
     * granted, the row opens WeatherActivity directly, and that page shows the saved forecast.
     */
    @Test
    public void weatherRow_asksPermissionThenOpensPage() throws Exception {
        saveForecast();
        saveLastCity("Nanshan");
        Activity a = start(false);
        a.findViewById(R.id.ll_weather).performClick();
        inDialog("Go to settings").performClick();
        assertEquals(IMIKIPermissionSettingsActivity.class.getName(), next().getComponent().getClassName());
        a.findViewById(R.id.ll_weather).performClick();
        inDialog("Allow").performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // Robolectric records the request but never answers it, so the grant result is delivered
        // by hand with the recorded request code.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent page = next();
        assertEquals(WeatherActivity.class.getName(), page.getComponent().getClassName());
        a.findViewById(R.id.ll_weather).performClick();
        assertEquals(WeatherActivity.class.getName(), next().getComponent().getClassName());
        // The page is built from the intent the row sent, so it receives exactly the extras the
        // app passed.
        View w = Robolectric.buildActivity(WeatherActivity.class, page).setup().get().getWindow().getDecorView();
        for (String shown : new String[]{"Nanshan", "21℃", "Rain", "High 24℃", "Low 15℃", "Humidity 80%", "UV 3", "AQI 42",
                "Sunrise 06:50", "Sunset 17:40", "Updated 08:00", "12-18", "16℃ ~ 25℃"}) {
            assertNotNull(shown, find(w, shown));
        }
    }

    /**
     * With a bound watch, startup leads to more than one location request. Each weather event then
     * adds exactly one more.
     */
    @Test
    public void syncEndAndWeatherEventLocateAgain() {
        connect(1);
        start(true);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        int located = requests();
        assertTrue(located > 1);
        EventBus.getDefault().post(new EventBusWeather(1));
        assertEquals(located + 1, requests());
    }
}
