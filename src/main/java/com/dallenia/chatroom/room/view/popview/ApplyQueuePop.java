/*
 * Shows a user's place in the mic queue with a cancel button. The place is read from
 * RoomUserStatus each time the window opens. Cancel sends SA_APPLY_CANCEL through
 * RoomExtraViewModel, and only on success clears the stored place, closes the window and calls the
 * callback, which setCancelCallback can swap.
 */
package com.dallenia.chatroom.room.view.popview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.zalrivo.model.pb.Constant;

import app.chatroom.seat.RoomExtraViewModel;

/**
 * A user waiting in the mic queue: the place in the queue and a cancel button, which takes the user
 * out of the queue and then tells the callback.
 */
public class ApplyQueuePop extends PopupWindow {

    public interface CancelCallback {
        void onCancel();
    }

    private final long roomId;
    private final long userId;
    private final TextView place;
    private final RoomExtraViewModel model = new RoomExtraViewModel();
    private CancelCallback cancelCallback;

    public ApplyQueuePop(Context context, long roomId, long userId, CancelCallback cancelCallback) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.roomId = roomId;
        this.userId = userId;
        this.cancelCallback = cancelCallback;
        LinearLayout content = new LinearLayout(context);
        place = new TextView(context);
        TextView cancel = new TextView(context);
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(v -> cancelApply());
        content.addView(place);
        content.addView(cancel);
        setContentView(content);
        setOutsideTouchable(true);
    }

    public void setCancelCallback(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    public void showApplyQueuePop(View anchor) {
        // No stored place yet reads as 0.
        Long index = RoomUserStatus.INSTANCE.getRequestApplyIndex().getValue();
        place.setText(String.valueOf(index == null ? 0 : index));
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void cancelApply() {
        // Cancel always targets the normal queue, whatever queue the user joined.
        model.operateSeat(userId, roomId, Constant.SeatAction.SA_APPLY_CANCEL, Constant.SeatApplyQueueType.SAQT_NORMAL, null, null)
                .observeForever(result -> {
                    if (result.isSucceed()) {
                        // Cleared first so a later showApplyQueuePop shows 0 until a new place is
                        // stored; if the call fails the window stays open and the callback is not
                        // called.
                        RoomUserStatus.INSTANCE.updateRequestApplyIndex(null);
                        dismiss();
                        if (cancelCallback != null) {
                            cancelCallback.onCancel();
                        }
                    }
                });
    }
}
