// Stand-in for the NetEase NIM SDK (FriendService): in-process IM, called members only; see com.netease.nimlib.MsgCore.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.model.Friend;

import java.util.List;

public interface FriendService {
    List<Friend> getFriends();

    InvocationFuture<Void> addToBlackList(String account);

    InvocationFuture<Void> removeFromBlackList(String account);

    List<String> getBlackList();

    boolean isInBlackList(String account);
}
