// Stand-in for the NetEase NIM SDK (SystemMessageType): in-process IM, called members only; see com.netease.nimlib.MsgCore.
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageType {
    undefined, ApplyJoinTeam, RejectTeamApply, TeamInvite, DeclineTeamInvite, AddFriend
}
