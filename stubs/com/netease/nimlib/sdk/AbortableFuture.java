// Stand-in for the NetEase NIM SDK (AbortableFuture): in-process IM, called members only; see com.netease.nimlib.NimCore.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
