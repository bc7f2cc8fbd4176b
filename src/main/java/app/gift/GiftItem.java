/*
 * Holds one gift's protobuf info together with a ready flag and a display label; hasGiftInfo lets
 * callers check for a null info before reading it.
 */
package app.gift;

import com.zalrivo.model.pb.Gift;

public class GiftItem {

    public Gift.GiftInfo giftInfo;
    public boolean ready;

    public String label;

    public GiftItem(Gift.GiftInfo giftInfo, boolean ready, String label) {
        this.giftInfo = giftInfo;
        this.ready = ready;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean hasGiftInfo() {
        return giftInfo != null;
    }
}
