/*
 * Requests seat candidates and the room's online users over the link client, and reports each list
 * or a failure through one shared UserListCallback; it also builds the invitation request as an
 * Observable. Callers set the callback before a request and may clear it, and replies that arrive
 * while it is null reach no one. Each list request serializes a protobuf into PacketData with its
 * command and parses the reply in a SendCallback.
 */
package app.chatroom.seat;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.Seat;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.link.PacketData;

import app.context.AppContext;
import app.link.LinkFactory;
import app.link.SendCallback;
import app.network.ProtoRequests;
import app.room.chat.callback.UserListCallback;
import app.util.Logger;

public class SeatRepository {
    /**
     * Shared by both list requests and read when each response arrives, not when the request is
     * sent, so replacing it while a request is in flight redirects the reply.
     */
    public UserListCallback callback;
    public void setCallback(UserListCallback callback) {
        this.callback = callback;
    }

    public void clearCallback() {
        // After this call, replies still in flight find null and report nothing.
        callback = null;
    }

    public final Exception createCommunicationException() {
        // One generic localized exception, used for every failure except a send failure, which
        // carries the link's own message instead.
        return new Exception(AppContext.getContext().getString(R.string.common_communication_failed));
    }
    
    public void getSeatCandidateList(long currentRoomId, long myUserId, Constant.SeatApplyQueueType queueType) {
        Seat.GetSeatCandidateListReq req = Seat.GetSeatCandidateListReq
                .newBuilder()
                .setRoomId(currentRoomId)
                .setUid(myUserId)
                .setQueueType(queueType)
                .build();

        PacketData requestData = new PacketData();
        requestData.setData(req.toByteArray());
        requestData.setCommand("zalrivo.seat.getseatcandidatelist");

        
        // The reply comes back through this SendCallback; the method itself returns at once.
        LinkFactory.getLinkClient().sendData(requestData, new SendCallback() {

            @Override
            public void onDataSendFailed(int i, String s) {
                Logger.logDefault("获取可邀请用户列表失败 i : " + i + " s: " + s);
                if (callback != null) {
                    // Wraps the link's error text s; the code i is only logged.
                    callback.onFailed(new Exception(s));
                }
            }

            @Override
            public void onDataSendSuccess(int i, PacketData packetData) {
                // Without a callback the reply is not even parsed.
                if (callback == null) return;
                // Only status 0 is parsed. Any other status reports the communication failure below.
                if (i == 0){
                    try {
                        Seat.GetSeatCandidateListRsp rsp = Seat.GetSeatCandidateListRsp.parseFrom(packetData.getData());
                        if(rsp != null && rsp.getRetCode() == 0){
                            callback.onSucceed(rsp.getUsersList());
                            return;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
                // Reached on a nonzero status, a parse error or a nonzero retCode.
                callback.onFailed(createCommunicationException());
            }
        });
    }

    public void getOnlineList(long roomId, long uid) {
        Room.GetOnlineListReq req = Room.GetOnlineListReq
                .newBuilder()
                .setRoomId(roomId)
                .setUid(uid)
                .build();

        PacketData requestData = new PacketData();
        requestData.setCommand("zalrivo.room.getonlinelist");
        requestData.setData(req.toByteArray());

        LinkFactory.getLinkClient().sendData(requestData, new SendCallback() {

            @Override
            public void onDataSendFailed(int i, String s) {
                if (callback != null) {
                    callback.onFailed(new Exception(s));
                }
            }

            @Override
            public void onDataSendSuccess(int i, PacketData packetData) {
                // Unlike the candidate list, this path never checks the status i; only a non-null
                // packet whose parsed retCode is 0 counts as success.
                Room.GetOnlineListRsp rsp;
                if(!(packetData == null)) {
                    try {
                        rsp = Room.GetOnlineListRsp.parseFrom(packetData.getData());
                        // The response is parsed and logged even when no callback is set; the
                        // callback is checked only at the points where a result is reported.
                        Logger.logDefault("rep <-" + rsp);
                        if (rsp != null && rsp.getRetCode() == 0) {
                            if (callback != null) {
                                callback.onSucceed(rsp.getUsersList());
                            }
                            return;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
                if (callback != null) {
                    // Reached on a null packet, a parse error or a nonzero retCode.
                    callback.onFailed(createCommunicationException());
                }
            }
        });
    }


    /**
     * @param roomId        room id
     * @param uid           user id
     * @param targetUid     target user id
     * @param positionId    seat id
     */
    public io.reactivex.Observable<Seat.InitInvitationRsp> initInvitation(long roomId, long uid, long targetUid, long positionId) {
        Seat.InitInvitationReq req = Seat.InitInvitationReq.newBuilder()
                .setUid(uid)
                .setTargetUid(targetUid)
                .setRoomId(roomId)
                .setPositionId(positionId)
                .build();
        // Unlike the list requests, this returns the Observable from ProtoRequests.request to the
        // caller and does not use the shared callback.
        return ProtoRequests.request(req, "zalrivo.seat.initinvitation", Seat.InitInvitationRsp.PARSER);
    }
}
