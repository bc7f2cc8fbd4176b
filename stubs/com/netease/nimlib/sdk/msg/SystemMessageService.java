// Stand-in for the NetEase NIM SDK (SystemMessageService): in-process IM, called members only; see com.netease.nimlib.MsgCore.
package com.netease.nimlib.sdk.msg;

public interface SystemMessageService {
    int querySystemMessageUnreadCountBlock();

    void resetSystemMessageUnreadCount();
}
