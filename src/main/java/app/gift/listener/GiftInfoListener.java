/*
 * Receives a gift's info, or a failure code and message.
 */
package app.gift.listener;

import com.zalrivo.model.pb.Gift;

public interface GiftInfoListener {

    void onGiftFailed(int code, String msg);

    void onGiftInfo(Gift.GiftInfo giftInfo);
}
