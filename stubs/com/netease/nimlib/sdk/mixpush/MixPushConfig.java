// Stand-in for the NetEase NIM SDK (MixPushConfig): in-process IM, called members only; see com.netease.nimlib.NimCore.
package com.netease.nimlib.sdk.mixpush;

public class MixPushConfig {
    public String xmAppId;
    public String xmAppKey;
    public String xmCertificateName;
}
