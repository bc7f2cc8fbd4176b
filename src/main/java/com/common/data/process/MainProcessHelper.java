/*
 * Implements IMainProcessHelper as a lazily created singleton over app-wide stores: the named
 * key-value store "ludo_config", an object cache and the user preferences.
 */
package com.common.data.process;

import android.text.TextUtils;

import com.common.data.AppViewModel;
import com.common.data.user.data.UserInfo;

import app.user.UserPrefs;
import app.context.Logger;
import app.context.SpUtils;
import app.cache.ObjectCache;

import xiaofei.library.hermes.annotation.ClassId;
import xiaofei.library.hermes.annotation.MethodId;

/**
 * 主进程帮助类
 */
@ClassId("MainProcessHelper")
public class MainProcessHelper implements IMainProcessHelper {

    private static MainProcessHelper sInstance;

    private MainProcessHelper() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized MainProcessHelper getInstance() {
        if (sInstance == null) {
            sInstance = new MainProcessHelper();
        }
        return sInstance;
    }

    @MethodId("putSP")
    @Override
    public void putSP(String key, String json) {
        // A null or empty key is ignored, and the JSON value is stored as given under the key.
        if (!TextUtils.isEmpty(key)) {
            SpUtils.getNamed("ludo_config").putString(key, json);
        }
    }

    @MethodId("getUserId")
    @Override
    public String getUserId() {
        String userId = AppViewModel.Companion.getUserId();
        // When the in-memory ID is null or empty, falls back to the "user_id" entry in the same
        // "ludo_config" store that putSP writes to.
        if (TextUtils.isEmpty(userId)) {
            userId = SpUtils.getNamed("ludo_config").getString("user_id");
        }
        return userId;
    }

    @MethodId("getUserInfo")
    @Override
    public UserInfo getUserInfo() {
        return ObjectCache.get("user_info", null);
    }

    @MethodId("deleteUserInfo")
    @Override
    public void deleteUserInfo() {
        // Logs the call, then hands all the work to UserPrefs.logout.
        Logger.d("ludo", "MainProcessHelper deleteUserInfo");
        UserPrefs.logout();
    }
}
