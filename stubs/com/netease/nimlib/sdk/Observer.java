// Stand-in for the NetEase NIM SDK (Observer): in-process IM, called members only; see com.netease.nimlib.NimCore.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
