/*
 * Receives gift data results: bag items with the selected bag gift id, gift types, gifts by type,
 * single gift info and a sent gift's counts, with failure callbacks carrying a code and message.
 */
package app.gift.listener;

import com.zalrivo.model.pb.Gift;

import java.util.List;

public interface GiftDataListener {

    void onGiftBagFailed(int code, String msg);

    void onGiftBagItems(List<Gift.GiftBagItem> items, long selectedBagGiftId, long trigger);

    void onGiftTypesFailed(int code, String msg);

    void onGiftTypes(Gift.GetGiftTypeRsp rsp);

    void onGiftsByType(Gift.GetGiftsByTypeRsp rsp);

    void onGiftFailed(int code, String msg);

    void onGiftInfo(Gift.GiftInfo giftInfo);

    void onGiftSent(int giftCount, String leftCount, boolean shouldShowAnim, Gift.GiftInfo giftInfo);
}
