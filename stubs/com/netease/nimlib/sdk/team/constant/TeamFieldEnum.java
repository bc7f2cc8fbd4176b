// Stand-in for the NetEase NIM SDK (TeamFieldEnum): in-process IM, called members only; see com.netease.nimlib.NimCore.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Name
}
