// Stand-in for the NetEase NIM SDK (AuthService): in-process IM, called members only; see com.netease.nimlib.NimCore.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
