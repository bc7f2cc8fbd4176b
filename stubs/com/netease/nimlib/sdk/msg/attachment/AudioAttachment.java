// Stand-in for the NetEase NIM SDK (AudioAttachment): in-process IM, called members only; see com.netease.nimlib.MsgCore.
package com.netease.nimlib.sdk.msg.attachment;

public class AudioAttachment extends FileAttachment {
    private long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
