/*
 * Runs the real-time side of a game room screen: it logs into RTM, joins the room's RTM and RTC
 * channels, decodes each incoming channel message by its numeric type, and routes it to player,
 * audience, timer, gift, emoji and chat-feed updates. It also broadcasts the local user's gifts,
 * welcome text and state. Connection callbacks set a reconnect flag and drive a Handler-based
 * ReconnectChecker that polls room info until the link recovers or the game starts, and an abort,
 * or going offline more than a second into a reconnect, ends the screen through requestExit. It
 * counts text and voice exchanges per peer, and once both sides pass a threshold it asks the view
 * model for follow status, while daily preference-backed limits throttle the hello, friend and
 * voice tips. A private chat panel, the gift animation view and system notices are created lazily
 * on the shared frame layout and torn down in onLiveBack and onDestroy.
 */
package com.dallenia.star.game;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;

import androidx.paging.PagingData;

import com.common.data.AppViewModel;
import com.common.data.game.data.GameRoomInfo;
import com.common.data.game.data.GameUserInfo;
import com.common.data.game.data.SendGiftInfo;
import com.common.data.user.data.CommonMessage;
import com.common.data.user.data.UserInfo;
import com.dallenia.chatroomsignal.model.room.EmojiBean;
import com.dallenia.chatroomsignal.model.room.EmojiType;
import com.dallenia.chatroomsignal.router.EnterRoomSource;
import com.dallenia.chatroomsignal.widgets.notify.GameNotifyHelper;
import com.dallenia.room.data.CountDownMessage;
import com.dallenia.room.data.EmojiMessage;
import com.dallenia.room.data.EnableVoiceMessage;
import com.dallenia.room.data.GiftCommentMessage;
import com.dallenia.room.data.GiftMessage;
import com.dallenia.room.data.GiftSendBackMessage;
import com.dallenia.room.data.HelloMessage;
import com.dallenia.room.data.KickUserMessage;
import com.dallenia.room.data.LeaveMessage;
import com.dallenia.room.data.PrizeCommentMessage;
import com.dallenia.room.data.RtmFollowMessage;
import com.dallenia.room.data.RtmFriendTipMessage;
import com.dallenia.room.manager.RtcManager;
import com.dallenia.room.manager.RtmManager;
import com.dallenia.star.chat.ui.GameContactLayout;
import com.dallenia.star.game.chat.ProcessMessageViewModel;
import com.dallenia.star.game.chat.data.SimpleMsg;
import com.dallenia.star.game.chat.data.SimpleMsgItem;
import com.dallenia.star.game.data.SpeakCount;
import com.dallenia.star.state.GameViewModel;
import com.dallenia.stat.StatEntity;

import app.rtc.events.RtcEventAdapter;
import app.rtc.events.RtmChannelEventListener;
import app.rtc.events.RtmClientEventListener;
import app.rtm.codec.RtmMessageCodec;
import app.context.AppContext;
import app.context.Logger;
import app.context.SpUtils;
import app.chat.game.GameChatLayout;
import app.chat.holder.ProcessMessageViewModelFactory;
import app.chat.panel.GiftAnimView;
import app.lifecycle.ChannelConfig;
import app.stat2.StatManager;
import app.router.AppRouter;
import app.chatroom.emoji.EmojiData;
import app.chat.invite.ChatInviteHelper;
import app.net.api2.ChatActions;

import common.chat.message.base.model.BaseParcelableModel;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.RtmStatusCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermes.Hermes;
import xiaofei.library.hermes.HermesListener;
import xiaofei.library.hermes.HermesService;
import xiaofei.library.hermes.R;

/**
 * Acts as both the RTM channel listener and the RTM client listener; initListeners registers it
 * with RtmManager and onDestroy removes it again.
 */
public class GameRoomRtmActivity extends GameRoomBaseActivity implements RtmChannelEventListener, RtmClientEventListener {
    /**
     * True from a RECONNECTING connection state until the next CONNECTED state; ReconnectChecker,
     * cancelReconnectCheck and onPeerOffline all branch on it.
     */
    public boolean reconnecting;
    /**
     * Holds the wall-clock millis when reconnecting began; when CONNECTED arrives it is
     * overwritten with the elapsed whole seconds for the reconnect stat event.
     */
    public long reconnectStartTime;
    /**
     * Created lazily by scheduleReconnectCheck with the no-argument constructor, so it posts
     * ReconnectChecker on the Looper of the thread that first calls that method.
     */
    public Handler reconnectHandler;
    public ReconnectChecker reconnectChecker;
    /**
     * Shared by showFollowNotify, showNotifyForCurrentPage and showGameNotify; it is created once
     * by whichever runs first, and that caller's listener is kept for every later notice.
     */
    public GameNotifyHelper notifyHelper;
    /**
     * User ids already greeted, so sendHelloMessage shows at most one hello per user for the life
     * of this activity.
     */
    public ArrayList<String> helloUserIds;
    /**
     * Per-peer text and voice exchange counts, keyed by the peer's yunXin account, plus a flag set
     * once the follow-status query has been made for that peer.
     */
    public HashMap<String, SpeakCount> speakCounts;
    /**
     * Text messages sent by the local user; showTextSpeakTips scans peers when this reaches
     * exactly 3.
     */
    public int sentTextCount;
    /**
     * Voice turns by the local user, counted when onUserSelected receives user id "0";
     * showVoiceSpeakTips scans peers when this reaches exactly 5.
     */
    public int sentVoiceCount;

    /**
     * Compared with exactly 3 in sendEnableVoiceTip and never reset here, so the voice tip is
     * attempted at most once per activity.
     */
    public int speakReceiveCount = 0; // 接收到的其他人发言的次数

    /**
     * RTC engine callbacks; registered in initListeners and removed in onDestroy.
     */
    public final RtcEventAdapter rtcEventHandler = new RtcEventAdapter() {
        @Override
        public void onUserJoined(int uid) {
        }

        // 成功加入Channel，表明RTC已经正式连接上
        @Override
        public void onJoinChannelSuccess(int channel) {
            RtcManager.Companion.getInstance().enableVolumeIndication();
            StatManager.INSTANCE.trackEvent("rtc_join_result", new StatEntity("success", getRoomId(), getGameViewModel().getRoundId(), getGameViewModel().getSelfUserId(), null, null, null, null, null, 496, null));
        }

        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakerInfos) {
            // Hops to the main thread because both layouts are Android views, which may only be
            // updated there.
            runOnUiThread(() -> {
                getLiveLayout().updateVolume(speakerInfos);
                getLoadingLayout().updateVolume(speakerInfos);
            });
        }

        @Override
        public void onUserOffline(int uid) {
        }

        // RTC loss is only recorded as a stat here; reconnect polling and exits are driven by the
        // RTM connection callbacks further down.
        @Override public void onConnectionLost() {
            Logger.d("dallenia", "error_gaming_network rtc onConnectionLost");
            StatManager.INSTANCE.trackEvent("error_gaming_network", new StatEntity("rtc", getGameViewModel().getGameState(), getRoomId(), getGameViewModel().getRoundId(), getGameViewModel().getRoleName(), null, null, null, null, 480, null));
        }
    };

    /**
     * Handles a type-1 join message: audience members only change the audience count, while
     * players are added and, if marked fresh, greeted with a rate-limited hello.
     */
    public final void handleUserJoin(GameUserInfo info) {
        if (info.getAudience()) {
            onAudienceNumberChanged(info.getUserId(), info, true);
        } else {
            addGameUser(info);
            if (info.getFresh()) {
                sendHelloMessage(info);
            }
        }
    }

    /**
     * Handles a type-8 leave: an empty id is ignored, and an id not found among the players is
     * treated as a departing audience member.
     */
    public final void handlePlayerLeave(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (!removePlayer(userId)) {
            onAudienceNumberChanged(userId, null, false);
        }
    }

    /**
     * Shows a follow notice, resets the unread badge to 0 and echoes the follow into the live feed
     * as message type 1000; the followReceived observer calls it for nimType 3 messages.
     */
    public final void showFollowNotify(CommonMessage message) {
        if (notifyHelper == null) {
            // The follow callback built here takes effect only if this method is the first of the
            // three notice methods to create the shared helper.
            notifyHelper = new GameNotifyHelper(this, mFrameLayout, new GameNotifyHelper.SystemNotifyListener() {
                @Override
                public void follow(String userId) {
                    GameNotifyHelper helper = GameRoomRtmActivity.this.notifyHelper;
                    if (helper != null) {
                        helper.removeNotifyView(userId);
                    }
                    // Both ids must be numeric strings; Long.parseLong throws
                    // NumberFormatException otherwise.
                    GameRoomRtmActivity.this.getGameViewModel().follow(Long.parseLong(userId), Long.parseLong(AppViewModel.Companion.getUserId()));
                }

                @Override
                public void followRoom(long roomId) {
                }

                @Override
                public void toLudoRoom(String userId) {
                }
            });
        }
        message.setStatFrom("game");
        notifyHelper.addNotifyView(message);
        getGameViewModel().updateUnReadCount(0);
        RtmFollowMessage followMessage = new RtmFollowMessage(null, null, null, null, false, 31, null).fromCommonMessage(message);
        followMessage.setMessageType(1000);
        getLiveLayout().addMessage(followMessage);
        StatManager.INSTANCE.trackEvent("befollowed_message_show", new StatEntity(followMessage.getUserId(), getRoomId(), getGameViewModel().getRoundId(), null, null, null, null, null, null, 504, null));
    }

    public final void showFriendTip(String userId) {
        // Friend tips are capped at 2 per rolling 24-hour window; the limit is charged before the
        // empty-id check and the user lookup, so a tip that cannot be shown still uses up a slot.
        if (checkRateLimit("friend_time", "friend_count", 2) && !TextUtils.isEmpty(userId)) {
            GameUserInfo userInfo = getLoadingLayout().getUserInfo(userId);
            if (userInfo != null) {
                RtmFriendTipMessage tipMessage = new RtmFriendTipMessage(userInfo);
                tipMessage.setMessageType(18);
                getLiveLayout().addMessage(tipMessage);
                StatManager.INSTANCE.trackEvent("follow_message_show", new StatEntity(userId, getRoomId(), getGameViewModel().getRoundId(), null, null, null, null, null, null, 504, null));
            }
        }
    }

    /**
     * Lazily adds a full-screen GiftAnimView over the frame layout on first use, and afterwards
     * reuses it, making it visible again.
     */
    public final void showGiftAnimation(GiftMessage giftMessage) {
        if (getBottomPanel() == null) {
            setBottomPanel(new GiftAnimView(this));
            FrameLayout.LayoutParams bparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mFrameLayout.addView(getBottomPanel(), bparams);
        } else {
            getBottomPanel().setVisibility(View.VISIBLE);
        }
        getBottomPanel().startGiftAnimation(giftMessage);
    }

    /**
     * Adds one gift comment per target. For a target that is the local user with sendBackTips set,
     * it also refreshes the bag, adds a send-back notice and, when the gift carries text, posts
     * that text as a chat line from the sender.
     */
    public final void showGiftComment(GiftMessage giftMessage) {
        for (GameUserInfo info : giftMessage.getTarget()) {
            GiftCommentMessage giftCommentMessage = new GiftCommentMessage(giftMessage.getNickname(), giftMessage.getUserId(), giftMessage.getLevel(), giftMessage.getGiftNum(), giftMessage.getGiftInfo(), info);
            getLiveLayout().addMessage(giftCommentMessage);
            // Boolean.TRUE.equals treats a null sendBackTips as false.
            if (TextUtils.equals(info.getUserId(), getGameViewModel().getSelfUserId()) && Boolean.TRUE.equals(giftMessage.getSendBackTips())) {
                getGiftViewModel().fetchBagGifts(getGameViewModel().getSelfUserId());
                GiftSendBackMessage sendBackMessage = new GiftSendBackMessage(null, null, 0, 0, null, 31, null).fillFromGiftComment(giftCommentMessage);
                getLiveLayout().addMessage(sendBackMessage);
                StatManager.INSTANCE.trackEvent("game_robotgift_message_show", new StatEntity(null, getRoomId(), getGameViewModel().getRoundId(), null, null, null, null, null, null, 505, null));
                if (!TextUtils.isEmpty(giftMessage.getMsg())) { // 发送评论
                    GameUserInfo userInfo = getLoadingLayout().getUserInfo(giftMessage.getUserId());
                    if (userInfo == null) {
                        // Skips only the sender's text for this target; if the sender is not in
                        // the loading layout, the loop moves on to the next target.
                        continue;
                    }
                    CommonMessage message = new CommonMessage(userInfo.getAvatar(),
                            userInfo.getUserId(), userInfo.getNickname(), giftMessage.getMsg(), userInfo.getYunXinAccount(),
                            0, false, 0, false, null, userInfo.getGameData(), null,
                            null, null, null, null, 0L, false, false,
                            null, null, null, null, null, null, null, null, 134216672, null);
                    // A missing growth record gives level 0.
                    message.setLevel(userInfo.getGrowth() == null ? 0 : userInfo.getGrowth().getLevel());
                    getLiveLayout().addMessage(message);
                }
            }
        }
    }

    /**
     * Shows notices from pushTitleContent; the stat source is the runtime class name, so a
     * subclass reports its own name.
     */
    public final void showNotifyForCurrentPage(CommonMessage message) {
        if (notifyHelper == null) {
            notifyHelper = new GameNotifyHelper(this, mFrameLayout, new PassiveSystemNotifyListener());
        }
        String clsName = getClass().getSimpleName();
        message.setStatFrom(clsName);
        notifyHelper.addNotifyView(message);
        // Re-set on every notice: a leave request exits the room with code 2, then opens the
        // notice's schema link.
        notifyHelper.setLeaveLudoRoomListener(new GameNotifyHelper.LeaveLudoRoomListener() {
            @Override
            public void onLeaveLudo(CommonMessage message) {
                GameRoomRtmActivity.this.requestExit(2);
                AppRouter.handleLink(GameRoomRtmActivity.this.getBaseContext(), message.getSchema());
            }
        });
    }

    @Override
    public void onPeerOnline(Integer var1) {
        // Records a retry failure for this callback, passing the argument as a string, or null
        // when it is null.
        StatManager.INSTANCE.trackEvent("rtm_login_result", new StatEntity("retry_fail", getRoomId(), getGameViewModel().getRoundId(), "", "", var1 == null ? null : var1.toString(), null, null, null, 448, null));
    }

    public final void showGameNotify(CommonMessage message) {
        if (notifyHelper == null) {
            // SilentSystemNotifyListener applies only if this is the first notice method to create
            // the shared helper.
            notifyHelper = new GameNotifyHelper(this, mFrameLayout, new SilentSystemNotifyListener());
        }
        message.setStatFrom("game");
        notifyHelper.addNotifyView(message);
    }

    /**
     * Clears every pending message on the handler before posting, so at most one ReconnectChecker
     * chain runs at a time; an immediate check waits 100 ms, otherwise 5000 ms.
     */
    public final void scheduleReconnectCheck(boolean immediate) {
        if (reconnectChecker == null) {
            reconnectChecker = new ReconnectChecker();
        }
        if (reconnectHandler == null) {
            reconnectHandler = new Handler();
        }
        if (reconnectHandler != null) {
            reconnectHandler.removeCallbacksAndMessages(null);
        }

        long delay = immediate ? 100 : 5000;
        reconnectHandler.postDelayed(reconnectChecker, delay);
    }

    /**
     * Does nothing while reconnecting, so polling started by a RECONNECTING state keeps going
     * until CONNECTED clears the flag.
     */
    public final void cancelReconnectCheck() {
        if (!reconnecting) {
            if (reconnectHandler != null) {
                reconnectHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Allows up to limit calls per window, keeping the window start and the count in the
     * game_config preferences. A new window opens at the first call made after the stored window
     * is over 24 hours old. With limit 2, the first call starts a window with count 1, the second
     * raises the count to 2, and the third returns false until 24 hours pass.
     */
    public final boolean checkRateLimit(String spKeyForTime, String spKeyForCount, int limit) {
        long t = SpUtils.getNamed("game_config").getLong(spKeyForTime);
        long timePast = System.currentTimeMillis() - t;
        // 24 * 60 * 60 * 1000 is 86,400,000 ms; the window runs from its stored start time, not
        // from a calendar day.
        if (timePast > 24 * 60 * 60 * 1000) {
            SpUtils.getNamed("game_config").putLong(spKeyForTime, System.currentTimeMillis());
            SpUtils.getNamed("game_config").putInt(spKeyForCount, 1);
        } else {
            int count = SpUtils.getNamed("game_config").getInt(spKeyForCount);
            if (count < limit) {
                SpUtils.getNamed("game_config").putInt(spKeyForCount, ++count);
            } else {
                return false;
            }
        }
        return true;
    }

    public final Handler getReconnectHandler() {
        return reconnectHandler;
    }

    public final void sendHelloMessage(GameUserInfo userInfo) {
        // Hellos are capped at 3 per 24-hour window; the limit is checked before the duplicate
        // check, so a user who was already greeted still consumes a slot.
        if (!checkRateLimit("hello_time", "hello_count", 3)) {
            return;
        }

        if (helloUserIds == null) {
            helloUserIds = new ArrayList<>();
        }
        if (helloUserIds.contains(userInfo.getUserId())) {
            return;
        }
        helloUserIds.add(userInfo.getUserId());
        HelloMessage helloMessage = new HelloMessage(userInfo);
        helloMessage.setMessageType(14);
        getLiveLayout().addMessage(helloMessage);
        StatManager.INSTANCE.trackEvent("hello_message_show", new StatEntity(userInfo.getUserId(), getRoomId(), getGameViewModel().getRoundId(), null, null, null, null, null, null, 504, null));
    }

    /**
     * User id "0" marks the local user speaking, which advances the local voice count. Any other
     * id is a peer whose voice turn is counted and may raise the mute tip. Both ids must be
     * non-empty.
     */
    @Override
    public void onUserSelected(String userId, String yunXinId) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(yunXinId)) {
            return;
        }

        if (userId.equals("0")) {
            sentVoiceCount++;
            showVoiceSpeakTips();
        } else {
            sendEnableVoiceTip(userId);
            countVoiceSpeak(userId, yunXinId);
        }
    }

    /**
     * Closes the private chat: detaches and drops the chat view, stops observing paged messages,
     * clears them and the session room, and re-enables the comment helper that
     * onUserSelected(UserInfo) disabled.
     */
    @Override
    public void onLiveBack() {
        if (getCommentView() != null) {
            getCommentView().attachKeyboard();
            mFrameLayout.removeView(getCommentView());
            setCommentView(null);
        }

        LiveData<PagingData<SimpleMsgItem>> messages = getChatMsgViewModel().getPagingLiveData();
        // Removes every observer this activity registered on the paged data, including the one
        // added by each onUserSelected(UserInfo) call.
        messages.removeObservers(this);
        getChatMsgViewModel().clearMessages();
        ChatInviteHelper.INSTANCE.setSessionRoomId(null);
        getCommentHelper().setEnabled(true);
    }

    /**
     * Opens the private chat for a user. It creates the full-screen GameChatLayout and its action
     * wiring on first use, and later only shows it again.
     */
    @Override
    public void onUserSelected(UserInfo userInfo) {
        if (getCommentView() == null) {
            setCommentView(new GameChatLayout(this));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mFrameLayout.addView(getCommentView(), params);
            getCommentView().setListener(new ChatActions() {
                @Override
                public void onEnterRoom(String s, EnterRoomSource enterRoomSource) {
                    // Exits with code 7 before routing to the shared room.
                    GameRoomRtmActivity.this.requestExit(7);
                    AppRouter.enterRoomBySource(s, EnterRoomSource.ROOM_SHARE);
                }

                @Override
                public void onMessage(SimpleMsg msg) { // 发送自定义消息
                    getChatMsgViewModel().sendSimpleMsg(msg);
                }

                @Override
                public void onChatClosed() {
                    GameRoomRtmActivity.this.onLiveBack();
                }

                @Override
                public void sendText(String content) {
                    getChatMsgViewModel().sendText(content);
                }
            });
            getCommentView().setGameViewModel(getGameViewModel());
        } else {
            getCommentView().setVisibility(ViewGroup.VISIBLE);
        }
        ChatInviteHelper.INSTANCE.setSessionRoomId(getLocalUserInfo() == null ? null : getLocalUserInfo().getProfilePhoto());
        getCommentView().setUserInfo(userInfo);
        getCommentView().showChatList();
        getChatMsgViewModel().setChatAccount(userInfo.getYunXinAccount());
        getChatMsgViewModel().loadMessages();
        LiveData<PagingData<SimpleMsgItem>> messages = getChatMsgViewModel().getPagingLiveData();
        // A new observer is added on every call; onLiveBack removes them all.
        messages.observe(this, list -> {
            if (getCommentView() != null) {
                getCommentView().setPagingData(list, getLifecycle());
            }
        });
        // Disabled while the private chat is open; onLiveBack turns it back on.
        getCommentHelper().setEnabled(false);
    }

    /**
     * Hands roomId and roundId back to the launching activity as an OK result; setResult must be
     * called before super.finish for the caller to receive it.
     */
    @Override public void finish() {
        Intent intent = new Intent();
        intent.putExtra("roomId", getRoomId());
        intent.putExtra("roundId", getGameViewModel().getRoundId());
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * RTM is required: an empty RTM token reports an error, shows a toast and exits with code 9
     * without touching RTC. An empty RTC token only skips the voice channel and leaves the RTM
     * login in place.
     */
    public final void joinChannels(String rtcToken, String rtmToken) {
        RtmManager.Companion.getInstance().initClient(ChannelConfig.isOnline);
        if (TextUtils.isEmpty(rtmToken)) {
            StatManager.INSTANCE.trackEvent("game_error", new StatEntity("rtm_token_empty", null, null, null, null, null, null, null, null, 510, null));
            showLongToast(R.string.error_toast_error);
            if (!AppContext.isActivityDestroyed(this))
                requestExit(9);
            return;
        }

        // The RTM channel itself is joined from onLoginResult, not here.
        RtmManager.Companion.getInstance().reloginWith(rtmToken, getGameViewModel().getSelfUserId());

        if (TextUtils.isEmpty(rtcToken)) {
            StatManager.INSTANCE.trackEvent("game_error", new StatEntity("rtc_token_empty", null, null, null, null, null, null, null, null, 510, null));
            return;
        }

        Logger.d("rtm", "rtc joinRtcChannel mRoomId=" + getRoomId() + " user=" + getGameViewModel().getSelfUserId());
        RtcManager.Companion.getInstance().joinChannel(rtcToken, getRoomId(), getGameViewModel().getSelfUserId());
    }

    /**
     * After the base handling, broadcasts the gift as a type-19 channel message and renders the
     * same animation and comments locally, matching what receivers do in the type-19 branch of
     * onMessageReceived.
     */
    @Override
    public void onGiftSelected(SendGiftInfo sendGiftInfo) {
        super.onGiftSelected(sendGiftInfo);
        if (getLocalUserInfo() == null) {
            // Without a local user, no gift message is built or sent.
            return;
        }
        int level = getLocalUserInfo().getGrowth() == null ? 0 : getLocalUserInfo().getGrowth().getLevel();
        GiftMessage giftMessage = new GiftMessage(getLocalUserInfo().getNickname(), getLocalUserInfo().getUserId(), level, sendGiftInfo.getAmount(), false, "", sendGiftInfo.getGiftInfo(), sendGiftInfo.getTarget());
        String encodedBodyMultiGiftMessage = RtmManager.Companion.getInstance().getConverter().encodeMessage(giftMessage, 19);
        RtmManager.Companion.getInstance().sendChannelMessage(encodedBodyMultiGiftMessage);
        showGiftAnimation(giftMessage);
        showGiftComment(giftMessage);
    }

    @Override
    public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember fromMember) {
        Logger.info("rtm", "channel onMessageReceived");
        BaseParcelableModel messageModel = RtmManager.Companion.getInstance().convertMessage(rtmMessage);
        if (messageModel == null) {
            return;
        }
        switch (messageModel.getMessageType()) {
            case 1:
                handleUserJoin((GameUserInfo)messageModel);
                getLiveLayout().addMessage(messageModel);
                break;
            case 0:
                getLiveLayout().addMessage(messageModel);
                CommonMessage commonMessage = (CommonMessage) messageModel;
                // 接收文本并且发送方非自己时 计算文本发言次数
                if (!TextUtils.equals(commonMessage.getUserId(), getGameViewModel().getSelfUserId()) && !TextUtils.isEmpty(commonMessage.getUserId())) {
                    countTextSpeak(commonMessage);
                }
                break;
            // The kick line is added to the feed before onUserKicked, which subclasses override.
            case 7:
                KickUserMessage message = (KickUserMessage) messageModel;
                isUserListed(message.getKicked().getUserId());
                getLiveLayout().addMessage(messageModel);
                onUserKicked(message);
                break;
            case 8:
                LeaveMessage playerLeaveMessage = (LeaveMessage) messageModel;
                handlePlayerLeave(playerLeaveMessage.getUserId());
                break;
            case 9:
                CountDownMessage countDownMessage = (CountDownMessage) messageModel;
                // The received countdown replaces the timer value and is also sent as a stat.
                updateTimer(countDownMessage.getCountDown(), false);
                StatManager.INSTANCE.trackEvent("game_count_down", new StatEntity(String.valueOf(countDownMessage.getCountDown()), getRoomId(), getGameViewModel().getRoundId(), getGameViewModel().getSelfUserId(), null, null, null, null, null, 496, null));
                break;
            case 4:
                dismissDialogs((GameRoomInfo) messageModel, "rtm");
                break;
            // Type 10 adds an audience member to the count.
            case 10:
                GameUserInfo message1 = (GameUserInfo)messageModel;
                isUserListed(message1.getUserId());
                onAudienceNumberChanged(message1.getUserId(), message1, true);
                break;
            // Type 11 moves a user into the players and out of the audience; if that user is the
            // local user and still flagged as audience, the audience flag is posted as false.
            case 11:
                GameUserInfo msg = (GameUserInfo) messageModel;
                addGameUser(msg);
                onAudienceNumberChanged(msg.getUserId(), msg, false);
                if (TextUtils.equals(msg.getUserId(), getGameViewModel().getSelfUserId()) && getGameViewModel().getIsAudience()) {
                    getGameViewModel().getAudienceLiveData().postValue(false);
                }
                break;
            // Type 3 is only tracked.
            case 3:
                StatManager.INSTANCE.trackEvent("game_rematch", new StatEntity("", getRoomId(), getGameViewModel().getRoundId(), getGameViewModel().getSelfUserId(), null, null, null, null, null, 496, null));
                break;
            // For the local user, reasons 4, 5 and 7 end the session through onSelfLeaveRoom and
            // other reasons are ignored. For anyone else, reason 3 removes the player only before
            // the game starts, and any other reason always removes them.
            case 13:
                LeaveMessage leaveMessage = (LeaveMessage) messageModel;
                // 主动离开房间或者被踢出房间，将userId 等于自己的用户逻辑处理为离开房间
                if (getLocalUserInfo() != null && !TextUtils.isEmpty(getLocalUserInfo().getUserId()) && getLocalUserInfo().getUserId().equals(leaveMessage.getUserId())) {
                    if (leaveMessage.getReason() == 4 || leaveMessage.getReason() == 5 || leaveMessage.getReason() == 7) {
                        onSelfLeaveRoom();
                    }
                    break;
                }

                if (leaveMessage.getReason() == 3) {
                    if (!getGameViewModel().getGameStarted()) {
                        removePlayer(leaveMessage.getUserId());
                    }
                } else {
                    removePlayer(leaveMessage.getUserId());
                }
                break;
            // Gifts sent by others take the same two rendering steps as onGiftSelected uses for
            // local gifts.
            case 19:
                GiftMessage giftMessage = (GiftMessage) messageModel;
                showGiftAnimation(giftMessage);
                showGiftComment(giftMessage);
                break;
            case 20:
                PrizeCommentMessage prizeCommentMessage = (PrizeCommentMessage) messageModel;
                getLiveLayout().addMessage(messageModel);
                break;
            // Types 21, 22 and 24 update the title bar; type 24 also drops the user from the
            // loading layout.
            case 21:
                GameUserInfo gameUserInfo = (GameUserInfo)messageModel;
                getTitleLayout().addUser(gameUserInfo);
                break;
            case 22:
                GameUserInfo leave = (GameUserInfo)messageModel;
                getTitleLayout().hasUser(leave.getUserId());
                break;
            // Emojis that carry a URL are shown as GIFs; without one, the name is mapped to a
            // built-in emoji id through EmojiData.
            case 23:
                EmojiMessage emojiMessage = (EmojiMessage)messageModel;
                EmojiBean emojiBean = new EmojiBean();
                String gifUrl = emojiMessage.getUrl();
                emojiBean.emojiName = emojiMessage.getName();
                if (!TextUtils.isEmpty(gifUrl)) {
                    emojiBean.type = EmojiType.GIF;
                    emojiBean.url = gifUrl;
                    emojiBean.gifUrl = emojiMessage.getGifUrl();
                    emojiBean.resultGifUrl = gifUrl;
                } else {
                    emojiBean.type = EmojiType.EMOJI;
                    emojiBean.id = EmojiData.getEmojiId(emojiMessage.getName());
                }

                emojiMessage.setEmojiBean(emojiBean);
                getLiveLayout().addMessage(messageModel);
                break;
            case 24:
                GameUserInfo outMessage = (GameUserInfo)messageModel;
                getTitleLayout().refreshUser(outMessage);
                getLoadingLayout().removeUser(outMessage);
                break;
            default:
                break;
        }
    }

    /**
     * RTC is resumed here and paused in onStop rather than onPause, so it keeps running while the
     * screen is only partly covered.
     */
    @Override
    public void onResume() {
        RtcManager.Companion.getInstance().onResume();
        super.onResume();
    }

    @Override
    public void onStop() {
        RtcManager.Companion.getInstance().onPause();
        super.onStop();
    }

    /**
     * Posts the local user's welcome text to the feed, broadcasts it as an encoded common message,
     * tracks it, and counts it as sent text, which triggers the peer scan in showTextSpeakTips at
     * the third message.
     */
    @Override
    public void onWelcomeMessage(String welcome) {
        super.onWelcomeMessage(welcome);
        if (getLocalUserInfo() == null || TextUtils.isEmpty(welcome)) {
            return;
        }

        CommonMessage message = getLocalUserInfo() == null ? null : new CommonMessage(getLocalUserInfo().getProfilePhoto(),
                getLocalUserInfo().getUserId(), getLocalUserInfo().getNickname(), welcome, getLocalUserInfo().getYunXinAccount(),
                0, false, 0, false, null, getLocalUserInfo().getGameData(), null,
                null, null, null, null, 0L, false, false,
                null, getLocalUserInfo().getVipInfo(), getLocalUserInfo().getUserNobility(), getLocalUserInfo().getCustom(),
                getLocalUserInfo().getTaillights(), getLocalUserInfo().getMedals(), getLocalUserInfo().getUserMark(), getLocalUserInfo().getPrettyUid(),
                1047520, null);
        if (message == null) {
            message = new CommonMessage(null, null, null, null, null, 0, false, 0, false, null, null, null, null, null, null, null, 0L, false, false, null, null, null, null, null, null, null, null, 134217727, null);
        }
        message.setLevel(getLocalUserInfo().getGrowth() == null ? 0 : getLocalUserInfo().getGrowth().getLevel());
        getLiveLayout().addMessage(message);

        RtmMessageCodec converter = RtmManager.Companion.getInstance().getConverter();
        String imMessage = converter.encodeCommonMessage(message);
        RtmManager.Companion.getInstance().sendChannelMessage(imMessage);
        StatManager.INSTANCE.trackEvent("game_groupchat_send", new StatEntity(welcome, getGameViewModel().getSessionId(), getRoomId(), getGameViewModel().getRoundId(), null, null, null, null, null, 496, null));

        sentTextCount++;
        showTextSpeakTips();
    }

    // rtm 登录成功后进行channel join
    @Override
    public void onLoginResult(boolean result) {
        // The channel is joined whenever a room id is set, whatever result says; result is only
        // recorded in the stat.
        if (!TextUtils.isEmpty(getRoomId())) {
            RtmManager.Companion.getInstance().createAndJoinChannel(getRoomId());
        }
        StatManager.INSTANCE.trackEvent("rtm_login_result", new StatEntity("success", getRoomId(), getGameViewModel().getRoundId(), String.valueOf(result), null, null, null, null, null, 496, null));
    }

    /**
     * Handled as a failed channel join: it records the count and, unless the activity is
     * destroyed, shows a toast and asks RtmManager to retry the join.
     */
    @Override
    public void onMemberCountChanged(int count) {
        StatManager.INSTANCE.trackEvent("rtm_join_result", new StatEntity("fail", getRoomId(), getGameViewModel().getRoundId(), "", "", String.valueOf(count), null, null, null, 448, null));
        if (AppContext.isActivityDestroyed(this))
            return;

        showLongToast(R.string.error_toast_network);
        RtmManager.Companion.getInstance().retryJoin();
    }

    /** 显示文本发送tips */
    public final void showTextSpeakTips() {
        // Scans only when the local count is exactly 3, catching peers who reached 3 first; peers
        // who reach 3 later are caught in countTextSpeak. For example, if a peer has sent 4 and
        // the local user sends a third message, the query runs here; if the local user sent 3
        // first, the peer's third message triggers it there.
        if (sentTextCount == 3 && speakCounts != null) {
            for (Map.Entry<String, SpeakCount> speakCount : speakCounts.entrySet()) {
                if (speakCount.getValue().getTextCount() >= 3 && !speakCount.getValue().isShow() && !TextUtils.isEmpty(speakCount.getKey())) {
                    speakCount.getValue().setShow(true);
                    // Keys are yunXin accounts, so each is converted with getLastImIdSegment, and
                    // the result must parse as a long.
                    getGameViewModel().queryAttentionStatus(Long.parseLong(ChatInviteHelper.INSTANCE.getLastImIdSegment(speakCount.getKey())), Long.parseLong(getGameViewModel().getSelfUserId()), true);
                }
            }
        }
    }

    /** 显示语音发送tips */
    public final void showVoiceSpeakTips() {
        // Voice counterpart of showTextSpeakTips with a threshold of 5: it runs only when the
        // local voice count is exactly 5 and queries each unflagged peer already at 5 or more.
        if (sentVoiceCount == 5 && speakCounts != null) {
            for (Map.Entry<String, SpeakCount> speakCount : speakCounts.entrySet()) {
                if (speakCount.getValue().getVoiceCount() >= 5 && !speakCount.getValue().isShow() && !TextUtils.isEmpty(speakCount.getKey())) {
                    speakCount.getValue().setShow(true);
                    getGameViewModel().queryAttentionStatus(Long.parseLong(ChatInviteHelper.INSTANCE.getLastImIdSegment(speakCount.getKey())), Long.parseLong(getGameViewModel().getSelfUserId()), true);
                }
            }
        }
    }

    /** 处理 remove 信息 */
    public final boolean removePlayer(String userId) {
        Logger.d("rtm", "onPlayerLeft " + userId);
        if (getLoadingLayout().containsUser(userId)) {
            GameUserInfo userInfo = getGameViewModel().findUser(userId);
            if (userInfo != null && getGameViewModel().getGameStarted()) {
                getLiveLayout().addMessage(new LeaveMessage(userId, 1, userInfo));
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMuteChanged(boolean mute) {
        if (getCurrentGameUser() != null) {
            // Encodes the current game user and broadcasts it to the channel when one exists.
            RtmManager.Companion.getInstance().sendChannelMessage(RtmManager.Companion.getInstance().getConverter().encodeGameUserInfo(getCurrentGameUser()));
        }

        if (!getGameViewModel().getGameStarted()) {
            // Room info is refreshed on this callback only before the game starts.
            getGameViewModel().requestRoomInfo(this, getRoomId(), "room_info_join_rtm");
        }
        StatManager.INSTANCE.trackEvent("rtm_join_result", new StatEntity("success", getRoomId(), getGameViewModel().getRoundId(), String.valueOf(mute), null, null, null, null, null, 496, null));
    }

    /**
     * Hook for subclasses, called after the kick line has been added to the feed.
     */
    public void onUserKicked(KickUserMessage message) {
    }

    /**
     * Hook for subclasses, called when a type-13 leave names the local user with reason 4, 5 or 7.
     */
    public void onSelfLeaveRoom() {
    }

    /**
     * Registers for RTM client and channel events, initialises RTC and adds rtcEventHandler, and
     * connects Hermes; the contact listener is registered once Hermes reports a connection.
     * onDestroy undoes each of these steps.
     */
    @Override
    public void initListeners() {
        RtmManager.Companion.getInstance().addChannelListener(this);
        RtmManager.Companion.getInstance().addListener(this);

        // 注册RTC事件回调handler
        RtcManager.Companion.getInstance().init(this, ChannelConfig.isOnline);
        RtcManager.Companion.getInstance().addEventHandler(rtcEventHandler);

        Hermes.connect(getApplicationContext(), HermesService.HermesService0.class);
        Hermes.setHermesListener(new HermesListener() {
            @Override
            public void onHermesConnected(Class<? extends HermesService> class0) {
                getGameViewModel().registerContactListener();
                Logger.d("nim", "game->main onHermesConnected");
            }
        });
    }

    @Override
    public void onPeerOffline(Integer offlineTime) {
        // Elapsed time counts only while reconnecting; otherwise it is 0. For example,
        // reconnecting for 3 s gives 3000, which is over 1000, so the screen exits with code 5; at
        // 0, or up to one second, RtmManager retries the login instead.
        long timePast = reconnecting ? System.currentTimeMillis() - reconnectStartTime : 0;
        boolean isNetworkRecentlyRecovered = timePast > 1000;
        StatManager.INSTANCE.trackEvent("rtm_login_result", new StatEntity("fail", getRoomId(), getGameViewModel().getRoundId(), String.valueOf(isNetworkRecentlyRecovered), "", offlineTime == null ? null : offlineTime.toString(), null, null, null, 448, null));
        showLongToast(R.string.error_toast_network);
        if (AppContext.isActivityDestroyed(this)) {
            return;
        }

        if (isNetworkRecentlyRecovered) {
            requestExit(5);
        } else {
            RtmManager.Companion.getInstance().scheduleLoginRetry();
        }
    }

    // 统计文本发言
    public final void countTextSpeak(CommonMessage commonMessage) {
        // The first message from an account stores count 1 and never triggers. The query fires
        // when the peer's count becomes exactly 3 while the local user has already sent at least
        // 3, and isShow keeps it to once per account.
        if (speakCounts == null) {
            speakCounts = new HashMap<>();
        }
        if (speakCounts.containsKey(commonMessage.getYunXinAccount())) {
            SpeakCount speakCount = speakCounts.get(commonMessage.getYunXinAccount());
            if (speakCount == null)
                return;

            speakCount.setTextCount(speakCount.getTextCount() + 1);
            speakCounts.put(commonMessage.getYunXinAccount(), speakCount);

            if (speakCount.getTextCount() == 3 && sentTextCount >= 3 && !speakCount.isShow()) {
                speakCount.setShow(true);
                // The sender id and the local id must both parse as longs.
                getGameViewModel().queryAttentionStatus(Long.parseLong(commonMessage.getUserId()), Long.parseLong(getGameViewModel().getSelfUserId()), true);
            }
        } else {
            speakCounts.put(commonMessage.getYunXinAccount(), new SpeakCount(1, 0, false));
        }
    }

    /**
     * Wires LiveData observers tied to this activity's lifecycle; the chat view model is created
     * here and must exist before onUserSelected or onLiveBack use it.
     */
    @Override
    public void initViewModels() {
        super.initViewModels();
        getGameViewModel().getRecentContacts().observe(this, list -> {
            if (getContactLayout() != null) {
                GameContactLayout layout = getContactLayout();
                layout.setData(list);
            }
        });
        getGameViewModel().getUnreadCount().observe(this, count -> {
            // Negative counts are ignored.
            if (count.intValue() >= 0) {
                // Not fed back: GameContactViewModel.updateUnReadCount(int) posts to this same live data (a loop).
                // GameViewModel.updateUnreadCount$default(getGameViewModel(), count, false, 2, null);
                getTitleLayout().setMessageUnreadCount(count);
            }
        });
        Lifecycle lifecycle = getLifecycle();
        // Built through ProcessMessageViewModelFactory with this activity's lifecycle and scoped
        // to the activity, so the chat panel and the observers below share one instance.
        setChatMsgViewModel(getActivityScopeViewModel(new ProcessMessageViewModelFactory(lifecycle), ProcessMessageViewModel.class));
        getChatMsgViewModel().getItemLiveData().observe(this, item -> {
            GameChatLayout commentView = getCommentView();
            if (commentView != null) {
                commentView.setItemData(item);
            }
        });
        getChatMsgViewModel().getSendResultLiveData().observe(this, isSendByMe -> {
            GameChatLayout commentView = getCommentView();
            if (commentView != null) {
                commentView.onMessageSent(isSendByMe);
            }
        });
        getGameViewModel().getFollowReceived().observe(this, message -> {
            // Only follow messages with nimType 3 raise a notice.
            if (message != null && message.getNimType() == 3) {
                showFollowNotify(message);
            }
        });
        getGameViewModel().getTaskFinish().observe(this, message -> {
            if (message != null) {
                showGameNotify(message);
            }
        });
        // Each unfollowed uid is offered as a friend tip, subject to the 2-per-day limit in
        // showFriendTip.
        getGameViewModel().getUnfollowedUid().observe(this, userId -> showFriendTip(userId));
        getGameViewModel().getPushTitleContent().observe(this, message -> {
            if (message != null) {
                showNotifyForCurrentPage(message);
            }
        });
    }

    // 统计语音发言
    public final void countVoiceSpeak(String userId, String yunXinId) {
        // Same scheme as countTextSpeak, but using the voice counter with a threshold of 5; the
        // first voice turn from an account stores 1 and never triggers.
        if (speakCounts == null) {
            speakCounts = new HashMap<>();
        }
        if (speakCounts.containsKey(yunXinId)) {
            SpeakCount speakCount = speakCounts.get(yunXinId);
            if (speakCount == null) {
                return;
            }

            speakCount.setVoiceCount(speakCount.getVoiceCount() + 1);
            speakCounts.put(yunXinId, speakCount);

            if (speakCount.getVoiceCount() == 5 && sentVoiceCount >= 5 && !speakCount.isShow()) {
                speakCount.setShow(true);
                // The speaker's user id and the local id must both parse as longs.
                getGameViewModel().queryAttentionStatus(Long.parseLong(userId), Long.parseLong(getGameViewModel().getSelfUserId()), true);
            }
        } else {
            speakCounts.put(yunXinId, new SpeakCount(0, 1, false));
        }
    }

    // 发送语音禁言tip
    public final void sendEnableVoiceTip(String userId) {
        // Counts every peer voice turn. At the third, if getEnabled is false, a tip naming the
        // speaker is added, subject to 2 per 24 hours; the tip is also dropped if the speaker is
        // not in the loading layout.
        speakReceiveCount++;
        Logger.d("rtm", "onReceiveSpeak " + speakReceiveCount + " ");
        // 满足条件时显示语音禁言tip
        if (speakReceiveCount == 3 && !getGameViewModel().getEnabled()) {
            if (checkRateLimit("speak_time", "speak_count", 2)) {
                GameUserInfo userInfo = getLoadingLayout().getUserInfo(userId);
                if (userInfo == null)
                    return;
                getLiveLayout().addMessage(new EnableVoiceMessage(userId, userInfo.getNickname()));
                StatManager.INSTANCE.trackEvent("voice_message_show", new StatEntity("", getRoomId(), getGameViewModel().getRoundId(), null, null, null, null, null, null, 504, null));
            }
        }
    }

    @Override
    public void onMessageReceived(RtmMessage rtmMessage, String var2) {
    }

    @Override
    public void onMemberJoined(RtmChannelMember var1) {
    }

    /**
     * A member who leaves and is not in the loading layout is treated as a departing audience
     * member; players are removed by the type-8 and type-13 messages.
     */
    @Override
    public void onMemberLeft(RtmChannelMember var1) {
        if (var1 != null && getLoadingLayout().getUserInfo(var1.getUserId()) == null) {
            onAudienceNumberChanged(var1.getUserId(), null, false);
        }
    }

    /**
     * RECONNECTING starts the reconnect timer and an immediate room-info poll. CONNECTED after
     * that records how long the outage lasted. ABORTED ends the screen with code 7 unless the
     * activity is already destroyed.
     */
    @Override
    public void onConnectionStateChanged(int state, int reason) {
        Logger.d("dallenia", "rtm onConnectionStateChanged...... " + state);
        if (state == RtmStatusCode.ConnectionState.CONNECTION_STATE_RECONNECTING) {
            Logger.d("dallenia", "rtm onConnectionStateChanged CONNECTION_STATE_RECONNECTING....... !!!!!");
            reconnecting = true;
            reconnectStartTime = System.currentTimeMillis();
            scheduleReconnectCheck(true);
            StatManager.INSTANCE.trackEvent("rtm_disconnect", new StatEntity("", getGameViewModel().getGameState(), getRoomId(), getGameViewModel().getRoundId(), getGameViewModel().getRoleName(), String.valueOf(reason), null, null, null, 448, null));
        } else if (state == RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTED && reconnecting) {
            // For example, a start of 10,000 ms and a connection at 25,500 ms give 15, because
            // integer division drops the fraction.
            reconnectStartTime = (System.currentTimeMillis() - reconnectStartTime) / 1000;
            StatManager.INSTANCE.trackEvent("rtm_reconnect", new StatEntity(String.valueOf(reconnectStartTime), getGameViewModel().getGameState(), getRoomId(), getGameViewModel().getRoundId(), getGameViewModel().getRoleName(), String.valueOf(reason), null, null, null, 448, null));
            reconnecting = false;
        }

        /** CONNECTION_STATE_ABORTED */
        if (state == RtmStatusCode.ConnectionState.CONNECTION_STATE_ABORTED) {
            StatManager.INSTANCE.trackEvent("error_gaming_network", new StatEntity("rtm", getGameViewModel().getGameState(), getRoomId(), getGameViewModel().getRoundId(), getGameViewModel().getRoleName(), null, null, null, null, 480, null));
            showLongToast(R.string.error_toast_network);
            if (AppContext.isActivityDestroyed(this)) return;
            requestExit(7);
        }
    }

    /**
     * Stops pending ReconnectChecker runs, detaches listeners, leaves and releases RTM, leaves RTC
     * and disconnects Hermes before the base teardown.
     */
    @Override
    public void onDestroy() {
        getGameViewModel().unregisterContactListener();
        if (reconnectHandler != null) {
            // Clearing the handler stops any queued ReconnectChecker from polling room info after
            // teardown.
            reconnectHandler.removeCallbacksAndMessages(null);
        }

        RtmManager.Companion.getInstance().removeListener(this);
        RtmManager.Companion.getInstance().removeChannelListener(this);
        RtmManager.Companion.getInstance().leaveChannel();
        RtmManager.Companion.getInstance().release();
        RtcManager.Companion.getInstance().removeEventHandler(rtcEventHandler);
        RtcManager.Companion.getInstance().leaveChannel();

        Hermes.setHermesListener(null);
        Hermes.disconnect(getApplicationContext(), HermesService.HermesService0.class);

        super.onDestroy();
    }

    /**
     * Self-reposting poll. While reconnecting, it requests room info every 10 s once the game has
     * started, or every 5 s before. Otherwise it requests room start info every 5 s until the game
     * starts, then stops.
     */
    public final class ReconnectChecker implements Runnable {
        @Override
        public void run() {
            if (AppContext.isActivityDestroyed(GameRoomRtmActivity.this)) {
                return;
            }
            if (getReconnectHandler() == null) {
                return;
            }
            if (reconnectChecker == null) {
                return;
            }

            // The pending-start poll ends here once the game has started, unless a reconnect is in
            // progress.
            if (getGameViewModel().getGameStarted() && !reconnecting) {
                return;
            }

            if (reconnecting) {
                long repeat = getGameViewModel().getGameStarted() ? 10 * 1000 : 5 * 1000;
                getGameViewModel().requestRoomInfo(GameRoomRtmActivity.this, getRoomId(), "room_info_disconnect");
                getReconnectHandler().postDelayed(reconnectChecker, repeat);
            } else {
                getGameViewModel().requestRoomStartInfo(GameRoomRtmActivity.this, getRoomId(), "room_info_pending");
                getReconnectHandler().postDelayed(reconnectChecker, 5 * 1000);
            }
        }
    }
}
