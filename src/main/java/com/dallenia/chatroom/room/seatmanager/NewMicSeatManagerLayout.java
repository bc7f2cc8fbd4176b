/*
 * Drives a nine-seat voice-room mic panel: it binds the seat item views, routes taps on seats and
 * on the mic and speak buttons into apply, leave, invite or profile actions, and reacts to seat,
 * attraction and user-status updates coming through the base class. setupLayout must run before
 * setRoomInfo, because setRoomInfo dereferences wheatButton and observes on lifecycleOwner, and it
 * in turn fetches seat status and starts observing the apply queue. Shared user state lives in the
 * RoomUserStatus singleton, which most branches read to tell managers, forbidden users and seated
 * users apart. While the local user is seated, a Handler re-posts a speak-time stat every 30
 * seconds, and release undoes the observers, dialogs and timer.
 */
package com.dallenia.chatroom.room.seatmanager;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.Seat;
import com.zalrivo.model.pb.User;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.view.NewMicWheatBtn;
import com.dallenia.chatroom.room.view.RoomBottomBtns;
import com.dallenia.chatroom.room.view.UserListType;
import com.dallenia.chatroom.room.view.dialog.ISendCheapGift;
import com.dallenia.chatroom.room.view.newmicroom.NewMicDialogManager;
import com.dallenia.chatroom.room.view.newmicroom.NewMicRequestListDialog;
import com.dallenia.chatroom.room.view.newmicroom.NewMicRequestListWorkDialog;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.stat.StatEntity;

import app.databinding.MicSeatsBinding;
import app.room.FloatRoomManager;
import app.room.chat.callback.UserListListener;
import chat.util.ClickGuard;
import app.chatroom.seat.RoomModel;
import app.chatroom.seat.SeatRequestRepository;
import seat.callback.RoomStatusListener;
import app.chatroom.mic.MicRoomManager;
import app.util.ToastUtils;
import app.context.Logger;
import app.stat2.StatManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Seat views and the binding come from the base class, and items registered through setupItem are
 * the ones iterated via getItems.
 */
public class NewMicSeatManagerLayout extends BaseSeatManagerLayout<NewMicSeatItemLayout, MicSeatsBinding> {

    /**
     * Created with the view and cleared in release, so one layout instance owns its repository for
     * its whole life.
     */
    public SeatRequestRepository seatViewModel = new SeatRequestRepository();
    public NewMicDialogManager dialogManager;
    public MicRoomManager seatController;
    public View inviteAnchorView;
    public ISendCheapGift cheapGiftSender;
    public NewMicWheatBtn wheatButton;
    public RoomStatusListener managerListener;
    public RoomBottomBtns bottomButtons;
    public String sourceTag;

    /**
     * Stays null until setRoomInfo runs, and the mic-button click compares it against the disco
     * play type.
     */
    public Constant.RoomPlayType playType;
    /**
     * Both flags stay null until the first onSeatStateChanged, which lets that first call always
     * count as a change.
     */
    public Boolean hostOnSeat;
    public Boolean onSeat;
    /**
     * Created lazily on the first onSeatStateChanged, so it is bound to the Looper of the thread
     * that delivers seat state.
     */
    public Handler speakHandler;//说话时间定时上报
    public SpeakTimeTask speakTimeTask;
    /**
     * Sent as the stat action and raised by one on each re-post, for example 1, 2 and 3 after
     * ninety seconds on seat; nothing shown here sets it back to 1.
     */
    public int speakCount = 1;

    /**
     * Reports one speak-time event per run and re-posts itself while the user is still on seat, so
     * the reports form a 30-second chain.
     */
    public class SpeakTimeTask implements Runnable{
        @Override
        public void run() {
            // Tags the event as mini or max depending on whether the room is currently floating.
            boolean roomFloat = FloatRoomManager.getInstance().isRoomFloat();
            StatEntity statEntity = new StatEntity();
            statEntity.setAction(String.valueOf(speakCount));
            statEntity.setLabel(String.valueOf(roomId));
            statEntity.setRefer(sourceTag);
            statEntity.setExtra1(roomFloat?"mini":"max");
            StatManager.INSTANCE.trackEvent("voiceroom_speaktime",statEntity);
            FloatRoomManager.getInstance().reportFirstTime("fb_voiceroom_speaktime");

            // The chain stops once onSeat is false or null; a pending run still reports once after
            // leaving the seat, because leaving does not cancel it.
            if(speakHandler != null && onSeat != null && onSeat){
                speakCount++;
                speakHandler.postDelayed(speakTimeTask,30000);
                Logger.d("dlmu","mySeatStatusChanged post!");
            }
        }
    }

    /**
     * Both constructors defer to the base class, which is expected to call init to build the seat
     * views.
     */
    public NewMicSeatManagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewMicSeatManagerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Seat order here matches getItemByPosition, with seatLayout as position 0 (the host seat) and
     * seatEightLayout as position 8.
     */
    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);

        // The dialog manager exists from init on, but it receives its lifecycle owner only in
        // setupLayout.
        dialogManager = new NewMicDialogManager(getContext());
        setupItem(getDataBind().seatLayout);
        setupItem(getDataBind().seatOneLayout);
        setupItem(getDataBind().seatTwoLayout);
        setupItem(getDataBind().seatThreeLayout);
        setupItem(getDataBind().seatFourLayout);
        setupItem(getDataBind().seatFiveLayout);
        setupItem(getDataBind().seatSixLayout);
        setupItem(getDataBind().seatSevenLayout);
        setupItem(getDataBind().seatEightLayout);

    }

    /**
     * Registers the item with the base class and attaches three handlers: the cheap-gift click,
     * the seat click and the seat-user-changed callback.
     */
    public void setupItem(NewMicSeatItemLayout item) {
        super.addItem(item);

        // Does nothing until setCheapGift supplies a sender, then sends to the seat's user and
        // logs the room and the target uid.
        item.getCheapGiftView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cheapGiftSender != null){
                    cheapGiftSender.sendGift(item.getSeat().getUserinfo());
                    StatManager.INSTANCE.trackEvent("voiceroom_flower_click",
                            new StatEntity(roomId+"",item.getSeat().getUserinfo().getUid()+"","","",""));
                }
            }
        });
        // Taps are dropped until room info and a seat state exist, and then dispatched by seat
        // state.
        item.getSeatLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRoomInfo() == null || item.getSeatState() == null) {
                    return;
                }

                // Debounced per item id, so a second tap on the same seat within 500 ms is
                // ignored.
                if (ClickGuard.isFastDoubleClick(item.getId(), 500L)) {
                    return;
                }

                switch (item.getSeatState()) {
                    case IDLE: {
                        if (item.getSeat() == null) {
                            return;
                        }

                        // Position 0 is the host seat and goes through handleSeatState; on other
                        // idle seats managers get the invite popup and everyone else applies for
                        // that position.
                        long index = item.getSeat().getPositionId();
                        if (index == 0) {
                            handleSeatState(Constant.SeatState.IDLE, null);
                        } else {
                            // The popup flags are false,true for an idle seat and true,false for a
                            // locked one.
                            if (RoomUserStatus.INSTANCE.isManager()) {
                                showInvitePopup(item.getDataBind().getRoot(), index, false, true);
                            } else {
                                applyForSeat(index);
                            }
                        }
                        break;
                    }
                    // An occupied seat opens the occupant's profile with the avatar shown and the
                    // source "useravatar".
                    case BUSY: {
                        if (item.getSeat() != null && item.getSeat().hasUserinfo()) {
                            openUserInfo(item.getSeat().getUserinfo(), true, "useravatar");
                        }
                        break;
                    }
                    // Only managers can act on a locked seat; other users' taps fall through with
                    // no effect.
                    case LOCKED:
                        if (RoomUserStatus.INSTANCE.isManager()) {
                            if (item.getSeat() == null) {
                                return;
                            }
                            long index = item.getSeat().getPositionId();
                            showInvitePopup(item.getDataBind().getRoot(), index, true, false);
                        }
                        break;
                }
            }
        });
        // Forwards the item's user-changed event as a countdown notice to the room listener.
        item.setMicSeatItemListener(new NewMicSeatItemLayout.MicSeatItemListener() {
            @Override
            public void onSeatUserChanged(long userId) {
                notifySeatClick(userId);
            }
        });
    }

    /**
     * Requires wheatButton from setupLayout; the count shown is the apply-list size delivered by
     * onApplyListUpdated.
     */
    public void showWheatTip(long seatCount) {
        wheatButton.showTip(seatCount);
    }

    public void setCheapGift(ISendCheapGift cheapGift){
        this.cheapGiftSender = cheapGift;
    }

    /**
     * A message naming another room is ignored, but one with no room id is processed. Each item is
     * checked against the seat at its position, and one mismatch is enough for a single
     * seat-status refetch.
     */
    @Override
    public void onAttractionMessage(PushMsg.AttractionMessage message) {
        if (message == null) {
            return;
        }
        if (message.hasRoomId() && message.getRoomId() != this.roomId) {
            return;
        }
        List<PushMsg.AttractionItem> itemLis = message.getAttractionsList();
        if (itemLis == null || itemLis.isEmpty()) {
            return;
        }
        boolean attractionChanged = false;
        // Positions outside 0 to 8 resolve to the host seat through getItemByPosition's fallback.
        for (PushMsg.AttractionItem item : itemLis) {
            NewMicSeatItemLayout itemView = getItemByPosition((int) item.getPositionId());
            if (!itemView.matchesAttraction(message.getUpdateTime(), item)) {
                attractionChanged = true;
            }
        }
        if (attractionChanged) {
            fetchSeatStatus();
        }
    }

    /**
     * Forwards the attraction flag to the room listener as its loading state.
     */
    @Override
    public void onAttractionState(boolean active) {
        if (managerListener != null) {
            managerListener.onLoadingChanged(active);
        }
    }

    /**
     * Despite the name, the flag sets the local mute status: true means SPEAK and false means
     * MUTE. The speak button calls this with the negated current state to toggle it, then every
     * seat item refreshes its own-user view.
     */
    @Override
    public void onOnSeatChanged(boolean onSeat) {
        RoomUserStatus.INSTANCE.updateMuteStatus(onSeat ? RoomUserStatus.MuteStatus.SPEAK : RoomUserStatus.MuteStatus.MUTE);
        updateSpeakBtnBackground();
        for (NewMicSeatItemLayout itemLayout : getItems()) {
            itemLayout.onOwnUserUpdated();
        }
    }

    /**
     * Mirrors the host's seat presence into the remote mute status in the same way, true meaning
     * SPEAK.
     */
    @Override
    public void onHostSeatChanged(boolean onSeat) {
        RoomUserStatus.INSTANCE.updateRemoteMuteStatus(onSeat ? RoomUserStatus.MuteStatus.SPEAK : RoomUserStatus.MuteStatus.MUTE);
    }

    /**
     * Applies the statuses through the base class first, then passes the same list on to the room
     * listener.
     */
    @Override
    public void setSeatStatuses(List<Seat.SeatStatus> seatStatus) {
        super.setSeatStatuses(seatStatus);

        if (managerListener != null) {
            managerListener.onSeatsUpdated(seatStatus);
        }
    }

    /**
     * Leaving the room triggers a fresh seat-status fetch.
     */
    @Override
    public void onRoomLeft() {
        fetchSeatStatus();
    }

    /**
     * Hides the whole seat panel by setting its root to GONE, which also takes it out of the
     * layout.
     */
    public void hideSeatLayout(){
        getDataBind().getRoot().setVisibility(GONE);
    }


    /**
     * 通知
     *
     * @param userId
     */
    private void notifySeatClick(long userId) {
        // Does nothing while no room listener is set.
        if (managerListener != null) {
            managerListener.onCountdown(userId);
        }
    }

    /**
     * Only IDLE and BUSY are handled, and other states do nothing. For IDLE, a forbidden user gets
     * a toast, a manager applies for the host seat with position 0 and its queue index is stored
     * when the request succeeds, and anyone else is told they are not the host. For BUSY, the
     * given user's profile opens when it is not null.
     */
    public void handleSeatState(Constant.SeatState state, User.UserInfo userInfo) {
        switch (state) {
            case IDLE: {
                RoomUserStatus status = RoomUserStatus.INSTANCE;
                if (status.isForbidden()) {
                    ToastUtils.showShortToast(R.string.forbidden);
                    return;
                }
                if (status.isManager()) {
                    StatEntity statEntity = new StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat(), "", "", "", roomId + "");
                    StatManager.INSTANCE.trackEvent("voiceroom_speak", statEntity);
                    FloatRoomManager.getInstance().startHideTimer();

                    seatViewModel.operateSeat(userId,
                            roomId,
                            Constant.SeatAction.SA_APPLY,
                            Constant.SeatApplyQueueType.SAQT_NORMAL,
                            null, 0L).observe(lifecycleOwner, new Observer<DataResult<Seat.OperateRsp>>() {
                        @Override
                        public void onChanged(DataResult<Seat.OperateRsp> operateRspDataResult) {
                            if (operateRspDataResult.isSucceed() && operateRspDataResult.getData() != null) {
                                RoomUserStatus.INSTANCE.updateRequestApplyIndex(operateRspDataResult.getData().getQueueIndex());
                            }
                        }
                    });
                } else {
                    ToastUtils.showShortToast(R.string.cr_not_host);
                }
                break;
            }
            case BUSY: {
                if (userInfo != null) {
                    openUserInfo(userInfo, true, "useravatar");
                }
                break;
            }
        }
    }

    /**
     * Names the panel layout that holds the nine seat views bound by init.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_newmic_seatlayout;
    }

    /**
     * Collects each item's animation centre rect in item order into an array sized 9; with fewer
     * items, the slot after the last rect is set to null and any further slots stay null.
     */
    @Override
    public Rect[] getRects() {
        List<Rect> list = new ArrayList<>();
        for (NewMicSeatItemLayout layout : getItems()) {
            Rect rect = layout.getAnimCenterRect();
            list.add(rect);
        }
        return list.toArray(new Rect[9]);
    }

    /**
     * Returns the base class's seat map as it is, not a copy.
     */
    @Override
    public ArrayMap<Long, Long> getSeat() {
        return seatPositions;
    }

    /**
     * Maps positions 0 to 8 onto the bound seat views, and any other value falls back to the host
     * seat at position 0.
     */
    @Override
    public NewMicSeatItemLayout getItemByPosition(long position) {
        if (position == 0) {
            return getDataBind().seatLayout;
        } else if (position == 1) {
            return getDataBind().seatOneLayout;
        } else if (position == 2) {
            return getDataBind().seatTwoLayout;
        } else if (position == 3) {
            return getDataBind().seatThreeLayout;
        } else if (position == 4) {
            return getDataBind().seatFourLayout;
        } else if (position == 5) {
            return getDataBind().seatFiveLayout;
        } else if (position == 6) {
            return getDataBind().seatSixLayout;
        } else if (position == 7) {
            return getDataBind().seatSevenLayout;
        } else if (position == 8) {
            return getDataBind().seatEightLayout;
        } else {
            return getDataBind().seatLayout;
        }

    }

    /**
     * Clears the listener's loading state and lets each seat item recompute its attraction
     * visibility; an empty or null item list is skipped.
     */
    @Override
    public void onReset() {
        if (managerListener != null) {
            managerListener.onLoadingChanged(false);
        }
        if (getItems() != null && getItems().size() > 0) {
            for (NewMicSeatItemLayout itemLayout : getItems()) {
                itemLayout.updateAttractionVisibility();
            }
        }
    }

    /**
     * The checks run in a fixed order: a user who is already seated sends an apply for the tapped
     * index, a pending request gets a wait toast, a forbidden user gets a ban toast, and anyone
     * left sees the request-list dialog. A queue index above zero means the request was queued
     * rather than applied at once, which brings an extra toast.
     */
    public void applyForSeat(long index) {
        if (RoomUserStatus.INSTANCE.isOnSeat()) {

                StatEntity statEntity = new StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat(), "", "", "", roomId + "");
                StatManager.INSTANCE.trackEvent("voiceroom_speak", statEntity);
                FloatRoomManager.getInstance().startHideTimer();

                seatViewModel.operateSeat(userId,
                        roomId,
                        Constant.SeatAction.SA_APPLY,
                        Constant.SeatApplyQueueType.SAQT_NORMAL,
                        null, index).observe(lifecycleOwner, new Observer<DataResult<Seat.OperateRsp>>() {
                    @Override
                    public void onChanged(DataResult<Seat.OperateRsp> operateRspDataResult) {
                        if (operateRspDataResult.isSucceed() && operateRspDataResult.getData() != null) {
                            RoomUserStatus.INSTANCE.updateRequestApplyIndex(operateRspDataResult.getData().getQueueIndex());
                            if (operateRspDataResult.getData().getQueueIndex() > 0) {
                                ToastUtils.showShortToast(R.string.cr_come_in_apply_queue);
                            }
                        }
                    }
                });

        }else if(RoomUserStatus.INSTANCE.isInRequestApply()){
            ToastUtils.showShortToast(R.string.cr_wait_to_review);
        } else if (RoomUserStatus.INSTANCE.isForbidden()) {
            ToastUtils.showShortToast(R.string.cr_ban_speaking);
        } else {
            openRequestListDialog();
        }
    }

    /**
     * 未上麦的用户弹出 等待上麦的弹框
     */
    public final void openRequestListDialog() {
        // Only users who are not seated see the dialog, and forbidden users get a ban toast
        // instead. Visitors and providers also log a click stat with "un-anchor" or "anchor" as
        // the action; its request-success and cancel callbacks are left empty.
        if (!RoomUserStatus.INSTANCE.isOnSeat()) {
            if (RoomUserStatus.INSTANCE.isForbidden()) {
                ToastUtils.showShortToast(R.string.cr_ban_speaking);
                return;
            }
            if(RoomUserStatus.INSTANCE.getRole() == Constant.RoomUserRole.ROOM_USER_VISITOR
                    || RoomUserStatus.INSTANCE.getRole() == Constant.RoomUserRole.ROOM_USER_PROVIDER){
                StatEntity statEntity = new StatEntity();
                statEntity.setAction(RoomUserStatus.INSTANCE.getRole() == Constant.RoomUserRole.ROOM_USER_VISITOR ? "un-anchor":"anchor");
                statEntity.setLabel(roomId+"");
                StatManager.INSTANCE.trackEvent("voiceroom_clickline",statEntity);
            }
            dialogManager.showNewMicRequestListDialog(userId, roomId, new NewMicRequestListDialog.OnRequestListener() {
                @Override
                public void clickToUserInfo(User.UserInfo userInfo) {
                    openUserInfo(userInfo, false, "");
                }

                @Override
                public void requestSuccess(long itemPosition) {

                }

                @Override
                public void cancelSuccess() {
                    //do nothing

                }
            });
        }
    }

    /**
     * Skipped until setupLayout supplies the bottom buttons, and otherwise shows the voice or mute
     * drawable from the current speak status.
     */
    public final void updateSpeakBtnBackground() {
        if (bottomButtons != null) {
            bottomButtons.getSpeakBtn().setBackgroundResource(RoomUserStatus.INSTANCE.isSpeak() ?
                    R.drawable.seat_voice : R.drawable.seat_mute);
        }
    }

    /**
     * Requires wheatButton from setupLayout; the button gets the seated flag plus the manager
     * flag.
     */
    public final void updateWheatButtonState() {
        if (RoomUserStatus.INSTANCE.isOnSeat()) {
            wheatButton.setState(true, RoomUserStatus.INSTANCE.isManager());
        } else {
            wheatButton.setState(false, RoomUserStatus.INSTANCE.isManager());
        }
    }

    /**
     * Shows the invite list for the given seat anchored at inviteAnchorView; only avatar clicks
     * act, opening the profile without the avatar.
     */
    @Override
    public void onInviteSeat(int position) {
        dialogManager.showInviteListPopWindow(roomId, userId, position, inviteAnchorView, new UserListListener() {

            @Override
            public void onUserAvatarClick(UserListType type, User.UserInfo userInfo) {
                if (userInfo != null) {
                    openUserInfo(userInfo, false, "");
                }
            }

            @Override
            public void onUserOptionItemClick(UserListType type, User.UserInfo userInfo, long optionId) {

            }

            @Override
            public void onRoomFollow(boolean follow) {

            }

            @Override
            public void onReport(long reportedUserId) {

            }
        });
    }

    /**
     * The order matters: the base class stores the room first, then seats are fetched, observers
     * start and the buttons refresh. playType is read from the new room info last, so the buttons
     * refresh before the play type field is set.
     */
    @Override
    public void setRoomInfo(Room.RoomInfo roomInfo) {
        super.setRoomInfo(roomInfo);
        fetchSeatStatus();
        observeUserStatus();
        observeSeatApplyQueue();
        updateWheatButtonState();
        updateSpeakBtnBackground();
        this.playType = roomInfo.getPlayType();
        wheatButton.setRoomPlayType(this.playType);
    }

    /**
     * Non-managers are ignored, and managers pass the lock request to the seat controller.
     */
    @Override
    public void onSeatLocked(int position, boolean islock) {
        if (RoomUserStatus.INSTANCE.isManager()) {
            seatController.setSeatLock(roomId, userId, position, islock, true);
        }
    }

    /**
     * Observes the normal apply queue for this room and user through the base room model, tied to
     * lifecycleOwner.
     */
    public void observeSeatApplyQueue() {
        roomViewModel.getApplyList(userId, roomId, Constant.SeatApplyQueueType.SAQT_NORMAL)
                .observe(lifecycleOwner, this::onApplyListUpdated);
    }

    /**
     * A null response is ignored; otherwise the queue index goes to the shared status and the
     * queued user count becomes the mic-button tip.
     */
    private void onApplyListUpdated(Seat.ApplyListRsp applyListRsp) {
        if (applyListRsp != null) {
            RoomUserStatus.INSTANCE.updateRequestApplyIndex(applyListRsp.getQueueIndex());
            showWheatTip(applyListRsp.getUserInfosCount());
        }
    }

    /**
     * Wires collaborators that later calls rely on, so it must run before setRoomInfo or any seat
     * state arrives. The base setup is called first, and the dialog manager gets its lifecycle
     * owner before any dialog can open.
     */
    public void setupLayout(
            RoomStatusListener listener,
            LifecycleOwner lifecycleOwner,
            RoomModel roomModel,
            MicRoomManager seatController,
            View inviteAnchorView,
            NewMicWheatBtn wheatButton,
            RoomBottomBtns bottomButtons,
            long roomId,
            long userId,
            int seatType,
            String sourceTag) {
        setup(roomId, userId, seatType, lifecycleOwner, roomModel);
        dialogManager.setLifecycleOwner(lifecycleOwner);
        managerListener = listener;
        this.seatController = seatController;
        this.inviteAnchorView = inviteAnchorView;

        this.wheatButton = wheatButton;
        this.bottomButtons = bottomButtons;
        this.sourceTag = sourceTag;

        // Observers are attached to the RoomUserStatus singleton and bound to lifecycleOwner;
        // release removes them by that same owner.
        RoomUserStatus status = RoomUserStatus.INSTANCE;
        status.getRoleTypeLiveData().observe(lifecycleOwner, new Observer<Integer>() {
            @Override
            public void onChanged(Integer roleType) {
                // A null role or one equal to the current seat type is ignored, so the button
                // refreshes only on a real role change.
                if (roleType != null && NewMicSeatManagerLayout.this.seatType != roleType) {
                    setSeatType(roleType);
                    updateWheatButtonState();
                }
            }
        });
        // The shared apply index is reset to null before its observer is attached.
        status.updateRequestApplyIndex(null);
        status.getRequestApplyIndex().observe(lifecycleOwner, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                updateWheatButtonState();
            }
        });

        // Clicks while the button is not visible are ignored. In non-disco rooms a manager opens
        // the request-list work dialog and hides the tip. In disco rooms a manager leaves position
        // 0 when seated and otherwise applies for the host seat. Any other user leaves their own
        // seat position when seated and otherwise opens the request list.
        wheatButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wheatButton.getVisibility() != VISIBLE) {
                    return;
                }
                if (RoomUserStatus.INSTANCE.isManager()) {
                    if (NewMicSeatManagerLayout.this.playType != Constant.RoomPlayType.ROOM_TYPE_DISCO) {
                        wheatButton.hiddenTip();
                        dialogManager.showNewMicRequestListWorkDialog(userId, roomId,
                                new NewMicRequestListWorkDialog.OnClickToUserInfoListener() {
                            @Override
                            public void clickToUserInfo(User.UserInfo userInfo) {
                                openUserInfo(userInfo, false, "");
                            }
                        });
                    } else {
                        if(RoomUserStatus.INSTANCE.isOnSeat()){
                            StatEntity statEntity = new StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat(), "", "", "", roomId + "");
                            StatManager.INSTANCE.trackEvent("voiceroom_endspeak", statEntity);
                            MicRoomManager.getInstance().leaveSeat(userId, roomId, 0L);
                        }else{
                            handleSeatState(Constant.SeatState.IDLE, null);
                        }
                    }

                } else {
                    if(RoomUserStatus.INSTANCE.isOnSeat()){
                        StatEntity statEntity = new StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat(), "", "", "", roomId + "");
                        StatManager.INSTANCE.trackEvent("voiceroom_endspeak", statEntity);
                        MicRoomManager.getInstance().leaveSeat(userId, roomId, RoomUserStatus.INSTANCE.getSeatPosition());
                    }else{
                        openRequestListDialog();
                    }

                }
            }
        });

        // Toggles speaking by passing the negated speak status to onOnSeatChanged.
        bottomButtons.getSpeakBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOnSeatChanged(!RoomUserStatus.INSTANCE.isSpeak());
            }
        });
    }

    /**
     * Does nothing while no room listener is set, and otherwise forwards the user, the avatar flag
     * and the source tag.
     */
    public void openUserInfo(User.UserInfo userInfo, boolean boShowAvatar, String from) {
        if (managerListener != null) {
            managerListener.onUserUpdated(userInfo, boShowAvatar, from);
        }
    }

    /**
     * Unlike applyForSeat, this applies for the given position straight away once the user is not
     * forbidden, and does no seated or pending check.
     */
    @Override
    public void onApplySeat(int position) {
        if (RoomUserStatus.INSTANCE.isForbidden()) {
            ToastUtils.showShortToast(R.string.forbidden);
            return;
        }
        StatEntity statEntity = new StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat(), "", "", "", roomId + "");
        StatManager.INSTANCE.trackEvent("voiceroom_speak", statEntity);
        FloatRoomManager.getInstance().startHideTimer();
        seatViewModel.operateSeat(userId,
                roomId,
                Constant.SeatAction.SA_APPLY,
                Constant.SeatApplyQueueType.SAQT_NORMAL,
                null, (long) position).observe(lifecycleOwner, new Observer<DataResult<Seat.OperateRsp>>() {
            @Override
            public void onChanged(DataResult<Seat.OperateRsp> operateRspDataResult) {
                if (operateRspDataResult.isSucceed() && operateRspDataResult.getData() != null) {
                    RoomUserStatus.INSTANCE.updateRequestApplyIndex(operateRspDataResult.getData().getQueueIndex());
                }
            }
        });
    }

    /**
     * Forwards the realtime user-status response to the room listener without changing it.
     */
    @Override
    public void onRealtimeRoomStatus(Room.GetRealtimeRoomUserStatusRsp roomUserStatus) {
        if (managerListener != null) {
            managerListener.onUserStatusLoaded(roomUserStatus);
        }
    }

    /**
     * Updates run on the first call, while either stored flag is still null, and afterwards only
     * when a flag changes. The apply-queue observer starts again only when the user and the host
     * are both seated. Each call with onSeat true clears pending speak posts and starts a new
     * 30-second delay, so repeated calls push the first report back.
     */
    @Override
    public void onSeatStateChanged(boolean onSeat, boolean hostOnSeat) {
        Logger.d("dlmu","mySeatStatusChanged " + onSeat);
        if(this.onSeat == null
                || this.hostOnSeat == null
                || this.onSeat != onSeat || this.hostOnSeat != hostOnSeat){
            this.onSeat = onSeat;
            this.hostOnSeat = hostOnSeat;
            updateWheatButtonState();
            if(bottomButtons != null){
                bottomButtons.setHostOnSeat(this.hostOnSeat,this.onSeat);
            }
            if(managerListener != null){
                managerListener.onMicStateChanged(onSeat, hostOnSeat);
            }
            //用户上麦
            if(onSeat && hostOnSeat){
                observeSeatApplyQueue();
            }
        }

        //说话时间
        if(speakHandler == null){
            speakHandler = new Handler();
        }
        if(speakTimeTask == null){
            speakTimeTask = new SpeakTimeTask();
        }
        if(onSeat){
            speakHandler.removeCallbacksAndMessages(null);
            speakHandler.postDelayed(speakTimeTask,30000);
        }

    }

    /**
     * Runs after the base release. removeObservers drops every observer tied to lifecycleOwner on
     * the two shared LiveData, including any added elsewhere with the same owner. Clearing all
     * handler callbacks stops the speak-time chain.
     */
    @Override
    public void release() {
        super.release();
        dialogManager.dismissAll();
        RoomUserStatus status = RoomUserStatus.INSTANCE;
        status.getRoleTypeLiveData().removeObservers(lifecycleOwner);
        status.getRequestApplyIndex().removeObservers(lifecycleOwner);
        seatViewModel.onCleared();

        if(speakHandler != null){
            speakHandler.removeCallbacksAndMessages(null);
        }
        Logger.d("dlmu","mySeatStatusChanged destroy!");
    }
}
