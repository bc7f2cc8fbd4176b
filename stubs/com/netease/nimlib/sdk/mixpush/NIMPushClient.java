// Stand-in for the NetEase NIM SDK (NIMPushClient): in-process IM, called members only; see com.netease.nimlib.NimCore.
package com.netease.nimlib.sdk.mixpush;

public class NIMPushClient {
    static MixPushMessageHandler handler;

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }
}
