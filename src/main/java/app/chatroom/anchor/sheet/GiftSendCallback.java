/*
 * Receives the result of a single gift sent through sendGiftToUser. A non-null gift refreshes the
 * sender's business info and the cheap gift, while a null gift is ignored. A failure is handed to
 * GiftSendFailureTask on the UI thread, unless the host activity is finishing.
 */
package app.chatroom.anchor.sheet;

import com.zalrivo.model.pb.Gift;
import com.zalrivo.model.pb.User;

import app.context.AppContext;
import app.gift.listener.GiftInfoListener;

public class GiftSendCallback implements GiftInfoListener {

  public final BaseRoomFragment roomFragment;
  public final User.UserInfo info;

  public GiftSendCallback(BaseRoomFragment roomFragment, User.UserInfo info) {
    this.roomFragment = roomFragment;
    this.info = info;
  }

  @Override
  public void onGiftInfo(Gift.GiftInfo giftInfo) {
    if (giftInfo == null) {
      return;
    }
    roomFragment.refreshUserBusinessInfo(false);
    roomFragment.roomViewModel.getCheapGift(roomFragment.userId);
  }

  @Override
  public void onGiftFailed(int code, String msg) {
    if (AppContext.isActivityFinishing(roomFragment.getHostActivity())) {
      return;
    }

    roomFragment.getHostActivity().runOnUiThread(new GiftSendFailureTask(this, code));
  }
}
