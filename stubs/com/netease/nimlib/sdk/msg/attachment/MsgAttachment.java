// Stand-in for the NetEase NIM SDK (MsgAttachment): in-process IM, called members only; see com.netease.nimlib.NimCore.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
