// Stand-in for the NetEase NIM SDK (NIMClient): in-process IM, called members only; see com.netease.nimlib.NimCore.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        NimCore.init(context, loginInfo, options);
    }

    public static void initSDK() {
    }

    public static <T> T getService(Class<T> service) {
        return NimCore.service(service);
    }

    public static StatusCode getStatus() {
        return NimCore.status;
    }

    public static void toggleNotification(boolean on) {
    }
}
