/*
 * Delivers room text messages from server pushes instead of polling. The constructor registers a
 * receiver for ROOM_MESSAGE pushes, each received message is converted on the main thread and
 * passed to the callback set by setCallback, and release unregisters the receiver. fetchData does
 * nothing, and lastMsgSeq is only stored and returned, never updated from pushes.
 */
package com.dallenia.chatroom.room.view.message;

import com.zalrivo.model.pb.michat.ChatRoomMsg;
import com.dallenia.chatroomsignal.link.push.PushType;

import e.q.a.y.roompull.RoomPullCallback;
import e.q.a.y.roompull.PullStrategy;
import app.link.LinkFactory;
import app.chatroom.signal.receive.ChatRoomMsgReceiver;
import chatroom.message.RoomMessageFactory;
import app.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class RoomMessagePushStrategy implements PullStrategy {

  private RoomPullCallback messageCallback;
  private final long roomId;
  private final long conferenceId;
  private long lastMsgSeq;

  public RoomMessagePushStrategy(long roomId, long conferenceId, long lastMsgSeq) {
    this.roomId = roomId;
    this.conferenceId = conferenceId;
    this.lastMsgSeq = lastMsgSeq;
    // Registration happens as soon as the object is built, so release must be called to unregister
    // it.
    ChatRoomMsgReceiver receiver = new ChatRoomMsgReceiver();
    LinkFactory.getLinkClient().registerPushReceiver(PushType.ROOM_MESSAGE, receiver);
    receiver.setListener(msg -> {
      updateTextMessage(msg);
    });
  }

  @Override
  public void fetchData() {
    //do nothing
  }

  private void updateTextMessage(ChatRoomMsg.ChatRoomTextMsg msg) {
    // Delivery runs on the main thread, and the callback is read when the task runs, so a message
    // that arrives before setCallback is dropped.
    AndroidSchedulers.mainThread().scheduleDirect(() -> {
      if (msg != null) {
        Logger.logDefault("低优先级push 拉取成功 lastMsgSeq = "+getLastMsgSeq());
        if (messageCallback != null) {
          messageCallback.onMessage(RoomMessageFactory.chatTextMessage(msg), false);
        }
      }
    });
  }

  public final long getRoomId() {
    return roomId;
  }

  public final long getConferenceId() {
    return conferenceId;
  }

  public final long getLastMsgSeq() {
    return lastMsgSeq;
  }

  public final void setLastMsgSeq(long lastMsgSeq) {
    this.lastMsgSeq = lastMsgSeq;
  }


  @Override
  public long getLastSeq() {
    return lastMsgSeq;
  }


  @Override
  public void setCallback(RoomPullCallback callback) {
    this.messageCallback = callback;
  }

  @Override
  public void release() {
    // Unregisters by push type, not by the receiver object created in the constructor.
    LinkFactory.getLinkClient().unregisterPushReceiver(PushType.ROOM_MESSAGE);
  }
}
