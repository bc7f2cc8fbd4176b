/*
 * Holds one DiffUtil.ItemCallback per list item type. Each is a stateless anonymous instance
 * shared by every adapter that uses it, reached through its public static field or, for most, a
 * getter. DiffUtil first asks areItemsTheSame to pair old and new rows, then asks
 * areContentsTheSame only for paired rows to decide whether to rebind. Most callbacks pair rows by
 * whole-object equals and answer false for contents. The avatar, string, family-member, loose
 * game-user and store-tab callbacks compare values instead, so unchanged rows are left as drawn.
 */
package app.ui.store;

import androidx.recyclerview.widget.DiffUtil;

import com.zalrivo.model.pb.Syvinex;
import com.zalrivo.model.pb.FamilyMembers;
import com.zalrivo.model.pb.Gift;
import com.zalrivo.model.pb.User;
import com.common.data.game.data.BagInfo;
import com.common.data.game.data.GameUserInfo;
import com.common.data.game.data.GiftInfo;
import com.common.data.game.data.HomeGameConfig;
import com.dallenia.star.game.data.BackpackTab;
import com.dallenia.star.game.data.GameStoreItem;
import com.dallenia.star.game.data.GameStorePriceItem;
import com.dallenia.star.game.data.GameStoreTab;

import java.util.Objects;

import app.avatar.AvatarItem;

// Shared DiffUtil item callbacks; those whose areContentsTheSame returns false always rebind.
public final class DiffCallbacks {
    /**
     * DiffUtil calls areContentsTheSame only for pairs that areItemsTheSame matched, so identity
     * here rests entirely on the equals of Syvinex.UserEffectsInfo. A pair whose equals is false
     * counts as a removal plus an insertion, and every matched pair still gets a change
     * notification.
     */
    public static final DiffUtil.ItemCallback<Syvinex.UserEffectsInfo> userEffectsCallback = new DiffUtil.ItemCallback<Syvinex.UserEffectsInfo>() {
        @Override
        public boolean areItemsTheSame(Syvinex.UserEffectsInfo oldItem, Syvinex.UserEffectsInfo newItem) {
            // Every method here checks both arguments first, so a null throws NullPointerException
            // naming the parameter instead of reaching equals.
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            // Objects.equals defers to UserEffectsInfo.equals, so a fresh instance with an equal
            // value still pairs with the old row.
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(Syvinex.UserEffectsInfo oldItem, Syvinex.UserEffectsInfo newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return false;
        }
    };
    /**
     * Pairs avatars by whole-object equals, then rebinds a pair only when its url or its selected
     * flag differs. StoreItemAdapter hands this callback to its superclass. Example: same url with
     * selected going from false to true gives false, so just that row rebinds and its badge can
     * appear.
     */
    public static final DiffUtil.ItemCallback<AvatarItem> itemModelCallback = new DiffUtil.ItemCallback<AvatarItem>() {
        @Override
        public boolean areItemsTheSame(AvatarItem oldItem, AvatarItem newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(AvatarItem oldItem, AvatarItem newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            // Objects.equals treats two null urls as equal and a null url against a non-null one
            // as different. The selected flags are compared with ==.
            return Objects.equals(oldItem.getUrl(), newItem.getUrl()) && oldItem.isSelected() == newItem.isSelected();
        }
    };
    /**
     * Pairs tabs by the value of getItem() rather than by the whole tab, so a tab whose other
     * fields change keeps its row. Contents are never equal, so each paired tab is redrawn on
     * every pass.
     */
    public static final DiffUtil.ItemCallback<BackpackTab> backpackTabCallback = new DiffUtil.ItemCallback<BackpackTab>() {
        @Override
        public boolean areItemsTheSame(BackpackTab oldItem, BackpackTab newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            // Two tabs whose items are both null pass Objects.equals and are paired.
            return Objects.equals(oldItem.getItem(), newItem.getItem());
        }

        @Override
        public boolean areContentsTheSame(BackpackTab oldItem, BackpackTab newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return false;
        }
    };
    /**
     * Follows the same rule as userEffectsCallback: rows pair by BagInfo equals and each paired
     * row rebinds.
     */
    public static final DiffUtil.ItemCallback<BagInfo> bagInfoCallback = new DiffUtil.ItemCallback<BagInfo>() {
        @Override
        public boolean areItemsTheSame(BagInfo oldItem, BagInfo newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(BagInfo oldItem, BagInfo newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return false;
        }
    };
    /**
     * Strings pair and match by the same value comparison, so a paired string never rebinds and an
     * edited string shows as one removal plus one insertion. Example: ["a", "b"] to ["a", "c"]
     * leaves "a" untouched and replaces "b" with "c".
     */
    public static final DiffUtil.ItemCallback<String> stringCallback = new DiffUtil.ItemCallback<String>() {
        @Override
        public boolean areItemsTheSame(String oldItem, String newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(String oldItem, String newItem) {
            // This runs only after areItemsTheSame matched with the same equality, so it returns
            // true for every pair it sees.
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return Objects.equals(oldItem, newItem);
        }
    };
    /**
     * Chat bubble entries pair by equals and are rebound on every pass in which they are paired.
     */
    public static final DiffUtil.ItemCallback<User.UserChatBubbleInfo> chatBubbleCallback = new DiffUtil.ItemCallback<User.UserChatBubbleInfo>() {
        @Override
        public boolean areItemsTheSame(User.UserChatBubbleInfo oldItem, User.UserChatBubbleInfo newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(User.UserChatBubbleInfo oldItem, User.UserChatBubbleInfo newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return false;
        }
    };
    /**
     * Identity compares only getUid(). Contents compare the whole member by equals, so a member
     * whose other fields change is rebound.
     */
    public static final DiffUtil.ItemCallback<FamilyMembers.FamilyMembersInfo> familyMembersCallback = new DiffUtil.ItemCallback<FamilyMembers.FamilyMembersInfo>() {
        @Override
        public boolean areItemsTheSame(FamilyMembers.FamilyMembersInfo oldItem, FamilyMembers.FamilyMembersInfo newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            // Old and new rows that share a uid are treated as the same member. A reordered list
            // therefore produces moves rather than removals and insertions.
            if (oldItem.getUid() == newItem.getUid()) {
                return true;
            }
            return false;
        }

        @Override
        public boolean areContentsTheSame(FamilyMembers.FamilyMembersInfo oldItem, FamilyMembers.FamilyMembersInfo newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return Objects.equals(oldItem, newItem);
        }
    };
    /**
     * Equipment entries pair by equals and are rebound on each pass. Any difference that equals
     * detects turns the row into a removal plus an insertion.
     */
    public static final DiffUtil.ItemCallback<Syvinex.UserGameEquipmentInfo> gameEquipmentCallback = new DiffUtil.ItemCallback<Syvinex.UserGameEquipmentInfo>() {
        @Override
        public boolean areItemsTheSame(Syvinex.UserGameEquipmentInfo oldItem, Syvinex.UserGameEquipmentInfo newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(Syvinex.UserGameEquipmentInfo oldItem, Syvinex.UserGameEquipmentInfo newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return false;
        }
    };
    /**
     * Image frames follow the same rule: rows pair by equals and every paired row is rebound.
     */
    public static final DiffUtil.ItemCallback<User.UserImageFrame> userImageFrameCallback = new DiffUtil.ItemCallback<User.UserImageFrame>() {
        @Override
        public boolean areItemsTheSame(User.UserImageFrame oldItem, User.UserImageFrame newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(User.UserImageFrame oldItem, User.UserImageFrame newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return false;
        }
    };
    /**
     * The looser of the two GameUserInfo callbacks: a paired user rebinds only when userId, ip or
     * mSelect differ. Example: same userId and ip with mSelect flipped gives false, so only that
     * row rebinds. Fields outside these three are not checked here.
     */
    public static final DiffUtil.ItemCallback<GameUserInfo> gameUserCallback = new DiffUtil.ItemCallback<GameUserInfo>() {
        @Override
        public boolean areItemsTheSame(GameUserInfo oldItem, GameUserInfo newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(GameUserInfo oldItem, GameUserInfo newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            // userId goes through Objects.equals, which accepts null on either side. ip and
            // mSelect are compared with ==.
            return Objects.equals(oldItem.getUserId(), newItem.getUserId()) && oldItem.getIp() == newItem.getIp() && oldItem.getMSelect() == newItem.getMSelect();
        }
    };
    /**
     * Pairs the same way as gameUserCallback, but contents are never equal, so each paired user
     * rebinds whatever changed.
     */
    public static final DiffUtil.ItemCallback<GameUserInfo> gameUserStrictCallback = new DiffUtil.ItemCallback<GameUserInfo>() {
        @Override
        public boolean areItemsTheSame(GameUserInfo oldItem, GameUserInfo newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(GameUserInfo oldItem, GameUserInfo newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return false;
        }
    };
    /**
     * Gift info entries pair by equals and rebind on each pass.
     */
    public static final DiffUtil.ItemCallback<GiftInfo> giftInfoCallback = new DiffUtil.ItemCallback<GiftInfo>() {
        @Override
        public boolean areItemsTheSame(GiftInfo oldItem, GiftInfo newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(GiftInfo oldItem, GiftInfo newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return false;
        }
    };
    /**
     * Received gifts pair by equals, and every paired row is rebound.
     */
    public static final DiffUtil.ItemCallback<Gift.Received> receivedGiftCallback = new DiffUtil.ItemCallback<Gift.Received>() {
        @Override
        public boolean areItemsTheSame(Gift.Received oldItem, Gift.Received newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(Gift.Received oldItem, Gift.Received newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return false;
        }
    };
    /**
     * Store items pair by equals. An item whose equals turns false is removed and inserted rather
     * than rebound in place, and every item that stays paired is redrawn.
     */
    public static final DiffUtil.ItemCallback<GameStoreItem> storeItemCallback = new DiffUtil.ItemCallback<GameStoreItem>() {
        @Override
        public boolean areItemsTheSame(GameStoreItem oldItem, GameStoreItem newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(GameStoreItem oldItem, GameStoreItem newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return false;
        }
    };
    /**
     * Price entries use the same equals pairing and rebind each paired row, so a list of prices is
     * redrawn in full whenever it is submitted.
     */
    public static final DiffUtil.ItemCallback<GameStorePriceItem> storePriceItemCallback = new DiffUtil.ItemCallback<GameStorePriceItem>() {
        @Override
        public boolean areItemsTheSame(GameStorePriceItem oldItem, GameStorePriceItem newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(GameStorePriceItem oldItem, GameStorePriceItem newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return false;
        }
    };
    /**
     * Home game configs pair by equals and are rebound on every pass.
     */
    public static final DiffUtil.ItemCallback<HomeGameConfig> homeGameConfigCallback = new DiffUtil.ItemCallback<HomeGameConfig>() {
        @Override
        public boolean areItemsTheSame(HomeGameConfig oldItem, HomeGameConfig newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(HomeGameConfig oldItem, HomeGameConfig newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return false;
        }
    };
    /**
     * Store tabs rebind only when count, selected state, name or type differ. Example: the same
     * tab with mCount going from 2 to 3 gives false and rebinds, while identical values in all
     * four leave the row as drawn.
     */
    public static final DiffUtil.ItemCallback<GameStoreTab> gameStoreTabCallback = new DiffUtil.ItemCallback<GameStoreTab>() {
        @Override
        public boolean areItemsTheSame(GameStoreTab oldItem, GameStoreTab newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(GameStoreTab oldItem, GameStoreTab newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            // The name goes through Objects.equals, and the other three values are compared with
            // ==.
            return oldItem.getMCount() == newItem.getMCount() && oldItem.getMSelected() == newItem.getMSelected() && Objects.equals(oldItem.getName(), newItem.getName()) && oldItem.getType() == newItem.getType();
        }
    };
    /**
     * Matched by equals on Syvinex.UserMountInfo and always rebound. The purchasable-item and
     * duration-price callbacks below follow the same rule.
     */
    public static final DiffUtil.ItemCallback<Syvinex.UserMountInfo> userMountCallback = new DiffUtil.ItemCallback<Syvinex.UserMountInfo>() {
        @Override
        public boolean areItemsTheSame(Syvinex.UserMountInfo oldItem, Syvinex.UserMountInfo newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(Syvinex.UserMountInfo oldItem, Syvinex.UserMountInfo newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return false;
        }
    };
    public static final DiffUtil.ItemCallback<Syvinex.PurchasableItem> purchasableItemCallback = new DiffUtil.ItemCallback<Syvinex.PurchasableItem>() {
        @Override
        public boolean areItemsTheSame(Syvinex.PurchasableItem oldItem, Syvinex.PurchasableItem newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            // Pairing rests on PurchasableItem equals alone, so a change to any field that equals
            // compares turns the row into a removal and insertion.
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(Syvinex.PurchasableItem oldItem, Syvinex.PurchasableItem newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return false;
        }
    };
    public static final DiffUtil.ItemCallback<Syvinex.ItemDurationPrice> itemDurationPriceCallback = new DiffUtil.ItemCallback<Syvinex.ItemDurationPrice>() {
        @Override
        public boolean areItemsTheSame(Syvinex.ItemDurationPrice oldItem, Syvinex.ItemDurationPrice newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(Syvinex.ItemDurationPrice oldItem, Syvinex.ItemDurationPrice newItem) {
            Objects.requireNonNull(oldItem, "oldItem");
            Objects.requireNonNull(newItem, "newItem");
            return false;
        }
    };

    /**
     * Returns the same instance as the public field on every call. The getters below do the same
     * for their own fields.
     */
    public static final DiffUtil.ItemCallback<Syvinex.UserEffectsInfo> getUserEffectsCallback() {
        return userEffectsCallback;
    }

    public static final DiffUtil.ItemCallback<AvatarItem> getItemModelCallback() {
        return itemModelCallback;
    }

    public static final DiffUtil.ItemCallback<BackpackTab> getBackpackTabCallback() {
        return backpackTabCallback;
    }

    public static final DiffUtil.ItemCallback<BagInfo> getBagInfoCallback() {
        return bagInfoCallback;
    }

    public static final DiffUtil.ItemCallback<String> getStringCallback() {
        return stringCallback;
    }

    public static final DiffUtil.ItemCallback<User.UserChatBubbleInfo> getChatBubbleCallback() {
        return chatBubbleCallback;
    }

    public static final DiffUtil.ItemCallback<FamilyMembers.FamilyMembersInfo> getFamilyMembersCallback() {
        return familyMembersCallback;
    }

    public static final DiffUtil.ItemCallback<Syvinex.UserGameEquipmentInfo> getGameEquipmentCallback() {
        return gameEquipmentCallback;
    }

    public static final DiffUtil.ItemCallback<User.UserImageFrame> getUserImageFrameCallback() {
        return userImageFrameCallback;
    }

    public static final DiffUtil.ItemCallback<GameUserInfo> getGameUserCallback() {
        return gameUserCallback;
    }

    /**
     * This getter returns the always-rebind variant, while getGameUserCallback returns the one
     * that compares three fields.
     */
    public static final DiffUtil.ItemCallback<GameUserInfo> getGameUserStrictCallback() {
        return gameUserStrictCallback;
    }

    public static final DiffUtil.ItemCallback<GiftInfo> getGiftInfoCallback() {
        return giftInfoCallback;
    }

    public static final DiffUtil.ItemCallback<Gift.Received> getReceivedGiftCallback() {
        return receivedGiftCallback;
    }

    public static final DiffUtil.ItemCallback<HomeGameConfig> getHomeGameConfigCallback() {
        return homeGameConfigCallback;
    }

    public static final DiffUtil.ItemCallback<Syvinex.UserMountInfo> getUserMountCallback() {
        return userMountCallback;
    }

    public static final DiffUtil.ItemCallback<Syvinex.PurchasableItem> getPurchasableItemCallback() {
        return purchasableItemCallback;
    }

    public static final DiffUtil.ItemCallback<Syvinex.ItemDurationPrice> getItemDurationPriceCallback() {
        return itemDurationPriceCallback;
    }
}
