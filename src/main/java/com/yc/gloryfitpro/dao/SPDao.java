/*
 * Keeps the app's settings and small cached objects in one private SharedPreferences file:
 * primitive settings go through the shared put helper, while objects such as weather, cities and
 * the mood sensor are stored as Gson JSON strings and parsed anew on each read. Every getter
 * supplies its own default, so an unset key yields that default instead of failing; writes are
 * applied asynchronously but are visible to later reads at once.
 */
package com.yc.gloryfitpro.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.yc.gloryfitpro.IMIKIApplication;
import com.yc.gloryfitpro.bean.CityInfo;
import com.yc.gloryfitpro.bean.FutureWeatherInfo;
import com.yc.utesdk.bean.MoodSensorInterfaceInfo;

/**
 * The app's settings, kept in SharedPreferences.
 */
public class SPDao {
    /**
     * All keys live in this one file; renaming the file or a key constant makes settings already
     * saved under the old name unreachable.
     */
    private static final String SP_NAME = "settings";
    private static final String FIRST_OPEN_APP = "first_open_app";
    private static final String AGREE_PRIVACY_POLICY = "agree_privacy_policy";
    private static final String BIND_DEVICE_STATUS = "bind_device_status";
    private static final String BIND_DEVICE_ADDRESS = "bind_device_address";
    private static final String MOOD_SENSOR = "mood_sensor";
    private static final String IS_LOGIN = "is_login";
    private static final String PERSONAGE_GENDER = "personage_gender";
    private static final String PERSONAGE_HEIGHT = "personage_height";
    private static final String PERSONAGE_WEIGHT = "personage_weight";
    private static final String PERSONAGE_AGE = "personage_age";
    private static final String PERSONAGE_AGE_MONTH = "personage_age_month";
    private static final String PERSONAGE_NICKS = "personage_nicks";
    private static final String PERSONAGE_HEAD_PORTRAIT = "personage_head_portrait";
    private static final String TODAY_STEPS_TARGET = "today_steps_target";
    private static final String TODAY_CALORIES_TARGET = "today_calories_target";
    private static final String TODAY_DISTANCE_TARGET = "today_distance_target";
    private static final String KM_TYPE = "km_type";
    private static final String TEMPERATURE_UNIT_STATUS = "temperature_unit_status";
    private static final String OPEN_ID = "open_id";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String USER_ACCOUNT = "user_account";
    private static final String USER_TOKEN = "user_token";
    private static final String HOME_ITEM_MANAGE_JSON = "home_item_manage_json";
    private static final String MENSTRUATION_START_TIME = "menstruation_start_time";
    private static final String FIRST_OPEN_MENSTRUAL = "first_open_menstrual";
    private static final String IS_BLE_HAD_NEW_VERSION = "is_ble_had_new_version";
    private static final String ONLY_JL_OTA_UUID = "only_jl_ota_uuid";
    private static final String DEVICE_PLATFORM = "device_platform";
    private static final String DEVICE_FUNCTIONS = "device_functions";
    private static final String SERVER_URL = "server_url";
    private static final String DATA_CONVERSION_DONE = "data_conversion_done";
    private static final String FUTURE_WEATHER_INFO = "future_weather_info";
    private static final String LAST_CITY_INFO = "last_city_info";
    private static final String CURRENT_CITY_INFO = "current_city_info";
    private static final String WEATHER_SERVER_URL = "weather_server_url";
    /** The vendor's account and weather server; runs and tests point SERVER_URL at this machine. */
    private static final String DEFAULT_SERVER_URL = "https://app.vendor.example";

    private static SPDao instance;
    private final Context context;
    private final SharedPreferences sp;

    private SPDao(Context context) {
        this.context = context;
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SPDao getInstance() {
        // Rebuilt when the application object has changed, so the preferences are always opened
        // from the current application context; getInstance needs IMIKIApplication.onCreate to
        // have run first.
        if (instance == null || instance.context != IMIKIApplication.getInstance()) {
            instance = new SPDao(IMIKIApplication.getInstance());
        }
        return instance;
    }

    /**
     * Chooses the typed editor call from the value's runtime class: Boolean and Integer map to
     * putBoolean and putInt, anything else is cast to String, and a null string removes the key,
     * so the getter falls back to its default.
     */
    private void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, (String) value);
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after a set sees the new value.
        editor.apply();
    }

    public boolean getFirstOpenApp() {
        // Defaults to true until something stores false, so a fresh install counts as a first
        // open.
        return sp.getBoolean(FIRST_OPEN_APP, true);
    }

    public void setFirstOpenApp(boolean firstOpen) {
        put(FIRST_OPEN_APP, firstOpen);
    }

    public boolean getAgreePrivacyPolicy() {
        return sp.getBoolean(AGREE_PRIVACY_POLICY, false);
    }

    public void setAgreePrivacyPolicy(boolean agree) {
        put(AGREE_PRIVACY_POLICY, agree);
    }

    /** 1 = a watch is bound. */
    public int getBindDeviceStatus() {
        // Unset means 0, no watch bound.
        return sp.getInt(BIND_DEVICE_STATUS, 0);
    }

    public void setBindDeviceStatus(int status) {
        put(BIND_DEVICE_STATUS, status);
    }

    /** Address of the bound watch. */
    public String getBindDeviceAddress() {
        // Empty string when nothing has been saved.
        return sp.getString(BIND_DEVICE_ADDRESS, "");
    }

    public void setMoodSensor(MoodSensorInterfaceInfo info) {
        // Stored as one Gson JSON string, not field by field.
        put(MOOD_SENSOR, new Gson().toJson(info));
    }

    public boolean isLogin() {
        return sp.getBoolean(IS_LOGIN, false);
    }

    public void setLogin(boolean login) {
        put(IS_LOGIN, login);
    }

    public int getPersonageGender() {
        return sp.getInt(PERSONAGE_GENDER, 0);
    }

    public void setPersonageGender(int gender) {
        put(PERSONAGE_GENDER, gender);
    }

    public int getPersonageHeight() {
        // With nothing saved the profile reads as height 170 and weight 60.
        return sp.getInt(PERSONAGE_HEIGHT, 170);
    }

    public void setPersonageHeight(int height) {
        put(PERSONAGE_HEIGHT, height);
    }

    public int getPersonageWeight() {
        return sp.getInt(PERSONAGE_WEIGHT, 60);
    }

    public void setPersonageWeight(int weight) {
        put(PERSONAGE_WEIGHT, weight);
    }

    public int getPersonageAge() {
        // Unset defaults are 1990 for this key and 1 for the month below.
        return sp.getInt(PERSONAGE_AGE, 1990);
    }

    public void setPersonageAge(int age) {
        put(PERSONAGE_AGE, age);
    }

    public int getPersonageAgeMonth() {
        return sp.getInt(PERSONAGE_AGE_MONTH, 1);
    }

    public void setPersonageAgeMonth(int month) {
        put(PERSONAGE_AGE_MONTH, month);
    }

    public String getPersonageNicks() {
        return sp.getString(PERSONAGE_NICKS, "");
    }

    public void setPersonageNicks(String nicks) {
        put(PERSONAGE_NICKS, nicks);
    }

    public void setPersonageHeadPortrait(String url) {
        put(PERSONAGE_HEAD_PORTRAIT, url);
    }

    public int getTodayStepsTarget() {
        // Unset targets: 8000 steps, 300 calories and, below, 8000 metres.
        return sp.getInt(TODAY_STEPS_TARGET, 8000);
    }

    public void setTodayStepsTarget(int target) {
        put(TODAY_STEPS_TARGET, target);
    }

    public int getTodayCaloriesTarget() {
        return sp.getInt(TODAY_CALORIES_TARGET, 300);
    }

    /** Metres. */
    public int getTodayDistanceTarget() {
        return sp.getInt(TODAY_DISTANCE_TARGET, 8000);
    }

    public boolean isKmType() {
        // True when unset.
        return sp.getBoolean(KM_TYPE, true);
    }

    public void setKmType(boolean km) {
        put(KM_TYPE, km);
    }

    /** 0 = Celsius, 1 = Fahrenheit. */
    public int getTemperatureUnitStatus() {
        // Unset means 0, Celsius.
        return sp.getInt(TEMPERATURE_UNIT_STATUS, 0);
    }

    public void setTemperatureUnitStatus(int status) {
        put(TEMPERATURE_UNIT_STATUS, status);
    }

    public String getOpenID() {
        // Open id, access token and user token all read as empty strings when unset, so an empty
        // value means nothing is stored.
        return sp.getString(OPEN_ID, "");
    }

    public void setOpenID(String openId) {
        put(OPEN_ID, openId);
    }

    public String getAccessToken() {
        return sp.getString(ACCESS_TOKEN, "");
    }

    public void setAccessToken(String token) {
        put(ACCESS_TOKEN, token);
    }

    /** The account logged in with (email, or the third-party account name). */
    public void setUserAccount(String account) {
        put(USER_ACCOUNT, account);
    }

    /** The account server's session token, given at login. */
    public String getUserToken() {
        return sp.getString(USER_TOKEN, "");
    }

    public void setUserToken(String token) {
        put(USER_TOKEN, token);
    }

    public String getHomeItemManageJson() {
        // Empty when unset; use containsHomeItemManageJson to tell an unset value from a stored
        // empty string.
        return sp.getString(HOME_ITEM_MANAGE_JSON, "");
    }

    public void setHomeItemManageJson(String json) {
        put(HOME_ITEM_MANAGE_JSON, json);
    }

    public boolean containsHomeItemManageJson() {
        // contains is true even for a stored empty string, unlike comparing the getter's result
        // with an empty string.
        return sp.contains(HOME_ITEM_MANAGE_JSON);
    }

    public String getMenstruationStartTime() {
        return sp.getString(MENSTRUATION_START_TIME, "");
    }

    public void setMenstruationStartTime(String startTime) {
        put(MENSTRUATION_START_TIME, startTime);
    }

    public boolean containsMenstruationStartTime() {
        // Same distinction for the menstruation start time.
        return sp.contains(MENSTRUATION_START_TIME);
    }

    public boolean getFirstOpenMenstrual() {
        // True when unset, like getFirstOpenApp.
        return sp.getBoolean(FIRST_OPEN_MENSTRUAL, true);
    }

    public void setFirstOpenMenstrual(boolean first) {
        put(FIRST_OPEN_MENSTRUAL, first);
    }

    public boolean getIsBleHadNewVersion() {
        // This flag and the one below read false when unset.
        return sp.getBoolean(IS_BLE_HAD_NEW_VERSION, false);
    }

    public void setIsBleHadNewVersion(boolean hadNewVersion) {
        put(IS_BLE_HAD_NEW_VERSION, hadNewVersion);
    }

    public boolean getOnlyJLoTAUuid() {
        return sp.getBoolean(ONLY_JL_OTA_UUID, false);
    }

    public void setOnlyJLoTAUuid(boolean only) {
        put(ONLY_JL_OTA_UUID, only);
    }

    /** Platform of the bound watch, saved when it connects (DevicePlatform). */
    public int getDevicePlatform() {
        // 0 when unset, matching neither DevicePlatform constant (1 or 2).
        return sp.getInt(DEVICE_PLATFORM, 0);
    }

    public void setDevicePlatform(int platform) {
        put(DEVICE_PLATFORM, platform);
    }

    /** Names of the functions the connected watch reported (IMIKIRkSupportUtils). */
    public java.util.Set<String> getDeviceFunctions() {
        // Returns an empty set when unset; the set SharedPreferences hands back must not be
        // modified, so copy it before changing and save the copy with setDeviceFunctions.
        return sp.getStringSet(DEVICE_FUNCTIONS, java.util.Collections.emptySet());
    }

    public void setDeviceFunctions(java.util.Set<String> functions) {
        // Written directly rather than through put, since put has no branch for sets.
        sp.edit().putStringSet(DEVICE_FUNCTIONS, functions).apply();
    }

    /** True once the earlier version's health data has been copied (MainService, ConversionUtils). */
    public boolean getDataConversionDone() {
        // False when unset.
        return sp.getBoolean(DATA_CONVERSION_DONE, false);
    }

    public void setDataConversionDone(boolean done) {
        put(DATA_CONVERSION_DONE, done);
    }

    /** Base address of the account server (the weather server has its own, getWeatherServerUrl). */
    public String getServerUrl() {
        // Falls back to DEFAULT_SERVER_URL; the weather URL below has the same fallback, so both
        // point at one server until either is set.
        return sp.getString(SERVER_URL, DEFAULT_SERVER_URL);
    }

    public void setServerUrl(String url) {
        put(SERVER_URL, url);
    }

    /** The saved forecast; an empty one when none is saved. */
    public FutureWeatherInfo getFutureWeatherInfo() {
        // Parses the saved JSON with a new Gson each time; with nothing saved it parses "{}",
        // giving a FutureWeatherInfo with a null updateTime, an empty current reading and an empty
        // day list. Each call returns a new object, so changes to it are not saved until
        // setFutureWeatherInfo.
        return new Gson().fromJson(sp.getString(FUTURE_WEATHER_INFO, "{}"), FutureWeatherInfo.class);
    }

    public void setFutureWeatherInfo(FutureWeatherInfo info) {
        put(FUTURE_WEATHER_INFO, new Gson().toJson(info));
    }

    /** The city whose weather was last fetched; an empty one when none. */
    public CityInfo getLastCityInfo() {
        // Same "{}" fallback: an unset city comes back as a CityInfo whose districtZh is null,
        // never as null itself.
        return new Gson().fromJson(sp.getString(LAST_CITY_INFO, "{}"), CityInfo.class);
    }

    public void setLastCityInfo(CityInfo cityInfo) {
        put(LAST_CITY_INFO, new Gson().toJson(cityInfo));
    }

    /** The city of the current location fix (GpsUtils). */
    public void setCurrentCityInfo(CityInfo cityInfo) {
        // Saved under its own key, apart from the last-fetched city, as Gson JSON.
        put(CURRENT_CITY_INFO, new Gson().toJson(cityInfo));
    }

    /** Base address of the weather server. */
    public String getWeatherServerUrl() {
        return sp.getString(WEATHER_SERVER_URL, DEFAULT_SERVER_URL);
    }

    public void setWeatherServerUrl(String url) {
        put(WEATHER_SERVER_URL, url);
    }
}
