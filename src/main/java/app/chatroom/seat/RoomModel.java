/*
 * Issues chat-room requests (room, seat, host, gift, follow, activity, picture and ranking calls)
 * as protobuf packets and hands the replies to the UI as LiveData. Each request takes one of two
 * paths: the RoomRequest builder (setRequest, setListener, setFailureListener, then send), or a
 * PacketData with a command string sent through LinkFactory.getLinkClient() with a SendCallback.
 * Most methods return a fresh LiveData per call. followingLiveData, verifyRoomLiveData and
 * giftPopupLiveData are shared fields that every call writes into. Server and parse errors from
 * the private handle* helpers, and transport failures from builder calls registered with this, all
 * flow through onFailure into failureLiveData.
 */
package app.chatroom.seat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import common.thread.TaskExecutor;
import app.context.AppContext;
import app.context.DebugLog;
import app.gift.GiftIdFormatter;
import app.gift.listener.GiftInfoListener;
import app.link.LinkFactory;
import app.link.SendCallback;
import app.room.FloatRoomManager;
import app.stat2.StatManager;
import app.ui.adapter2.UiStateViewModel;
import app.util.Logger;
import app.util.ConnectivityUtils;
import app.util.RoomStatusUtils;
import app.util.ToastUtils;

import com.zalrivo.model.pb.Activity;
import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Gift;
import com.zalrivo.model.pb.PageData;
import com.zalrivo.model.pb.RelationC2S;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.Seat;
import com.zalrivo.model.pb.System;
import com.common.data.AppViewModel;
import com.google.protobuf.InvalidProtocolBufferException;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.request.RoomRequest;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.link.PacketData;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.stat.StatEntity;

/**
 * Acts as its own RoomRequest.FailureListener: builder calls that pass this to setFailureListener
 * report through onFailure. Calls that pass null or a lambda handle or drop failures themselves.
 */
public class RoomModel extends UiStateViewModel implements RoomRequest.FailureListener {

    public boolean isBusy;
    public int pendingCount;
    /**
     * Receives one FailureInfo per failure routed through onFailure. The UI observes it through
     * getFailureLiveData.
     */
    public MutableLiveData<RoomRequest.FailureInfo> failureLiveData = new MutableLiveData<>();
    /**
     * Shared by every isFollowing call, including the one made from onRoomJoined. Observers see
     * the latest follow state whichever call produced it.
     */
    public MutableLiveData<DataResult<Boolean>> followingLiveData = new MutableLiveData<>();

    /**
     * Only verifyRoom with forOwner set writes here, as well as writing to its per-call result.
     */
    public MutableLiveData<DataResult<Integer>> verifyRoomLiveData = new MutableLiveData<>();
    /**
     * Holds the latest mic-popup gift reply. getMicPopupWithGiftRsq reads it back synchronously.
     */
    public MutableLiveData<DataResult<Room.GetMicPopupWithGiftRsq>> giftPopupLiveData = new MutableLiveData<>();


    /**
     * Parses the picture-list reply and posts it without checking its return code. Only a parse
     * error is reported, as PARSEER_ERROR with code -1 and an empty message.
     */
    private void handleUserPictureList(final MutableLiveData<System.GetUserPictureListRsp> observer, String command, PacketData packetData) {
        try {
            // If parseFrom throws, observer never gets a value. The caller learns of the error
            // only through failureLiveData.
            System.GetUserPictureListRsp pictureListRsp = System.GetUserPictureListRsp.parseFrom(packetData.getData());
            Logger.logDefault("getUserPic:  " + pictureListRsp);
            observer.postValue(pictureListRsp);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            onFailure(RoomRequest.FailureType.PARSEER_ERROR, command, -1, "");
        }
    }

    /**
     * 发送房间心跳
     */
    public static void sendRoomHeartbeat(long uid, long roomId) {
        // Both ids must be positive. A zero or negative id skips the request and only logs both
        // values.
        if (uid > 0 && roomId > 0) {
            System.RoomUserHeartbeatReq build = System.RoomUserHeartbeatReq.newBuilder()
                    .setUid(uid).setRoomId(roomId).build();
            // Fire-and-forget: the reply listener is empty and no failure listener is set, so
            // neither replies nor failures reach the caller.
            new RoomRequest<>().setRequest(build, "zalrivo.system.roomheartbeat")
                    .setListener(packetData -> {

                    }).setFailureListener(null).send();
        } else {
            Logger.logDefault("房间心跳参数出错 uid: " + uid + " roomId: " + roomId);
        }
    }

    /**
     * Posts the activity status only when retCode is 0. A non-zero code goes to onFailure with the
     * server's code and message, and observer stays empty.
     */
    private void handleActivityStatus(MutableLiveData<Activity.GetStatusRsp> observer, String command, PacketData packetData) {
        try {
            Activity.GetStatusRsp statusRsp = Activity.GetStatusRsp.parseFrom(packetData.getData());
            if (statusRsp.getRetCode() == 0) {
                observer.postValue(statusRsp);
            } else {
                onFailure(RoomRequest.FailureType.SERVER_CALLBACK_ERROR, command, statusRsp.getRetCode(), statusRsp.getMsg());
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            onFailure(RoomRequest.FailureType.PARSEER_ERROR, command, -1, "");
        }
    }

    /**
     * Reply handling has three outcomes. Code 0 posts the list. Code 4050 only shows the seat_full
     * string as a short toast, dispatched through TaskExecutor. Any other code is reported through
     * onFailure. In the 4050 and error cases observer receives nothing.
     */
    private void handleApplyList(MutableLiveData<Seat.ApplyListRsp> observer, String command, PacketData packetData) {
        try {
            Seat.ApplyListRsp applyListRsp = Seat.ApplyListRsp.parseFrom(packetData.getData());
            if (applyListRsp.getRetCode() == 0) {
                observer.postValue(applyListRsp);
            } else if (applyListRsp.getRetCode() == 4050) {
                TaskExecutor.getInstance().execute(() -> ToastUtils.showShortToast(R.string.seat_full));
            } else {
                onFailure(RoomRequest.FailureType.SERVER_CALLBACK_ERROR, command, applyListRsp.getRetCode(), applyListRsp.getMsg());
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            onFailure(RoomRequest.FailureType.PARSEER_ERROR, command, -1, "");
        }
    }

    /**
     * Like handleUserPictureList, posts the host list whatever its retCode. Only a parse failure
     * is reported.
     */
    private void handleHostList(final MutableLiveData<Room.GetHostListRsp> observer, String command, PacketData packetData) {
        try {
            Room.GetHostListRsp getHostListRsp = Room.GetHostListRsp.parseFrom(packetData.getData());
            Logger.logDefault("getHostList:  " + getHostListRsp);
            observer.postValue(getHostListRsp);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            onFailure(RoomRequest.FailureType.PARSEER_ERROR, command, -1, "");
        }
    }

    /**
     * Posts the room reply only for retCode 0. Other codes and parse errors are reported through
     * onFailure, so liveData stays empty for them.
     */
    private void handleRoomResponse(final MutableLiveData<Room.GetRoomRsp> liveData, String command, final PacketData packetData) {
        try {
            Room.GetRoomRsp rsp = Room.GetRoomRsp.parseFrom(packetData.getData());
            if (rsp.getRetCode() == 0) {
                liveData.postValue(rsp);
            } else {
                onFailure(RoomRequest.FailureType.SERVER_CALLBACK_ERROR, command, rsp.getRetCode(), rsp.getMsg());
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            onFailure(RoomRequest.FailureType.PARSEER_ERROR, command, -1, "");
        }
    }

    /**
     * 是否打开位置吸引力
     */
    public MutableLiveData<Boolean> openAttraction(long uid, long roomId) {
        // Created per call, so each caller observes only the result of its own request.
        final MutableLiveData<Boolean> observer = new MutableLiveData<>();
        Room.OpenAttractionReq build = Room.OpenAttractionReq.newBuilder().setUid(uid).setRoomId(roomId).build();
        // Posts true only when the reply parses and its retCode is 0. A bad code or parse error
        // posts false. With a null failure listener, a transport failure posts nothing, so
        // observer may never emit.
        new RoomRequest<Room.OpenAttractionRsp>().setRequest(build, "zalrivo.room.openattraction")
                .setListener(packetData -> {
                    try {
                        Room.OpenAttractionRsp openAttractionRsq = Room.OpenAttractionRsp.parseFrom(packetData.getData());
                        if (openAttractionRsq.getRetCode() == 0) {
                            observer.postValue(true);
                        } else {
                            observer.postValue(false);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                        observer.postValue(false);
                    }
                }).setFailureListener(null).send();
        return observer;
    }

    public MutableLiveData<RoomRequest.FailureInfo> getFailureLiveData() {
        return failureLiveData;
    }

    /**
     * Sends the request straight through the link client. The result goes into the shared
     * giftPopupLiveData, which is also what this method returns, so earlier observers see later
     * results too.
     */
    public MutableLiveData<DataResult<Room.GetMicPopupWithGiftRsq>> getMicPopupWithGift(long uid) {
        Room.GetMicPopupWithGiftReq getMicPopupWithGiftReq = Room.GetMicPopupWithGiftReq.newBuilder()
                .setUid(uid)
                .build();
        PacketData requestPacketData = new PacketData();
        requestPacketData.setData(getMicPopupWithGiftReq.toByteArray());
        requestPacketData.setCommand("zalrivo.room.getUserABTestGiftInfo");
        LinkFactory.getLinkClient().send(requestPacketData, new SendCallback() {
            @Override
            public void onDataSendSuccess(int i, PacketData resultPacketData) {
                // The reply is read only when the callback code i is 0. A non-zero code, a
                // non-zero retCode or a parse error leaves giftPopupLiveData unchanged.
                if (i == 0) {
                    try {
                        Room.GetMicPopupWithGiftRsq getMicPopupWithGiftRsq =
                                Room.GetMicPopupWithGiftRsq.parseFrom(resultPacketData.getData());
                        if (getMicPopupWithGiftRsq != null && (getMicPopupWithGiftRsq.getRetCode() == 0)) {
                            giftPopupLiveData.postValue(DataResult.success(getMicPopupWithGiftRsq));
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onDataSendFailed(int i, String s) {
                // A send failure still posts DataResult.success, with null data. Observers must
                // null-check getData, and getMicPopupWithGiftRsq then returns null.
                giftPopupLiveData.postValue(DataResult.success(null));
            }
        });
        return giftPopupLiveData;
    }

    public void sendDiscoGift(long uid, long roomId, long targetUid, long giftId) {
        // With no connection this returns silently. Nothing is sent and nothing is reported.
        if (!ConnectivityUtils.isConnected()) {
            return;
        }
        // Always sends a count of 1 from the wallet (bag false, present false). The caller chooses
        // only the target and gift id.
        Gift.SendGiftReq.Builder builder = Gift.SendGiftReq.newBuilder()
                .setCount(1)
                .setUid(uid)
                .setTargetUid(targetUid)
                .setBag(false)
                .setPresent(false)
                .setGiftId(giftId);
        // A negative roomId leaves the protobuf field unset. Zero still counts as a room id and is
        // sent.
        if (roomId >= 0) {
            builder.setRoomId(roomId);
        }
        Gift.SendGiftReq sendGiftReq = builder.build();
        PacketData requestPacketData = new PacketData();
        requestPacketData.setData(sendGiftReq.toByteArray());
        requestPacketData.setCommand("zalrivo/gift/senddiscogift");
        // Both callbacks are empty, so the outcome of this send is not observable.
        LinkFactory.getLinkClient().send(requestPacketData, new SendCallback() {
            @Override
            public void onDataSendSuccess(int i, PacketData packetData) {
            }

            @Override
            public void onDataSendFailed(int i, String s) {
            }
        });
    }


    /**
     * Reports the attempt to StatManager before sending, then reports one send_result event per
     * outcome: success, server code, parse error or transport failure. The listener hears of
     * success or failure. Both the success path (when a listener exists) and the transport-failure
     * path start the floating room hide timer.
     */
    public void sendGift(long uid, long roomId, long targetUid, Gift.GiftInfo giftInfo, int count, boolean isBag, GiftInfoListener listener, boolean isSilver,  Constant.RoomPlayType roomPlayType) {
        // Offline, the listener is told of failure with code -1 and an empty message. No stat
        // event is recorded in this case.
        if (!ConnectivityUtils.isConnected()) {
            if (listener != null) {
                listener.onGiftFailed(-1, "");
            }
            return;
        }
        StatEntity statEntity = new StatEntity();
        statEntity.setRoomId(String.valueOf(roomId));
        statEntity.setTargetUid(String.valueOf(targetUid));
        statEntity.setGiftSource(isBag ? "backpack" : "gift");
        statEntity.setCount(String.valueOf(count));
        statEntity.setGiftId(GiftIdFormatter.INSTANCE.formatGiftId(giftInfo));
        // The product of count and the gift's real price, so 3 gifts at price 10 are recorded as
        // "30". The stats use the raw count while the request below clamps it.
        statEntity.setTotalPrice(String.valueOf(count * giftInfo.getRealPrice()));
        statEntity.setStatus(RoomUserStatus.INSTANCE.getUserRoleForStat());
        statEntity.setAnchorLabel(AppViewModel.getAnchorLabel());
        statEntity.setPlayType(RoomStatusUtils.getPlayTypeName(roomPlayType));
        StatManager.INSTANCE.trackEvent("room_giftlist_send_request", statEntity);
        // count is clamped to at least 1 in the request. count 0 therefore sends 1, while the
        // stats above still record count "0" and total price 0.
        Gift.SendGiftReq.Builder builder = Gift.SendGiftReq.newBuilder()
                .setCount(count < 1 ? 1 : count)
                .setUid(uid)
                .setTargetUid(targetUid)
                .setBag(isBag)
                .setPresent(isSilver)
                .setGiftId(giftInfo.getId());
        // Same rule as sendDiscoGift: a negative roomId leaves the field unset.
        if (roomId >= 0) {
            builder.setRoomId(roomId);
        }
        Gift.SendGiftReq sendGiftReq = builder.build();
        PacketData requestPacketData = new PacketData();
        requestPacketData.setData(sendGiftReq.toByteArray());
        requestPacketData.setCommand("zalrivo.gift.sendgift");
        LinkFactory.getLinkClient().send(requestPacketData, new SendCallback() {
            @Override
            public void onDataSendSuccess(int i, PacketData packetData) {
                // With no listener the reply is ignored entirely. No hide timer is started and no
                // send_result stat is recorded, unlike onDataSendFailed, which still records.
                if (listener == null) return;
                FloatRoomManager.getInstance().startHideTimer();
                try {
                    Gift.SendGiftRsp responseData = Gift.SendGiftRsp.parseFrom(packetData.getData());
                    int retCode = responseData.getRetCode();
                    // retCode 0 hands the original giftInfo back to the listener. Any other code
                    // passes the server code and message to onGiftFailed and is recorded as
                    // "fail_" plus the code, e.g. "fail_1003" for code 1003.
                    if (retCode == 0) {
                        listener.onGiftInfo(giftInfo);

                        StatEntity resultEntity = new StatEntity();
                        resultEntity.setRoomId(String.valueOf(roomId));
                        resultEntity.setTargetUid(String.valueOf(targetUid));
                        resultEntity.setGiftSource(isBag ? "backpack" : "gift");
                        resultEntity.setCount(String.valueOf(count));
                        resultEntity.setGiftId(GiftIdFormatter.INSTANCE.formatGiftId(giftInfo));
                        resultEntity.setTotalPrice(String.valueOf(count * giftInfo.getRealPrice()));
                        resultEntity.setStatus("success");
                        resultEntity.setAnchorLabel(AppViewModel.getAnchorLabel());
                        resultEntity.setPlayType(RoomStatusUtils.getPlayTypeName(roomPlayType));
                        StatManager.INSTANCE.trackEvent("room_giftlist_send_result", resultEntity);
                    } else {
                        listener.onGiftFailed(retCode, responseData.getMsg());

                        StatEntity resultEntity = new StatEntity();
                        resultEntity.setRoomId(String.valueOf(roomId));
                        resultEntity.setTargetUid(String.valueOf(targetUid));
                        resultEntity.setGiftSource(isBag ? "backpack" : "gift");
                        resultEntity.setCount(String.valueOf(count));
                        resultEntity.setGiftId(GiftIdFormatter.INSTANCE.formatGiftId(giftInfo));
                        resultEntity.setTotalPrice(String.valueOf(count * giftInfo.getRealPrice()));
                        resultEntity.setStatus("fail_" + retCode);
                        resultEntity.setAnchorLabel(AppViewModel.getAnchorLabel());
                        resultEntity.setPlayType(RoomStatusUtils.getPlayTypeName(roomPlayType));
                        StatManager.INSTANCE.trackEvent("room_giftlist_send_result", resultEntity);
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();

                    StatEntity resultEntity = new StatEntity();
                    resultEntity.setRoomId(String.valueOf(roomId));
                    resultEntity.setTargetUid(String.valueOf(targetUid));
                    resultEntity.setGiftSource(isBag ? "backpack" : "gift");
                    resultEntity.setCount(String.valueOf(count));
                    resultEntity.setGiftId(GiftIdFormatter.INSTANCE.formatGiftId(giftInfo));
                    resultEntity.setTotalPrice(String.valueOf(count * giftInfo.getRealPrice()));
                    resultEntity.setStatus("fail_" + e.getMessage());
                    resultEntity.setAnchorLabel(AppViewModel.getAnchorLabel());
                    resultEntity.setPlayType(RoomStatusUtils.getPlayTypeName(roomPlayType));
                    StatManager.INSTANCE.trackEvent("room_giftlist_send_result", resultEntity);
                } catch (NullPointerException e) {
                    //do nothing
                }
            }

            @Override
            public void onDataSendFailed(int i, String s) {
                // Records the transport failure, with the callback code as "fail_" plus i, before
                // notifying the optional listener.
                StatEntity resultEntity = new StatEntity();
                resultEntity.setRoomId(String.valueOf(roomId));
                resultEntity.setTargetUid(String.valueOf(targetUid));
                resultEntity.setGiftSource(isBag ? "backpack" : "gift");
                resultEntity.setCount(String.valueOf(count));
                resultEntity.setGiftId(GiftIdFormatter.INSTANCE.formatGiftId(giftInfo));
                resultEntity.setTotalPrice(String.valueOf(count * giftInfo.getRealPrice()));
                resultEntity.setStatus("fail_" + i);
                resultEntity.setAnchorLabel(AppViewModel.getAnchorLabel());
                resultEntity.setPlayType(RoomStatusUtils.getPlayTypeName(roomPlayType));
                StatManager.INSTANCE.trackEvent("room_giftlist_send_result", resultEntity);
                if (listener != null) {
                    listener.onGiftFailed(i, s);
                }

                FloatRoomManager.getInstance().startHideTimer();
            }
        });
    }

    public LiveData<Room.UpdateHostRsp> updateHost(long uid, long roomId, long targetUid, boolean enable) {
        // A fresh LiveData per call. It receives the parsed reply as-is (retCode unchecked), or
        // null on a parse or transport failure, so observers must null-check.
        final MutableLiveData<Room.UpdateHostRsp> liveData = new MutableLiveData<>();
        Room.UpdateHostReq build = Room.UpdateHostReq.newBuilder()
                .setUid(uid)
                .setRoomId(roomId)
                .setTargetUid(targetUid)
                .setEnable(enable)
                .build();
        new RoomRequest<Room.UpdateHostRsp>().setRequest(build, "zalrivo.room.updatehost")
                .setListener(packetData -> {
                    try {
                        Room.UpdateHostRsp updateHostRsp = Room.UpdateHostRsp.parseFrom(packetData.getData());
                        Logger.logDefault("updateHost:  " + updateHostRsp);
                        liveData.postValue(updateHostRsp);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                        liveData.postValue(null);
                    }
                }).setFailureListener((failureType, command, errorCode, errMsg) -> {
            liveData.postValue(null);
        }).send();
        return liveData;
    }

    public LiveData<DataResult<Integer>> verifyInRoom(long roomId, long uid) {
        // Member check: uses the verifyinroom command and does not touch verifyRoomLiveData.
        return verifyRoom(roomId, uid, false);
    }

    /**
     * Asks the server whether the user is in the room. With forOwner set it asks whether the owner
     * is, using the verifyownerinroom command. The retCode itself is posted as the success value,
     * so callers must interpret it. Any non-zero code is still a DataResult.success.
     */
    public LiveData<DataResult<Integer>> verifyRoom(long roomId, long uid, boolean forOwner) {
        MutableLiveData<DataResult<Integer>> liveData = new MutableLiveData<>();
        Room.VerifyInRoomReq req = Room.VerifyInRoomReq.newBuilder()
                .setRoomId(roomId)
                .setUid(uid)
                .build();
        PacketData packetData = new PacketData();
        packetData.setData(req.toByteArray());
        packetData.setCommand(forOwner ? "zalrivo.room.verifyownerinroom" : "zalrivo.room.verifyinroom");
        Logger.logDefault("verify_room req -> " + req);
        LinkFactory.getLinkClient().send(packetData, new SendCallback() {
            @Override
            public void onDataSendSuccess(int i, PacketData packetData) {
                // A null packet or null payload is treated as a network error, with the same
                // localized message as a parse failure.
                if (packetData != null && packetData.getData() != null) {
                    try {
                        Room.VerifyInRoomRsp rsp = Room.VerifyInRoomRsp.parseFrom(packetData.getData());
                        Logger.logDefault("verify_room rsp <- " + rsp);
                        liveData.postValue(DataResult.success(rsp.getRetCode()));
                        // Only the owner check mirrors its result into the shared field.
                        // onRoomJoined relies on this, because it discards the returned LiveData.
                        if (forOwner) {
                            verifyRoomLiveData.postValue(DataResult.success(rsp.getRetCode()));
                        }

                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                        liveData.postValue(DataResult.failed(AppContext.getContext().getString(R.string.network_error)));
                    }
                } else {
                    liveData.postValue(DataResult.failed(AppContext.getContext().getString(R.string.network_error)));
                }
            }

            @Override
            public void onDataSendFailed(int i, String s) {
                // A transport failure passes the transport's own message through, not the
                // localized network_error string.
                liveData.postValue(DataResult.failed(s));
            }
        });
        return liveData;
    }

    @Override
    public void onFailure(RoomRequest.FailureType failureType, String command, long errorCode, String errMsg) {
        RoomRequest.FailureInfo failureInfo = new RoomRequest.FailureInfo();
        failureInfo.failureType = failureType;
        failureInfo.message = command;
        // errorCode is stored in timestamp, not in a field named for a code.
        failureInfo.timestamp = errorCode;
        failureInfo.detail = errMsg;
        failureLiveData.postValue(failureInfo);
    }

    /**
     * owner and userRole are not sent. They only fill the success stat event. The returned
     * LiveData emits true on success or failed with the transport message on send failure. A
     * non-zero callback code, a non-zero retCode or a parse error posts nothing.
     */
    public MutableLiveData<DataResult<Boolean>> follow(final long owner, final long targetUid, final long uid, int followSource, final String userRole) {
        MutableLiveData<DataResult<Boolean>> liveData = new MutableLiveData<>();
        RelationC2S.FollowReq req = RelationC2S.FollowReq.newBuilder()
                .setTargetUid(targetUid)
                .setUid(uid)
                .setFollowSourceType(followSource)
                .build();
        PacketData packetData = new PacketData();
        packetData.setData(req.toByteArray());
        packetData.setCommand("zalrivo.relation.follow");
        LinkFactory.getLinkClient().send(packetData, new SendCallback() {
            @Override
            public void onDataSendSuccess(int i, PacketData packetData) {
                if (i == 0) {
                    try {
                        RelationC2S.FollowRsp followRsp = RelationC2S.FollowRsp.parseFrom(packetData.getData());
                        if (followRsp != null && (followRsp.getRetCode() == 0)) {
                            liveData.postValue(DataResult.success(true));

                            // Broadcasts the followed user's id on the "otherFollowSuccess" event
                            // bus channel, so other screens can update their follow state.
                            LiveEventBus.get("otherFollowSuccess").post(targetUid);

                            StatManager.INSTANCE
                                    .trackEvent("user_follow_success",
                                            new StatEntity(String.valueOf(targetUid), String.valueOf(owner), "", userRole, "", "", "", ""));
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onDataSendFailed(int i, String s) {
                liveData.postValue(DataResult.failed(s));
            }
        });
        return liveData;
    }

    /**
     * Runs two checks on joining a room. isFollowing asks about the room owner, and verifyRoom
     * with forOwner set checks the owner's presence. Both returned LiveData objects are dropped,
     * so results reach the UI only through followingLiveData and verifyRoomLiveData. roomInfo must
     * not be null.
     */
    public void onRoomJoined(Room.RoomInfo roomInfo, long uid) {
        isFollowing(roomInfo.getOwner().getUid(), uid);

        verifyRoom(roomInfo.getRoomId(), uid, true);
    }

    /**
     * 关闭位置吸引力
     *
     * @return 操作结果
     */
    public MutableLiveData<Boolean> closeAttraction(long uid, long roomId) {
        // Mirrors openAttraction: true only for a parsed reply with retCode 0, false for a bad
        // code or parse error. Nothing is posted on transport failure, because no failure listener
        // is set.
        final MutableLiveData<Boolean> observer = new MutableLiveData<>();
        Room.CloseAttractionReq build = Room.CloseAttractionReq.newBuilder().setUid(uid).setRoomId(roomId).build();
        new RoomRequest<Room.CloseAttractionRsp>().setRequest(build, "zalrivo.room.closeseatincome")
                .setListener(packetData -> {
                    try {
                        Room.CloseAttractionRsp closeSeatIncomeRsp = Room.CloseAttractionRsp.parseFrom(packetData.getData());
                        if (closeSeatIncomeRsp.getRetCode() == 0) {
                            observer.postValue(true);
                        } else {
                            observer.postValue(false);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                        observer.postValue(false);
                    }
                }).setFailureListener(null).send();
        return observer;
    }

    /**
     * Delegates reply handling to handleActivityStatus. Registering this means both server errors
     * and transport failures surface through failureLiveData.
     */
    public MutableLiveData<Activity.GetStatusRsp> getActivityStatus(long roomId, long uid) {
        final MutableLiveData<Activity.GetStatusRsp> liveData = new MutableLiveData<>();
        Activity.GetStatusReq req = Activity.GetStatusReq.newBuilder()
                .setRoomId(roomId)
                .setUid(uid)
                .build();
        new RoomRequest<Activity.GetStatusRsp>()
                .setRequest(req, "zalrivo.activity.getdetail")
                .setListener(packetData -> {
                    handleActivityStatus(liveData, "zalrivo.activity.getdetail", packetData);
                }).setFailureListener(this).send();
        return liveData;
    }

    /**
     * The queue type selects which apply list the server returns. Handling, including the toast
     * for code 4050, is in handleApplyList.
     */
    public MutableLiveData<Seat.ApplyListRsp> getApplyList(long uid, long roomId, Constant.SeatApplyQueueType type) {
        final MutableLiveData<Seat.ApplyListRsp> liveData = new MutableLiveData<>();
        Seat.ApplyListReq req = Seat.ApplyListReq.newBuilder()
                .setRoomId(roomId)
                .setUid(uid)
                .setType(type)
                .build();
        new RoomRequest<Seat.ApplyListRsp>()
                .setRequest(req, "zalrivo.seat.applylist")
                .setListener(packetData -> {
                    handleApplyList(liveData, "zalrivo.seat.applylist", packetData);
                }).setFailureListener(this).send();
        return liveData;
    }

    /**
     * Writes to and returns the shared followingLiveData rather than a new one. Concurrent checks
     * for different users overwrite each other's results.
     */
    public MutableLiveData<DataResult<Boolean>> isFollowing(final long targetUid, final long userUid) {
        RelationC2S.IsFollowingReq req = RelationC2S.IsFollowingReq.newBuilder()
                .setTargetUid(targetUid)
                .setUid(userUid)
                .build();
        PacketData packetData = new PacketData();
        packetData.setData(req.toByteArray());
        packetData.setCommand("zalrivo.relation.isfollowing");
        LinkFactory.getLinkClient().send(packetData, new SendCallback() {
            @Override
            public void onDataSendSuccess(int i, PacketData packetData) {
                if (i == 0) {
                    try {
                        RelationC2S.IsFollowingRsp isFollowingRsp = RelationC2S.IsFollowingRsp.parseFrom(packetData.getData());
                        if (isFollowingRsp != null && (isFollowingRsp.getRetCode() == 0)) {
                            // Reports following as true when either flag is set, so a one-way or
                            // mutual follow both count.
                            followingLiveData.postValue(DataResult.success(isFollowingRsp.getIsFollowing() || isFollowingRsp.getIsBothFollowing()));
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                        followingLiveData.postValue(DataResult.failed(e.getMessage()));
                    }
                }
            }

            @Override
            public void onDataSendFailed(int i, String s) {
                // Every send failure maps to the localized network_error string, discarding the
                // transport's own message.
                followingLiveData.postValue(DataResult.failed(AppContext.getContext().getString(R.string.network_error)));
            }
        });
        return followingLiveData;
    }

    public LiveData<Room.GetHostListRsp> getHostList(long uid, long roomId) {
        final MutableLiveData<Room.GetHostListRsp> liveData = new MutableLiveData<>();
        Room.GetHostListReq req = Room.GetHostListReq.newBuilder()
                .setUid(uid)
                .setRoomId(roomId)
                .build();
        // Registering this means only parse errors and transport failures are reported.
        // handleHostList posts even a non-zero retCode.
        new RoomRequest<Room.GetHostListRsp>()
                .setRequest(req, "zalrivo.room.gethostlist")
                .setListener(packetData -> {
                    handleHostList(liveData, "zalrivo.room.gethostlist", packetData);
                }).setFailureListener(this).send();
        return liveData;
    }

    /**
     * Returns the payload of the last gift-popup result, or null if no result has arrived or the
     * send failed.
     */
    public Room.GetMicPopupWithGiftRsq getMicPopupWithGiftRsq() {
        if (giftPopupLiveData.getValue() != null) {
            return giftPopupLiveData.getValue().getData();
        }

        return null;
    }

    public MutableLiveData<Room.GetRoomRsp> getRoom(long roomId) {
        final MutableLiveData<Room.GetRoomRsp> liveData = new MutableLiveData<>();
        Room.GetRoomReq req = Room.GetRoomReq.newBuilder()
                .setRoomId(roomId)
                .build();
        // Server errors, parse errors and transport failures all go to failureLiveData. liveData
        // receives only replies with retCode 0.
        new RoomRequest<Room.GetRoomRsp>().setRequest(req, "zalrivo.room.getroom")
                .setListener(packetData -> {
                    handleRoomResponse(liveData, "zalrivo.room.getroom", packetData);
                }).setFailureListener(this).send();
        return liveData;
    }

    /**
     * Requests the top 8 entries of the room's daily cost ranking. roomId is an int here, unlike
     * the long ids used elsewhere.
     */
    public LiveData<PageData.GetTopListRsp> getTopList(int roomId) {
        final MutableLiveData<PageData.GetTopListRsp> liveData = new MutableLiveData<>();
        PageData.GetTopListReq req = PageData.GetTopListReq.newBuilder()
                .setSize(8)
                .setRoomId(roomId)
                .setType(PageData.TopListType.DAY_TOP_LIST_TYPE_COST)  // 房间排行榜
                .build();
        new RoomRequest<PageData.GetTopListRsp>()
                .setRequest(req, "zalrivo.pagedata.gettoplist")
                .setListener(packetData -> {
                    // Posts only a parsed reply with retCode 0. Any exception during parsing is
                    // caught and only logged. With no failure listener, errors never reach
                    // failureLiveData, so liveData may never emit.
                    try {
                        PageData.GetTopListRsp rsp = PageData.GetTopListRsp.parseFrom(packetData.getData());
                        if (rsp != null && (rsp.getRetCode() == 0)) {
                            liveData.postValue(rsp);
                        }
                    } catch (Exception e) {
                        Logger.logDefault("getRoomToplist error");
                    }
                }).setFailureListener(null)
                .send();
        return liveData;
    }


    public MutableLiveData<Seat.GetSeatStatusRsp> getSeatStatus(long uid, long roomId) {
        final MutableLiveData<Seat.GetSeatStatusRsp> liveData = new MutableLiveData<>();
        Seat.GetSeatStatusReq req = Seat.GetSeatStatusReq.newBuilder()
                .setRoomId(roomId)
                .setUid(uid)
                .build();
        DebugLog.d("roomdev", "RoomModel getSeates");
        new RoomRequest<Seat.GetSeatStatusRsp>()
                .setRequest(req, "zalrivo.seat.getseatstatus")
                .setListener(packetData -> {
                    // A null packet or payload is skipped silently. A non-zero retCode or an
                    // exception is only logged, so liveData emits only successful seat states.
                    try {
                        if (packetData != null && packetData.getData() != null) {
                            Seat.GetSeatStatusRsp seatStatusRsp = Seat.GetSeatStatusRsp.parseFrom(packetData.getData());
                            if (seatStatusRsp.getRetCode() == 0) {
                                liveData.postValue(seatStatusRsp);
                            } else {
                                Logger.logDefault("获取座位信息出错 code: " + seatStatusRsp.getRetCode() + " " + seatStatusRsp.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.logDefault("获取座位信息出错 解析错误");
                    }
                })
                .setFailureListener((failureType, command, errorCode, errMsg) -> {
                    DebugLog.d("roomdev", "getSeates Failure errorCode=" + errorCode + " errMsg=" + errMsg);

                })
                .send();
        return liveData;
    }

    public LiveData<System.GetUserPictureListRsp> getUserPictureList(long uid) {
        final MutableLiveData<System.GetUserPictureListRsp> liveData = new MutableLiveData<>();
        System.GetUserPictureListReq req = System.GetUserPictureListReq.newBuilder()
                .setUid(uid)
                .build();
        // Reply handling is in handleUserPictureList. Registering this routes parse errors and
        // transport failures to failureLiveData.
        new RoomRequest<System.GetUserPictureListRsp>()
                .setRequest(req, "zalrivo.system.getuserpicturelist")
                .setListener(packetData -> {
                    handleUserPictureList(liveData, "zalrivo.system.getuserpicturelist", packetData);
                }).setFailureListener(this).send();
        return liveData;
    }

}
