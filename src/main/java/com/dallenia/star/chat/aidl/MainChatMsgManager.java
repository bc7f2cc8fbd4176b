/*
 * Bridges chat for one peer-to-peer session between the IM SDK and a separate game process reached
 * through Hermes. A singleton owns an IMMessageExecutor, which sends text and reports sent,
 * received and status-changed messages back through the listener methods. It also owns a
 * ProcessMessageProvider, which keeps the session's message list and loads history. Each change is
 * serialized with Gson and pushed to the remote IGameChatManager, but only while the Hermes
 * service is connected. registerProvider must run before the executor and provider call back here,
 * and setSessionId decides which session's messages are accepted.
 */
package com.dallenia.star.chat.aidl;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.dallenia.imlib.IMAssistant;
import com.dallenia.imlib.chat.message.IMsgItem;
import com.dallenia.imlib.chat.send.IMMessageExecutor;
import com.dallenia.star.game.chat.ProcessMessageProvider;
import com.dallenia.star.game.chat.data.RemoteSimpleMessage;
import com.dallenia.star.game.chat.data.RemoteSimpleMessageLoad;
import com.dallenia.star.game.chat.data.SimpleMsg;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.remote.MessageRemoteData;
import app.context.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import xiaofei.library.hermes.Hermes;
import xiaofei.library.hermes.HermesService;
import xiaofei.library.hermes.annotation.ClassId;
import xiaofei.library.hermes.annotation.MethodId;

@ClassId("MainChatMsgManager")
public class MainChatMsgManager implements IMainChatMsgManager, IMMessageExecutor.MessageListener,
    ProcessMessageProvider.MessageLoadListener
{
  private static MainChatMsgManager sInstance;
  /**
   * Peer account of the current session. It starts empty until setSessionId assigns it, and
   * isMyMessage compares incoming messages against it.
   */
  private String mSessionId = "";
  private ProcessMessageProvider mProvider;
  private IMMessageExecutor messageExecutor;

  /**
   * The instances built here get no listener, and registerProvider replaces both, so callbacks
   * reach this object only after registerProvider runs.
   */
  private MainChatMsgManager() {
    messageExecutor = new IMMessageExecutor("", SessionTypeEnum.P2P);
    mProvider = new ProcessMessageProvider(mSessionId, SessionTypeEnum.P2P);
  }

  /**
   * Returns null when Hermes throws IllegalStateException, which is why every caller null-checks
   * the result before using it.
   */
  private IGameChatManager getGameManager() {
    try {
      return Hermes.getInstanceInService(HermesService.HermesService1.class, IGameChatManager.class);
    }
    catch (IllegalStateException e) {
      return null;
    }
  }

  /**
   * Lazily created under the class lock, so concurrent first calls share one instance.
   */
  public static synchronized MainChatMsgManager getInstance() {
    if (sInstance == null) {
      sInstance = new MainChatMsgManager();
    }
    return sInstance;
  }

  private boolean isConnectGameProcess() {
    return Hermes.isConnected(HermesService.HermesService1.class);
  }

  /**
   * Accepts only non-null P2P messages whose session id equals mSessionId; callers drop everything
   * else.
   */
  private boolean isMyMessage(IMMessage message) {
    return message != null && message.getSessionType() == SessionTypeEnum.P2P &&
        TextUtils.equals(message.getSessionId(), mSessionId);
  }

  /**
   * Sends a snapshot of the provider's full message list as JSON, plus the changed item when one
   * is given; with item null only the list goes out. While the game process is disconnected
   * nothing is sent or queued.
   */
  private void updateMessage(final IMsgItem item) {
    if (isConnectGameProcess()) {
      RemoteSimpleMessage data = new RemoteSimpleMessage();
      if (item != null) {
        data.setMsgItem(item);
        Logger.d("nim", "MainChatMsgManager updateMessage " + item.getPosition());
      }
      data.setList(mProvider.getMessages());
      String msg = new GsonBuilder().create().toJson(data);
      IGameChatManager gameChatManager = getGameManager();
      if (gameChatManager != null) {
        gameChatManager.updateMessage(msg);
      }
    }
  }

  @MethodId("clearUnreadCount")
  @Override
  public void clearUnreadCount() {
    Logger.d("nim","MainChatMsgManager clearUnreadCount " + mSessionId);
    IMAssistant.INSTANCE.clearUnreadCount(mSessionId, SessionTypeEnum.P2P);
  }

  @MethodId("loadMessage")
  @Override
  public void loadMessage(int pageSize) {
    Logger.d("nim","MainChatMsgManager loadMessage pageSize=" + pageSize);
    // Results arrive asynchronously through onMessageLoaded or onMessageLoadError, not as a return
    // value.
    mProvider.loadHistory(pageSize);
  }

  @Override
  public void onMessageLoadError(String s) {
    Logger.d("nim","MainChatMsgManager onMessageLoadError");
    if (isConnectGameProcess()) {
      RemoteSimpleMessageLoad data = new RemoteSimpleMessageLoad();
      data.errMsg = s;
      String msg = new GsonBuilder().create().toJson(data);
      IGameChatManager gameChatManager = getGameManager();
      if (gameChatManager != null) {
        gameChatManager.onMessageLoaded(msg);
      }
    }
  }

  @Override
  public void onMessageLoaded(MessageRemoteData messageData) {
    Logger.d("nim","MainChatMsgManager onMessageLoaded");
    if (messageData.getMessages() != null) {
      Logger.d("nim","MainChatMsgManager size=" + messageData.getMessages().size());
    }
    if (isConnectGameProcess()) {
      RemoteSimpleMessageLoad data = new RemoteSimpleMessageLoad();
      data.setData(messageData);
      String msg = new GsonBuilder().create().toJson(data);
      IGameChatManager gameChatManager = getGameManager();
      if (gameChatManager != null) {
        gameChatManager.onMessageLoaded(msg);
      }
    }
  }


  /**
   * Because unregisterProvider nulls both fields first, the null checks always pass. Each call
   * therefore builds fresh instances bound to the current mSessionId, with this object as
   * listener.
   */
  public void registerProvider() {
    Logger.d("nim", "MainChatMsgManager register");
    unregisterProvider();
    if (messageExecutor == null) {
      messageExecutor = new IMMessageExecutor(mSessionId, SessionTypeEnum.P2P);
      messageExecutor.setListener(this);
      messageExecutor.registerObservers(true);
    }
    if (mProvider == null) {
      mProvider = new ProcessMessageProvider(mSessionId, SessionTypeEnum.P2P);
      mProvider.setListener(this);
    }
  }

  @MethodId("reset")
  @Override
  public void reset() {
    mProvider.reset();
  }

  @MethodId("sendText")
  @Override
  public void sendText(String content) {
    Logger.d("nim","MainChatMsgManager sendText " + content);
    messageExecutor.sendTextMessage(content);
  }

  @MethodId("setSessionId")
  @Override
  public void setSessionId(String sessionId) {
    // Dereferences both collaborators, so it must not run between unregisterProvider and the next
    // registerProvider. Switching sessions also clears the new session's unread count.
    Logger.d("nim", "MainChatMsgManager setSessionId " + sessionId);
    mSessionId = sessionId;
    messageExecutor.setSessionId(sessionId);
    mProvider.setSessionId(sessionId);
    clearUnreadCount();
  }

  /**
   * Stops the SDK observers before dropping the executor, so no further callbacks reach this
   * object. Methods that use the fields then need registerProvider to run again.
   */
  public void unregisterProvider() {
    Logger.d("nim", "MainChatMsgManager unregister");
    if (messageExecutor != null) {
      messageExecutor.registerObservers(false);
      messageExecutor.setListener(null);
      messageExecutor = null;
    }
    if (mProvider != null) {
      mProvider.setListener(null);
      mProvider = null;
    }
  }

  @Override
  public void updateAttachmentProgress(String uuid, long current, long total) {
    Logger.d("nim","MainChatMsgManager updateAttachmentProgress");
    // Converts bytes to a percentage through float division; for example, 512 of 2048 gives 0.25 *
    // 100 = 25. The cast truncates, so 2047 of 2048 gives 99.
    int progress = (int) ((float) current / total * 100);
    // updateProgress returns null when no tracked item has this uuid, and then nothing is pushed.
    IMsgItem item = mProvider.updateProgress(uuid, progress);
    if (item != null) {
      updateMessage(item);
    }
  }

  @Override
  public void updateMessageStatus(IMMessage message) {
    Logger.d("nim","MainChatMsgManager updateMessageStatus");
    if (isMyMessage(message)) {
      // Only a message the provider already tracks yields an item to push; an unknown message is
      // ignored.
      IMsgItem item = mProvider.updateItem(message);
      if (item != null) {
        updateMessage(item);
      }

    }
  }

  @MethodId("updateReadMessage")
  @Override
  public void updateReadMessage(SimpleMsg bean) {
    if (bean == null) {
      return;
    }
    if (mProvider == null) {
      return;
    }
    IMsgItem item = mProvider.findItem(bean.uuid);
    if (item != null && item.getImMessage() != null) {
      item.getImMessage().setStatus(MsgStatusEnum.read);
      NIMClient.getService(MsgService.class).updateIMMessageStatus(item.getImMessage());
    }
  }

  @Override
  public void updateReceiveMsg(List<IMMessage> messages) {
    Logger.d("nim","MainChatMsgManager updateReceiveMsg");
    if (messages != null && messages.size() > 0) {
      // Filters the caller's list in place with Iterator.remove, so the list must be mutable, and
      // it loses messages from other sessions.
      Iterator<IMMessage> iter = messages.iterator();
      while (iter.hasNext()) {
        IMMessage message = iter.next();
        if (!isMyMessage(message)) {
          iter.remove();
        }
      }
      if (messages.size() > 0) {
        mProvider.prependMessages(messages);
        // The refreshed list reaches the game process first; sendByMe(false) then tells it the
        // batch was received rather than sent.
        updateMessage();
        if (isConnectGameProcess()) {
          IGameChatManager gameChatManager = getGameManager();
          if (gameChatManager != null) {
            gameChatManager.sendByMe(false);
          }
        }
      }
    }
  }


  @Override
  public void updateSendMsg(IMMessage message) {
    Logger.d("nim","MainChatMsgManager updateSendMsg");
    List<IMMessage> list = new ArrayList<>();
    list.add(message);
    mProvider.prependMessages(list);
    updateMessage();
    // The new-message counter is bumped only after the snapshot has been pushed.
    mProvider.getNewCount().incrementAndGet();
    if (isConnectGameProcess()) {
      IGameChatManager gameChatManager = getGameManager();
      if (gameChatManager != null) {
        gameChatManager.sendByMe(true);
      }
    }
  }

  private void updateMessage() {
    updateMessage(null);
  }

}
