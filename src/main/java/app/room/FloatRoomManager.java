/*
 * Holds one process-wide state for a voice room that has been minimised into a system overlay
 * window: the room's ids and info, a capped buffer of recent room messages, and the draggable
 * overlay view with its last position. showFloatRoom stores the room state, tears down any
 * previous overlay, and registers the push and user-command listeners that feed addMessage or
 * close the room. It then adds the view to the WindowManager and starts a repeating room
 * heartbeat. closeFloatRoom undoes the window, listeners, messages and heartbeat; exitRoom and
 * dismissAndExitRoom also leave the mic room and stop the room service. When the app goes to the
 * background or returns, the same view is detached and re-added without clearing state, and two
 * ghost-mic checks (local volume while unseated, repeated heartbeat failures while seated) demote
 * or mute the user.
 */
package app.room;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.ResponsibleMsg;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.User;
import com.zalrivo.model.pb.michat.ChatRoomMsg;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.RoomService;
import com.dallenia.chatroom.activity.FloatRoomView;
import com.dallenia.chatroom.room.request.RoomRequest;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.agora.RtcSdkManager;
import com.dallenia.chatroomsignal.link.PacketData;
import com.dallenia.chatroomsignal.link.push.PushType;
import com.dallenia.chatroomsignal.model.room.EmojiBean;
import com.dallenia.chatroomsignal.model.room.RoomMessage;
import com.dallenia.chatroomsignal.router.EnterRoomSource;
import com.dallenia.chatroomsignal.utils.AppActivityManager;
import com.dallenia.chatroomsignal.widgets.AppPopupWindow;
import com.dallenia.stat.StatEntity;

import app.chatroom.seat.RoomModel;
import app.chatroom.push.RoomPushReceiver;
import app.chatroom.mic.MicRoomManager;
import app.user.info.UserManager;
import app.link.LinkFactory;
import chatroom.message.RoomMessageFactory;
import app.router.AppRouter;
import app.util.ToastUtils;
import app.util.Logger;
import app.util.DisplayUtils;
import app.util.RoomStatusUtils;
import app.base.livedata.NoObserveLiveData;
import app.context.AppContext;
import app.context.LogUtils;
import app.context.ScreenUtils;
import app.context.SpUtils;
import app.stat2.StatManager;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FloatRoomManager {

    public static final int defaultX;
    public static final int defaultY;

    static {
        // Example: on a 1080 px wide screen where 60 dp is 180 px, defaultX = 900, which puts a 60
        // dp view flush against the right edge; defaultY centres it vertically. Both values are
        // computed once, when the class loads.
        defaultX = ScreenUtils.getScreenWidth() - DisplayUtils.dpToPx(60);
        defaultY = (ScreenUtils.getScreenHeight() - DisplayUtils.dpToPx(60)) / 2;
    }

    /**
     * Last drag position, written by moveFloatView and used for the next window added by
     * showFloatRoom; it is reset to the defaults only by dismissAndExitRoom while the overlay is
     * showing.
     */
    public int posX;
    public int posY;
    public long roomId;
    public Room.RoomInfo roomInfo;
    public long ownerId;
    public long micId;
    /**
     * Created lazily in startGhostMicTest on the calling thread's Looper; it only schedules
     * heartbeat retries, and resetGhostMicTest drops all of them at once.
     */
    public Handler testHandler;
    /**
     * Number of heartbeat attempts in the current ghost-mic test; 0 means no test is running.
     */
    public int ghostMicTestCount;
    public long sessionId;
    private long lastReadSeq;
    public boolean fromInvite;
    public boolean privateRoom;
    public Room.CloudConfig cloudConfig;
    public FloatRoomView floatView;
    public boolean active;
    /**
     * Guards registerPushListener so the receiver is added once; unregisterPushListener clears it
     * so the next showFloatRoom can register again.
     */
    public boolean pushRegistered = false;
    public String source = "";
    /**
     * Copy-on-write, so iterating the list returned by getMessages works on a snapshot and does
     * not fail while push callbacks append through addMessage.
     */
    public CopyOnWriteArrayList<RoomMessage> messages = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main Looper, so the heartbeat and hide timers run on the UI thread whoever
     * schedules them.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public AppPopupWindow popupWindow;
    /**
     * Interval between room heartbeats, and the delay before the first heartbeat after
     * showFloatRoom.
     */
    public long timeoutMs = 30 * 1000;
    public List<RoomInfoListener> listeners = new ArrayList<>();
    public long ownerIdCache = 0;
    // 定时刷新房间信息，用户或房间无效时关闭悬浮窗
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposting first keeps the heartbeat repeating every timeoutMs. Because of this, the
            // invalid branch below must remove the run it has just queued before closing the
            // overlay, or the check would go on firing.
            mainHandler.postDelayed(timeoutRunnable, timeoutMs);
            // A user id or roomId of zero or less means there is no logged-in user or no current
            // room.
            if (UserManager.getInstance().getUserId() <= 0 || roomId <= 0) {
                ToastUtils.showShortToast(R.string.request_roominfo_error);
                mainHandler.removeCallbacks(timeoutRunnable);
                closeFloatRoom();
                return;
            }
            RoomModel.sendRoomHeartbeat(UserManager.getInstance().getUserId(), roomId);
        }
    };

    // 幽灵麦音量回调计数
    private static final int MAX_GHOST_MIC_SILENCE_COUNT = 5;
    /**
     * Counts consecutive volume reports that carry only local audio while the user is not seated;
     * it resets on a seated report or when the threshold is reached.
     */
    public int silentVolumeCount = 0;

    // 隐藏倒计时
    public int hideDelaySeconds;
    /**
     * A single Runnable instance, so removeCallbacks in startHideTimer and cancelHideTimer matches
     * what was posted.
     */
    public Runnable hideCheckRunnable = this::onHideTimeout;

    // 房间显示控制
    public NoObserveLiveData<Boolean> visibleLiveData = new NoObserveLiveData<>();
    public NoObserveLiveData<Boolean> hiddenLiveData = new NoObserveLiveData<>();

    /**
     * True while the overlay view is attached; it is static so it can be read without the
     * instance, and isRoomFloat returns it.
     */
    public static boolean floatShowing = false;

    /**
     * Class initialisation of the holder runs once, so the single instance, and the registrations
     * its constructor makes, come into being on the first getInstance call.
     */
    public static class InstanceHolder {
        public static final FloatRoomManager INSTANCE = new FloatRoomManager();

        public static FloatRoomManager get() {
            return INSTANCE;
        }
    }

    public long getMicId() {
        return micId;
    }

    public List<RoomMessage> getMessages() {
        return messages;
    }

    public long getOwnerId() {
        return ownerId;
    }

    /**
     * 注册音量回调，用于幽灵麦检测
     */
    public final void registerVolumeCallback() {
        // Every volume indication from the RTC SDK is routed to checkSilentVolume; the constructor
        // calls this once.
        RtcSdkManager.INSTANCE.setSingleIndicationCallback((speakers, totalVolume) -> checkSilentVolume(speakers, totalVolume));
    }

    /**
     * 不在麦上却持续收到本地音量回调时，切回观众角色
     */
    private void checkSilentVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        // A report whose only entry has uid 0 carries only the local user's audio. A null seat
        // state is ignored, a seated state resets the count, and an unseated state counts up.
        // Example: five such reports in a row while unseated demote the client to audience on the
        // fifth, record a stat and show a toast; a seated report in between restarts the count
        // from 0.
        if (speakers.length == 1 && speakers[0].uid == 0) {
            if (RoomUserStatus.INSTANCE.getOnSeatLiveData().getValue() != null) {
                if (RoomUserStatus.INSTANCE.getOnSeatLiveData().getValue()) {
                    // 在麦上，重置计数
                    silentVolumeCount = 0;
                } else {
                    if (++silentVolumeCount >= MAX_GHOST_MIC_SILENCE_COUNT) {
                        silentVolumeCount = 0;
                        RtcSdkManager.INSTANCE.setClientRoleAudience();
                        StatEntity ghostMicStatEntity = new StatEntity();
                        ghostMicStatEntity.setSource("volume");
                        ghostMicStatEntity.setRoomId(String.valueOf(roomId));
                        StatManager.INSTANCE.trackEvent("ghost_mic", ghostMicStatEntity);
                        ToastUtils.showLongToast(R.string.connection_error);
                    }
                }
            }
        }
    }

    /**
     * Commands for other rooms are dropped. KICKOUT and ROOMBAN leave the mic room, stop the room
     * service and close the overlay; the mute and ban cases only show a toast here.
     */
    private void handleUserCommand(long roomId, PushMsg.UserCommandSetting setting) {
        if (setting.getRoomId() != roomId) {
            return;
        }
        switch (setting.getCmd()) {
            case KICKOUT:
                ToastUtils.showShortToast(R.string.be_kickout);
                MicRoomManager.getInstance().leaveRoom(roomId, UserManager.getInstance().getUserId());
                stopRoomService();
                floatShowing = false;
                closeFloatRoom();
                break;
            case ROOMBAN:
                ToastUtils.showShortToast(R.string.report_roomblocked);
                MicRoomManager.getInstance().leaveRoom(roomId, UserManager.getInstance().getUserId());
                stopRoomService();
                floatShowing = false;
                closeFloatRoom();
                break;
            case MUTE:
                ToastUtils.showShortToast(R.string.host_mute);
                break;
            case UNMUTE:
                ToastUtils.showShortToast(R.string.host_un_mute);
                break;
            case BAN:
                ToastUtils.showShortToast(R.string.host_forbidden);
                break;
            case CANCELBAN:
                ToastUtils.showShortToast(R.string.host_unforbidden);
                break;
            default:
                break;
        }
    }

    /**
     * The new position is stored before the layout update, so a later showFloatRoom reuses it even
     * if the update fails. updateViewLayout throws IllegalArgumentException when the view is not
     * attached to the window manager; that case is only logged.
     */
    private void moveFloatView(WindowManager.LayoutParams wmParams, WindowManager windowManager, int x, int y) {
        if (floatView == null) {
            return;
        }
        posX = x;
        posY = y;
        wmParams.x = x;
        wmParams.y = y;
        try {
            windowManager.updateViewLayout(floatView, wmParams);
        } catch (IllegalArgumentException e) {
            Logger.logDefault("锁屏时候更新floatingView");
        }
    }

    /**
     * On background the view is only detached and on foreground it is re-added, so room state
     * survives the switch; if either step throws, the room is left and the overlay closed
     * entirely. The exit callback leaves the mic room without stopping the room service.
     */
    public FloatRoomManager() {
        AppActivityManager.getInstance().registerAppStateListener(AppActivityManager.ForBackType.FLOATING_WINDOW, new AppActivityManager.AppStateListener() {
            @Override
            public void onForeground() {
                // 退到前台
                try {
                    showFloatView();
                } catch (Exception e) {
                    MicRoomManager.getInstance().leaveRoom(roomId, UserManager.getInstance().getUserId());
                    closeFloatRoom();

                }
            }

            @Override
            public void onBackground() {
                // 退到后台
                try {
                    removeFloatView();
                } catch (Exception e) {
                    MicRoomManager.getInstance().leaveRoom(roomId, UserManager.getInstance().getUserId());
                    closeFloatRoom();
                }
            }
        });

        AppActivityManager.getInstance().setExitCallback(() -> leaveRoom());
        posX = defaultX;
        posY = defaultY;

        // 注册音量回调
        registerVolumeCallback();
    }

    /**
     * Below API 23 the overlay permission is granted at install, so no runtime check is needed;
     * from API 23 on, Settings.canDrawOverlays gives the answer.
     */
    public boolean canDrawOverlay() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(AppContext.getContext());
    }

    public static FloatRoomManager getInstance() {
        return InstanceHolder.get();
    }

    public boolean isPrivateRoom() {
        return privateRoom;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * With a FragmentActivity in front, dismissAndExitRoom also notifies listeners and resets the
     * position; otherwise the teardown is done inline without either. Both paths report the leave
     * to RoomTimer and cancel the hide countdown.
     */
    public void exitRoom(long roomId) {
        if (AppActivityManager.getInstance().getCurrentActivity() instanceof FragmentActivity) {
            dismissAndExitRoom();
            RoomTimer.INSTANCE.leaveRoom(roomId, false);
        } else {
            MicRoomManager.getInstance().leaveRoom(roomId, UserManager.getInstance().getUserId());
            stopRoomService();
            floatShowing = false;
            closeFloatRoom();
            RoomTimer.INSTANCE.leaveRoom(roomId, false);
        }
        cancelHideTimer();
    }


    public void addListener(RoomInfoListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Passes the current roomInfo to every listener ever added; listeners are never removed.
     */
    public final void notifyExit() {
        for (RoomInfoListener listener : listeners) {
            listener.onRoomInfoChanged(roomInfo);
        }
    }

    /**
     * The receiver reads roomId when each push arrives, so a later showFloatRoom for another room
     * changes which pushes pass the filters. The enter-room, magic-box, text and room-chat
     * callbacks append without a room check.
     */
    public final void registerPushListener() {
        if (pushRegistered) {
            return;
        }
        RoomPushReceiver pushListener = new RoomPushReceiver() {
            @Override
            public void onUserRoleChanged(PushMsg.UserRoleMessage message) {
                if (message.getRoomId() != roomId) {
                    return;
                }
                if (message.getUid() != UserManager.getInstance().getUserId()) {
                    return;
                }
                // The role is updated first, so isHost reflects the pushed role when the local
                // system message (type 0) is built.
                RoomUserStatus.INSTANCE.updateRoleType(message.getRole().getNumber());
                boolean isHost = RoomUserStatus.INSTANCE.isHost();
                String msg = isHost ? AppContext.getContext().getString(R.string.owner_set_host_for_you) : AppContext.getContext().getString(R.string.owner_cancel_host_for_you);
                RoomMessage roomMessage = new RoomMessage();
                roomMessage.setMsgType(0);
                roomMessage.setContent(msg);
                addMessage(roomMessage);
            }

            @Override
            public void onEnterRoom(User.UserInfo userInfo, long inputTime) {

                RoomMessage roomMessage = RoomMessageFactory.userJoinMessage(userInfo);
                addMessage(roomMessage);
            }

            @Override
            public void onMagicBoxLottery(PushMsg.MagicBoxLotteryMessage msg) {
                RoomMessage roomMessage = RoomMessageFactory.magicBoxMessage(msg);
                addMessage(roomMessage);
            }

            @Override
            public void onRoomDestroyed(Room.RoomInfo roomInfo) {
                // A destroyed current room gets the same full teardown as a kick-out.
                if (roomInfo.getRoomId() != roomId) {
                    return;
                }
                MicRoomManager.getInstance().leaveRoom(roomId, UserManager.getInstance().getUserId());
                stopRoomService();
                floatShowing = false;
                closeFloatRoom();
            }

            @Override
            public void onUserPictureReceived(PushMsg.UserPictureMessage msg) {
                if (msg.getRoomId() != roomId) {
                    return;
                }
                EmojiBean emojiBean = RoomMessageFactory.emojiFromPicture(msg);
                RoomMessage roomMessage = RoomMessageFactory.emojiFromUserInfo(emojiBean, msg.getUser(), msg.getUser().getLevel());
                addMessage(roomMessage);
            }

            @Override
            public void onGiftReceived(PushMsg.GiftMessage giftMessage) {
                if (giftMessage.getRoomId() != roomId) {
                    return;
                }
                RoomMessage roomMessage = RoomMessageFactory.giftMessage(giftMessage, UserManager.getInstance().getUserId());
                addMessage(roomMessage);
            }

            @Override
            public void onResponsibleReceived(ResponsibleMsg.ResponsibleMessage resMessage) {
                try {
                    // The responsible message carries a serialized GiftMessage; bytes that do not
                    // parse are caught below and only printed.
                    PushMsg.GiftMessage giftMessage = PushMsg.GiftMessage.parseFrom(resMessage.getPushData().toByteArray());
                    if (giftMessage == null || !giftMessage.hasRoomId() || giftMessage.getRoomId() != roomId) {
                        if (giftMessage == null) {
                            Logger.logDefault("礼物返回值出错的情框 giftMessage is null : " + (giftMessage == null));
                        }
                        Logger.logDefault("礼物返回值出错的情框  hasRoomId:" + giftMessage.hasRoomId() + " roomId: " + giftMessage.getRoomId());
                        return;
                    }
                    // Magic-box gifts with play type SEND_BOX add no message here.
                    if (giftMessage.getGift() != null
                            && giftMessage.getGift().hasMagicBoxPlayType()
                            && giftMessage.getGift().getMagicBoxPlayType() == Constant.MagicBoxPlayType.SEND_BOX) {
                        return;
                    }
                    RoomMessage roomMessage = RoomMessageFactory.giftMessage(giftMessage, UserManager.getInstance().getUserId());
                    addMessage(roomMessage);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTextReceived(PushMsg.TextMessage textMessage) {
                RoomMessage roomMessage = new RoomMessage();
                roomMessage.setMsgType(5);
                roomMessage.setContent(textMessage.getContent());
                addMessage(roomMessage);
            }

            @Override
            public void onApplySeatPush(PushMsg.ApplySeatChatRoomPushMessage message) {

            }

            @Override
            public void onRoomInfoUpdated(String commandId, Room.RoomInfo roomInfo) {
                if (roomInfo.getRoomId() != roomId) {
                    return;
                }
                // RoomService is restarted with the new info only when a previous info exists and
                // the name changed; the stored info is then replaced whatever changed.
                if (FloatRoomManager.this.roomInfo != null
                        && !TextUtils.equals(roomInfo.getName(),
                        FloatRoomManager.this.roomInfo.getName())) {
                    RoomService.start(AppContext.getContext(), roomInfo);
                }
                FloatRoomManager.this.roomInfo = roomInfo;

                // The command id is compared with the enum constant's name, so only announcement
                // updates append the new announcement as a message.
                if (TextUtils.equals(PushMsg.PushCmd.UPDATE_ROOM_ANNOUNCEMENT.name(), commandId)) {
                    RoomMessage roomMessage = RoomMessageFactory.announcementMessage(FloatRoomManager.this.roomInfo.getAnnouncement());
                    addMessage(roomMessage);
                }
            }

            @Override
            public void onRoomChatReceived(ChatRoomMsg.ChatRoomTextMsg chatRoomTextMsg) {

                RoomMessage roomMessage = RoomMessageFactory.chatTextMessage(chatRoomTextMsg);

                addMessage(roomMessage);
            }
        };
        // Registered under the ROOM_FLOAT key, and unregisterPushListener removes it by that same
        // key.
        LinkFactory.getLinkClient().addPushListener(PushType.ROOM_FLOAT, pushListener);
        pushRegistered = true;
    }

    public void unregisterPushListener() {
        if (pushRegistered) {
            LinkFactory.getLinkClient().removePushListener(PushType.ROOM_FLOAT);
            pushRegistered = false;
        }
    }

    public boolean isRoomFloat() {
        return floatShowing;
    }

    /**
     * Removing before posting restarts the countdown rather than stacking runs. Example: 10
     * seconds posts the check 10000 ms later, and the long multiply avoids int overflow for large
     * values.
     */
    public void startHideTimer() {
        if (hideDelaySeconds > 0) {
            mainHandler.removeCallbacks(hideCheckRunnable);
            mainHandler.postDelayed(hideCheckRunnable, hideDelaySeconds * 1000L);
        }
    }

    public void cancelHideTimer() {
        mainHandler.removeCallbacks(hideCheckRunnable);
    }

    /**
     * The countdown starts at once. A value of zero or less starts nothing and leaves any pending
     * countdown in place; cancelHideTimer stops it.
     */
    public void setHideDelay(int seconds) {
        this.hideDelaySeconds = seconds;
        startHideTimer();
    }

    /**
     * While seated the countdown restarts, so the signal waits until the user is off the seat;
     * postValue lets this run from any thread.
     */
    private void onHideTimeout() {
        if (RoomUserStatus.INSTANCE.isOnSeat()) {
            startHideTimer();
        } else {
            visibleLiveData.postValue(true);
        }
    }

    public NoObserveLiveData<Boolean> getHiddenLiveData() {
        return hiddenLiveData;
    }


    public NoObserveLiveData<Boolean> getVisibleLiveData() {
        return visibleLiveData;
    }

    /**
     * 显示房间悬浮框
     *
     * @param roomId      房间ID
     * @param roomInfo    房间信息
     * @param messageList 房间已有消息
     * @param ownerId     房主用户ID
     * @param micId       麦位ID
     * @param sessionId   会话ID
     * @param fromInvite  是否来自邀请
     * @param privateRoom 是否私密房间
     * @param cloudConfig 云端配置
     * @param source      来源
     */
    public boolean showFloatRoom(long roomId, Room.RoomInfo roomInfo, List<RoomMessage> messageList,
                                 long ownerId, long micId,
                                 long sessionId, boolean fromInvite, boolean privateRoom, Room.CloudConfig cloudConfig,
                                 String source) {
        // The three checks return false before any field is changed, so a refused call leaves the
        // previous room state intact.
        if (roomInfo == null) {
            return false;
        }
        if (!canDrawOverlay()) {
            return false;
        }
        // 初始化窗口
        WindowManager windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return false;
        }

        this.roomId = roomId;
        this.roomInfo = roomInfo;
        this.ownerId = ownerId;
        this.ownerIdCache = ownerId;
        this.micId = micId;
        this.sessionId = sessionId;
        this.fromInvite = fromInvite;
        this.privateRoom = privateRoom;
        this.cloudConfig = cloudConfig;
        this.source = source;
        // The newest message seen before minimising; only newer ones raise the mention tip on return.
        this.lastReadSeq = messageList == null || messageList.isEmpty() ? 0 : messageList.get(messageList.size() - 1).getMsgSeq();
        // When a view exists, closeFloatRoom removes the previous overlay and also unregisters
        // push, clears messages, stops the heartbeat and zeroes sessionId and fromInvite. That is
        // why those two are assigned again below and the listeners and messages are set up after
        // this call.
        closeFloatRoom();
        this.sessionId = sessionId;
        this.fromInvite = fromInvite;

        // The push listener is registered only when the room's push strategy number is 0.
        if (this.roomInfo.getPushStrategy().getNumber() == 0) {
            registerPushListener();
        }
        // The lambda captures this call's roomId, and handleUserCommand drops commands for any
        // other room.
        MicRoomManager.getInstance().setUserSettingsListener(userCommandSetting -> {
            handleUserCommand(roomId, userCommandSetting);
        });
        // 消息跟随房间跟换
        if (messages != null && messageList != null && messageList.size() > 0) {
            messages.clear();
            messages.addAll(messageList);
        }
        // 获取悬浮窗变量
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        // 设置悬浮窗口类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // TOP|START makes x and y offsets from the top-left corner, the same frame used by posX
        // and posY; FLAG_NOT_FOCUSABLE sends key input to the windows behind.
        wmParams.gravity = Gravity.TOP | Gravity.START;
        wmParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.x = posX;
        wmParams.y = posY;
        if (floatView == null) {
            floatView = new FloatRoomView(AppContext.getContext());
        }
        // The drag listener captures this wmParams and windowManager, so each move updates this
        // window's layout in place.
        floatView.setOnTouchMoveListener(((x, y) -> {
            moveFloatView(wmParams, windowManager, x, y);
        }));

        // Owner avatar and nickname are shown when the room has an owner; otherwise the room's
        // poster and name are used.
        String avatar = roomInfo.hasOwner() ? roomInfo.getOwner().getAvatar() : roomInfo.getPoster();
        String name = roomInfo.hasOwner() ? roomInfo.getOwner().getNickname() : roomInfo.getName();

        floatView.setAvatar(avatar);
        floatView.setName(name);
        // Resume reopens the full room with ownerId, micId and sessionId read at click time, but
        // fromInvite, privateRoom and cloudConfig as captured by this call, then closes the
        // overlay without leaving the mic room. Close goes through exitRoom.
        floatView.setOnClickPopWindowListener(new FloatRoomView.ClickPopWindowListener() {
            @Override
            public void onPopWindowClick() {
                StatEntity statEntity = new StatEntity();
                statEntity.setRoomId(String.valueOf(roomId));
                statEntity.setAction("resume");
                statEntity.setPlayType(RoomStatusUtils.getPlayTypeName(roomInfo.getPlayType()));
                StatManager.INSTANCE.trackEvent("voiceroom_mini", statEntity);

                AppRouter.openRoomWithAudioPermission("/chatmoduler/enterRoom", roomId, null,
                        FloatRoomManager.this.ownerId, FloatRoomManager.this.micId, false, EnterRoomSource.OTHERS,
                        FloatRoomManager.this.sessionId, fromInvite, privateRoom, cloudConfig);
                closeFloatRoom();
            }

            @Override
            public void onPopWindowClose() {
                exitRoom(roomId);
            }
        });
        // 显示悬浮窗
        windowManager.addView(floatView, wmParams);

        onViewAdded();
        floatShowing = true;
        // The first heartbeat runs timeoutMs later and then repeats itself; closeFloatRoom removes
        // it.
        mainHandler.postDelayed(timeoutRunnable, timeoutMs);
        RoomTimer.INSTANCE.enterRoom(roomId, false, this.source, roomInfo.getPlayType());
        return true;
    }

    public void dismissAndExitRoom() {
        // Listeners are notified and the position reset only while shown. The window is closed,
        // the view reference dropped and the mic room left in every case.
        if (floatShowing) {
            notifyExit();
            floatShowing = false;
            closeFloatRoom();
            posX = defaultX;
            posY = defaultY;
        }
        closeFloatRoom();
        // Clearing the reference again covers the case where closeFloatRoom returned early without
        // dropping the view.
        floatView = null;
        MicRoomManager.getInstance().leaveRoom(roomId, UserManager.getInstance().getUserId());
        stopRoomService();
    }

    public final void onViewAdded() {

    }

    public final void onViewRemoving() {

    }

    // 关闭房间
    private void leaveRoom() {
        closeFloatRoom();
        MicRoomManager.getInstance().leaveRoom(roomId, UserManager.getInstance().getUserId());
    }

    /**
     * A count above zero means a test is already running, so repeat calls are ignored. The
     * no-argument Handler binds to the calling thread's Looper, so this must be called from a
     * thread that has one.
     */
    public void startGhostMicTest() {
        LogUtils.d("dlmu", "startGhostMicTest " + ghostMicTestCount);
        if (ghostMicTestCount > 0) {
            return;
        }
        ghostMicTestCount++;
        if (testHandler == null) {
            testHandler = new Handler();
        }
        sendHeartBeat();
    }

    /**
     * On success the test resets. On failure with count c below 3, c is incremented and a retry is
     * scheduled after (c-1) × 2000 ms on the new count. Trace from startGhostMicTest: attempt 1
     * fails, count 2, retry in 2000 ms; attempt 2 fails, count 3, retry in 4000 ms; attempt 3
     * fails and the test gives up. A direct call with count 0 retries its first failure without
     * delay.
     */
    public final void sendHeartBeat() {
        long uid = UserManager.getInstance().getUserId();
        com.zalrivo.model.pb.System.UserHeartBeatReq req = com.zalrivo.model.pb.System.UserHeartBeatReq.newBuilder().setUid(uid).build();
        new RoomRequest<>()
                .setRequest(req, "zalrivo.system.userheartbeat")
                .setListener(new RoomRequest.ResponseListener() {
                    @Override
                    public void onSuccess(PacketData packetData) {
                        resetGhostMicTest();
                        LogUtils.d("dlmu", "heartBeat success ");
                    }
                }).setFailureListener(new RoomRequest.FailureListener() {
            @Override
            public void onFailure(RoomRequest.FailureType reason, String msg, long responseCode, String rawMsg) {
                LogUtils.d("dlmu", "heartBeat fail " + ghostMicTestCount);
                if (ghostMicTestCount < 3) {
                    ghostMicTestCount++;
                    if (testHandler != null) {
                        testHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendHeartBeat();
                            }
                        }, (ghostMicTestCount - 1) * 2000);
                    }
                } else {
                    LogUtils.d("dlmu", "heartBeat fail max ");
                    // The seat state is read before the reset; a null value counts as not seated,
                    // so only a seated user is muted.
                    boolean isOnSeat = RoomUserStatus.INSTANCE.getOnSeatLiveData().getValue() != null && RoomUserStatus.INSTANCE.getOnSeatLiveData().getValue();
                    resetGhostMicTest();
                    if (isOnSeat) {
                        LogUtils.d("dlmu", "isOnSeat mute ");
                        RoomUserStatus.INSTANCE.updateMuteStatus(RoomUserStatus.MuteStatus.MUTE);
                        ToastUtils.showLongToast(R.string.connection_error);
                        StatEntity ghostMicStatEntity = new StatEntity();
                        ghostMicStatEntity.setSource("heartbeat");
                        ghostMicStatEntity.setRoomId(String.valueOf(roomId));
                        StatManager.INSTANCE.trackEvent("ghost_mic", ghostMicStatEntity);
                    }

                }
            }
        }).send();
    }

    /**
     * Drops every pending retry on testHandler and zeroes the count, so the next startGhostMicTest
     * can run.
     */
    public final void resetGhostMicTest() {
        if (testHandler != null) {
            testHandler.removeCallbacksAndMessages(null);
        }
        ghostMicTestCount = 0;
    }

    /**
     * With no view or no WindowManager this returns before any teardown, so listeners, messages
     * and the heartbeat stay as they were. It never leaves the mic room or stops the service;
     * exiting callers do that themselves.
     */
    public void closeFloatRoom() {
        onViewRemoving();
        if (floatView == null) {
            return;
        }

        // 获取WindowManager
        WindowManager windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        floatView.setOnClickListener(null);
        try {
            if (floatView != null && floatView.isAttachedToWindow()) {
                // Removal is synchronous, so the view is detached before the reference is dropped;
                // exceptions from it are ignored and teardown continues.
                windowManager.removeViewImmediate(floatView);
            }
        } catch (Exception e) {
            // 移除失败时忽略
        }

        floatView = null;
        floatShowing = false;
        unregisterPushListener();
        messages.clear();
        mainHandler.removeCallbacks(timeoutRunnable);
        MicRoomManager.getInstance().removeUserSettingsListener();
        sessionId = 0;
        fromInvite = false;
    }

    public final void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Detaches the view but keeps floatView, listeners, messages and the heartbeat, so
     * showFloatView can re-add the same view; floatShowing is cleared only when a view was
     * actually attached.
     */
    public final void removeFloatView() {
        onViewRemoving();
        dismissPopup();
        if (floatView == null) {
            return;
        }
        WindowManager windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        if (floatView != null && floatView.isAttachedToWindow()) {
            windowManager.removeViewImmediate(floatView);
            floatShowing = false;
        }
    }

    public void showFloatView() {
        if (floatView == null) {
            return;
        }
        // 获取WindowManager
        WindowManager windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }

        // The view is re-added with the layout params it kept from its last window, which include
        // the drag position. Any ViewGroup parent is detached first, because a view that already
        // has a parent cannot be added to another.
        if (floatView != null && !floatView.isAttachedToWindow()) {

            if (floatView.getParent() instanceof ViewGroup) {
                ((ViewGroup) floatView.getParent()).removeView(floatView);

            }
            windowManager.addView(floatView, floatView.getLayoutParams());
            onViewAdded();
            floatShowing = true;
        }
    }

    public interface RoomInfoListener {
        void onRoomInfoChanged(Room.RoomInfo roomInfo);
    }

    public long getLastReadSeq() {
        return lastReadSeq;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getOwnerIdCache() {
        return ownerIdCache;
    }

    /**
     * The buffer is capped: once it holds more than 100 entries the oldest 20 are dropped.
     * Example: adding the 101st leaves 81.
     */
    public void addMessage(RoomMessage roomMessage) {

        if (messages == null) {
            return;
        }
        messages.add(roomMessage);
        if (messages.size() > 100) {
            messages.subList(0, 100 - 80).clear();
        }
    }

    public boolean isCurrentRoom(long roomId) {
        return roomId == this.roomId;
    }

    public void setActive(boolean active) {
        this.active = active;
    }


    public long getSessionId() {
        return sessionId;
    }

    public Room.CloudConfig getCloudConfig() {
        return cloudConfig;
    }

    /**
     * 首次触发时上报事件
     */
    public void reportFirstTime(String firstTimeProp) {
        if(!SpUtils.getDefault().getBoolean(firstTimeProp)){
            SpUtils.getDefault().putBoolean(firstTimeProp, true);
            StatEntity statEntity = new StatEntity();
            StatManager.INSTANCE.trackEvent(firstTimeProp, statEntity);
        }
    }

    /**
     * The stop request goes through startService with a stop action, so RoomService receives it as
     * a start command rather than being stopped directly.
     */
    public final void stopRoomService() {
        Intent stopIntent = new Intent(AppContext.getContext(), RoomService.class);
        stopIntent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
        AppContext.getContext().startService(stopIntent);
    }
}
