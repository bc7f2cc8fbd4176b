// Stand-in for the NetEase NIM SDK (MixPushService): in-process IM, called members only; see com.netease.nimlib.NimCore.
package com.netease.nimlib.sdk.mixpush;

import com.netease.nimlib.sdk.InvocationFuture;

public interface MixPushService {
    InvocationFuture<Void> enable(boolean enable);
}
