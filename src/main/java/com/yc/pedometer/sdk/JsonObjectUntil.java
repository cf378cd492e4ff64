/*
 * Parses a device sleep string, a JSON array of arrays holding mode, left time and minimum time as
 * strings, into SleepTimeStatusInfo objects. The constructor keeps nothing from its arguments, so
 * all parsing goes through the static method.
 */
package com.yc.pedometer.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.yc.pedometer.sdk.bean.SleepTimeStatusInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/****
 * 数据解析
 *
 */
public class JsonObjectUntil
{
    public JsonObjectUntil(Context context, SharedPreferences mSharedPreferences)
    {

    }

    /**
     * @return 解析设备返回值数据
     */
    public static List<SleepTimeStatusInfo> jsonStringToSleepList(String json) {
        // Null or empty input returns null, not an empty list.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<SleepTimeStatusInfo> list = new ArrayList<>();
        JSONArray array = null;
        try {

            array = new JSONArray(json);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A string that is not a JSON array also returns null.
        if (array == null) return null;
        for (int i = 0; i < array.length(); i++) {
            try {
                int mode = Integer.valueOf((String) array.getJSONArray(i).get(0));
                int leftTime = Integer.valueOf((String) array.getJSONArray(i).get(1));
                int minTime = Integer.valueOf((String) array.getJSONArray(i).get(2));

                list.add(new SleepTimeStatusInfo(mode, leftTime, minTime));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
