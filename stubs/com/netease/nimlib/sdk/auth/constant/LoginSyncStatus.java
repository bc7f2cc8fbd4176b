// Stand-in for the NetEase NIM SDK (LoginSyncStatus): in-process IM, called members only; see com.netease.nimlib.NimCore.
package com.netease.nimlib.sdk.auth.constant;

public enum LoginSyncStatus {
    NO_BEGIN, BEGIN_SYNC, SYNC_COMPLETED
}
