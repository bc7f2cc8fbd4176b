/*
 * Turns a failed gift send's code into UI on the main thread, reading the fragment and recipient
 * through GiftSendCallback. Code 1005 opens the balance-insufficient popup for the recipient with
 * the "flower" source and shows no toast. Codes -1, 1101 and the negative-attraction code map to
 * their own messages; any other code gets the generic failure message, which is logged and then
 * shown as a toast.
 */
package app.chatroom.anchor.sheet;

import com.zalrivo.model.pb.Constant;
import com.dallenia.chatroomgift.R;

import app.util.Logger;

public class GiftSendFailureTask implements
        Runnable {
  
  public final GiftSendCallback callback;
  public final int code;
  
  public GiftSendFailureTask(GiftSendCallback callback, int code) {
    this.callback = callback;
    this.code = code;
  }
  
  @Override
  public void run() {
    String errorMsg;
    if (code == 1005) {
      callback.roomFragment.roomPopManager
              .showBalanceInsufficient(callback.roomFragment.getActivity(),
                      callback.roomFragment.roomId, callback.info.getUid(),"flower");
      return;
    }
    if (code == -1) {
      errorMsg = callback.roomFragment.getHostActivity().getString(R.string.connection_error);
    } else if (code == 1101) {
      errorMsg = callback.roomFragment.getHostActivity().getString(R.string.gift_bag_not_enough);
    } else if (code == Constant.RetCode.GIFT_NOT_SEND_NEGATIVE_ATTRACTION.getNumber()) {
      errorMsg = callback.roomFragment.getHostActivity().getString(R.string.gift_send_nagative_actraction);
    } else {
      errorMsg =
              callback.roomFragment.getHostActivity().getString(R.string.gift_send_failed);
    }
    Logger.logDefault("onSendGiftFailure...code" + code + ",errorMsg" + errorMsg);
    callback.roomFragment.toast(errorMsg);
  }
}
