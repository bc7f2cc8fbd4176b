/*
 * Keeps one lazily created instance of each room dialog or popup and reuses it across show calls:
 * each show method builds its view only while the field is still null, and otherwise reshows the
 * existing one. The constructor's context and the lifecycle owner from setLifecycleOwner are
 * passed only to views created after they are set. dismissAll closes every managed view that
 * exists, and each dismiss helper ignores views that were never created.
 */
package com.dallenia.chatroom.room.view.newmicroom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.lifecycle.LifecycleOwner;

import com.zalrivo.model.pb.Constant;
import com.dallenia.chatroom.room.view.UserListType;
import com.dallenia.chatroom.room.view.popview.ApplyQueuePop;
import com.dallenia.chatroom.room.view.popview.InviteListPopWindow;
import com.dallenia.chatroom.room.view.popview.SeatRequestListPopWindow;
import com.dallenia.chatroomsignal.widgets.CustomPopupWindow;
import com.dallenia.chatroomsignal.widgets.dialog.ConfirmCenterDialog;

import app.room.chat.callback.UserListListener;

public class NewMicDialogManager {
    private Context context;
    private NewMicRequestListDialog newMicRequestListDialog;
    private NewMicRequestListWorkDialog newMicRequestListWorkDialog;
    private ApplyQueuePop applyQueuePop;
    private ConfirmCenterDialog confirmCenterDialog;
    private InviteListPopWindow mInviteListPopWindow;
    private SeatRequestListPopWindow seatRequestListPopWindow;
    /**
     * Read only when the two request list dialogs are first built, so it must be set before their
     * first show; instances already created keep the owner they were given.
     */
    private LifecycleOwner lifecycleOwner;


    public NewMicDialogManager(Context context) {
        this.context = context;
    }

    /**
     * Each helper checks its field for null first, so calling this before any view was shown does
     * nothing.
     */
    public void dismissAll() {
        dismissInviteListPopWindow();
        dismissConfirmCenterDialog();
        dismissApplyQueuePop();
        dismissSeatRequestListPopWindow();
        dismissNewMicDateRequestListWorkDialog();
        dismissNewMicRequestListDialog();
    }

    /**
     * Unlike the popup helpers, the two request list dialogs are dismissed without an isShowing
     * check.
     */
    public void dismissNewMicRequestListDialog() {
        if (newMicRequestListDialog != null) {
            newMicRequestListDialog.dismiss();
        }
    }

    public void dismissNewMicDateRequestListWorkDialog() {
        if (newMicRequestListWorkDialog != null) {
            newMicRequestListWorkDialog.dismiss();
        }
    }

    public void dismissApplyQueuePop() {
        if (applyQueuePop != null && applyQueuePop.isShowing()) {
            applyQueuePop.dismiss();
        }
    }

    public void dismissConfirmCenterDialog() {
        if (confirmCenterDialog != null && confirmCenterDialog.isShowing()) {
            confirmCenterDialog.dismiss();
        }
    }

    public void dismissInviteListPopWindow() {
        if (mInviteListPopWindow != null && mInviteListPopWindow.isShowing()) {
            mInviteListPopWindow.dismiss();
        }
    }

    public void dismissSeatRequestListPopWindow() {
        if (seatRequestListPopWindow != null && seatRequestListPopWindow.isShowing()) {
            seatRequestListPopWindow.dismiss();
        }
    }


    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }


    /**
     * The same dialog is reused across calls, while roomId, userId and the listener are handed to
     * show each time, so they are current on every call.
     */
    public void showNewMicRequestListWorkDialog(long roomId, long userId, NewMicRequestListWorkDialog.OnClickToUserInfoListener onClickToUserInfoListener) {
        if (newMicRequestListWorkDialog == null) {
            newMicRequestListWorkDialog = new NewMicRequestListWorkDialog(context, lifecycleOwner);
        }
        newMicRequestListWorkDialog.show(roomId, userId, onClickToUserInfoListener);
    }

    public void showNewMicRequestListDialog(long roomId, long toUserId, NewMicRequestListDialog.OnRequestListener onRequestListener) {
        if (newMicRequestListDialog == null) {
            newMicRequestListDialog = new NewMicRequestListDialog(context, lifecycleOwner);
        }
        newMicRequestListDialog.show(roomId, toUserId, onRequestListener);
    }


    /**
     * roomId, ownerId and allowEditing are bound only when the popup is first built; later calls
     * reuse that instance and replace only the callback before showing it at the anchor view.
     */
    public void showSeatRequestListPopWindow(long roomId, long ownerId, boolean allowEditing, SeatRequestListPopWindow.RequestListCallback requestListCallback, View view) {
        if (seatRequestListPopWindow == null) {
            seatRequestListPopWindow = new SeatRequestListPopWindow(context, roomId, ownerId, allowEditing);
        }
        seatRequestListPopWindow.setCallback(requestListCallback);
        seatRequestListPopWindow.show(view);
    }

    /**
     * Same reuse rule as the seat request list: roomId and userId stay as first given, and only
     * the cancel callback is replaced when an existing popup is reused.
     */
    public void showApplyQueuePop(long roomId, long userId, ApplyQueuePop.CancelCallback cancelCallback, View view) {
        if (applyQueuePop == null) {
            applyQueuePop = new ApplyQueuePop(context, roomId, userId, cancelCallback);
        } else {
            applyQueuePop.setCancelCallback(cancelCallback);
        }
        applyQueuePop.showApplyQueuePop(view);
    }

    public void showInviteListPopWindow(long roomId, long toUserId, int position, View view, UserListListener userListListener) {
        // Any visible invite list is closed before it is shown again at the new anchor.
        if (mInviteListPopWindow != null && mInviteListPopWindow.isShowing()) {
            mInviteListPopWindow.dismiss();
        }
        // Rebuilt only when none exists or the existing one has a type other than INVITE;
        // otherwise the roomId and toUserId of the earlier build are kept.
        if (mInviteListPopWindow == null || mInviteListPopWindow.getUserListType() != UserListType.INVITE) {
            mInviteListPopWindow = new InviteListPopWindow(roomId, toUserId, UserListType.INVITE);
        }
        mInviteListPopWindow.setUserListOptionCallback(userListListener);

        // Always opened for the normal seat apply queue type at the given seat position.
        mInviteListPopWindow.showPopupWindow(view, Constant.SeatApplyQueueType.SAQT_NORMAL, position);
    }

    /**
     * One confirm dialog is shared, and show receives the tips, button texts and confirm listener
     * anew on every call.
     */
    public void showConfirmCenterDialog(String tips, String confirmBtnText, String cancelBtnText, View.OnClickListener confirmClickListener) {
        if (confirmCenterDialog == null) {
            confirmCenterDialog = new ConfirmCenterDialog(context);
        }
        confirmCenterDialog.show(tips, confirmBtnText, cancelBtnText, confirmClickListener);
    }

    /**
     * Returns null until showSeatRequestListPopWindow has run once.
     */
    public SeatRequestListPopWindow getSeatRequestListPopWindow() {
        return seatRequestListPopWindow;
    }
}
