// Stand-in for the NetEase NIM SDK (MemberChangeAttachment): in-process IM, called members only; see com.netease.nimlib.MsgCore.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;

import java.util.ArrayList;

/** A team notification about members: the accounts it concerns. */
public class MemberChangeAttachment extends NotificationAttachment {
    private ArrayList<String> targets = new ArrayList<>();

    public ArrayList<String> getTargets() {
        return targets;
    }

    public void setTargets(ArrayList<String> targets) {
        this.targets = targets;
    }
}
