/*
 * Shows an animated loading screen while it gathers what a chat room page needs, then hands the
 * result to a callback and fades out. loadingStart reads the launch Intent and takes one of three
 * paths: it uses room info carried in the Intent, re-fetches the room through getRoom when a
 * message list is already held, or runs the full enterRoom request, which also joins the IM chat
 * room. Each path that finds a room goes through fetchMount, which may prefetch the user's mount
 * animation, and then loadSuccess, which joins the mic room and calls the callback. The room id,
 * the user id and the fresh, seated and bag-gift values are kept in fields because loadSuccess and
 * the chat-room callbacks read them later.
 */
package com.dallenia.chatroom.room2.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import androidx.databinding.DataBindingUtil;

import app.chatroom.mic.MicRoomManager;
import app.chatroom.seat.RoomRepository;
import app.databinding.EnterRoomLoadingBinding;
import app.gift.anim.AnimResource;
import app.gift.anim.ResourceLoader;
import app.gift.fetch.GiftResFetcher;
import app.stat2.StatManager;
import app.user.info.UserManager;
import app.util.CollectionUtils;
import app.util.Logger;
import app.util.RoomStatusUtils;
import app.util.ToastUtils;

import com.zalrivo.model.pb.Room;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomgift.GiftsPreDownloadService;
import com.dallenia.chatroomsignal.agora.RtcSdkManager;
import com.dallenia.chatroomsignal.model.room.RoomMessage;
import com.dallenia.chatroomsignal.router.EnterRoomSource;
import com.dallenia.imlib.login.IMLoginManager;
import com.dallenia.stat.StatEntity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.ChatRoomModeEnum;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import java.util.List;

public class RoomLoadingLayout extends LinearLayout {

    private final String TAG = RoomLoadingLayout.class.getName();

    private EnterRoomLoadingBinding mBinding;
    /**
     * Activity-scoped view model obtained in initUI, so any other code asking the same activity
     * for RoomRepository gets this instance; onDetachedFromWindow clears it directly.
     */
    private RoomRepository mLoadingModel;
    /**
     * These three start from the Intent extras and are overwritten by the enterRoom response;
     * loadSuccess passes these fields to the callback, not values of its own.
     */
    private boolean mIsFresh = false;
    private boolean hasSeated = false;
    private long mBagGiftNumber = 0;

    public RoomLoadingLayout(Context context) {
        super(context);
        initUI(context);
    }

    public RoomLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public RoomLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    /**
     * Holds back the callback until the mount animation is handled. When the user's entry effects
     * carry a non-empty mount URL, the resource is fetched first and loadSuccess runs from either
     * onFetched or onFailed, so a failed download never blocks entering. With no user status (the
     * getRoom and Intent paths pass null) or no URL, loadSuccess runs at once. The cheap-gift
     * request is fired first and its result is not awaited here.
     */
    private void fetchMount(final Room.RoomInfo roomInfo, final Room.RealtimeRoomUserStatus roomUserStatus, final Room.CloudConfig cloudConfig,
                            final List<RoomMessage> messageList, final RoomLoadingCallback callback,
                            final boolean isCreate, final boolean isFollow) {
        mLoadingModel.getCheapGift(UserManager.getInstance().getUserId());
        if(roomUserStatus != null && roomUserStatus.getUserEntryEffects() != null
                && roomUserStatus.getUserEntryEffects().getMountInfo() != null) {
            String mountUrl = roomUserStatus.getUserEntryEffects().getMountInfo().getMountActionUrl();
            if (TextUtils.isEmpty(mountUrl)) {
                loadSuccess(roomInfo, roomUserStatus, cloudConfig, messageList, callback, isCreate, isFollow);
            } else {
                // Created lazily and kept in the public field so release can stop a fetch still in
                // progress.
                if(resFetcher == null) {
                    resFetcher = new GiftResFetcher();
                }
                resFetcher.fetch(mountUrl, new ResourceLoader.Callback() {
                    @Override
                    public void onFetched(AnimResource animResource) {
                        loadSuccess(roomInfo, roomUserStatus, cloudConfig, messageList, callback, isCreate, isFollow);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        loadSuccess(roomInfo, roomUserStatus, cloudConfig, messageList, callback, isCreate, isFollow);
                    }
                });
            }
        } else {
           loadSuccess(roomInfo, roomUserStatus, cloudConfig, messageList, callback, isCreate, isFollow);
        }
    }

    //定义一个接口监听
    public interface RoomLoadingCallback {
        /**
         * isFresh, number (the bag gift count) and hasSeated are read from this layout's fields
         * when loadSuccess fires, while isFollow is the value fetchMount was given.
         */
        void loadingSuccess(Room.RoomInfo roomInfo, Room.RealtimeRoomUserStatus roomUserStatus, Room.CloudConfig cloudConfig, List<RoomMessage> messageList, boolean isCreate, boolean isFollow, boolean isFresh, long number, boolean hasSeated);
    }

    private void initUI(Context context) {
        // Inflates the layout and attaches it to this view.
        mBinding = (EnterRoomLoadingBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.room_loading_layout, this, true);
        // The cast requires the view to be built with a FragmentActivity context; any other
        // context throws ClassCastException here.
        mLoadingModel = new ViewModelProvider((FragmentActivity) context).get(RoomRepository.class);
    }

    /**
     * Enters the IM chat room whose id is the room's conference id; if the IM login is not active
     * it returns with no call and no stat event. Success posts the conference id to roomIdLiveData
     * for observers of the shared model. Failure and exception each log and send a join_chat_room
     * stat with mRoomId, the conference id and the play type of mRoomInfo, and only failure adds
     * the error code.
     */
    private void joinChatRoom(long roomId){
        EnterChatRoomData data = new EnterChatRoomData(String.valueOf(roomId));
        IMLoginManager instance = IMLoginManager.Companion.getCurrentInstance();
        if(!instance.isLoggedIn()) {
            return;
        }
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 3).setCallback(
                new RequestCallback<EnterChatRoomResultData>() {
                    @Override
                    public void onSuccess(EnterChatRoomResultData enterChatRoomResultData) {
                        Logger.logFormat(TAG, "RoomLoadingLayout enter room success.roomId:%s,ConferenceId:%s",mRoomId,roomId);
                        mLoadingModel.roomIdLiveData.postValue(roomId);
                    }
                    @Override
                    public void onFailed(int code) {
                        Logger.logFormat(TAG,"RoomLoadingLayout enter room failed code:%d",code);
                        StatEntity entity = new StatEntity(
                                "fail",
                                String.valueOf(mRoomId),
                                String.valueOf(roomId),
                                String.valueOf(code)
                        );
                        entity.setExtra5(RoomStatusUtils.getPlayTypeName(mRoomInfo.getPlayType()));
                        StatManager.INSTANCE.trackEvent("join_chat_room",entity);
                    }
                    @Override
                    public void onException(Throwable throwable) {
                        Logger.logFormat(TAG,"RoomLoadingLayout enter room error:%s",throwable.toString());
                        StatEntity entity = new StatEntity(
                                "exception",
                                String.valueOf(mRoomId),
                                String.valueOf(roomId)
                        );
                        entity.setExtra5(RoomStatusUtils.getPlayTypeName(mRoomInfo.getPlayType()));
                        StatManager.INSTANCE.trackEvent("join_chat_room",entity);
                    }
                }
        );
    }

    /**
     * Called before a fresh enterRoom so that no chat room of any mode stays joined from an
     * earlier entry.
     */
    private void leaveChatRoom(){
        NIMClient.getService(ChatRoomService.class).exitChatRooms(ChatRoomModeEnum.ALL );
    }

    private long mRoomId;
    private long mUid;
    private boolean mIsFollow;
    private Room.RoomInfo mRoomInfo = null;
    private long mChatRoomId;

    public Room.RoomInfo getRoomInfo() {
        return mRoomInfo;
    }

    /**
     * Fades to transparent over 300 ms and only when the fade ends stops the button animation and
     * hides the view. loadingStart undoes this only when it finds the view GONE, so a call made
     * during the fade leaves the alpha where the fade has it.
     */
    public void loadingEnd() {
        animate()
                .alpha(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator a) {
                        super.onAnimationEnd(a);
                        mBinding.enterRoomButton.cancelAnimation();
                        setVisibility(GONE);
                    }
                })
                .setDuration(300)
                .start();
        Logger.logDefault("RoomLoadingLayout loading end...");
    }

    private Room.CloudConfig roomCloudConfig;

    public void loadingStart(final List<RoomMessage> messageList, final Activity activity, final Intent intent, @Nullable final RoomLoadingCallback callback, final LifecycleOwner lifecycleOwner) {
        if (getVisibility() == GONE) {
            // Restores what loadingEnd left behind: visible, animating and fully opaque.
            setVisibility(VISIBLE);
            mBinding.enterRoomButton.playAnimation();
            setAlpha(1);
        }

        // Raised for the length of the load; loadSuccess and the enterRoom no-room branch set it
        // back to normal speed.
        GiftsPreDownloadService.useFastSpeed();

        // Cleared so a room from an earlier call is not reused; the branches below set it again.
        mRoomInfo = null;
            Bundle bundle = intent.getExtras();
            // Defaults to -1 when the extra is missing, which fails the id check below and
            // finishes the activity.
            mRoomId = bundle.getLong("roomId", -1);
            mUid = UserManager.getInstance().getUserId();
            mIsFollow = intent.getBooleanExtra("room_follow", false);
            mBagGiftNumber = intent.getExtras().getLong("room_bag_number", 0);
            mIsFresh = intent.getExtras().getBoolean("room_is_fresh", false);
            hasSeated = intent.getBooleanExtra("room_has_seated", false);
            final boolean isCreate = intent.getExtras().getBoolean("room_created");
            // Both ids must be positive; otherwise the activity is finished with a failure toast.
            if(mRoomId > 0 && mUid > 0) {
                // A failing cast is only logged; mRoomInfo then stays null and one of the request
                // branches below runs.
                try {
                    roomCloudConfig = (Room.CloudConfig) intent.getSerializableExtra("room_cloud_config");
                	mRoomInfo = (Room.RoomInfo)intent.getExtras().getSerializable("room_info");
                } catch (Exception e) {
                    Logger.logDefault("mRoomInfo is null" + e.getMessage());
                }
                // Source defaults to OTHERS; the source and match id are only sent with enterRoom.
                int enterRoomSource = intent.getIntExtra("room_source",EnterRoomSource.OTHERS.getValue());
                String matchId = intent.getStringExtra("match_id");
                if(mRoomInfo == null) {
                    // With no messages held, the room is entered from scratch: any RTC channel and
                    // chat room are left first, then the server is asked to enter.
                    if (messageList == null || CollectionUtils.isEmpty(messageList)) {
                        RtcSdkManager.INSTANCE.leaveChannel();
                        leaveChatRoom();
                        mLoadingModel.enterRoom(mRoomId, mUid,enterRoomSource,matchId).observe(lifecycleOwner, dataResult -> {
                            String errorMessage = dataResult.getErrorMessage();
                            if (TextUtils.isEmpty(errorMessage)) {
                                Room.EnterRoomRsp msg = dataResult.getData();
                                Room.RealtimeRoomUserStatus roomUserStatus = msg.getRoomUserStatus();
                                //如果当前房间被踢了,提示并退出房间
                                if (roomUserStatus != null && RoomStatusUtils.isKickedOut(roomUserStatus)) {
                                    ToastUtils.showShortToast(R.string.be_kickout);
                                    activity.finish();
                                    return;
                                }
                                if (msg.hasRoom()) {
                                    mRoomInfo = msg.getRoom();
                                }
                                // A banned user only sees a toast and still enters.
                                if (RoomStatusUtils.isBanned(roomUserStatus)) {
                                    ToastUtils.showShortToast(R.string.forbidden);
                                }
                                // The mic manager gets the user status before the room check, even
                                // when the response has no room.
                                MicRoomManager.getInstance().onUserStatusChanged(roomUserStatus);
                                // Values from the response replace the Intent extras, so the
                                // callback receives the server's state.
                                if (msg.hasRoom() && msg.getRoom() != null) {
                                    mIsFollow = msg.getIsFollowing();
                                    mIsFresh = msg.getFresh();
                                    mBagGiftNumber = msg.getBagGiftNumber();
                                    hasSeated = msg.getHasSeated();
                                    roomCloudConfig = msg.getCloudConfig();
                                    fetchMount(msg.getRoom(), msg.getRoomUserStatus(),roomCloudConfig, messageList, callback, isCreate, mIsFollow);

                                    //加入聊天室
                                    if (msg.getRoom().hasConferenceId()) {
                                        mChatRoomId = msg.getRoom().getConferenceId();
                                        joinChatRoom(msg.getRoom().getConferenceId());
                                    }
                                } else {
                                    ToastUtils.showShortToast(R.string.enter_room_failure);
                                    GiftsPreDownloadService.useNormalSpeed();
                                    activity.finish();
                                }
                            } else {
                                ToastUtils.showText(errorMessage);
                                activity.finish();
                            }
                        });
                    } else {
                        // With messages already held, only the room info is fetched; there is no
                        // user status, so fetchMount gets null and skips the mount download.
                        mLoadingModel.getRoom(mRoomId).observe(lifecycleOwner, dataResult -> {
                            if (dataResult != null) {
                                String errorMessage = dataResult.getErrorMessage();
                                if (TextUtils.isEmpty(errorMessage)) {
                                    Room.GetRoomRsp msg = dataResult.getData();
                                    if (msg.hasRoom() && msg.getRoom() != null) {
                                        mRoomInfo = msg.getRoom();
                                        fetchMount(msg.getRoom(), null, roomCloudConfig, messageList, callback, isCreate, mIsFollow);
                                    }
                                } else {
                                    ToastUtils.showText(errorMessage);
                                    activity.finish();
                                }
                            }
                        });
                    }
                } else {
                    // Room info came in the Intent, so no request is made and the cloud config
                    // from the Intent is used as is.
                    if(mRoomInfo != null) {
                        fetchMount(mRoomInfo, null, roomCloudConfig, messageList, callback, isCreate, mIsFollow);
                    }
                }
            } else {
                ToastUtils.showShortToast(R.string.enter_room_failure);
                Logger.logInternal(TAG,"进入房间失败，uid： " + mUid + " roomId： " + mRoomId);
                activity.finish();
            }
    }

    /**
     * Last step of each load: joins the mic room with the stored user and room ids and the room's
     * conference id, reports to the callback if one was given, and sets gift downloads back to
     * normal speed.
     */
    private void loadSuccess(final Room.RoomInfo roomInfo, final Room.RealtimeRoomUserStatus roomUserStatus, final Room.CloudConfig cloudConfig, List<RoomMessage> messageList, @Nullable RoomLoadingCallback callback, boolean isCreate, boolean isFollow) {
            MicRoomManager.getInstance().joinRoom(mUid, mRoomId, roomInfo.getConferenceId());
            if (callback != null) callback.loadingSuccess(roomInfo, roomUserStatus,cloudConfig, messageList, isCreate, isFollow, mIsFresh, mBagGiftNumber, hasSeated);
        GiftsPreDownloadService.useNormalSpeed();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mLoadingModel != null) {
            mLoadingModel.onCleared();
        }
    }

    /**
     * Stops the button animation and any mount fetch still running; it neither hides the view nor
     * clears the model.
     */
    public void release() {
        mBinding.enterRoomButton.cancelAnimation();
        if (resFetcher != null) {
            resFetcher.stop();
        }
    }

    /**
     * Null until the first non-empty mount URL needs fetching.
     */
    public GiftResFetcher resFetcher;
}
