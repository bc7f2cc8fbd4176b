// Stand-in for the NetEase NIM SDK's teams (TeamService, the server's team records): in-process, called members only.
// Teams live here as the IM server keeps them (the app server makes a family's team); the client's calls act for
// NimCore.account. Codes as NIM answers them: 803 no such team, 804 not a member, 802 no permission.
package com.netease.nimlib;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class TeamCore {
    /** A team on the IM server: owner and managers may change its info; each member has a notify type. */
    public static final class Record {
        public final String id;
        public volatile String name;
        public final String icon, extServer, owner;
        public final Set<String> managers = ConcurrentHashMap.newKeySet();
        public final Map<String, TeamMessageNotifyTypeEnum> members = new ConcurrentHashMap<>();

        Record(String id, String name, String icon, String extServer, String owner) {
            this.id = id;
            this.name = name;
            this.icon = icon;
            this.extServer = extServer;
            this.owner = owner;
        }
    }

    public static final Map<String, Record> TEAMS = new ConcurrentHashMap<>();

    /** The server side: makes a team with its owner as first member. */
    public static Record create(String id, String name, String icon, String extServer, String owner) {
        Record r = new Record(id, name, icon, extServer, owner);
        r.members.put(owner, TeamMessageNotifyTypeEnum.All);
        TEAMS.put(id, r);
        return r;
    }

    /** Whether account is a member of the team. */
    public static boolean isMember(String teamId, String account) {
        Record r = teamId == null ? null : TEAMS.get(teamId);
        return r != null && account != null && r.members.containsKey(account);
    }

    public Team queryTeamBlock(String teamId) {
        Record r = teamId == null ? null : TEAMS.get(teamId);
        return r == null ? null : new TeamImpl(r, NimCore.account);
    }

    public InvocationFuture<Team> searchTeam(String teamId) {
        NimCore.Future<Team> f = new NimCore.Future<>();
        Team t = queryTeamBlock(teamId);
        if (t == null) f.fail(803); else f.success(t, null);
        return f;
    }

    public InvocationFuture<Void> updateTeam(String teamId, TeamFieldEnum field, Serializable value) {
        NimCore.Future<Void> f = new NimCore.Future<>();
        Record r = TEAMS.get(teamId);
        String me = NimCore.account;
        if (r == null) {
            f.fail(803);
        } else if (!r.members.containsKey(me)) {
            f.fail(804);
        } else if (!me.equals(r.owner) && !r.managers.contains(me)) {
            f.fail(802);
        } else {
            if (field == TeamFieldEnum.Name) r.name = String.valueOf(value);
            f.success(null, null);
        }
        return f;
    }

    public InvocationFuture<Void> muteTeam(String teamId, TeamMessageNotifyTypeEnum notifyType) {
        NimCore.Future<Void> f = new NimCore.Future<>();
        Record r = TEAMS.get(teamId);
        if (r == null) {
            f.fail(803);
        } else if (r.members.replace(String.valueOf(NimCore.account), notifyType) == null) {
            f.fail(804);
        } else {
            f.success(null, null);
        }
        return f;
    }

    /** The client's copy of a team, as one member sees it. */
    static final class TeamImpl implements Team {
        private final String id, name, icon, extServer;
        private final int memberCount;
        private final boolean myTeam;
        private final TeamMessageNotifyTypeEnum notifyType;

        TeamImpl(Record r, String me) {
            id = r.id;
            name = r.name;
            icon = r.icon;
            extServer = r.extServer;
            memberCount = r.members.size();
            TeamMessageNotifyTypeEnum mine = me == null ? null : r.members.get(me);
            myTeam = mine != null;
            notifyType = mine == null ? TeamMessageNotifyTypeEnum.All : mine;
        }

        public String getId() { return id; }
        public String getName() { return name; }
        public String getIcon() { return icon; }
        public int getMemberCount() { return memberCount; }
        public String getExtServer() { return extServer; }
        public boolean isMyTeam() { return myTeam; }
        public TeamMessageNotifyTypeEnum getMessageNotifyType() { return notifyType; }
    }
}
