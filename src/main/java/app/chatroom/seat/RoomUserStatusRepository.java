/*
 * Queries the realtime status of users in a room over the link client and exposes the answer as
 * LiveData. Both methods send the same getrealtimeroomuserstatus command and return a fresh
 * LiveData at once; the SendCallback later posts either the decoded result or null. The first
 * method posts the whole response, while the second adds a target id and posts only the first
 * status entry. Null is the single signal for every failure, whether in sending, in parsing or
 * from a non-zero return code.
 */
package app.chatroom.seat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalrivo.model.pb.Room;
import com.dallenia.chatroomsignal.link.PacketData;

import app.link.LinkFactory;
import app.link.SendCallback;

public class RoomUserStatusRepository {
    /**
     * Observers get one value: the full response when retCode is 0, otherwise null.
     */
    public LiveData<Room.GetRealtimeRoomUserStatusRsp> getRoomUserStatus(long uid, long roomId) {
        MutableLiveData<Room.GetRealtimeRoomUserStatusRsp> liveData = new MutableLiveData<>();

        PacketData packetData = new PacketData();
        Room.GetRealtimeRoomUserStatusReq req = Room.GetRealtimeRoomUserStatusReq.newBuilder()
                .setRoomId(roomId)
                .setUid(uid)
                .build();

        packetData.setData(req.toByteArray());
        packetData.setCommand("zalrivo.room.getrealtimeroomuserstatus");
        LinkFactory.getLinkClient().sendData(packetData, new SendCallback() {
            @Override
            public void onDataSendFailed(int code, String msg) {
                // A send failure posts null, and code and msg are not passed on.
                liveData.postValue(null);
            }

            @Override
            public void onDataSendSuccess(int code, PacketData data) {
                // isParseError collects every non-success path (a null packet, a parse exception
                // or a non-zero retCode), so null is posted once at the end.
                boolean isParseError = false;
                if (data != null) {
                    try {
                        Room.GetRealtimeRoomUserStatusRsp response = Room.GetRealtimeRoomUserStatusRsp.parseFrom(data.getData());
                        if (response != null && response.getRetCode() == 0) {
                            liveData.postValue(response);
                        } else {
                            isParseError = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        isParseError = true;
                    }
                } else {
                    isParseError = true;
                }
                if (isParseError) {
                    liveData.postValue(null);
                }
            }
        });
        // Returned before the callback fires, so the LiveData holds no value until the response or
        // failure is posted.
        return liveData;
    }


    /**
     * targetId narrows the same request to one user, and the result is the first status entry
     * only.
     */
    public LiveData<Room.RealtimeRoomUserStatus> getTargetUserStatus(long uid, long targetId, long roomId) {
        MutableLiveData<Room.RealtimeRoomUserStatus> liveData = new MutableLiveData<>();

        PacketData packetData = new PacketData();
        Room.GetRealtimeRoomUserStatusReq req = Room.GetRealtimeRoomUserStatusReq.newBuilder()
                .setRoomId(roomId)
                .setUid(uid)
                .setTargetId(targetId)
                .build();

        packetData.setData(req.toByteArray());
        packetData.setCommand("zalrivo.room.getrealtimeroomuserstatus");
        LinkFactory.getLinkClient().sendData(packetData, new SendCallback() {
            @Override
            public void onDataSendFailed(int code, String msg) {
                liveData.postValue(null);
            }

            @Override
            public void onDataSendSuccess(int code, PacketData data) {
                boolean isParseError = false;
                if (data != null) {
                    try {
                        Room.GetRealtimeRoomUserStatusRsp response = Room.GetRealtimeRoomUserStatusRsp.parseFrom(data.getData());
                        if (response != null && response.getRetCode() == 0) {
                            // An empty status list is treated as failure and posts null, and
                            // entries beyond the first are ignored.
                            if (response.getStatusCount() > 0) {
                                Room.RealtimeRoomUserStatus status = response.getStatus(0);
                                liveData.postValue(status);
                            } else {
                                isParseError = true;
                            }
                        } else {
                            isParseError = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        isParseError = true;
                    }
                } else {
                    isParseError = true;
                }
                if (isParseError) {
                    liveData.postValue(null);
                }
            }
        });
        return liveData;
    }
}
