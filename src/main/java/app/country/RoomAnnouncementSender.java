/*
 * Sends a set-announcement request for a room over the link client rather than HTTP, and reports
 * the outcome to one optional NoticeUpdateCallback. Both send callbacks read the listener field
 * when the reply arrives, so setListener must be called before then; a null listener drops the
 * result without notice.
 */
package app.country;

import com.zalrivo.model.pb.Room;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.link.PacketData;

import app.context.AppContext;
import app.link.LinkFactory;
import app.link.SendCallback;
import ludo.hall.api.NoticeUpdateCallback;

public class RoomAnnouncementSender {

    public NoticeUpdateCallback listener;

    public void setListener(NoticeUpdateCallback listener) {
        this.listener = listener;
    }

    public void sendAnnouncement(long uid, long roomId, String notice) {
        //发送到Link
        PacketData packet = new PacketData();
        packet.setData(
                Room.SetAnnouncementReq.newBuilder()
                        .setRoomId(roomId)
                        .setUid(uid)
                        .setContent(notice)
                        .build()
                        .toByteArray()
        );
        packet.setSeqNo(10);
        packet.setCommand("zalrivo.room.setannouncement");

        LinkFactory.getLinkClient().sendPacket(packet, new SendCallback() {
            @Override
            public void onDataSendFailed(int errCode, String reason) {
                if (listener != null) {
                    listener.updateNoticeFailure(errCode, reason);
                }
            }

            @Override
            public void onDataSendSuccess(int intCmd, PacketData packetData) {
                if (listener == null) {
                    return;
                }

                // When the link reports success but delivers no packet, the listener is not called
                // at all.
                if (packetData != null) {
                    Room.SetAnnouncementRsp rsp = null;
                    try {
                        rsp = Room.SetAnnouncementRsp.parseFrom(packetData.getData());
                        // The packet body is decoded as SetAnnouncementRsp; retCode 0 means
                        // success, and any other code is forwarded together with the server
                        // message.
                        if (rsp != null && rsp.getRetCode() == 0) {
                            listener.updateNoticeSuccess();
                        } else {
                            listener.updateNoticeFailure(rsp.getRetCode(), rsp.getMsg());
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                        listener.updateNoticeFailure(
                                -1L, AppContext.getContext().getString(R.string.request_failure)
                        );
                    }
                }
            }
        });
    }

}
