/*
 * Static senders for seat and room requests. Each method builds one protobuf request from its
 * arguments and hands it, with the caller's SendCallback, to LinkFactory.getLinkClient().send
 * under a fixed command string, so the outcome arrives only through that callback. The methods
 * keep no state and need no particular call order.
 */
package app.room.signal;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.Seat;

import app.link.LinkFactory;
import app.link.SendCallback;

/**
 * 座位的各个不同的请求
 */
public class SeatRequests {

    public static void applySeat(long roomId, long uid, long positionId, SendCallback callback) {
        Seat.ApplyReq.Builder applyBuilder = Seat.ApplyReq.newBuilder();
        // -1 is the sentinel for no particular seat, and the request then carries no position; any
        // other value, including 0, is sent as the requested position.
        if (positionId != -1L) {
            // 申请指定座位
            applyBuilder.setPositionId(positionId);
        }
        Seat.ApplyReq req = applyBuilder.setRoomId(roomId)
                .setUid(uid)
                .build();
        LinkFactory.getLinkClient().send("zalrivo.seat.apply",callback, req);
    }

    public static void lockSeat(long roomId, long uid, long positionId, boolean lock, boolean force, SendCallback callback) {
        // One method covers both directions: lock sends a LockReq carrying force, while unlock
        // sends an UnlockReq that does not set force, so force is ignored when lock is false.
        if (lock) {
            Seat.LockReq req = Seat.LockReq.newBuilder()
                    .setUid(uid)
                    .setRoomId(roomId)
                    .setForce(force)
                    .setPositionId(positionId)
                    .build();
            LinkFactory.getLinkClient().send("zalrivo.seat.lock", callback,req);
        } else {
            Seat.UnlockReq req = Seat.UnlockReq.newBuilder()
                    .setUid(uid)
                    .setRoomId(roomId)
                    .setPositionId(positionId)
                    .build();
            LinkFactory.getLinkClient().send("zalrivo.seat.unlock", callback, req);
        }
    }

    /**
     * Unlike applySeat there is no -1 sentinel here, so positionId is always set on the request.
     */
    public static void seated(long roomId, long uid, long positionId, SendCallback callback) {
        Seat.SeatedReq req = Seat.SeatedReq.newBuilder()
                .setUid(uid)
                .setRoomId(roomId)
                .setPositionId(positionId)
                .build();
        LinkFactory.getLinkClient().send("zalrivo.seat.seated",callback,req);
    }

    public static void quitSeat(long roomId, long uid, long positionId, SendCallback callback) {
        Seat.QuitSeatReq req = Seat.QuitSeatReq.newBuilder()
                .setUid(uid)
                .setRoomId(roomId)
                .setPositionId(positionId)
                .build();
        LinkFactory.getLinkClient().send("zalrivo.seat.quitseat", callback, req);
    }

    /**
     * Both uids come before roomId and all four are longs, so a swapped argument still compiles
     * and is sent as given.
     */
    public static void initExpel(long uid, long targetUid, long roomId, long positionId, SendCallback callback) {
        Seat.InitExpelReq initExpelReq = Seat.InitExpelReq.newBuilder()
                .setUid(uid)
                .setTargetUid(targetUid)
                .setRoomId(roomId)
                .setPositionId(positionId)
                .build();
        LinkFactory.getLinkClient().send("zalrivo.seat.initexpel", callback, initExpelReq);
    }

    /**
     * Answers the invite identified by transactionId: accept sends AcceptInviteReq, otherwise
     * RefuseInviteReq under its own command; neither request carries a room id.
     */
    public static void acceptOrRefuseInvite(long transactionId, long uid, boolean accept, SendCallback callback) {
        if (accept) {
            Seat.AcceptInviteReq acceptInviteReq = Seat.AcceptInviteReq.newBuilder()
                    .setTransactionId(transactionId)
                    .setUid(uid)
                    .build();
            LinkFactory.getLinkClient().send("zalrivo.seat.acceptinvite", callback, acceptInviteReq);
        } else {
            Seat.RefuseInviteReq refuseReq = Seat.RefuseInviteReq.newBuilder()
                    .setTransactionId(transactionId)
                    .setUid(uid)
                    .build();
            LinkFactory.getLinkClient().send("zalrivo.seat.refuseinvite", callback, refuseReq);
        }
    }

    /**
     * Always sends LeaveRoomType.CLOSE as the leave type; callers cannot choose another type
     * through this method.
     */
    public static void leaveRoom(long roomId, long uid, SendCallback callback) {
        Room.LeaveRoomReq leaveRoomReq = Room.LeaveRoomReq.newBuilder()
                .setRoomId(roomId)
                .setUid(uid)
                .setType(Constant.LeaveRoomType.CLOSE)
                .build();
        LinkFactory.getLinkClient().send("zalrivo.room.leaveroom",callback, leaveRoomReq);
    }

    public static void destroyRoom(long roomId, long uid, SendCallback callback) {
        Room.DestroyRoomReq destroyRoomReq = Room.DestroyRoomReq.newBuilder()
                .setUid(uid)
                .setRoomId(roomId)
                .build();
        LinkFactory.getLinkClient().send("zalrivo.room.destroyroom", callback, destroyRoomReq);
    }

    /**
     * 发送用户命令
     *
     * @param uid  操作者uid
     * @param toUid 被操作者uid
     * @param roomId 房间id
     * @param cmd 用户命令
     * @param callback 请求回调
     * @param duration 操作时长
     */
    public static void sendUserCommand(long uid, long toUid, long roomId, Constant.RoomUserCommand cmd, SendCallback callback, int duration) {
        // duration goes into the request unchecked, so zero or negative values are sent as given;
        // note that callback sits before duration here, unlike the other methods where it is last.
        Room.SendUserCommandReq req = Room.SendUserCommandReq.newBuilder()
                .setCmd(cmd)
                .setUid(uid)
                .setToUid(toUid)
                .setRoomId(roomId)
                .setDuration(duration)
                .build();
        LinkFactory.getLinkClient().send("zalrivo.room.sendusercommand", callback, req);
    }

}
