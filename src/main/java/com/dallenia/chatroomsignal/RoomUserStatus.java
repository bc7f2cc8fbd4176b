/*
 * Holds the current user's state for a voice room as one process-wide enum singleton: role, local
 * and remote mute, speech ban, seat, apply queue and cheap-gift data. Role, seat and apply-queue
 * updates all recompute the wheat-button state and post it through getWheatButtonStatus. Mute and
 * ban changes are pushed straight to RtcSdkManager. reset, updateRoleType and updateSeatStatus
 * call LiveData.setValue, so they must run on the main thread. updateRequestApplyIndex and
 * updateWheatButton can be called from any thread.
 */
package com.dallenia.chatroomsignal;

import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Gift;
import com.dallenia.chatroomsignal.agora.RtcSdkManager;
import com.dallenia.stat.StatEntity;

import app.stat2.StatManager;

public enum RoomUserStatus {
    INSTANCE;

    private static final String TAG = RoomUserStatus.class.getSimpleName();

    /**
     * updateWheatButton picks one of these values from the manager role, the two seat flags and
     * sApplyQueue.
     */
    public enum WheatButtonStatus {
        MANAGER_SEATED_ON_HOST, MANAGER_SEATED_ON_NORMAL, MANAGER_UNSEATED, USER_SEATED, USER_UNSEATED_WHEAT, USER_UNSEATED_UN_WHEAT
    }

    public enum MuteStatus {
        MUTE, SPEAK
    }

    public enum ForbiddenStatus {
        SPEAK, FORBIDDEN
    }

    /**
     * These defaults are the same values reset restores.
     */
    private MuteStatus muteStatus = MuteStatus.SPEAK;
    private MuteStatus remoteMuteStatus = MuteStatus.SPEAK;
    private ForbiddenStatus forbiddenStatus = ForbiddenStatus.SPEAK;
    private Constant.RoomUserRole mRole = Constant.RoomUserRole.ROOM_USER_VISITOR;

    /**
     * Holds the raw int last passed to updateRoleType; it is null before the first call and after
     * reset.
     */
    private MutableLiveData<Integer> mRoleType = new MutableLiveData<>();

    private MutableLiveData<WheatButtonStatus> mutableLiveData = new MutableLiveData<>();
    public LiveData<WheatButtonStatus> getWheatButtonStatus() {
        return mutableLiveData;
    }

    public MutableLiveData<Long> getRequestApplyIndex() {
        return requestApplyIndex;
    }

    /**
     * A positive value means an apply request is pending (see isInRequestApply); taking a seat
     * clears it to null.
     */
    private MutableLiveData<Long> requestApplyIndex = new MutableLiveData<>();

    public boolean getApplyQueue() {
        return sApplyQueue;
    }

    /**
     * Only affects the status of a non-manager who is not seated.
     */
    private boolean sApplyQueue = false;
    private boolean sOnSeat = false;
    private boolean sOnHostSeat = false;
    /**
     * Position 0 held by a manager is treated as the host seat.
     */
    private int seatPosition;

    private MutableLiveData<Gift.GetCheapGiftRsp> cheapGiftRspMutableLiveData = new MutableLiveData<>();

    private MutableLiveData<Boolean> sendGift = new MutableLiveData<>(true);

    /**
     * Caps reportRoomFlower at one event per cheap-gift response; setCheapGiftRspMutableLiveData
     * resets it to 0.
     */
    private int flowerShowNumber = 0;

    public Gift.GiftInfo getCheapGiftInfo(){
        if(cheapGiftRspMutableLiveData == null || cheapGiftRspMutableLiveData.getValue() == null){
            return null;
        }
        if (!cheapGiftRspMutableLiveData.getValue().hasGiftInfo()){
            return null;
        }
        return cheapGiftRspMutableLiveData.getValue().getGiftInfo();
    }

    public MutableLiveData<Gift.GetCheapGiftRsp> getCheapGiftRspMutableLiveData() {
        return cheapGiftRspMutableLiveData;
    }

    public void setCheapGiftRspMutableLiveData(Gift.GetCheapGiftRsp rsp) {
        // The report counter is reset even when the response carries no gift, so the next flower
        // report fires again.
        flowerShowNumber = 0;
        // Without gift info, sendGift becomes true and the previously stored response is kept.
        // Both values are posted asynchronously, so an immediate getCheapGiftInfo may still see
        // the old response.
        if(!rsp.hasGiftInfo()){
            sendGift.postValue(true);
            return;
        }
        sendGift.postValue(rsp.getHasSendGift());
        cheapGiftRspMutableLiveData.postValue(rsp);
    }

    public int getSeatPosition() {
        return seatPosition;
    }

    public MutableLiveData<Boolean> getSendGift() {
        return sendGift;
    }

    public void reportRoomFlower(long flowerValue){
        // Example: the first call after a new response tracks the event and raises the counter to
        // 1; later calls return here until the next response resets it.
        if(flowerShowNumber != 0) return;
        StatEntity statEntity = new StatEntity(flowerValue + "" ,"","","","");
        StatManager.instance.trackEvent("voiceroom_flower_show",statEntity);
        flowerShowNumber++;
    }

    private WheatButtonStatus wheatButtonStatus = WheatButtonStatus.USER_UNSEATED_UN_WHEAT;

    private MutableLiveData<Boolean> onSeatLiveData = new MutableLiveData<>(false);

    public boolean getOnSeat() {
        // True if either seat flag is set, whereas isOnSeat checks only the normal seat flag.
        return sOnSeat || sOnHostSeat;
    }

    public LiveData<Boolean> getOnSeatLiveData() {
        return onSeatLiveData;
    }

    public boolean isOnSeat() {
        return sOnSeat;
    }

    public boolean isOnHostSeat() {
        return sOnHostSeat;
    }

    public boolean isInRequestApply() {
        // A null or 0 index gives false; 3 gives true.
        return requestApplyIndex.getValue() != null && requestApplyIndex.getValue() > 0L;
    }

    public int getRoleType() {
        // Returns 0 while unset, which matches none of the role codes 1–4.
        return mRoleType.getValue() == null ? 0 : mRoleType.getValue();
    }

    public LiveData<Integer> getRoleTypeLiveData() {
        return mRoleType;
    }

    public Constant.RoomUserRole getRole() {
        return mRole;
    }

    /**
     * Uses setValue, so it must run on the main thread; the wheat-button LiveData is cleared to
     * null rather than set to the default status.
     */
    public void reset() {
        mRole = Constant.RoomUserRole.ROOM_USER_VISITOR;
        muteStatus = MuteStatus.SPEAK;
        remoteMuteStatus = MuteStatus.SPEAK;
        forbiddenStatus = ForbiddenStatus.SPEAK;
        wheatButtonStatus = WheatButtonStatus.USER_UNSEATED_UN_WHEAT;
        sApplyQueue = false;
        mRoleType.setValue(null);
        mutableLiveData.setValue(null);
        requestApplyIndex.setValue(null);
        sOnSeat = false;
        // onSeatLiveData is written only when its value actually changes, so observers are not
        // notified again with the same false.
        if (onSeatLiveData.getValue() == null || onSeatLiveData.getValue() != sOnSeat) {
            onSeatLiveData.setValue(sOnSeat);
        }
        sOnHostSeat = false;
    }

    public boolean isManager() {
        return mRole == Constant.RoomUserRole.ROOM_USER_OWNER || mRole == Constant.RoomUserRole.ROOM_USER_HOST;
    }

    public boolean isHomeOwner() {
        return mRole == Constant.RoomUserRole.ROOM_USER_OWNER;
    }

    public boolean isHost() {
        return mRole == Constant.RoomUserRole.ROOM_USER_HOST;
    }

    public boolean isProvider() {
        return mRole == Constant.RoomUserRole.ROOM_USER_PROVIDER;
    }

    public boolean isBoss() {
        // True only for the visitor role.
        return mRole == Constant.RoomUserRole.ROOM_USER_VISITOR;
    }

    public boolean isSpeak() {
        return muteStatus == MuteStatus.SPEAK;
    }

    public boolean isMute() {
        return muteStatus == MuteStatus.MUTE;
    }

    public boolean remoteIsSpeak() { return remoteMuteStatus == MuteStatus.SPEAK; }

    public boolean isForbidden() {
        return forbiddenStatus == ForbiddenStatus.FORBIDDEN;
    }

    public void updateMuteStatus(MuteStatus status) {
        muteStatus = status;
        Log.e("RoomSingle","本地静音状态  " +muteStatus);
        // Both flags are sent on every change, so updating one mute side keeps the other side's
        // current state.
        RtcSdkManager.INSTANCE.mute(!isSpeak(),!remoteIsSpeak());
    }

    public void updateRemoteMuteStatus(MuteStatus status) {
        remoteMuteStatus = status;
        RtcSdkManager.INSTANCE.mute(!isSpeak(),!remoteIsSpeak());
    }

    public void updateForbiddenStatus(ForbiddenStatus status) {
        forbiddenStatus = status;
        // Only FORBIDDEN changes the RTC client role here; setting SPEAK back does not restore it.
        if (forbiddenStatus == ForbiddenStatus.FORBIDDEN) {
            RtcSdkManager.INSTANCE.setClientRole(false);
        }
    }

    public void updateApplyQueue(boolean apply) {
        sApplyQueue = apply;
        updateWheatButton();
    }

    public void updateRequestApplyIndex(Long index) {
        // Compares thread ids: on the main thread the value is set synchronously, elsewhere it is
        // posted for later delivery.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            requestApplyIndex.setValue(index);
        } else {
            requestApplyIndex.postValue(index);
        }
    }

    public void updateRoleType(int i) {
        // A code outside 1–4, for example 5, leaves mRole unchanged but is still stored in
        // mRoleType.
        switch (i) {
            case 1:
                mRole = Constant.RoomUserRole.ROOM_USER_OWNER;
                break;
            case 2:
                mRole = Constant.RoomUserRole.ROOM_USER_HOST;
                break;
            case 3:
                mRole = Constant.RoomUserRole.ROOM_USER_PROVIDER;
                break;
            case 4:
                mRole = Constant.RoomUserRole.ROOM_USER_VISITOR;
                break;
        }
        Log.d(TAG, "更新角色信息： " + i + " " + mRole);
        // The button state is recomputed with the new role before role-type observers are
        // notified.
        updateWheatButton();
        mRoleType.setValue(i);
    }

    public void updateSeatStatus(boolean setOnSeat, int position) {
        sOnSeat = setOnSeat;
        onSeatLiveData.setValue(sOnSeat);
        seatPosition = position;
        // The host-seat flag depends only on role and position, not on setOnSeat; for example, the
        // owner at position 0 gets MANAGER_SEATED_ON_HOST when seated.
        if (isManager() && position == 0) {
            sOnHostSeat = true;
        } else {
            sOnHostSeat = false;
        }
        // Taking a seat ends any pending apply request and leaves the queue; leaving a seat does
        // not restore them.
        if (setOnSeat) {
            updateRequestApplyIndex(null);
            sApplyQueue = false;
        }
        updateWheatButton();
    }

    public String getUserRoleForStat() {
        // The visitor role, like any role not listed, reports "user_role".
        if (mRole == Constant.RoomUserRole.ROOM_USER_OWNER) {
            return "owner";
        } else if (mRole == Constant.RoomUserRole.ROOM_USER_HOST) {
            return "admin";
        } else if (mRole == Constant.RoomUserRole.ROOM_USER_PROVIDER) {
            return "anchor";
        } else {
            return "user_role";
        }

    }

    private void updateWheatButton() {
        // Example: a non-manager who is not seated and has sApplyQueue true gets
        // USER_UNSEATED_WHEAT.
        if (isManager()) {
            if (sOnSeat) {
                wheatButtonStatus = sOnHostSeat ? WheatButtonStatus.MANAGER_SEATED_ON_HOST : WheatButtonStatus.MANAGER_SEATED_ON_NORMAL;
            } else {
                wheatButtonStatus = WheatButtonStatus.MANAGER_UNSEATED;
            }
        } else if (!isManager()) {
            if (sOnSeat) {
                wheatButtonStatus = WheatButtonStatus.USER_SEATED;
            } else {
                wheatButtonStatus = sApplyQueue ? WheatButtonStatus.USER_UNSEATED_WHEAT : WheatButtonStatus.USER_UNSEATED_UN_WHEAT;
            }
        }
        // postValue lets this run from any thread, but observers receive the value later and may
        // see only the last of several quick updates.
        mutableLiveData.postValue(wheatButtonStatus);
    }
}
