// Stand-in for the NetEase NIM SDK (EventSubscribeServiceObserver): in-process IM, called members only; see com.netease.nimlib.NimCore.
package com.netease.nimlib.sdk.qchat.event;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.qchat.event.model.Event;

import java.util.List;

public interface EventSubscribeServiceObserver {
    void observeEventChanged(Observer<List<Event>> observer, boolean register);
}
