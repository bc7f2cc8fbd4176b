/*
 * Hosts one chat room at a time as a single fragment inside this screen: it loads room data
 * through the loading layout, then joins the room. loadRoom starts a load, and onRoomLoaded stores
 * the result and builds a RoomWebFragment or VoiceRoomFragment by play type. The join then
 * finishes through onRoomJoined, sometimes after a mode strategy's own join step. Shared fields
 * such as roomId, roomInfo, roomFragment, loading and pendingIntent link these steps, and
 * onNewIntent, saved state and the floating room manager all feed them. A handler heartbeat, a
 * network listener and push listeners for token expiry and low version keep the session checked
 * until releaseResource tears them down.
 */
package com.dallenia.chatroom.room2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Room;
import com.common.data.game.data.GameRoomInfo;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.RoomService;
import com.dallenia.chatroom.room.request.RoomRequest;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.base.BaseViewDataActivity;
import com.dallenia.chatroomsignal.link.PacketData;
import com.dallenia.chatroomsignal.link.push.PushType;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.chatroomsignal.model.User;
import com.dallenia.chatroomsignal.model.room.RoomMessage;
import com.dallenia.chatroomsignal.router.EnterRoomSource;
import com.dallenia.chatroomsignal.utils.AppActivityManager;
import com.dallenia.chatroomsignal.widgets.AppDialogFragment;
import com.dallenia.chatroomsignal.widgets.AppPopupWindow;
import com.dallenia.star.baselib.utils.NetworkUtils;
import com.dallenia.stat.StatEntity;

import app.cache.ObjectCache;
import androidx.fragment.app.DialogFragment;
import lib.dialog.core.listener.DialogClickListener;
import app.context.ActivityLifecycleTracker;
import app.context.LogUtils;
import app.context.SpUtils;
import app.chatroom.mic.MicRoomManager;
import app.link.LinkFactory;
import app.link.PushMessageManager;
import app.user.info.UserManager;
import app.util.Logger;
import app.util.RoomStatusUtils;
import app.util.ToastUtils;
import app.room.FloatRoomManager;
import app.room.RoomTimer;
import app.chatroom.push.UpgradeVersionReceiver;
import app.chatroom.seat.RoomModel;
import app.chatroom.seat.RoomRepository;
import app.databinding.RoomActivityBinding;
import app.party.room.sysevent.AudioHelper;
import e.q.a.sysevent.SystemEvent;
import app.chatroom.anchor.sheet.BaseRoomFragment;
import app.chatroom.anchor.sheet.RoomWebFragment;
import app.chatroom.anchor.sheet.VoiceRoomFragment;
import chat.mode.RoomModeHolder;
import chat.mode.RoomModeStrategy;
import app.room.viewmodel.WebRoomViewModel;
import app.stat2.StatManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened through the router path on this annotation, and also by plain intents from onNewIntent,
 * which carry at least a positive "roomId" extra.
 */
@Route(path = "/chatmoduler/enterRoom")
public class RoomActivity extends BaseViewDataActivity<RoomActivityBinding> {
    public String matchId;
    public Room.CloudConfig cloudConfig;
    /**
     * The one room fragment shown here. It is null before the first load finishes, after
     * removeRoomFragment, and after releaseResource.
     */
    public BaseRoomFragment roomFragment;
    public NetworkUtils.NetworkListener networkListener;
    /**
     * Last loaded room data. A null value tells onRoomLoaded to replace the fragment, and it is
     * null again while a new room loads.
     */
    public Room.RoomInfo roomInfo;
    public RoomRepository dataViewModel;

    public long roomId;

    public final String tag = RoomActivity.class.getName();
    public boolean follow;
    public boolean roomFresh = false;

    public AudioHelper audioHelper;

    public RoomModel roomViewModel;
    public WebRoomViewModel sourceViewModel;

    public long userId;
    public boolean hasSeated = false;
    /**
     * Merged in onRoomLoaded so that an earlier non-zero value survives a later zero result, and
     * passed to the fragment as "room_has_bag_gift".
     */
    public long hasBagGift = 0;
    public FragmentManager fragmentManager;

    /**
     * Heartbeat interval in milliseconds.
     */
    public long refreshIntervalMillis = 30 * 1000;
    /**
     * Messages kept for this room, filled from the floating room when returning to it.
     * getRoomMessages hands them out only for the current roomId.
     */
    public List<RoomMessage> roomMessages = null;

    /**
     * The defaults of 0 here and -1 below match the defaults used when these are read from the
     * intent in checkViewState.
     */
    public long messageSeq = 0;
    public long giftSeq = -1;
    /**
     * Drives the stat descriptions, whether back is blocked before joining, and the branches taken
     * in onNewIntent.
     */
    public int roomSource = EnterRoomSource.OTHERS.getValue();

    /**
     * Heartbeat loop that reposts itself on the handler before doing its work, so it keeps running
     * every refreshIntervalMillis until some path calls removeCallbacks.
     */
    public Runnable pollRunnable = new Runnable() {

        @Override
        public void run() {
            mHandler.postDelayed(pollRunnable, refreshIntervalMillis);
            // A missing user or room id cancels the next heartbeat and closes the screen with an
            // error toast.
            if (userId <= 0 || roomId <= 0) {
                ToastUtils.showShortToast(R.string.request_roominfo_error);
                mHandler.removeCallbacks(pollRunnable);
                finish();
            }
            RoomModel.sendRoomHeartbeat(userId, roomId);
        }
    };
    public int roomState = 2;
    /**
     * Set only by onRoomJoined. While it is false and the screen came from matching, onBackPressed
     * swallows the back key.
     */
    public boolean joinCompleted = false;
    public boolean loading = false;
    /**
     * Holds only the latest intent that arrived while a load was running. onRoomLoaded picks it up
     * when the loaded room differs from roomId.
     */
    public Intent pendingIntent = null;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public boolean checkArguments(Bundle savedInstanceState) {
        Logger.logInternal("RoomActivity", "onCreate");
        // Keeps the screen awake for the whole life of the room screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Writes the "game_club_guide" flag to true the first time, so later launches skip the
        // write.
        if (!SpUtils.getNamed("ludo_config").getBoolean("game_club_guide")) {
            SpUtils.getNamed("ludo_config").putBoolean("game_club_guide", true);
        }
        return super.checkArguments(savedInstanceState);
    }

    @Override
    public void initData() {
        audioHelper = AudioHelper.create(this);
    }

    @Override
    public void initView() {
    }

    /**
     * Reads the room parameters from the intent, merges in the floating room's state, checks the
     * user and room id, then either reuses a restored fragment or starts a fresh load. A false
     * return means the screen is already finishing.
     */
    @Override
    public boolean checkViewState(Bundle savedInstanceState) {
        super.checkViewState(savedInstanceState);
        // Starts the heartbeat before any check. The early finish paths below do not cancel it
        // here; releaseResource removes it.
        mHandler.postDelayed(pollRunnable, refreshIntervalMillis);
        roomMessages = new ArrayList<>();
        // getExtras() is dereferenced directly, so this screen needs an intent with extras.
        roomId = getIntent().getExtras().getLong("roomId", -1);
        messageSeq = getIntent().getExtras().getLong("room_message_seq", 0);
        giftSeq = getIntent().getExtras().getLong("room_gift_seq", -1);
        roomSource = getIntent().getIntExtra("room_source", roomSource);

        hasSeated = getIntent().getBooleanExtra("room_has_seated", false);
        // A missing or non-matching cloud config extra is ignored and leaves cloudConfig null.
        try {
            cloudConfig = (Room.CloudConfig) getIntent().getSerializableExtra("room_cloud_config");
        } catch (Exception ignored) {

        }
        // When the floating room is this same room, its messages and state are reused instead of
        // the intent values, but only if the floating room actually holds messages.
        if (FloatRoomManager.getInstance().isCurrentRoom(roomId)) {
            if (roomMessages.isEmpty() && !FloatRoomManager.getInstance().getMessages().isEmpty()) {
                roomMessages.addAll(FloatRoomManager.getInstance().getMessages());
                messageSeq = FloatRoomManager.getInstance().getOwnerId();
                giftSeq = FloatRoomManager.getInstance().getMicId();

                hasBagGift = FloatRoomManager.getInstance().getSessionId();
                hasSeated = FloatRoomManager.getInstance().isPrivateRoom();

                cloudConfig = FloatRoomManager.getInstance().getCloudConfig();
            }
            // The follow state is also written back into the intent as "room_follow", so later
            // reads of the intent see it.
            follow = FloatRoomManager.getInstance().isActive();
            if (follow && getIntent() != null) {
                getIntent().putExtra("room_follow", follow);
            }
        }

        // The floating room is closed in every case, whether or not it matched this room.
        FloatRoomManager.getInstance().closeFloatRoom();
        User user = UserManager.getInstance().getCurrentUser();
        if (user == null) {
            ToastUtils.showShortToast(R.string.cr_local_user_info_error);
            finish();
            return false;
        } else {
            userId = user.getId();
        }

        // The room id defaults to -1 when the extra is missing, so zero or a missing id both end
        // here.
        if (roomId <= 0) {
            ToastUtils.showShortToast(R.string.cr_room_id_exception);
            finish();
            return false;
        }

        StatManager.instance.trackEvent("voicelist_room_join_loading", new StatEntity("", "" + roomId, getRoomSourceDescription()));
        // The view models must exist before loadRoom or a restored fragment starts using them.
        initViewModels();

        fragmentManager = getSupportFragmentManager();
        // Only after a process or configuration restore: onSaveInstanceState wrote the fragment
        // tag and parked roomInfo bytes in ObjectCache under the room id string.
        if (roomFragment == null && savedInstanceState != null) {
            String fragmentTag = savedInstanceState.getString("currentFragmentTag");

            try {
                // The cache entry is removed once read, so a second restore with the same key
                // finds nothing and reloads the room.
                String key = String.valueOf(savedInstanceState.getLong("currentRoomId"));
                if (ObjectCache.contains(key)) {
                    roomInfo = Room.RoomInfo.parseFrom((byte[]) ObjectCache.get(key));
                    ObjectCache.remove(key);
                }
            } catch (Exception ignored) {

            }

            // The restored fragment is reused only when both the tag and roomInfo came back.
            // Without roomInfo it is removed, roomInfo is reset below and the room is loaded again.
            if (!TextUtils.isEmpty(fragmentTag)) {
                BaseRoomFragment fragment = (BaseRoomFragment) fragmentManager.findFragmentByTag(fragmentTag);
                if (fragment != null) {
                    roomFragment = fragment;
                    if (roomInfo == null) {
                        removeRoomFragment();
                    }
                }
            }
        }

        // When no usable fragment exists, everything goes through a full load.
        if (roomFragment == null) {
            roomInfo = null;
            loadRoom(getIntent());
        } else {
            // roomInfo is non-null here, because a restored fragment without roomInfo was removed
            // above and roomFragment reset to null.
            roomId = roomInfo.getRoomId();
            showRoomFragment();
            // Passing the current time as the start makes the cost about 0 ms, so onRoomJoined
            // runs after roughly 200 ms with no user status.
            completeJoinWithDelay(SystemClock.elapsedRealtime(), null, null, null);
        }

        if (roomFragment != null) {
            roomFragment.setRoomSourceDescription(getRoomSourceDescription());
        }

        // Observed with this activity as owner, so the token-expiry handler stops when the screen
        // is destroyed.
        observeTokenExpired();
        return true;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.room_activity;
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState) {
        super.onViewReady(savedInstanceState);
        registerLowVersionListener();
    }

    /**
     * Keeps the loading layout up at least 200 ms from loadingStart. For example, a load that took
     * 50 ms waits another 150 ms, while one that took 350 ms joins at once. A cost of exactly 200
     * ms posts with a 0 ms delay.
     */
    public final void completeJoinWithDelay(long loadingStart, Room.RealtimeRoomUserStatus userStatus, List<RoomMessage> pendingMessages, Object joinExtra) {
        long costMs = SystemClock.elapsedRealtime() - loadingStart;
        if (costMs > 200) {
            onRoomJoined(userStatus, pendingMessages, joinExtra);
        } else {
            mHandler.postDelayed(() -> runCompleteJoin(userStatus, pendingMessages, joinExtra), 200 - costMs);
        }
    }

    private void runCompleteJoin(Room.RealtimeRoomUserStatus userStatus, List<RoomMessage> pendingMessages, Object joinExtra) {
        onRoomJoined(userStatus, pendingMessages, joinExtra);
    }

    /**
     * Creates the listener on first use and registers it. It is unregistered in releaseResource.
     */
    public final void registerNetworkListener() {
        ensureNetworkListener();
        NetworkUtils.registerListener(networkListener);
    }

    public final void observeTokenExpired() {
        PushMessageManager.getInstance().register("zalrivo.local.token_expired")
                .observe(this, this::showTokenExpired);
    }

    /**
     * Reacts to the local token-expired push by stopping the room service, the heartbeat and the
     * mic session, then showing a popup that cannot be cancelled. Its only button restarts the
     * app.
     */
    private void showTokenExpired(PacketData packetData) {
        if (packetData == null) {
            return;
        }

        stopRoomService();
        mHandler.removeCallbacks(pollRunnable);
        MicRoomManager.getInstance().leaveRoom(roomId, userId);

        AppPopupWindow window = popup();
        window.setTitle(getResources().getString(R.string.user_token_expired_tips));
        window.setPositiveText(getString(R.string.ok));
        window.setOnPositiveClick(v -> restartApp(window, v));
        window.setNegativeText(null);
        window.setAllowCancel(false);
        // Showing is posted to the decor view, so it runs from the view's message queue rather
        // than inside the observer call.
        getWindow().getDecorView().post(() -> showWindow(window));
    }

    /**
     * Closes every tracked activity, then starts the launcher intent with NEW_TASK and CLEAR_TASK
     * so the app opens on a fresh task. If the package has no launch intent, only the exit
     * happens.
     */
    private void restartApp(AppPopupWindow window, View v) {
        AppActivityManager.getInstance().exit();

        Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (mStartActivity != null) {
            mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mStartActivity);
        }

        window.dismissDirectly();
    }

    private void showWindow(AppPopupWindow window) {
        window.showAtLocation(this, Gravity.BOTTOM, 0, 0);
    }

    /**
     * prepareRemove is called on any current fragment, but onFragmentRemoved and the transaction
     * run only if it is added. The field is always cleared, so callers can build a new fragment
     * right after.
     */
    public final void removeRoomFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (roomFragment != null) {
            roomFragment.prepareRemove();
            if (roomFragment.isAdded()) {
                roomFragment.onFragmentRemoved();
                transaction.remove(roomFragment);
                // Committed synchronously and allowing state loss, so the removal is done before a
                // new fragment is added, even after state was saved.
                transaction.commitNowAllowingStateLoss();
            }
            roomFragment = null;
        }
    }

    /**
     * Only a server callback failure whose message equals the room fetch key shows the room-info
     * error. Other server callback errors stay silent, and every other failure type toasts its
     * detail text.
     */
    public final void handleRequestError(RoomRequest.FailureInfo failureInfo) {
        if (failureInfo == null) {
            return;
        }

        switch (failureInfo.failureType) {
            case SERVER_CALLBACK_ERROR:
                if ("zalrivo.room.getroom".equals(failureInfo.message)) {
                    toast(R.string.request_roominfo_error);
                }
                break;
            default:
                toast(failureInfo.detail);
                break;
        }
    }

    /**
     * Only one load runs at a time. A call during a load just stores the intent, so if three calls
     * arrive mid-load, only the last is kept.
     */
    public final void loadRoom(Intent intent) {
        if (loading) {
            pendingIntent = intent;
            return;
        }

        loading = true;
        long loadingStart = SystemClock.elapsedRealtime();

        // The loading layout performs the load and calls back with the room, user status, config
        // and flags. The start time is captured above so the join delay counts the whole load.
        binding.loadingLayout.loadingStart(roomMessages, this, intent, (roomInfoResult, userStatus, cloudConfig1, pendingMessages, succeed,
                                                                         follow1, roomFresh1, hasBagGift1, hasSeat) -> {
            onRoomLoaded(loadingStart, roomInfoResult, userStatus, cloudConfig1,
                    pendingMessages, succeed, follow1, roomFresh1, hasBagGift1, hasSeat);
        }, this);
    }

    /**
     * Stores the load flags, switches to a newer pending load if the room changed meanwhile, and
     * rebuilds the fragment when the room or play type changed. It then joins, either through the
     * play type's mode strategy or straight away.
     */
    private void onRoomLoaded(long loadingStart, Room.RoomInfo result, Room.RealtimeRoomUserStatus status,
                              Room.CloudConfig cloudConfig1, List<RoomMessage> pendingMessages, boolean succeed, boolean follow1, boolean roomFresh1, long hasBagGift1, boolean hasSeat) {
        loading = false;
        follow = follow1;
        roomFresh = roomFresh1;
        hasSeated = hasSeat;
        cloudConfig = cloudConfig1;
        // With a stored value of 5, a result of 0 keeps 5 and a result of 3 gives 3. With a stored
        // 0 or a negative value, any result is taken.
        if (hasBagGift1 != 0 || hasBagGift <= 0) {
            hasBagGift = hasBagGift1;
        }

        // Only a room mismatch with a waiting intent reloads. A mismatch with no pending intent
        // carries on with this result.
        if (roomId != result.getRoomId()) {
            if (pendingIntent != null) {
                loadRoom(pendingIntent);
                return;
            }
        }

        // The fragment is kept only when the previous roomInfo has the same room id and play type
        // as the new result.
        if (roomInfo == null || roomInfo.getRoomId() != result.getRoomId() || result.getPlayType() != roomInfo.getPlayType()) {
            removeRoomFragment();
        }

        roomInfo = result;
        if (roomFragment == null) {
            initRoomFragment(succeed);
        }

        // The strategy chosen by play type decides whether a separate join step runs before the
        // room counts as joined.
        RoomModeStrategy strategy = new RoomModeHolder(result.getPlayType()).getStrategy();
        if (strategy.supportsModeSwitch()) {
            strategy.loadRoomMode(this, roomId, userId, (ok, joinExtra) -> {
                onJoinResult(loadingStart, status, pendingMessages, ok, joinExtra);
            });
            StatManager.instance.trackEvent("voicelist_room_join_request", new StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat(), "" + roomId,
                    getRoomSourceDescription()));
        } else {
            completeJoinWithDelay(loadingStart, status, pendingMessages, null);
        }
    }

    /**
     * A failed mode join records a failure stat with the play type name, shows a toast and closes
     * the screen. A successful one goes through the same 200 ms minimum as the direct path.
     */
    private void onJoinResult(long loadingStart, Room.RealtimeRoomUserStatus status, List<RoomMessage> pendingMessages,
                              boolean ok, Object joinExtra) {
        if (ok) {
            completeJoinWithDelay(loadingStart, status, pendingMessages, joinExtra);
        } else {
            StatEntity entity = new StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat(), "" + roomId,
                    getRoomSourceDescription());
            entity.setExtra5(RoomStatusUtils.getPlayTypeName(roomInfo.getPlayType()));
            StatManager.instance.trackEvent("voicelist_room_join_fail", entity);
            ToastUtils.showShortToast(R.string.get_game_loading_error);
            finish();
        }
    }

    /**
     * Final step of every join path: it hides the loading layout, passes status and extra data to
     * the fragment, records the join stat, and starts the room timer that onDestroy stops.
     */
    public final void onRoomJoined(Room.RealtimeRoomUserStatus status, List<RoomMessage> pendingMessages, Object joinExtra) {
        joinCompleted = true;
        binding.loadingLayout.loadingEnd();
        if (roomFragment != null) {
            roomFragment.onRoomUserStatus(status);
            if (joinExtra != null) {
                roomFragment.onJoinExtra(joinExtra);
            }
        }

        String isBackground;
        // The stat records whether the app was in the background or in front when the join
        // completed.
        if (ActivityLifecycleTracker.Companion.getInstance().isInBackground(false)) {
            isBackground = "background";
        } else {
            isBackground = "reception";
        }

        matchId = getIntent().getStringExtra("match_id");
        StatManager.instance.trackEvent("voicelist_room_join", new StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat(), "" + roomId,
                getRoomSourceDescription(), isBackground, "", "", matchId, "", RoomStatusUtils.getPlayTypeName(roomInfo == null ? Constant.RoomPlayType.ROOM_TYPE_SOCIAL :
                roomInfo.getPlayType())));
        FloatRoomManager.getInstance().reportFirstTime("fb_voicelist_room_join");
        // With roomInfo null, the social play type is reported in its place, here and in the stat
        // above.
        RoomTimer.INSTANCE.enterRoom(roomId, true, getRoomSourceDescription(), roomInfo == null ? Constant.RoomPlayType.ROOM_TYPE_SOCIAL : roomInfo.getPlayType());
    }

    /**
     * Picks the fragment class from roomInfo's play type and fills its arguments from the current
     * fields. roomInfo must be non-null here, because getPlayType is called on it directly.
     */
    public final void createRoomFragment(boolean succeed) {
        switch (roomInfo.getPlayType()) {
            case ROOM_TYPE_DISCO:
                roomFragment = new RoomWebFragment();
                break;
            case ROOM_TYPE_8MIC:
                roomFragment = new VoiceRoomFragment();
                break;
            // An unknown play type toasts and finishes without creating a fragment. The
            // roomFragment null check below then skips the arguments.
            default:
                toast(R.string.this_version_is_old);
                finish();
                break;
        }
        if (roomFragment != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("roomId", roomId);
            bundle.putLong("room_message_seq", messageSeq);
            bundle.putLong("room_gift_seq", giftSeq);
            bundle.putSerializable("room_info", roomInfo);
            bundle.putBoolean("room_created", succeed);
            bundle.putBoolean("room_follow", follow);
            bundle.putBoolean("room_fresh", roomFresh);
            bundle.putLong("room_has_bag_gift", hasBagGift);
            bundle.putSerializable("room_cloud_config", cloudConfig);
            bundle.putBoolean("room_has_seated", hasSeated);

            // The "web_url" extra comes from the activity intent, so a URL that launched the
            // screen reaches the first fragment.
            String webUrl = getIntent().getStringExtra("web_url");
            bundle.putString("web_url", webUrl);

            roomFragment.setRoomSourceDescription(getRoomSourceDescription());
            roomFragment.setRoomSource(roomSource);
            roomFragment.setArguments(bundle);
        }
    }

    /**
     * The low-version push opens a popup that leaves the room. releaseResource removes this
     * listener by push type.
     */
    public final void registerLowVersionListener() {

        LinkFactory.getLinkClient().addListener(PushType.ROOM_LOW_VERSION, new UpgradeVersionReceiver() {

            @Override
            public void onUpgradeVersion() {
                showLowVersionDialog();
            }
        });
    }

    /**
     * The room service is started only when roomInfo exists, and the network listener is
     * registered only when a fragment was actually created.
     */
    public final void initRoomFragment(boolean succeed) {
        if (roomInfo != null) {
            roomId = roomInfo.getRoomId();
            RoomService.start(RoomActivity.this, roomInfo);
        }

        createRoomFragment(succeed);
        showRoomFragment();
        if (roomFragment != null) {
            registerNetworkListener();
        }
    }

    /**
     * Adds the fragment under its class name as tag, which is the tag onSaveInstanceState stores
     * and checkViewState looks up. A fragment that is already added is shown with no animation.
     */
    public final void showRoomFragment() {
        if (roomFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!roomFragment.isAdded()) {
                transaction.add(R.id.room_activity_layout, roomFragment, roomFragment.getClass().getName());
            } else {
                transaction.setCustomAnimations(0, 0);
                transaction.show(roomFragment);
            }
            transaction.commitNowAllowingStateLoss();
        }
    }

    /**
     * The popup's only action leaves the mic room and closes the screen.
     */
    public final void showLowVersionDialog() {
        AppPopupWindow popupWindow = new AppPopupWindow(this);
        popupWindow.setTitle(getString(R.string.room_low_version));
        popupWindow.setPositiveText(getString(R.string.yes));
        popupWindow.setOnPositiveClick(v -> exitRoom(popupWindow, v));
        popupWindow.showAtLocation(this, Gravity.BOTTOM, 0, 0);
    }

    private void exitRoom(AppPopupWindow popupWindow, View v) {
        popupWindow.dismiss();
        MicRoomManager.getInstance().leaveRoom(roomId, userId);
        finish();
    }

    /**
     * Runs when the reenter popup is dismissed by any path that still has this interceptor set,
     * including the 4 s timeout, and reloads the same room with a fresh intent.
     */
    private boolean reenterRoom() {
        Intent intent = new Intent();
        intent.putExtra("roomId", roomId);
        loadRoom(intent);
        return false;
    }

    /**
     * Asks RoomService to stop through a start command carrying the stop action, rather than
     * calling stopService.
     */
    public void stopRoomService() {
        Intent stopIntent = new Intent(this, RoomService.class);
        stopIntent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
        startService(stopIntent);
    }

    /**
     * Shown when the server reports the user is no longer in the room. Without an answer within
     * 4000 ms it dismisses itself, which triggers the reload through the dismiss interceptor.
     */
    public final void showReenterDialog() {
        AppPopupWindow popupWindow1 = new AppPopupWindow(this);
        popupWindow1.setTitle(getString(R.string.re_enter_room_title));
        popupWindow1.setPositiveText(getString(R.string.yes));
        popupWindow1.setNegativeText(getString(R.string.no));
        popupWindow1.setOnInterceptDismiss(this::reenterRoom);
        popupWindow1.setOnNegativeClick(v -> leaveRoom(popupWindow1, v));
        popupWindow1.setOnPositiveClick(v -> rejoinRoom(popupWindow1, v));
        popupWindow1.showAtLocation(this, Gravity.BOTTOM, 0, 0);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow1.getPopupWindow() != null && popupWindow1.getPopupWindow().isShowing()) {
                    popupWindow1.dismiss();
                }
            }
        }, 4000);
    }

    /**
     * Clears the interceptor first, so dismissing here does not also reload the room. The mic room
     * is left only for positive ids.
     */
    private void leaveRoom(AppPopupWindow popupWindow, View v) {
        popupWindow.setOnInterceptDismiss(null);
        popupWindow.dismiss();

        if (roomId > 0 && userId > 0) {
            MicRoomManager.getInstance().leaveRoom(roomId, userId);
        }

        stopRoomService();
        finish();
    }

    /**
     * Also clears the interceptor before dismissing, so the room is loaded once, from this handler
     * only.
     */
    private void rejoinRoom(AppPopupWindow popupWindow, View v) {
        popupWindow.setOnInterceptDismiss(null);
        popupWindow.dismiss();
        Intent intent = new Intent();
        intent.putExtra("roomId", roomId);
        loadRoom(intent);
    }

    /**
     * All three view models are scoped to this activity. Failures from the room model go to
     * handleRequestError, and room id changes are forwarded to the web room model.
     */
    public final void initViewModels() {
        roomViewModel = new ViewModelProvider(this).get(RoomModel.class);
        // The room model's pendingCount receives the entry source value.
        roomViewModel.pendingCount = roomSource;
        roomViewModel.getFailureLiveData().observe(this, this::handleRequestError);

        dataViewModel = new ViewModelProvider(this).get(RoomRepository.class);
        dataViewModel.roomIdLiveData.observe(this, this::onUserChanged);

        sourceViewModel = new ViewModelProvider(this).get(WebRoomViewModel.class);
        sourceViewModel.setType(roomSource);
    }

    private void onUserChanged(Long id) {
        sourceViewModel.setRoomId(id);
    }

    /**
     * Every close, including the early error paths, uses this exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.fragment_anim_tr_out_righttoleft);
    }

    @Override
    public void gotoMessageList() {
        ARouter.getInstance().build("/personalchat/enterimlist").navigation();
    }

    /**
     * Results go only to a visible room fragment; a hidden fragment does not receive them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (roomFragment != null && roomFragment.isVisible()) {
            roomFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back is ignored entirely until the join completes when the screen was entered from matching.
     * Otherwise the fragment decides what back does.
     */
    @Override
    public void onBackPressed() {
        Logger.logInternal("RoomActivity", "onBackPressed");
        if (!joinCompleted && (EnterRoomSource.MATCHING.getValue() == roomSource)) {
            return;
        }
        if (roomFragment != null) {
            roomFragment.handleBackPressed();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logInternal("RoomActivity", "onDestroy");
        // Pairs with the RoomTimer.enterRoom call in onRoomJoined.
        RoomTimer.INSTANCE.leaveRoom(roomId, true);
    }

    /**
     * Phone status 2 triggers a Bluetooth audio routing attempt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SystemEvent event) {
        if (event.getPhoneStatus() == 2) {
            enableBluetoothAudio();
        }
    }

    /**
     * Handles a new launch while this screen exists. A different room id resets the room state and
     * reloads, while the same room only refreshes stats and fragment actions by source. An intent
     * without extras is ignored and does not replace the current intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() == null) {
            return;
        }
        setIntent(intent);

        // The intent was replaced just above, so getIntent() and intent are the same object from
        // here on.
        roomSource = getIntent().getIntExtra("room_source", roomSource);
        long id = intent.getExtras().getLong("roomId", -1);
        if (id <= 0) {
            ToastUtils.showShortToast(R.string.cr_room_id_exception);
            finish();
            return;
        }

        // Switching rooms clears messages, freshness and bag gift state and removes the old
        // fragment before loading, so nothing from the previous room reaches the new fragment.
        if (id != roomId) {
            roomMessages = null;
            roomFresh = false;
            hasBagGift = 0;
            removeRoomFragment();
            roomId = id;
            roomInfo = null;
            loadRoom(intent);
        } else if (roomSource == 15 || roomSource == 19) {

            // Same room entered again from source 15 or 19: the join stat is reported again and a
            // voice room fragment restarts its auto-seat and countdown.
            String isBackground;
            if (ActivityLifecycleTracker.Companion.getInstance().isInBackground(false)) {
                isBackground = "background";
            } else {
                isBackground = "reception";
            }
            String matchId = getIntent().getStringExtra("match_id");
            // roomInfo may still be null here while the first load is running.
            StatManager.instance.trackEvent("voicelist_room_join", new StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat(),
                    "" + roomId, getRoomSourceDescription(), isBackground, "", "", matchId, "", RoomStatusUtils.getPlayTypeName(roomInfo == null ? Constant.RoomPlayType.ROOM_TYPE_SOCIAL :
                    roomInfo.getPlayType())));
            FloatRoomManager.getInstance().reportFirstTime("fb_voicelist_room_join");
            if (roomFragment != null && roomFragment instanceof VoiceRoomFragment) {
                roomFragment.setRoomSourceDescription(getRoomSourceDescription());
                ((VoiceRoomFragment) roomFragment).scheduleAutoSeat();
                ((VoiceRoomFragment) roomFragment).startInterdictCountdown();
            }
        } else if (roomSource == EnterRoomSource.H5_ACTIVITY.getValue()) {
            // Same room entered from an H5 activity: only a voice room fragment reacts, with the
            // H5 source description.
            if (roomFragment != null && roomFragment instanceof VoiceRoomFragment) {
                roomFragment.setRoomSourceDescription(EnterRoomSource.H5_ACTIVITY.getDescription());
                ((VoiceRoomFragment) roomFragment).onEnterFromH5();
            }
        }

        String webUrl = getIntent().getStringExtra("web_url");
        LogUtils.d("webUrl onNewIntent", webUrl);

        // A web URL replaces the voice fragment's arguments with the whole new intent's extras
        // before opening the game URL.
        if (!TextUtils.isEmpty(webUrl)) {
            if (roomFragment != null && roomFragment instanceof VoiceRoomFragment) {
                roomFragment.setArguments(intent.getExtras());
                ((VoiceRoomFragment) roomFragment).openGameUrl();
            }
        }
        matchId = getIntent().getStringExtra("match_id");

    }

    /**
     * Saves the fragment tag, and roomInfo as bytes in ObjectCache keyed by the room id string.
     * checkViewState reads and removes that entry on restore.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (roomFragment != null && outState != null) {
            outState.putString("currentFragmentTag", roomFragment.getClass().getName());

            if (roomInfo != null) {
                outState.putLong("currentRoomId", roomInfo.getRoomId());
                ObjectCache.put(String.valueOf(roomInfo.getRoomId()), roomInfo.toByteArray());
            }
        }
    }

    /**
     * Starts Bluetooth SCO now and once more 2000 ms later, each time only if A2DP is on.
     */
    public void enableBluetoothAudio() {
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager.isBluetoothA2dpOn()) {
            Logger.logInternal(tag, "mAudioManager.isBluetoothA2dpOn()");
            mAudioManager.startBluetoothSco();
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAudioManager.isBluetoothA2dpOn()) {
                    Logger.logInternal(tag, "mAudioManager.isBluetoothA2dpOn() delay");
                    mAudioManager.startBluetoothSco();
                }
            }
        }, 2000);

    }

    /**
     * Creates the listener at most once. Later calls reuse the same instance, so repeated
     * registration uses one object.
     */
    public final void ensureNetworkListener() {
        if (networkListener == null) {

            networkListener = new NetworkUtils.NetworkListener() {
                @Override
                public void onNetworkAvailable(NetworkUtils.NetworkType networkType) {

                    // On reconnect, a live fragment is told the network is back, and the server is
                    // asked whether the user is still in the room. The answer goes to
                    // handleRoomStatus.
                    if (roomFragment != null && roomFragment.isAdded() && !roomFragment.isDetached()) {
                        roomFragment.setNetworkAvailable(true);
                        roomViewModel.verifyInRoom(roomId, userId).observe(RoomActivity.this, RoomActivity.this::handleRoomStatus);
                    }
                    // Restarts the heartbeat that onNetworkUnavailable cancelled.
                    mHandler.postDelayed(pollRunnable, refreshIntervalMillis);
                }

                @Override
                public void onNetworkUnavailable() {
                    if (roomFragment != null) {
                        roomFragment.setNetworkAvailable(false);
                    }
                    // The heartbeat stops while offline and resumes in onNetworkAvailable.
                    mHandler.removeCallbacks(pollRunnable);
                }
            };
        }
    }

    /**
     * Returns the description of the EnterRoomSource whose value matches roomSource, or the
     * literal "null" when none matches. For the exit-recommend source with a room label, "_" plus
     * the label name is appended.
     */
    public final String getRoomSourceDescription() {
        String result = "null";

        EnterRoomSource[] roomSources = EnterRoomSource.values();
        for (EnterRoomSource enterRoomSource : roomSources) {
            if (enterRoomSource.getValue() == roomSource) {
                String label = "";
                if (roomSource == EnterRoomSource.EXIT_RECOMMEND.getValue() && roomInfo != null && roomInfo.getRoomLabel() != null) {
                    label = roomInfo.getRoomLabel().getRoomLabelName();
                }
                result = enterRoomSource.getDescription() + (TextUtils.isEmpty(label) ? "" : ("_" + label));
                break;
            }
        }

        return result;
    }

    /**
     * Only successful results are checked. User not found offers to reenter, kicked out or room
     * not found close the screen, and any other code is ignored.
     */
    private void handleRoomStatus(DataResult<Integer> result) {
        if (result.isSucceed()) {
            Integer status = result.getData();
            if (status == Constant.RetCode.ROOM_USER_NOT_FOUND_VALUE) {
                showReenterDialog();
            } else if (status == Constant.RetCode.ROOM_USER_KICK_OUT_VALUE) {
                toast(R.string.be_kickout);
                finish();
            } else if (status == Constant.RetCode.ROOM_NOT_FOUND_VALUE) {
                toast(R.string.room_not_fond);
                finish();
            }
        }
    }

    /**
     * Clears the loading layout, the low-version listener, audio helper, heartbeat and fragment
     * reference set up earlier in this screen's life.
     */
    @Override
    public void releaseResource() {
        super.releaseResource();
        binding.loadingLayout.release();
        LinkFactory.getLinkClient().removeListener(PushType.ROOM_LOW_VERSION);
        if (audioHelper != null) {
            AudioHelper.release(this, audioHelper);
        }
        mHandler.removeCallbacks(pollRunnable);
        roomFragment = null;
        NetworkUtils.unregisterListener(networkListener);
    }


    /**
     * Gives out the message list only for the room currently shown, and null for any other id. The
     * list itself is null after a room switch in onNewIntent.
     */
    public List<RoomMessage> getRoomMessages(long roomId) {
        if (roomId == this.roomId) {
            return roomMessages;
        }
        return null;
    }

    /**
     * While a room fragment is visible, starting a game first asks for confirmation. On confirm
     * the fragment's game is disabled, then the normal start runs. With no visible fragment the
     * game starts at once.
     */
    @Override
    public void startLudoGame(String pkName, String activity, GameRoomInfo gameRoomInfo, Intent intent) {
        if (roomFragment != null && roomFragment.isVisible()) {
            new AppDialogFragment.Builder().setTitle(getString(R.string.cr_game_room_hint))
                    .setNegativeText(getString(R.string.cancel)).setPositiveText(getString(R.string.confirm))
                    .setOnPositiveClickListener(new DialogClickListener() {
                        @Override
                        public void onDialogClick(DialogFragment dialog, int requestCode, int arg) {
                            roomFragment.setGameEnabled(false);
                            dialog.dismissAllowingStateLoss();
                            RoomActivity.super.startLudoGame(pkName, activity, gameRoomInfo, intent);
                        }
                    }).build().showAllowingStateLoss(getSupportFragmentManager());
        } else {
            super.startLudoGame(pkName, activity, gameRoomInfo, intent);
        }
    }
}
