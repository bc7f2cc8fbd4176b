/*
 * Base for voice-room screens that connects subclass-supplied views (seat manager, bottom buttons,
 * header, message list, BGM) to seat events and room push messages. onRoomInfoReady passes
 * signalCallback to MicRoomManager. Seat events then arrive through that callback, which refreshes
 * the seat layout, the bottom buttons and the shared RoomUserStatus singleton.
 * registerPushReceiver installs one anonymous receiver that drops many room-scoped pushes whose
 * room id differs from roomId and forwards the rest to views or to abstract hooks. init and
 * initView attach observers and click listeners, while releaseRoom and onDestroy release views and
 * remove the status observers.
 */
package app.chatroom.anchor.sheet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.FamilyMembers;
import com.zalrivo.model.pb.PageData;
import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.RoomMode;
import com.zalrivo.model.pb.RoomSense;
import com.zalrivo.model.pb.Seat;
import com.zalrivo.model.pb.User;
import com.common.data.AppViewModel;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.RoomService;
import com.dallenia.chatroom.baseview.RoomLinearLayout;
import com.dallenia.chatroom.presenter.RoomInfoViewModel;
import com.dallenia.chatroom.room.seatmanager.BaseSeatManagerLayout;
import com.dallenia.chatroom.room.view.RoomBottomBtns;
import com.dallenia.chatroom.room.view.animation.GiftAnimationView;
import com.dallenia.chatroom.room.view.message.RoomMessageLayout;
import com.dallenia.chatroom.room2.view.RoomInfoLayout;
import com.dallenia.chatroom.room.view.dialog.UserFamilyInviteDialog;
import com.dallenia.chatroom.room.view.popview.RoomPopManager;
import com.dallenia.chatroom.room2.BgmListActivity;
import com.dallenia.chatroom.widget.RoomBgmView;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.link.push.PushType;
import com.dallenia.chatroomsignal.model.marquee.MarqueeMessage;
import com.dallenia.chatroomsignal.model.marquee.TrumpetMarqueeMessage;
import com.dallenia.chatroomsignal.model.nobility.OpenNobilityInfo;
import com.dallenia.chatroomsignal.model.room.EmojiBean;
import com.dallenia.stat.StatEntity;
import com.tencent.mmkv.MMKV;

import app.room.FloatRoomManager;
import app.chatroom.push.RoomPushMessageReceiver;
import app.locale.LocaleManager;
import app.context.AppContext;
import app.context.Logger;
import app.gift.anim.AnimTask;
import app.chatroom.mic.MicRoomManager;
import app.chatroom.mic.SeatCallback;
import app.link.LinkFactory;
import chatroom.message.RoomMessageFactory;
import chatroom.message.SeatUserParser;
import app.user.info.UserManager;
import app.util.RoomStatusUtils;
import app.util.ToastUtils;
import app.stat2.StatManager;

import java.util.List;

import org.json.JSONObject;

/**
 * Subclasses supply the binding type T and the concrete views through the abstract getters below;
 * most callers in this class null-check those getters before using them.
 */
public abstract class BaseModelRoomFragment<T extends ViewDataBinding> extends BaseRoomFragment<T> {
    /**
     * Holds the most recent seat invite; the popup callbacks read this field when the user
     * answers, so they respond with whichever invite arrived last.
     */
    public PushMsg.InviteSeat inviteSeat;

    /**
     * Returned unchanged by isInterceptExit; it starts false and nothing in this class assigns it.
     */
    public boolean interceptExit = false;

    /**
     * Built on the first family-invite push and reused for later ones; its getStartTime value is
     * the base for the time-on-dialog figure in the accept and refuse stats.
     */
    public UserFamilyInviteDialog familyInviteDialog;
    /**
     * Created in init, or lazily in onFamilyInvite if a push arrives while it is still null; the
     * accept response is observed in init.
     */
    public RoomInfoViewModel roomInfoViewModel;

    /**
     * The base release runs first, then the BGM, seat manager and message views are released and
     * pop windows cleared; each view step is skipped once mBinding is null, because the getters
     * read views from the binding.
     */
    @Override
    public void releaseRoom() {
        super.releaseRoom();
        if (mBinding != null && getBgmView() != null) {
            getBgmView().reset(true);
        }
        if (mBinding != null && getSeatManagerLayout() != null) {
            getSeatManagerLayout().release();
        }

        if (mBinding != null && getRoomSeatView() != null) {
            getRoomSeatView().release();
        }

        if (roomPopManager != null) {
            roomPopManager.clear();
        }

        // Drops the dismiss callback that initView installed, so a late dismiss cannot reach a
        // released seat layout.
        if (mBinding != null && getLinearLayout() != null) {
            getLinearLayout().clearDissCallback();
        }

    }

    public void showInviteSeatDialog(PushMsg.InviteSeat seat) {
        inviteSeat = seat;
        // nickname of the inviter when it is the room owner or the host
        String name = roomInfo.getOwner().getUid() == seat.getUid() ? roomInfo.getOwner().getNickname()
                : roomInfo.getHostUser().getUid() == seat.getUid() ? roomInfo.getHostUser().getNickname() : null;
        // The flag passed here is true only for a user who has a bag gift and is not yet seated.
        // Declining or accepting calls respondToInvite with the stored invite's transaction id,
        // this user's id and false or true respectively.
        roomPopManager.inviteWheat(getActivity(),
                hasBagGift && !hasSeated,
                roomModel.getMicPopupWithGiftRsq(),
                name, new RoomPopManager.PopWindowCallback() {
                    @Override
                    public void onNegativeClick() {
                        MicRoomManager.getInstance().respondToInvite(inviteSeat.getTransactionId(), userId, false, inviteSeat);
                    }

                    @Override
                    public void onPositiveClick() {
                        MicRoomManager.getInstance().respondToInvite(inviteSeat.getTransactionId(), userId, true, inviteSeat);
                    }
                });
    }

    /**
     * Seat event sink handed to MicRoomManager.initRoomInfo in onRoomInfoReady. Most handlers
     * reload the seat layout with fetchSeatStatus and then mirror the change into RoomUserStatus,
     * which other observers (init, updateSpeakButton) read.
     */
    public SeatCallback signalCallback = new SeatCallback() {
        @Override
        public void applyQueue(long queueNum) {
            // onApplyQueue is an empty hook by default, so queue numbers are dropped unless a
            // subclass overrides it.
            onApplyQueue(queueNum);
        }

        @Override
        public void updateSeat(Seat.SeatStatus seatStatus) {
            Logger.d("dlmu", "IRoomSignalCallback updateSeat");
            if(getSeatManagerLayout()!=null){
                // The layout is reloaded before the onSeatUpdated hook runs, so the hook sees the
                // refreshed layout.
                getSeatManagerLayout().fetchSeatStatus();
            }
            onSeatUpdated(seatStatus);
        }

        @Override
        public void receiveInvite(PushMsg.InviteSeat inviteSeat) {
            showInviteSeatDialog(inviteSeat);
        }

        @Override
        public void destroyRoomSuccess() {
            // exitRoom stops the room service and cancels the float hide timer before the activity
            // is finished.
            exitRoom();
            getActivity().finish();
        }

        @Override
        public void seatedSuccess(long index) {
            Logger.d("dlmu", "seatedSuccess");
            if(getSeatManagerLayout()!=null){
                getSeatManagerLayout().fetchSeatStatus();
            }
            if(getBottomBtns()!=null) {
                getBottomBtns().setsOnseat(true);
                // Seat index 0 is treated as the host seat: seatedSuccess(0) passes true to
                // setHostOnSeat, while seatedSuccess(3) passes false. The second argument is read
                // from RoomUserStatus before updateSeatStatus runs below.
                if (index == 0) {
                    getBottomBtns().setHostOnSeat(true, RoomUserStatus.INSTANCE.getOnSeat());
                } else {
                    getBottomBtns().setHostOnSeat(false, RoomUserStatus.INSTANCE.getOnSeat());
                }
            }
            // The long index is narrowed to int for RoomUserStatus; a successful seat also clears
            // the apply-queue flag, since the user no longer waits in the queue.
            RoomUserStatus.INSTANCE.updateSeatStatus(true, (int) index);
            RoomUserStatus.INSTANCE.updateApplyQueue(false);
        }

        @Override
        public void leaveSeatedSuccess() {
            if(getSeatManagerLayout()!=null) {
                getSeatManagerLayout().fetchSeatStatus();
            }
            // Clears host-on-seat before the on-seat flag. The index -1 paired with false marks
            // "not seated," the same pair used for BAN. The hide timer started here is cancelled
            // again by exitRoom.
            getBottomBtns().setHostOnSeat(false, RoomUserStatus.INSTANCE.getOnSeat());
            getBottomBtns().setsOnseat(false);
            RoomUserStatus.INSTANCE.updateSeatStatus(false, -1);
            FloatRoomManager.getInstance().startHideTimer();
        }

        @Override
        public void lockResult(boolean lock, Constant.SeatState state) {
            Logger.d("dlmu", "lockResult");
            if(getSeatManagerLayout()!=null){
                getSeatManagerLayout().fetchSeatStatus();
            }
        }

        @Override
        public void updateUserSettings(PushMsg.UserCommandSetting setting) {
            Logger.d("dlmu", "updateUserSettings");
            // Commands not listed here fall through the switch with no effect.
            switch (setting.getCmd()) {
                // MUTE passes false and UNMUTE passes true to onHostSeatChanged, so the seat
                // layout state follows the command.
                case MUTE:
                    if(getSeatManagerLayout()!=null){
                        getSeatManagerLayout().onHostSeatChanged(false);
                    }
                    toast(getString(R.string.room_mute));
                    break;
                case UNMUTE:
                    if(getSeatManagerLayout()!=null){
                        getSeatManagerLayout().onHostSeatChanged(true);
                    }
                    toast(R.string.room_un_mute);
                    break;
                // A ban marks the user FORBIDDEN and then performs the same seat teardown as
                // leaveSeatedSuccess: reload seats, reset both bottom-button flags and record seat
                // -1.
                case BAN:
                    {
                        toast(R.string.host_forbidden);
                        RoomUserStatus.INSTANCE.updateForbiddenStatus(RoomUserStatus.ForbiddenStatus.FORBIDDEN);
                        if(getSeatManagerLayout()!=null){
                            getSeatManagerLayout().fetchSeatStatus();
                        }
                        if(getBottomBtns()!=null) {
                            getBottomBtns().setHostOnSeat(false, RoomUserStatus.INSTANCE.getOnSeat());
                            getBottomBtns().setsOnseat(false);
                        }
                        RoomUserStatus.INSTANCE.updateSeatStatus(false, -1);
                    }
                    break;
                // KICKOUT and ROOMBAN both leave for good: toast, stop the room service through
                // exitRoom, then finish the activity.
                case KICKOUT:
                    toast(R.string.be_kickout);
                    exitRoom();
                    getActivity().finish();
                    break;
                case ROOMBAN:
                    toast(R.string.report_roomblocked);
                    exitRoom();
                    getActivity().finish();
                    break;
                // Only the forbidden status returns to SPEAK; the seat state cleared by an earlier
                // BAN is left as it is.
                case CANCELBAN:
                    toast(R.string.host_unforbidden);
                    RoomUserStatus.INSTANCE.updateForbiddenStatus(RoomUserStatus.ForbiddenStatus.SPEAK);
                    break;
            }
        }

        @Override
        public void failure(int code) {
            // Only codes 6005 and 5003 are acted on, each showing its own toast and finishing the
            // activity; any other code is ignored.
            switch (code){
                case 6005:
                    ToastUtils.showShortToast(R.string.net_work_error_leave_room);
                    getActivity().finish();
                    break;
                case 5003:
                    ToastUtils.showShortToast(R.string.room_destroy);
                    getActivity().finish();
                    break;
            }

        }

        @Override
        public void seatAttraction(PushMsg.AttractionMessage attractionMessage) {
            if(getSeatManagerLayout()!=null) {
                getSeatManagerLayout().onAttractionMessage(attractionMessage);
            }
        }

        @Override
        public void seatInfoChange() {
            if (getSeatManagerLayout() != null) {
                getSeatManagerLayout().fetchSeatStatus();
            }
        }

        // The pending apply index is cleared first whatever the outcome. result stays "fail" only
        // for a null message or a REFUSE result; any other result is logged as "success," with a
        // toast shown only for AGREE.
        @Override
        public void applyResult(PushMsg.SeatApplyResult seatApplyResult) {
            RoomUserStatus.INSTANCE.updateRequestApplyIndex(null);
            String result = "fail";
            if (seatApplyResult != null) {
                // Results are compared by their enum number rather than by enum identity.
                if (seatApplyResult.getResult().getNumber() == Constant.ApplyResult.SAS_REFUSE.getNumber()) {
                    ToastUtils.showShortToast(R.string.cr_rejected_mic_apply);
                } else {
                    if (seatApplyResult.getResult().getNumber() == Constant.ApplyResult.SAS_AGREE.getNumber()) {
                        ToastUtils.showShortToast(com.dallenia.chatroomsignal.R.string.crs_request_apply_seat_success);
                    }
                    result = "success";
                }
            }

            // The stat carries the user's role, the room id as text and the outcome string chosen
            // above.
            StatManager.INSTANCE.onEvent("voiceroom_applyresult",
                    new StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat(), "" + roomId, result));
        }
    };

    /**
     * Gift-button handler installed in initView; it opens the panel with button type "roomgift"
     * and logs the room id and play-type name.
     */
    private void onGiftClick(View view) {
        openGiftPanel(false, "roomgift");

        StatEntity statEntity = new StatEntity();
        statEntity.setRoomId(String.valueOf(roomId));
        statEntity.setPlayType(RoomStatusUtils.getPlayTypeName(roomInfo.getPlayType()));
        StatManager.INSTANCE.onEvent("room_gift_list_click", statEntity);
    }

    /**
     * Before showing the popup, the "showGiftPop" flag is stored as true in the default MMKV
     * store. Opening the panel then clears the gift-voucher flag and redraws the gift button,
     * which removes the voucher mark set by onReceiveGiftVouch.
     */
    public void openGiftPanel(boolean changeMic, String btnType) {
        MMKV.defaultMMKV().encode("showGiftPop", true);
        showGiftPopup(null, false, btnType, changeMic);
        hasGiftVouch = false;
        getBottomBtns().updateGiftButton(hasBagGift, hasGiftVouch);
    }

    /**
     * A new result listener replaces the old one on every status update. Only save success and
     * save error show a toast; start, end and play error do nothing. Nothing is installed when the
     * gift animation view is null.
     */
    @Override
    public void onRoomUserStatus(Room.RealtimeRoomUserStatus userStatus) {
        super.onRoomUserStatus(userStatus);
        if (giftAnimationView == null) {
            return;
        }
        giftAnimationView.setMatchedResultListener(new GiftAnimationView.OnResultAnimationLister() {

            @Override
            public void onAnimationStart(RoomSense.MatchedUser user) {

            }

            @Override
            public void onAnimationEnd(RoomSense.MatchedUser user) {

            }

            @Override
            public void onSaveSuccess(String saveId, RoomSense.MatchedUser user) {
                // The toast is the first string resource, then the save id, then the success
                // resource, joined without separators.
                toast(getString(R.string.cr_desc5) + saveId + getString(R.string.cr_success));
            }

            @Override
            public void onSaveError(Throwable e, RoomSense.MatchedUser user) {
                toast(getString(R.string.cr_save_failed) + e.toString());
            }

            @Override
            public void onPlayError(String error) {

            }
        });

    }

    /**
     * setVisibility is skipped when the view already has the requested value; v must not be null.
     */
    public void setViewVisibility(View v, int visibility) {
        if (v.getVisibility() != visibility) {
            v.setVisibility(visibility);
        }

    }

    /**
     * Request code 1090 ties this launch to onActivityResult, which rebinds the current BGM when
     * the list closes.
     */
    public void openBgmList() {
        Intent windowIntent = new Intent(getContext(), BgmListActivity.class);

        windowIntent.putExtra("room_id", roomId);
        startActivityForResult(windowIntent, 1090);
    }

    @Override
    public boolean isInterceptExit() {
        return interceptExit;
    }

    /**
     * On API 23 and above without overlay permission, a permission popup is shown instead of the
     * float window; declining calls onFloatDismiss and accepting does nothing here. Otherwise a
     * minimize stat is logged, the float room is shown with the current seat list and sequence,
     * and the activity finishes.
     */
    @Override
    public void minimize() {
        if(Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(AppContext.getContext())){
            roomPopManager.showOpenDrawOverPop(getActivity(), new RoomPopManager.PopWindowCallback() {
                @Override
                public void onNegativeClick() {
                    onFloatDismiss();
                }

                @Override
                public void onPositiveClick() {

                }
            });
        }else{
            StatEntity statEntity = new StatEntity();
            statEntity.setRoomId(String.valueOf(roomId));
            statEntity.setAction("exit");
            statEntity.setPlayType(RoomStatusUtils.getPlayTypeName(roomInfo.getPlayType()));
            StatManager.INSTANCE.onEvent("voiceroom_mini", statEntity);
            if (roomInfo != null && getRoomSeatView()!=null) {
                FloatRoomManager.getInstance().showFloatRoom(roomId, roomInfo, getRoomSeatView().getLists(),
                        getRoomSeatView().getSeq(), 0L, bagGiftNum, hasBagGift, hasSeated, cloudConfig, roomSourceDescription);
                // Carries the follow state over to the float window.
                FloatRoomManager.getInstance().setActive(isFollowing);
            }
            // Finishes only while the activity exists and is not already destroyed or finishing.
            if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        }

    }

    @Override
    public void onMinimizeClick() {
        minimize();
    }

    /**
     * Hooks with empty bodies are optional for subclasses; the abstract methods below must be
     * supplied by every concrete room screen.
     */
    public void onSeatUpdated(Seat.SeatStatus seatStatus) {}
    public abstract void onPkScoreUpdate(PushMsg.PKScoreMessage message);
    public abstract void onSeatApplyMessage(PushMsg.SeatApplyMessage message);
    public abstract void onSeatApplyCount(PushMsg.SeatApplyCountMessage message);
    public void onApplyQueue(long queueNum) {}
    // The seat view and header are the base's message and info layouts; the action views, seat-on,
    // float-dismiss and exit hooks are filled by VoiceRoomFragment.
    public boolean hasGiftVouch;
    public RoomMessageLayout getRoomSeatView() { return getMessageLayout(); }
    public RoomInfoLayout getRoomHeaderView() { return getInfoLayout(); }
    public void onFirstActionClick() {}
    public void onSecondActionClick() {}
    public void onSeatOn() {}
    public void onFloatDismiss() {}
    /** The room is over for this user (kicked, banned, destroyed): its keep-alive service stops. */
    public void exitRoom() {
        stopRoomService();
        // Cancels the timer that leaveSeatedSuccess starts.
        FloatRoomManager.getInstance().cancelHideTimer();
    }
    /**
     * May return null; nearly every caller in this class checks for null before use.
     */
    public abstract BaseSeatManagerLayout getSeatManagerLayout();
    public abstract void refreshPkInfo();
    public abstract void refreshRoomInfo();
    public abstract void onPkRankUp(RoomMode.PKRankUpMessage message);
    public abstract void onPkModeFinish(RoomMode.PkModeFinishMessage message);
    public abstract void onPkStepChange(RoomMode.PkStepChangeMessage message);
    public abstract void showMedal(String medal);
    public abstract void showDiscoGift(PushMsg.DiscoGiftMessage discoGiftMessage);
    public abstract void onWebViewMessage(PushMsg.WebViewMessage message);
    public abstract RoomLinearLayout getLinearLayout();
    public abstract RoomBgmView getBgmView();
    public abstract RoomBottomBtns getBottomBtns();
    public abstract View getFirstActionView();
    public abstract View getSecondActionView();

    /**
     * Final and empty, so subclasses cannot hook here; onRoomInfoReady still calls it.
     */
    public final void refreshRoomLayout() {}

    /**
     * Re-parses seat users from the busy seats; it passes whatever getSeatStatuses returns, which
     * is null when there is no seat layout.
     */
    public void onRoomInfoChange(Room.RoomInfo roomInfo) {
        SeatUserParser.parseSeatUsers(getSeatStatuses());
    }

    @Override
    public void refreshSeatRoomInfo(boolean initPlayType) {
        if(initPlayType){
            if(getSeatManagerLayout()!=null){
                getSeatManagerLayout().setRoomInfo(roomInfo);
            }
        }
    }

    @Override
    public List<Seat.SeatStatus> getSeatStatuses() {
        if(getSeatManagerLayout()==null){
            return null;
        }
        return getSeatManagerLayout().getBusySeats();
    }

    /**
     * Order matters. Views receive the room info first, then MicRoomManager gets signalCallback
     * (the only place this class registers it), then top-list observation and the subclass refresh
     * hooks run.
     */
    @Override
    public void onRoomInfoReady() {
        super.onRoomInfoReady();
        if (getRoomHeaderView() != null) {
            getRoomHeaderView().updateRoomInfo(roomInfo, roomInfoCallback);
            getRoomHeaderView().updateFollow(isFollowing);
        }

        if (getSeatManagerLayout() != null) {
            getSeatManagerLayout().setRoomInfo(roomInfo);
        }

        if (getBottomBtns() != null) {
            getBottomBtns().updateGiftButton(hasBagGift, hasGiftVouch);
        }
        MicRoomManager.getInstance().initRoomInfo(roomInfo, userId, signalCallback);
        // Each call attaches another observer to the LiveData returned by getTopList; onPrize and
        // onRoomInfo call it as well.
        observeTopList();
        refreshRoomLayout();
        refreshRoomInfo();
    }

    /**
     * The message view is linked to the seat layout only when roomInfo is already known at init
     * time.
     */
    @Override
    public void init(Bundle bundle) {
        super.init(bundle);
        if (roomInfo != null) {
            getRoomSeatView().setBaseSeatManagerLayout(getSeatManagerLayout());
        }

        // Observers use the fragment as lifecycle owner and are removed in onDestroy. onSeatOn
        // runs only when the value becomes true, and only while the binding and BGM view exist.
        RoomUserStatus.INSTANCE.getOnSeatLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean onSeat) {
                if (mBinding != null && getBgmView() != null) {
                    if (onSeat) {
                        onSeatOn();
                    }
                    if (RoomUserStatus.INSTANCE.isOnHostSeat()) {
                        setViewVisibility(getBgmView(), View.GONE);
                    } else {
                        setViewVisibility(getBgmView(), View.GONE);
                    }
                }
            }
        });

        // Role changes re-evaluate the BGM view visibility using the host-seat check.
        RoomUserStatus.INSTANCE.getRoleTypeLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (mBinding != null && getBgmView() != null) {
                    if (RoomUserStatus.INSTANCE.isOnHostSeat()) {
                        setViewVisibility(getBgmView(), View.GONE);
                    } else {
                        setViewVisibility(getBgmView(), View.GONE);
                    }
                }
            }
        });
        // The view model is scoped to this fragment, so the same instance serves the family accept
        // and refuse calls made from the push receiver.
        roomInfoViewModel = new ViewModelProvider(this).get(RoomInfoViewModel.class);
        roomInfoViewModel.getAcceptApplyFamily().observe(getViewLifecycleOwner(), new Observer<FamilyMembers.AcceptApplyFamilyRsp>() {
            @Override
            public void onChanged(FamilyMembers.AcceptApplyFamilyRsp bytes) {
                // A null response or retCode 0 shows nothing; any other code toasts the server
                // message.
                if (bytes != null) {
                    if (bytes.getRetCode() != 0) {
                        ToastUtils.showText(bytes.getMsg());
                    }

                }
            }
        });
    }

    /**
     * Speak-button handler. It passes the negation of isSpeak, so while the user is speaking the
     * seat layout receives false; updateSpeakButton passes isSpeak unchanged.
     */
    public final void refreshSpeakState() {
        if(getSeatManagerLayout()!=null) {
            getSeatManagerLayout().onOnSeatChanged(!RoomUserStatus.INSTANCE.isSpeak());
        }
    }

    /**
     * Shows the chosen emoji over this user's seat. The boolean returned by showEmojiForUser is
     * passed on as isSelf, and the message view is updated only when a seat layout exists.
     */
    @Override
    public void onEmojiSelected(EmojiBean emojiBean) {
        Logger.d("dlmu", "BaseModelRoomFragment updateEmotion");
        if(getSeatManagerLayout()!=null) {
            boolean isSelf = getSeatManagerLayout().showEmojiForUser(userId, emojiBean);
            if(getRoomSeatView()!=null) {
                getRoomSeatView().updateEmoji(emojiBean, currentUser, userLevel, isSelf);
            }
        }
    }

    /**
     * Listeners are bound after the base view setup. Gift button goes to onGiftClick, speak button
     * to refreshSpeakState, the two action views to the subclass hooks, and the BGM view to
     * openBgmList.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        if(getBottomBtns()!=null) {
            getBottomBtns().getGiftBtn().setOnClickListener(this::onGiftClick);

            getBottomBtns().setRoomId(roomId);
        }
        if (getBottomBtns() != null) {
            getBottomBtns().getSpeakBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshSpeakState();
                }
            });
        }

        // The layout targets the seat manager, and its dismiss callback closes the seat invite
        // popup; releaseRoom removes that callback.
        if (getLinearLayout() != null) {
            if (getSeatManagerLayout() != null) {
                getLinearLayout().setTargetView(getSeatManagerLayout());
            }
            getLinearLayout().setDissCallback(new RoomLinearLayout.DissCallback() {
                @Override
                public void onDismiss() {
                    if(getSeatManagerLayout()!=null) {
                        getSeatManagerLayout().dismissInvitePopup();
                    }
                }
            });
        }

        if(getFirstActionView()!=null) {
            getFirstActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFirstActionClick();
                }
            });
        }
        if(getSecondActionView()!=null) {
            getSecondActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSecondActionClick();
                }
            });
        }
        if (getBgmView() != null) {
            getBgmView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBgmList();
                }
            });
        }

        // Seeds the message view with the bag-gift count known when the view is built.
        if(getRoomSeatView()!=null) {
            getRoomSeatView().setBagGiftNum(bagGiftNum);
        }
    }
    /**
     * Clears the voucher flag after the base reset and redraws the gift button with the current
     * bag-gift state.
     */
    @Override
    public void resetGiftVouch() {
        super.resetGiftVouch();
        hasGiftVouch = false;
        getBottomBtns().updateGiftButton(hasBagGift, hasGiftVouch);
    }

    /**
     * Registers this screen's handler for room push messages after the base registration. Handlers
     * for room-scoped messages usually compare the message room id with roomId and return early on
     * a mismatch.
     */
    @Override
    public void registerPushReceiver() {
        super.registerPushReceiver();
        LinkFactory.getLinkClient().register(PushType.ROOM_PUSH_MESSAGE, new RoomPushMessageReceiver() {
            // Replaced on every invite push. The dialog button lambdas read this field at click
            // time, so they act on the invite most recently passed to setData.
            private PushMsg.FamilyInviteMessage familyInviteMessage;

            // Sends the accept through the view model, whose response init observes. The stat
            // records two elapsed times in milliseconds: since the dialog's start time and since
            // sessionStart.
            private void acceptFamilyInvite(PushMsg.FamilyInviteMessage message, View dialog) {
                roomInfoViewModel.acceptApplyFamilyRequest(message.getFamilyId(), roomId, message.getUid());
                StatManager.INSTANCE.onEvent("invite_user_popup_user_click_yes",
                        new StatEntity(String.valueOf(message.getUid()), "", "",
                                String.valueOf(System.currentTimeMillis() - familyInviteDialog.getStartTime()),
                                String.valueOf(System.currentTimeMillis() - sessionStart), "" + roomId, "",
                                "" + message.getFamilyId()));
            }

            // Mirrors acceptFamilyInvite but calls refuseApplyFamily and logs the "no" event with
            // the same timing fields.
            private void refuseFamilyInvite(PushMsg.FamilyInviteMessage message, View dialog) {
                roomInfoViewModel.refuseApplyFamily(message.getFamilyId(), roomId, message.getUid());
                StatManager.INSTANCE.onEvent("invite_user_popup_user_click_no",
                        new StatEntity(String.valueOf(message.getUid()), "", "",
                                String.valueOf(System.currentTimeMillis() - familyInviteDialog.getStartTime()),
                                String.valueOf(System.currentTimeMillis() - sessionStart), "" + roomId, "",
                                "" + message.getFamilyId()));
            }

            @Override
            public void onWebView(PushMsg.WebViewMessage message) {
                if (message == null) {
                    return;
                }

                onWebViewMessage(message);


            }

            // templateMore is parsed as a JSON object keyed by language. The key comes from
            // AppViewModel.getCurrentYunXinAccount, or from the locale language code when that is
            // empty. For example, {"en":"Lucky!"} with key "en" posts "Lucky!". Parse failures are
            // printed and nothing is posted.
            @Override
            public void onLuckyGiftSendInRoom(PushMsg.LuckyGiftSendInRoomMessage message) {
                if(getRoomSeatView()!=null) {
                    try {
                        JSONObject jsonNotice = new JSONObject(message.getTemplateMore());
                        String lang = AppViewModel.getCurrentYunXinAccount();
                        if (TextUtils.isEmpty(lang)) {
                            lang = LocaleManager.LocaleHelper.getLanguageCode();
                        }
                        String notice = jsonNotice.optString(lang);
                        getRoomSeatView().sendPlayNotice(notice);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Refreshes the top list and lottery message. When the prize user is the current user,
            // that user's level replaces userLevel. The app-wide user info is refreshed in every
            // case.
            @Override
            public void onPrize(String orderCode, PushMsg.PrizeMessage message) {
                observeTopList();
                if(getRoomSeatView()!=null) {
                    getRoomSeatView().onLotteryPush(message);
                }
                if(message.getUser()!=null) {
                    if(message.getUser().getUid() == currentUser.getId()){
                        if(message.getUser().getLevel() != null){
                            userLevel = message.getUser().getLevel();
                        }
                    }
                }
                appViewModel.updateUserInfo();
            }

            @Override
            public void onLeaveRoom(PushMsg.LeaveRoomMessage message) {
                onLeaveRoomMessage(message);
            }

            @Override
            public void onUserInfoUpdate(User.UserInfo userInfo) {
                applyUserInfo(userInfo);
            }

            // Pushes for other rooms are ignored. The picture is turned into an EmojiBean and
            // shown over the sender's seat, and the message view is updated only when a seat
            // layout exists.
            @Override
            public void onUserPicture(PushMsg.UserPictureMessage message) {
                Logger.d("dlmu", "BaseModelRoomFragment onEmojiPush");
                if (message.getRoomId() != roomId) {
                    return;
                }
                EmojiBean emojiBean = RoomMessageFactory.emojiFromPicture(message);
                if(getSeatManagerLayout()!=null) {
                    getSeatManagerLayout().showEmojiForUser(message.getUser().getUid(), emojiBean);
                    if(getRoomSeatView()!=null) {
                        getRoomSeatView().updateReceiveEmoji(message, emojiBean);
                    }
                }
            }

            // The dialog is built once and refilled with setData for each invite, so a second
            // invite while it is open updates the visible dialog instead of stacking another.
            @Override
            public void onFamilyInvite(PushMsg.FamilyInviteMessage message) {
                if (roomInfoViewModel == null) {
                    roomInfoViewModel = new ViewModelProvider(BaseModelRoomFragment.this).get(RoomInfoViewModel.class);
                }
                familyInviteMessage = message;
                if (familyInviteDialog == null) {
                    familyInviteDialog = new UserFamilyInviteDialog.UserFamilyInviteDialogBuilder()
                            .setPositiveBtn("", view -> acceptFamilyInvite(familyInviteMessage, view))
                            .setNegativeBtn("", view -> refuseFamilyInvite(familyInviteMessage, view))
                            .create(getContext());
                }
                familyInviteDialog.setData(message);
                if (!familyInviteDialog.isShowing()) {
                    familyInviteDialog.show();
                }
            }

            // The local userId shadows the fragment field and comes from UserManager; the toast is
            // shown only when this user owns the room.
            @Override
            public void onFamilyToast(PushMsg.FamilyToastMessage familyToastMessage) {
                long userId = UserManager.getInstance().getUserId();
                long ownerId = roomInfo.getOwner().getUid();
                if (userId == ownerId) {
                    ToastUtils.showText(familyToastMessage.getText());
                }
            }

            // All checks must pass: both fields present, a positive uid equal to this user, and a
            // room id equal to this room.
            @Override
            public void onFollowRoom(PushMsg.FollowRoomMessage message) {
                if (message.hasRoomId() && message.hasUid() && message.getUid() > 0L && message.getUid() == userId) {
                    if (message.getRoomId() == roomId) {
                        onFollowSuccess();
                    }
                }
            }

            // No room-id check is made here; every animation push is queued, tagged with this
            // room's id.
            @Override
            public void onAnimation(PushMsg.AnimationMessage animationMessage) {
                giftAnimationView.postGameWinAnim(new AnimTask(animationMessage, roomId));
            }

            @Override
            public void onLuckyNumber(PushMsg.LuckyNumberMessage luckyNumberMessage) {
                getRoomSeatView().updateLuckyNumber(luckyNumberMessage);
            }

            // Marquees from other rooms are dropped; the rest are queued as marquee animations.
            @Override
            public void onMarquee(MarqueeMessage marqueeMessage, PushMsg.MarqueeType marqueeType) {
                if(roomId != marqueeMessage.getRoomId()){
                    return;
                }
                giftAnimationView.postMarqueeAnim(new AnimTask(marqueeMessage));
            }

            @Override
            public void onTrumpetMarquee(TrumpetMarqueeMessage trumpetMarqueeMessage, PushMsg.MarqueeType marqueeType) {
                if(roomId != trumpetMarqueeMessage.getRoomId()){
                    return;
                }
                giftAnimationView.postHornAnim(new AnimTask(trumpetMarqueeMessage));
            }

            // Without permission the attraction display is turned off; with permission the seat
            // status is reloaded instead.
            @Override
            public void onResetSeatIncome(boolean hasPermission) {
                if(getSeatManagerLayout()!=null){
                    if (!hasPermission) {
                        getSeatManagerLayout().onAttractionState(false);
                    } else {
                        getSeatManagerLayout().fetchSeatStatus();
                    }
                }
            }

            // A null on-seat value counts as not seated; the mic test starts only for a user who
            // is on a seat.
            @Override
            public void onNetConnecting() {
                Logger.d("dlmu", "BaseModelRoomFragment onImNetBroken");
                if(RoomUserStatus.INSTANCE.getOnSeatLiveData().getValue() != null
                        && RoomUserStatus.INSTANCE.getOnSeatLiveData().getValue()){
                    FloatRoomManager.getInstance().startGhostMicTest();
                }
            }

            @Override
            public void onDiscoGift(PushMsg.DiscoGiftMessage discoGiftMessage) {
                if(discoGiftMessage == null){
                    return;
                }
                showDiscoGift(discoGiftMessage);
            }

            @Override
            public void onDispatchOrder(PushMsg.DispatchOrderMessage dispatchOrderMessage) {
            }

            // For this room only, the destroy popup is shown. Its callback leaves the room through
            // MicRoomManager, stops the service and finishes the activity, in that order.
            @Override
            public void onDestroyRoom(Room.RoomInfo data) {
                if (data.getRoomId() != roomId) {
                    return;
                }
                roomPopManager.roomDestroy(getActivity(), ()->{
                    MicRoomManager.getInstance().leaveRoom(roomId, currentUser.getId());
                    exitRoom();
                    getActivity().finish();
                });
            }

            // Handles room updates for this room only. It refreshes the notification when the name
            // changes, then swaps in the new info, updates the announcement, seat users, header
            // and play notice, applies any push strategy, and finally runs the refresh hooks.
            @Override
            @SuppressLint("StringFormatInvalid")
            public void onRoomInfo(String mode, Room.RoomInfo newRoom) {
                if (newRoom.getRoomId() != roomId) {
                    return;
                }

                if (roomInfo != null && !TextUtils.equals(newRoom.getName(), roomInfo.getName())) {
                    RoomService.updateNotification(getActivity(), newRoom);
                }

                // The previous info is kept because roomInfo is overwritten next and the
                // play-notice comparison below needs the old value.
                Room.RoomInfo oldRoom = roomInfo;
                roomInfo = newRoom;
                // The announcement is posted only when the push mode string equals the
                // UPDATE_ROOM_ANNOUNCEMENT command name.
                if (TextUtils.equals(PushMsg.PushCmd.UPDATE_ROOM_ANNOUNCEMENT.name(), mode) && getRoomSeatView() != null) {
                    getRoomSeatView().updateRoomMessage(roomInfo.getAnnouncement());
                }
                onRoomInfoChange(roomInfo);
                if (getRoomHeaderView() != null) {
                    getRoomHeaderView().updateRoomName(newRoom.getName());
                    getRoomHeaderView().updateRoomOnlineNumber(newRoom.getOnlineNumber());
                    observeTopList();
                }
                // Posts a message only when an earlier info exists and its play notice differs
                // from the new one.
                if (oldRoom != null && !oldRoom.getPlayNotice().equals(roomInfo.getPlayNotice())) {
                    String current = AppViewModel.getCurrentYunXinAccount();
                    String content;
                    // isRtl is true when the value contains "ar" anywhere; "ar" gives true and
                    // "en" gives false.
                    boolean isRtl = current.contains("ar");
                    if (!isRtl) {
                        // Left-to-right text formats the notice into the resource. Right-to-left
                        // text appends the notice, wrapped in direction marks, to the label and
                        // then wraps the whole line again, so mixed-direction notices stay in
                        // order.
                        content = getActivity().getResources().getString(R.string.voiceroom_hint_roomrule, roomInfo.getPlayNotice());
                    } else {
                        String temp = getActivity().getResources().getString(R.string.voiceroom_hint_roomrule) + " " + BidiFormatter.getInstance(isRtl).unicodeWrap(roomInfo.getPlayNotice(), TextDirectionHeuristics.ANYRTL_LTR);
                        content = BidiFormatter.getInstance(isRtl).unicodeWrap(temp, TextDirectionHeuristics.ANYRTL_LTR);
                    }

                    getRoomSeatView().updateRoomMessage(content);
                }

                if (newRoom.hasPushStrategy()) {
                    onPushStrategyChanged(newRoom.getPushStrategy());
                }
                refreshRoomInfo();
                refreshPkInfo();
            }

            // BaseModelRoomFragment.this is required because the receiver declares a method with
            // the same name; a bare call would recurse into this handler.
            @Override
            public void onPkModeFinish(RoomMode.PkModeFinishMessage pkModeFinishMessage) {
                if (pkModeFinishMessage == null) {
                    return;
                }
                // PK finish messages from other rooms are discarded before reaching the subclass.
                if (pkModeFinishMessage.getRoomId() != roomId) {
                    return;
                }
                BaseModelRoomFragment.this.onPkModeFinish(pkModeFinishMessage);
            }

            // Same null and room filter as onPkModeFinish, then forwarded through the outer
            // instance to avoid self-recursion.
            @Override
            public void onPkRankUp(RoomMode.PKRankUpMessage pkRankUpMessage) {
                if (pkRankUpMessage == null) {
                    return;
                }
                if (pkRankUpMessage.getRoomId() != roomId) {
                    return;
                }
                BaseModelRoomFragment.this.onPkRankUp(pkRankUpMessage);
            }

            // Same null and room filter, then forwarded to the fragment's abstract onPkStepChange.
            @Override
            public void onPkStepChange(RoomMode.PkStepChangeMessage pkStepChangeMessage) {
                if (pkStepChangeMessage == null) {
                    return;
                }
                if (pkStepChangeMessage.getRoomId() != roomId) {
                    return;
                }
                BaseModelRoomFragment.this.onPkStepChange(pkStepChangeMessage);
            }

            // Only this room's level-ups show the medal from the message's URL.
            @Override
            public void onRoomLevelUp(PushMsg.RoomLevelUpMessage roomLevelUpMessage) {
                if (roomLevelUpMessage == null) {
                    return;
                }
                if (roomLevelUpMessage.getRoomId() != roomId) {
                    return;
                }
                showMedal(roomLevelUpMessage.getMedalUrl());
            }

            // Shown level-ups never go below the last one shown. With 12 stored, a message for 10
            // returns early and skips the userLevel update as well; 12 or 13 is stored and shown.
            // Messages with show false are not displayed but still update userLevel.
            @Override
            public void onLevelUp(PushMsg.LevelUpMessage levelUpMessage) {
                if (levelUpMessage != null ) {
                    if(levelUpMessage.getShow()){
                        if(BaseModelRoomFragment.this.levelUpMessage != null){
                            if(levelUpMessage.getToLevel() < BaseModelRoomFragment.this.levelUpMessage.getToLevel()){
                                return;
                            }
                        }
                        BaseModelRoomFragment.this.levelUpMessage = levelUpMessage;
                        BaseModelRoomFragment.this.onLevelUp(levelUpMessage);
                    }

                    // Protobuf messages are immutable, so a new level is built: only the level
                    // changes, and min exp, user exp and threshold are copied from the current
                    // userLevel.
                    userLevel = User.UserLevel.newBuilder()
                            .setLevel(levelUpMessage.getToLevel())
                            .setMinExp(userLevel.getMinExp())
                            .setUserExp(userLevel.getUserExp())
                            .setThreshold(userLevel.getThreshold())
                            .build();
                }
            }

            @Override
            public void onMagicBoxLottery(PushMsg.MagicBoxLotteryMessage magicBoxLotteryMessage) {
                getRoomSeatView().updateMagicBox(magicBoxLotteryMessage);
            }

            @Override
            public void onLottery(PushMsg.LotteryMessage lotteryMessage) {
                getRoomSeatView().updateNewLottery(lotteryMessage);
            }

            @Override
            public void onNewUserEnterRoomFirstTime(PushMsg.NewUserEnterRoomFirstTimeMessage message) {
                getRoomSeatView().updateNewUserGift(message);
            }

            @Override
            public void onApplySeatChatRoom(PushMsg.ApplySeatChatRoomPushMessage applySeatChatRoomPushMessage) {
                getRoomSeatView().updateApplySeat(applySeatChatRoomPushMessage);
            }

            // Null messages and other rooms' applications are dropped before the subclass hook
            // runs.
            @Override
            public void onSeatApply(PushMsg.SeatApplyMessage seatApplyMessage) {
                if (seatApplyMessage == null) {
                    return;
                }
                if(seatApplyMessage.getRoomId() != roomId){
                    return;
                }
                onSeatApplyMessage(seatApplyMessage);
            }

            // Same filter as onSeatApply; the outer-instance call avoids recursing into this
            // handler.
            @Override
            public void onSeatApplyCount(PushMsg.SeatApplyCountMessage seatApplyCountMessage) {
                if (seatApplyCountMessage == null) {
                    return;
                }
                if(seatApplyCountMessage.getRoomId() != roomId){
                    return;
                }
                BaseModelRoomFragment.this.onSeatApplyCount(seatApplyCountMessage);
            }

            // Records this user's position in the apply queue; applyResult later clears it with
            // null.
            @Override
            public void onApplyUpdate(PushMsg.SeatApplyMessage message) {
                if (message != null && message.getRoomId() == roomId) {
                    RoomUserStatus.INSTANCE.updateRequestApplyIndex(message.getQueueIndex());
                }
            }

            // Only a voucher addressed to this user sets the flag; openGiftPanel and
            // resetGiftVouch clear it again.
            @Override
            public void onReceiveGiftVouch(PushMsg.ReceiveGiftVouchMessage message) {
                if (message != null && message.getUid() == userId) {
                    hasGiftVouch = true;
                    getBottomBtns().updateGiftButton(hasBagGift, hasGiftVouch
                    );
                }
            }

            // For this room only. When the opener is this user, business info is refreshed at once
            // and again 2000 ms later via mHandler. Messages without an effect stop before the
            // animation and the stat.
            @Override
            public void onOpenNobility(PushMsg.OpenNobilityMessage nobilityMessage) {
                if (roomId != nobilityMessage.getRoomId()) {
                    return;
                }
                if (nobilityMessage.getUid() == userId) {
                    refreshUserBusinessInfo(false);
                    mHandler.postDelayed(() -> refreshUserBusinessInfo(false), 2000);
                }
                if(!nobilityMessage.hasEffect()){
                    return;
                }
                giftAnimationView.postNobilityAnim(nobilityMessage,
                        new AnimTask(new OpenNobilityInfo(nobilityMessage.getEffect(), nobilityMessage.getUid(), nobilityMessage.getUserName(), nobilityMessage.getNobilityName(), nobilityMessage.getNobilityId())));
                StatManager.INSTANCE.onEvent("voiceroom_effecton_show",
                        new StatEntity(String.valueOf(nobilityMessage.getNobilityId()), "" + nobilityMessage.getUid(),
                                "" + nobilityMessage.getRoomId()));
            }

            // Text tips are posted as play notices when the message view exists.
            @Override
            public void onText(PushMsg.TextMessage tips) {
                if(getRoomSeatView()!=null) {
                    getRoomSeatView().sendPlayNotice(tips.getContent());
                }
            }

            @Override
            public void onRoomHallGameWin(PushMsg.RoomHallGameWinMessage message) {
                getRoomSeatView().updateGameWinMessage(message);
            }

            // Only the user named by uid, checked against UserManager, sees the gift popup.
            @Override
            public void onPopupWithGift(PushMsg.PopupWithGiftMessage message) {
                if (message.hasUid() && message.getUid() == UserManager.getInstance().getUserId()) {
                    roomPopManager.receiveInviteWheatGift(mActivity, message, roomInfo.getRoomId());
                }
            }

            @Override
            public void onPkScore(PushMsg.PKScoreMessage message) {
                if (message == null) {
                    return;
                }
                onPkScoreUpdate(message);
            }

            // Role updates for this room are applied to the matching seat user.
            @Override
            public void onUpdateHostRole(PushMsg.UpdateHostRoleToAllMessage message) {
                if (message != null && message.getRoomId() == roomId) {
                    getSeatManagerLayout().updateUserRole(message.getUid(), message.getRole());
                }
            }

        });
    }

    /**
     * Request code 1090 comes from openBgmList; the current BGM is rebound whatever the result
     * code, as long as the binding and BGM view still exist.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1090 && mBinding != null && getBgmView() != null) {
            getBgmView().bindCurrentBgm();
        }
    }

    /**
     * Removes every observer this fragment registered as owner on the two RoomUserStatus LiveData
     * objects observed in init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RoomUserStatus.INSTANCE.getOnSeatLiveData().removeObservers(this);
        RoomUserStatus.INSTANCE.getRoleTypeLiveData().removeObservers(this);
    }


    /**
     * The icon changes only while the speak button is visible: seat_voice when speaking, seat_mute
     * otherwise. The seat layout receives isSpeak unchanged.
     */
    @Override
    public void updateSpeakButton() {
        if(getBottomBtns()!=null) {
            if (getBottomBtns().getSpeakBtn() != null && getBottomBtns().getSpeakBtn().getVisibility() == View.VISIBLE) {
                getBottomBtns().getSpeakBtn().setImageResource(RoomUserStatus.INSTANCE.isSpeak() ? R.drawable.seat_voice : R.drawable.seat_mute);
            }
        }
        if (getSeatManagerLayout() != null) {
            getSeatManagerLayout().onOnSeatChanged(RoomUserStatus.INSTANCE.isSpeak());
        }
    }

    /**
     * roomId is narrowed to int for getTopList. Each response updates the header's hot value while
     * a header exists.
     */
    public final void observeTopList(){
        roomModel.getTopList((int) roomId).observe(this, new Observer<PageData.GetTopListRsp>() {
            @Override
            public void onChanged(PageData.GetTopListRsp getTopListRsp) {
                if (getRoomHeaderView() != null) {
                    getRoomHeaderView().updateHot(getTopListRsp);
                }
            }
        });
    }
}
