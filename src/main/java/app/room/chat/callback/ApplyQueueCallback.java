/*
 * Callback pair for an apply-queue request: the ApplyListRsp on success, nothing on failure.
 */
package app.room.chat.callback;

import com.zalrivo.model.pb.Seat;

public interface ApplyQueueCallback {
    void applyQueueSuccess(Seat.ApplyListRsp rsp);

    void applyQueueFailure();
}
