/*
 * Each instance opens one private SharedPreferences file by name in its constructor, and the
 * setters write single values into it.
 */
package com.belletia.aawork.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belletia.aawork.App;

/**
 * 配置存储基类: 每个子类对应一个SharedPreferences文件
 */
public class BaseConfigManage {

    protected SharedPreferences mSharePreference;

    /**
     * App.getContext() must already return a context when this runs.
     */
    public BaseConfigManage(String name) {
        mSharePreference = App.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setConfig(String key, String value) {
        // apply updates memory at once and writes to disk in the background, reporting no success
        // or failure.
        mSharePreference.edit().putString(key, value).apply();
    }

    public void setConfig(String key, int value) {
        mSharePreference.edit().putInt(key, value).apply();
    }
}
