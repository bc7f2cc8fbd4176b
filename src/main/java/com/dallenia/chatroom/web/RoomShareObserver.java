/*
 * Handles the result of sending a room invitation to the selected contacts. On failure it reports
 * a fail stat through the activity (only when a sheet exists) and toasts an error. On success it
 * records voiceroom_popup_share_user_send_success, then toasts and closes the sheet.
 */
package com.dallenia.chatroom.web;

import androidx.lifecycle.Observer;

import com.zalrivo.model.pb.Room;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.stat.StatEntity;

import app.util.ToastUtils;
import app.stat2.StatManager;

import java.util.List;

public class RoomShareObserver implements Observer<DataResult<Room.SendShareMessageRsp>> {

    public final WebViewShareListener listener;
    /**
     * The ids of the chosen contacts; only its size is used, as the selected count in stats.
     */
    public final List<Long> list;

    public RoomShareObserver(WebViewShareListener listener, List<Long> list) {
        this.listener = listener;
        this.list = list;
    }

    @Override
    public void onChanged(DataResult<Room.SendShareMessageRsp> result) {
        if (result == null || !result.isSucceed() || result.getData() == null) {
            if (listener.sheet != null) {
                // Pairs the number of contacts the sheet's adapter offered with how many were
                // picked.
                WebViewActivity.reportShareFailure(listener.activity, listener.sheet.shareAdapter.getItemCount(), list.size(), listener.shareData);
            }

            String error = result == null
                    ? listener.activity.getString(com.dallenia.chatroomweb.R.string.error_toast_error)
                    : result.getErrorMessage();
            listener.activity.showShortToast(error);
            return;
        }
        StatEntity statEntity = new StatEntity();
        statEntity.setAction(RoomUserStatus.INSTANCE.getUserRoleForStat());
        statEntity.setLabel(listener.shareData);
        // Refer holds the adapter's item count and extra the number of selected uids. This matches
        // the field layout of the failure stat.
        statEntity.setRefer(String.valueOf(listener.sheet.shareAdapter.getItemCount()));
        statEntity.setExtra(String.valueOf(list.size()));
        StatManager.INSTANCE.trackEvent("voiceroom_popup_share_user_send_success", statEntity);

        ToastUtils.showShortToast(R.string.voiceroom_share_toast_success);
        listener.sheet.dismiss();
    }
}
