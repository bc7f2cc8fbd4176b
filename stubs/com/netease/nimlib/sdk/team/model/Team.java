// Stand-in for the NetEase NIM SDK (Team): in-process IM, called members only; see com.netease.nimlib.NimCore.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;

import java.io.Serializable;

public interface Team extends Serializable {
    String getId();

    String getName();

    String getIcon();

    int getMemberCount();

    String getExtServer();

    boolean isMyTeam();

    TeamMessageNotifyTypeEnum getMessageNotifyType();
}
