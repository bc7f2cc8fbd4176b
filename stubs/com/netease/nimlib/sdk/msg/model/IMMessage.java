// Stand-in for the NetEase NIM SDK (IMMessage): in-process IM, called members only; see com.netease.nimlib.MsgCore.
package com.netease.nimlib.sdk.msg.model;

/** A P2P or team message; its members are those of NIMMessage. */
public interface IMMessage extends NIMMessage {
}
