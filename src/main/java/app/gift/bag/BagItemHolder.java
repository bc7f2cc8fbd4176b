/*
 * Holds one bag entry for the gift panel: a gift bag item, a magic box detail and a package type,
 * kept in public fields with getters. Only the gift item and the package type have setters, so
 * magicBoxDetail is assigned directly.
 */
package app.gift.bag;

import com.zalrivo.model.pb.Gift;
import com.zalrivo.model.pb.MagicBox;
import com.dallenia.chatroomgift.entity.PackageType;

public class BagItemHolder {

    public Gift.GiftBagItem giftBagItem;
    public MagicBox.MagicBoxDetail magicBoxDetail;
    public PackageType packageType;

    public Gift.GiftBagItem getGiftBagItem() {
        return giftBagItem;
    }

    public MagicBox.MagicBoxDetail getMagicBoxDetail() {
        return magicBoxDetail;
    }

    public PackageType getPackageType() {
        return packageType;
    }

    public void setGiftBagItem(Gift.GiftBagItem giftBagItem) {
        this.giftBagItem = giftBagItem;
    }

    public void setPackageType(PackageType packageType) {
        this.packageType = packageType;
    }
}
