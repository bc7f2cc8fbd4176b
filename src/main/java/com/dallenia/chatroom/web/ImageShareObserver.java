/*
 * Handles the result of sending a shared image as a chat message to selected contacts. On failure
 * it toasts an error and records share_image_fail. On success it toasts, dismisses the share sheet
 * and records share_image_success. Both events carry the page's event name and the label "im",
 * which keeps direct chat sends apart from the WhatsApp path.
 */
package com.dallenia.chatroom.web;

import androidx.lifecycle.Observer;

import com.zalrivo.model.pb.Room;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.stat.StatEntity;

import app.util.ToastUtils;
import app.stat2.StatManager;

public class ImageShareObserver implements Observer<DataResult<Room.SendShareMessageRsp>> {

    public final WebViewShareListener listener;
    public final String eventName;

    public ImageShareObserver(WebViewShareListener listener, String eventName) {
        this.listener = listener;
        this.eventName = eventName;
    }

    @Override
    public void onChanged(DataResult<Room.SendShareMessageRsp> result) {
        // A null result, a failed one, or a success with no payload all take the failure path.
        if (result == null || !result.isSucceed() || result.getData() == null) {
            // Only a null result falls back to the generic error string; otherwise the server's
            // own message is shown.
            String error = result == null
                    ? listener.activity.getString(com.dallenia.chatroomweb.R.string.error_toast_error)
                    : result.getErrorMessage();
            listener.activity.showShortToast(error);

            StatEntity statEntity = new StatEntity();
            statEntity.setAction(eventName);
            statEntity.setLabel("im");
            StatManager.INSTANCE.trackEvent("share_image_fail", statEntity);
            return;
        }
        ToastUtils.showShortToast(R.string.voiceroom_share_toast_success);
        listener.sheet.dismiss();

        StatEntity statEntity = new StatEntity();
        statEntity.setAction(eventName);
        statEntity.setLabel("im");
        StatManager.INSTANCE.trackEvent("share_image_success", statEntity);
    }
}
