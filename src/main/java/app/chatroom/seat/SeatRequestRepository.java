/*
 * Sends seat requests for a chat room, either listing an apply queue or performing a seat action,
 * and exposes each result as a fresh LiveData of DataResult. Each request registers its own
 * listener and failure listener. Responses are parsed in handleApplyListResponse or
 * handleOperateResponse, where the return code picks success or a failure whose text comes from a
 * lazily built message provider. Request failures post a generic failure string, while failures
 * delivered through onFailure go to failureLiveData instead.
 */
package app.chatroom.seat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Seat;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.request.RoomRequest;
import com.dallenia.chatroomsignal.link.PacketData;
import com.dallenia.chatroomsignal.model.DataResult;

import app.chatroom.mic.base.BaseObservableViewModel;
import app.chatroom.mic.base.message.BaseMessageProvider;
import app.chatroom.mic.base.message.MessageProvider;
import app.context.AppContext;

/**
 * Neither request method registers this object as a failure listener, so onFailure runs only when
 * other code passes this repository to a request.
 */
public class SeatRequestRepository extends BaseObservableViewModel implements RoomRequest.FailureListener {

    /**
     * Receives a FailureInfo each time onFailure is called. Because postValue is used, several
     * failures in quick succession may leave observers seeing only the last.
     */
    public MutableLiveData<RoomRequest.FailureInfo> failureLiveData = new MutableLiveData<>();

    private void handleApplyListResponse(MutableLiveData<DataResult<Seat.ApplyListRsp>> liveData, PacketData packetData) {
        try {
            Seat.ApplyListRsp response = Seat.ApplyListRsp.parseFrom(packetData.getData());
            // A response lacking retCode counts as a request exception, so success requires
            // retCode to be present and equal to 0.
            if (response != null && response.hasRetCode()) {
                if (response.getRetCode() == 0) {
                    liveData.postValue(DataResult.success(response));
                } else {
                    // For example, retCode 4053 posts failed(4053, text of cr_not_in_apply_queue)
                    // via getMessage and the provider below.
                    liveData.postValue(DataResult.failed(response.getRetCode(), getMessage(response.getRetCode())));
                }
            } else {
                liveData.postValue(DataResult.failed(AppContext.getContext().getString(R.string.cr_request_exception)));
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            // Parse failures and a missing retCode share the same generic cr_request_exception
            // text, with no return code attached.
            liveData.postValue(DataResult.failed(AppContext.getContext().getString(R.string.cr_request_exception)));
        }
    }

    @Override
    public void onFailure(RoomRequest.FailureType failureType, String message, long timestamp, String data) {
        // Copies the four failure arguments into a FailureInfo so observers receive them as one
        // value.
        RoomRequest.FailureInfo failureInfo = new RoomRequest.FailureInfo();
        failureInfo.failureType = failureType;
        failureInfo.message = message;
        failureInfo.timestamp = timestamp;
        failureInfo.detail = data;
        failureLiveData.postValue(failureInfo);
    }


    /**
     * destUid is sent as the request's uid, and queueType picks which apply queue is listed.
     */
    public LiveData<DataResult<Seat.ApplyListRsp>> getApplyQueue(long destUid, long roomId, Constant.SeatApplyQueueType queueType) {

        MutableLiveData<DataResult<Seat.ApplyListRsp>> liveData = new MutableLiveData<>();
        new RoomRequest<Seat.ApplyListReq>()
                .setRequest(Seat.ApplyListReq.newBuilder()
                        .setUid(destUid)
                        .setRoomId(roomId)
                        .setType(queueType)
                        .build(), "zalrivo.seat.applylist")
                .setListener(packetData -> handleApplyListResponse(liveData, packetData))
                .setFailureListener(new RoomRequest.FailureListener() {
                    @Override
                    public void onFailure(RoomRequest.FailureType failureType, String message, long timestamp, String data) {
                        // A transport failure here posts the request-exception text, while
                        // operateSeat posts the network-exception text for the same kind of
                        // failure.
                        liveData.postValue(DataResult.failed(AppContext.getContext().getString(R.string.cr_request_exception)));
                    }
                })
                .send();

        return liveData;
    }

    @Override
    public String getMessage(int retCode) {
        return getMessageProvider().getMessage(retCode);
    }

    @Override
    public MessageProvider getMessageProvider() {
        // messageProvider is a field from the base class, built on first use and reused
        // afterwards.
        if (messageProvider == null) {
            messageProvider = new BaseMessageProvider(AppContext.getContext()) {

                @Override
                public String getErrorMessage(long retCode) {

                    if (retCode == 4050) {
                        return AppContext.getContext().getString(R.string.cr_no_mic);
                    }
                    if (retCode == 6005) {
                        return AppContext.getContext().getString(R.string.cr_user_leaved_room);
                    }
                    if (retCode == 4053) {
                        return AppContext.getContext().getString(R.string.cr_not_in_apply_queue);
                    }
                    if (retCode == 1003) {
                        return AppContext.getContext().getString(R.string.cr_cannot_operate);
                    }
                    if (retCode == 6101) {
                        return AppContext.getContext().getString(R.string.cr_phase_expired);
                    }
                    if (retCode == 4057) {
                        return AppContext.getContext().getString(R.string.cr_invalid_operate);
                    }
                    if (retCode == 4058) {
                        return AppContext.getContext().getString(R.string.user_already_seated);
                    }
                    //没有麦位
                    if (retCode == 4023) {
                        return AppContext.getContext().getString(R.string.netdefault_noseat);
                    }

                    return null;
                }
            };
        }
        return messageProvider;
    }

    private void handleOperateResponse(MutableLiveData<DataResult<Seat.OperateRsp>> liveData, PacketData packetData) {
        try {
            Seat.OperateRsp response = Seat.OperateRsp.parseFrom(packetData.getData());
            if (response != null && response.hasRetCode()) {
                // 1006 is accepted as success alongside 0, so its response reaches observers
                // through DataResult.success.
                if (response.getRetCode() == 0 || response.getRetCode() == 1006) {
                    liveData.postValue(DataResult.success(response));
                } else {
                    // The failure keeps the code so callers can branch on it, with the text
                    // resolved by getMessage, which may be null for unmapped codes.
                    liveData.postValue(DataResult.failed(response.getRetCode(), getMessage(response.getRetCode())));
                }
            } else {
                liveData.postValue(DataResult.failed(AppContext.getContext().getString(R.string.cr_request_exception)));
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            liveData.postValue(DataResult.failed(AppContext.getContext().getString(R.string.cr_request_exception)));
        }
    }

    /**
     * 麦位操作
     *
     * @param operateUid 操作的用户id
     * @param roomId     房间id
     * @param action     麦上操作类型
     * @param queueType  麦下排麦列表操作类型
     */
    public LiveData<DataResult<Seat.OperateRsp>> operateSeat(long operateUid,
                                                             long roomId,
                                                             Constant.SeatAction action,
                                                             Constant.SeatApplyQueueType queueType,
                                                             Long targetUid,
                                                             Long positionId) {
        MutableLiveData<DataResult<Seat.OperateRsp>> liveData = new MutableLiveData<>();
        // The uid, room, action and queue type are always set, and the last two fields depend on
        // the nullable arguments below.
        Seat.OperateReq.Builder builder = Seat.OperateReq.newBuilder();
        builder.setUid(operateUid)
                .setRoomId(roomId)
                .setAction(action)
                .setQueueType(queueType);
        // The boxed targetUid and positionId are optional: null leaves the field unset in the
        // request instead of sending a value.
        if (targetUid != null) {
            builder.setTargetUid(targetUid);
        }
        if (positionId != null) {
            builder.setPositionId(positionId);
        }
        // Both outcomes post into liveData, so the caller observes either a parsed DataResult or
        // the network-exception failure.
        new RoomRequest<Seat.OperateReq>()
                .setRequest(builder.build(), "zalrivo.seat.operate")
                .setListener(packetData -> handleOperateResponse(liveData, packetData))
                .setFailureListener(new RoomRequest.FailureListener() {
                    @Override
                    public void onFailure(RoomRequest.FailureType failureType, String message, long timestamp, String data) {
                        liveData.postValue(DataResult.failed(AppContext.getContext().getString(R.string.cr_network_exception)));
                    }
                })
                .send();

        return liveData;
    }


    /** Owners that drop the repository (the seat layout on release) clear it themselves. */
    @Override
    public void onCleared() {
        super.onCleared();
    }
}
