// Stand-in for the NetEase NIM SDK (TeamService): in-process IM, called members only; see com.netease.nimlib.NimCore.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.model.Team;

public interface TeamService {
    Team queryTeamBlock(String teamId);

    InvocationFuture<Team> searchTeam(String teamId);
}
