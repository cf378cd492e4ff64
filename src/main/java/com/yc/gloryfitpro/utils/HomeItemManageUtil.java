/*
 * Parses the saved home-card JSON array into IMIKIHomeItemInfo objects through a lazily created
 * singleton that holds no state.
 */
package com.yc.gloryfitpro.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yc.gloryfitpro.entity.home.IMIKIHomeItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页功能卡片的保存格式(JSON)
 */
public class HomeItemManageUtil {
    private static HomeItemManageUtil instance;

    public static synchronized HomeItemManageUtil getInstance() {
        if (instance == null) {
            instance = new HomeItemManageUtil();
        }
        return instance;
    }

    public List<IMIKIHomeItemInfo> stringToJson(String json) {
        // Null or empty input gives a new empty list, so callers can iterate without a null check.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // The TypeToken keeps the element type, so Gson builds IMIKIHomeItemInfo objects rather
        // than maps. Malformed JSON makes Gson throw.
        return new Gson().fromJson(json, new TypeToken<List<IMIKIHomeItemInfo>>() {
        }.getType());
    }
}
