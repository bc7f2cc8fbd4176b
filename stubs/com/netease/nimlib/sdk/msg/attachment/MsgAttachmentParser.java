// Stand-in for the NetEase NIM SDK (MsgAttachmentParser): in-process IM, called members only; see com.netease.nimlib.NimCore.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
