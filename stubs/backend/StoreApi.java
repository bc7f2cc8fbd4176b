package backend;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Syvinex;
import com.zalrivo.model.pb.User;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the game server's decoration store and backpack: the catalogue of
 * purchasable items by type (zalrivo.syvinex.catalogue), orders created and paid with the buyer's
 * coins (ordercreate, orderpay: too few coins is refused with 1005, the code that sends the app to
 * recharge), the items a user owns (list) and wearing or taking one off (wear, cancel: only an owned,
 * unexpired item; one worn item per type). State in memory; the test or operator fills the catalogue.
 */
public final class StoreApi {
    public static final int NO_COINS = 1005, NO_ITEM = 1201, NO_ORDER = 1202, NOT_OWNED = 1203;
    private static final Map<Backend, StoreApi> APIS = new ConcurrentHashMap<>();
    private static final long DAY = 24L * 3600 * 1000;
    private final Backend b;
    /** Items on sale, in order. */
    public final List<Syvinex.CatalogueItem> catalogue = new CopyOnWriteArrayList<>();
    /** uid -> owned items. */
    public final Map<Long, List<Owned>> owned = new ConcurrentHashMap<>();
    private final Map<Long, Order> orders = new ConcurrentHashMap<>();
    private final AtomicLong nextOrder = new AtomicLong(7001);

    /** One owned item: until endTime (ms) unless permanent. */
    public static final class Owned {
        public Syvinex.SyvinexItemType type;
        public long itemId, endTime;
        public boolean permanent, wearing;
        public Syvinex.CatalogueItem item;
    }

    private static final class Order {
        long uid;
        Syvinex.CatalogueItem item;
        Syvinex.ItemDurationPrice price;
        boolean paid;
    }

    private StoreApi(Backend b) {
        this.b = b;
    }

    public static StoreApi of(Backend b) {
        return APIS.get(b);
    }

    static void register(Backend b) {
        StoreApi api = new StoreApi(b);
        APIS.put(b, api);
        api.mount();
    }

    private Syvinex.CatalogueItem item(long itemId) {
        for (Syvinex.CatalogueItem i : catalogue) if (i.getItemId() == itemId) return i;
        return null;
    }

    private Owned find(long uid, Syvinex.SyvinexItemType type, long itemId) {
        for (Owned o : owned.getOrDefault(uid, List.of())) {
            if (o.type == type && o.itemId == itemId && (o.permanent || o.endTime > System.currentTimeMillis())) return o;
        }
        return null;
    }

    private void mount() {
        Rpc.on(b, "zalrivo.syvinex.catalogue", Syvinex.SyvinexCatalogueReq.PARSER, (req, u) -> {
            Syvinex.SyvinexCatalogueRsp.Builder rsp = Syvinex.SyvinexCatalogueRsp.newBuilder().setRetCode(0);
            for (Syvinex.CatalogueItem i : catalogue) {
                if (i.getType() == req.getType()) rsp.addPurchasableItem(Syvinex.PurchasableItem.newBuilder().setCatalogueItem(i));
            }
            return rsp.build();
        });
        Rpc.on(b, "zalrivo.syvinex.ordercreate", Syvinex.SyvinexOrderCreateReq.PARSER, (req, u) -> {
            Syvinex.CatalogueItem i = item(req.getItemId());
            Syvinex.ItemDurationPrice price = null;
            if (i != null) {
                for (Syvinex.ItemDurationPrice p : i.getPriceList()) if (p.getId() == req.getPriceId()) price = p;
            }
            if (i == null || price == null || i.getType() != req.getItemType()) {
                return Rpc.error(Syvinex.SyvinexOrderCreateRsp.newBuilder(), NO_ITEM, "item not on sale");
            }
            Order o = new Order();
            o.uid = Long.parseLong(u.userId);
            o.item = i;
            o.price = price;
            long id = nextOrder.getAndIncrement();
            orders.put(id, o);
            return Syvinex.SyvinexOrderCreateRsp.newBuilder().setRetCode(0).setSyvinexOrder(Syvinex.SyvinexOrder.newBuilder()
                    .setUid(o.uid).setId(id).setPaymentCurrency(Constant.PaymentCurrency.PC_UNKNOWN)
                    .setPaymentMode(Constant.PaymentMode.PM_UNKNOWN)).build();
        });
        Rpc.on(b, "zalrivo.syvinex.orderpay", Syvinex.SyvinexOrderPayReq.PARSER, (req, u) -> {
            synchronized (this) {
                Order o = orders.get(req.getSyvinexOrderId());
                long uid = Long.parseLong(u.userId);
                if (o == null || o.uid != uid || o.paid) {
                    return Rpc.error(Syvinex.SyvinexOrderPayRsp.newBuilder(), NO_ORDER, "no such order");
                }
                if (u.goldenCoin < o.price.getOriginalPrice()) {
                    return Rpc.error(Syvinex.SyvinexOrderPayRsp.newBuilder(), NO_COINS, "not enough coins");
                }
                u.goldenCoin -= o.price.getOriginalPrice();
                o.paid = true;
                Owned have = find(uid, o.item.getType(), o.item.getItemId());
                if (have == null) {
                    have = new Owned();
                    have.type = o.item.getType();
                    have.itemId = o.item.getItemId();
                    have.item = o.item;
                    have.endTime = System.currentTimeMillis();
                    owned.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>()).add(have);
                }
                // a duration of 0 days is for ever; otherwise buying again adds the days
                if (o.price.getDuration() == 0) have.permanent = true;
                else have.endTime += o.price.getDuration() * DAY;
                return Syvinex.SyvinexOrderPayRsp.newBuilder().setRetCode(0).build();
            }
        });
        Rpc.on(b, "zalrivo.syvinex.list", Syvinex.SyvinexListReq.PARSER, (req, u) -> {
            Syvinex.SyvinexListRsp.Builder rsp = Syvinex.SyvinexListRsp.newBuilder().setRetCode(0);
            for (Owned o : owned.getOrDefault(Long.parseLong(u.userId), List.of())) {
                if (o.type != req.getType() || find(Long.parseLong(u.userId), o.type, o.itemId) == null) continue;
                switch (o.type) {
                    case DIT_AVATAR_FRAME:
                        rsp.addAvatarFrames(User.UserImageFrame.newBuilder().setItemId(o.itemId).setIsWearing(o.wearing)
                                .setEndTime(o.endTime).setPermanent(o.permanent).setDynamicResourceUrl(o.item.getAvatarFrameInfo().getStaticImageUrl()));
                        break;
                    case DIT_MOUNT:
                        rsp.addMountInfos(Syvinex.UserMountInfo.newBuilder().setItemId(o.itemId).setIsWearing(o.wearing).setEndTime(o.endTime)
                                .setPermanent(o.permanent).setMountName(o.item.getMountInfo().getMountName()).setMountBgUrl(o.item.getMountInfo().getMountIconUrl()));
                        break;
                    case DIT_CHAT_BUBBLE:
                        rsp.addUserChatBubbleInfo(User.UserChatBubbleInfo.newBuilder().setItemId(o.itemId).setIsWearing(o.wearing).setEndTime(o.endTime)
                                .setPermanent(o.permanent).setBubbleName(o.item.getChatBubbleInfo().getBubbleName()).setPic(o.item.getChatBubbleInfo().getPic()));
                        break;
                    case DIT_ENTRY_ANIMATION:
                        rsp.addEffectsInfos(Syvinex.UserEffectsInfo.newBuilder().setItemId(o.itemId).setIsWearing(o.wearing).setEndTime(o.endTime)
                                .setPermanent(o.permanent));
                        break;
                    default: {
                        boolean dice = o.type == Syvinex.SyvinexItemType.DIT_DICE;
                        rsp.addUserGameEquipmentInfo(Syvinex.UserGameEquipmentInfo.newBuilder().setItemId(o.itemId).setEquipped(o.wearing)
                                .setEndTime(o.endTime).setPermanent(o.permanent)
                                .setName(dice ? o.item.getDiceInfo().getName() : o.item.getChessInfo().getName())
                                .setImg(dice ? o.item.getDiceInfo().getImg() : o.item.getChessInfo().getImg()));
                    }
                }
            }
            return rsp.build();
        });
        Rpc.on(b, "zalrivo.syvinex.wear", Syvinex.SyvinexWearReq.PARSER, (req, u) -> {
            synchronized (this) {
                long uid = Long.parseLong(u.userId);
                Owned o = find(uid, req.getType(), req.getItemId());
                if (o == null) return Rpc.error(Syvinex.SyvinexWearRsp.newBuilder(), NOT_OWNED, "item not owned");
                for (Owned other : owned.get(uid)) if (other.type == o.type) other.wearing = false;
                o.wearing = true;
                return Syvinex.SyvinexWearRsp.newBuilder().setRetCode(0).build();
            }
        });
        Rpc.on(b, "zalrivo.syvinex.cancel", Syvinex.SyvinexCancelReq.PARSER, (req, u) -> {
            Owned o = find(Long.parseLong(u.userId), req.getType(), req.getItemId());
            if (o == null) return Rpc.error(Syvinex.SyvinexCancelRsp.newBuilder(), NOT_OWNED, "item not owned");
            o.wearing = false;
            return Syvinex.SyvinexCancelRsp.newBuilder().setRetCode(0).build();
        });
    }
}
