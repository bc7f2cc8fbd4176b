// Stand-in for the NetEase NIM SDK (SDKOptions): in-process IM, called members only; see com.netease.nimlib.NimCore.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;

public class SDKOptions {
    public String appKey;
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public String sdkStorageRootPath;
    public MessageNotifierCustomization messageNotifierCustomization;
    public boolean preloadAttach;
    public boolean asyncInitSDK;
    public boolean sessionReadAck;
    public int thumbnailSize;
    public boolean disableAwake;
    public MixPushConfig mixPushConfig;
    public ServerAddresses serverConfig;
}
