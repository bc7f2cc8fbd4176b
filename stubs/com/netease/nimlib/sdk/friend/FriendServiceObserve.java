// Stand-in for the NetEase NIM SDK (FriendServiceObserve): in-process IM, called members only; see com.netease.nimlib.MsgCore.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

public interface FriendServiceObserve {
    void observeFriendChangedNotify(Observer<FriendChangedNotify> observer, boolean register);
}
