// Stand-in for the NetEase NIM SDK (InvocationFuture): in-process IM, called members only; see com.netease.nimlib.NimCore.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
