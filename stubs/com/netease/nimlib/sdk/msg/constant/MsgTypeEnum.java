// Stand-in for the NetEase NIM SDK (MsgTypeEnum): in-process IM, called members only; see com.netease.nimlib.NimCore.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    undef, text, image, audio, video, location, file, avchat, notification, tip, robot, custom
}
