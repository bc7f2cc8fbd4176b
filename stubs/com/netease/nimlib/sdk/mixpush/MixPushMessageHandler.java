// Stand-in for the NetEase NIM SDK (MixPushMessageHandler): in-process IM, called members only; see com.netease.nimlib.NimCore.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.Map;

public interface MixPushMessageHandler {
    boolean onNotificationClicked(Context context, Map<String, String> payload);

    boolean cleanMixPushNotifications(int pushType);
}
