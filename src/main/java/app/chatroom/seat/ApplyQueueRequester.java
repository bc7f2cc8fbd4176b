/*
 * Fetches the normal seat apply queue for a room and reports the result to a single
 * ApplyQueueCallback. requestApplyList sends the request, and the response or failure listener
 * then queues the outcome on TaskExecutor. There the outcome becomes applyQueueSuccess or
 * applyQueueFailure, or only a toast when the queue is full.
 */
package app.chatroom.seat;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Seat;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.request.RoomRequest;
import com.dallenia.chatroomsignal.link.PacketData;

import app.room.chat.callback.ApplyQueueCallback;
import app.util.ToastUtils;
import common.thread.TaskExecutor;

public class ApplyQueueRequester {
    /**
     * Must be set through setApplyListener before a response arrives, since every outcome except a
     * full queue calls it with no null check.
     */
    public ApplyQueueCallback applyListener;

    // 获取申请麦位列表
    public void requestApplyList(long roomId, long uid) {
        Seat.ApplyListReq req = Seat.ApplyListReq.newBuilder()
                .setRoomId(roomId)
                .setUid(uid)
                .setType(Constant.SeatApplyQueueType.SAQT_NORMAL)
                .build();
        RoomRequest<Seat.ApplyListReq> request = new RoomRequest<>();
        request.setRequest(req, "zalrivo.seat.applylist")
                .setListener(this::onApplyListReceived)
                .setFailureListener(this::onRequestError)
                .send();
    }

    private void onApplyListReceived(PacketData data) {
        try {
            Seat.ApplyListRsp response = Seat.ApplyListRsp.parseFrom(data.getData());
            // Return code 0 is success. Code 4050 shows the seat_full toast without calling the
            // listener at all. Any other code, like a parse error, becomes applyQueueFailure.
            if (response.getRetCode() == 0) {
                //申请麦位成功
                TaskExecutor.getInstance().execute(()-> onApplyListSuccess(response));
            } else if (response.getRetCode() == 4050) {
                //申请队列已满
                TaskExecutor.getInstance().execute(()-> ToastUtils.showShortToast(R.string.seat_full));
            } else {
                //申请麦位错误
                TaskExecutor.getInstance().execute(()-> onApplyQueueError());
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            //申请麦位解析错误
            TaskExecutor.getInstance().execute(()-> onApplyParseError());
        }
    }

    private void onApplyListSuccess(Seat.ApplyListRsp rsp) {
        applyListener.applyQueueSuccess(rsp);
    }

    private void onApplyQueueError() {
        applyListener.applyQueueFailure();
    }

    private void onApplyParseError() {
        applyListener.applyQueueFailure();
    }

    public void setApplyListener(ApplyQueueCallback applyListener) {
        this.applyListener = applyListener;
    }

    /**
     * The failure type, message, timestamp and detail are all discarded, so the listener only
     * learns that the request failed.
     */
    private void onRequestError(RoomRequest.FailureType failureType, String message, long timestamp, String data) {
        TaskExecutor.getInstance().execute(()-> onRequestFailure());
    }

    private void onRequestFailure() {
        applyListener.applyQueueFailure();
    }
}
