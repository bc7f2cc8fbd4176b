/*
 * Decodes room push packets into protobuf messages and hands each one to an abstract callback that
 * a subclass implements. receive() compares the packet's command string against PushCmd enum
 * names, parses the payload bytes into the matching message type, and posts a runnable to the
 * Android main thread. That runnable calls a private handle method, which forwards to the abstract
 * on method. Marquee pushes carry a second, type-tagged payload inside an outer envelope; it is
 * parsed again and turned into a marquee model object before dispatch. A packet that fails to
 * parse is logged and dropped, so no callback fires for it.
 */
package app.chatroom.push;

import android.text.TextUtils;

import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.RoomMode;
import com.zalrivo.model.pb.User;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroomsignal.link.PacketData;
import com.dallenia.chatroomsignal.model.marquee.GiftBoxMarqueeMessage;
import com.dallenia.chatroomsignal.model.marquee.GiftMarqueeMessage;
import com.dallenia.chatroomsignal.model.marquee.MagicBoxMarqueeMessage;
import com.dallenia.chatroomsignal.model.marquee.MarqueeMessage;
import com.dallenia.chatroomsignal.model.marquee.NobilityMarqueeMessage;
import com.dallenia.chatroomsignal.model.marquee.PlanetExplorationMarqueeMessage;
import com.dallenia.chatroomsignal.model.marquee.SimpleCommonLinkMarqueeMessage;
import com.dallenia.chatroomsignal.model.marquee.TreasureMarqueeMessage;
import com.dallenia.chatroomsignal.model.marquee.TrumpetMarqueeMessage;
import com.dallenia.stat.StatEntity;

import app.chatroom.signal.receive.PacketReceiver;
import app.context.Logger;
import app.stat2.StatManager;

/**
 * Subclasses supply every on callback and feed packets through receive(). The class keeps no
 * fields of its own, so all routing depends on the command string and the payload bytes of each
 * packet.
 */
public abstract class RoomPushMessageReceiver implements PacketReceiver {

    /**
     * Called on the main thread with the RoomInfo parsed from a DESTROY_ROOM payload. It is never
     * called when that payload fails to parse.
     */
    public abstract void onDestroyRoom(Room.RoomInfo data);

    public abstract void onLeaveRoom(PushMsg.LeaveRoomMessage data);

    /**
     * Receives the open flag of a RESET_SEAT_INCOME push. It is false when the payload fails to
     * parse or has no open field, so this callback fires for every such packet with non-null data.
     */
    public abstract void onResetSeatIncome(boolean data);

    /**
     * Shared by UPDATE_ROOM_ANNOUNCEMENT and UPDATE_ROOM_INFO, which both carry a RoomInfo. The
     * command argument is the only way an implementation can tell the two apart.
     */
    public abstract void onRoomInfo(String command, Room.RoomInfo data);

    /**
     * The only callback invoked synchronously on whatever thread calls receive(), without parsing
     * and without posting to the main thread. The packet still needs non-null data, or receive()
     * returns before reaching it.
     */
    public abstract void onNetConnecting();

    public abstract void onSeatApplyCount(PushMsg.SeatApplyCountMessage data);

    public abstract void onAnimation(PushMsg.AnimationMessage data);

    public abstract void onDiscoGift(PushMsg.DiscoGiftMessage data);

    public abstract void onWebView(PushMsg.WebViewMessage data);

    public abstract void onUserInfoUpdate(User.UserInfo data);

    public abstract void onOpenNobility(PushMsg.OpenNobilityMessage data);

    public abstract void onLuckyNumber(PushMsg.LuckyNumberMessage data);

    public abstract void onLuckyGiftSendInRoom(PushMsg.LuckyGiftSendInRoomMessage data);

    public abstract void onLevelUp(PushMsg.LevelUpMessage data);

    public abstract void onFollowRoom(PushMsg.FollowRoomMessage data);

    public abstract void onDispatchOrder(PushMsg.DispatchOrderMessage data);

    /**
     * Called for LOTTERY_PUSH_MESSAGE packets, whose payload is parsed as a PrizeMessage. The
     * command passed in is always that command name.
     */
    public abstract void onPrize(String command, PushMsg.PrizeMessage data);

    public abstract void onLottery(PushMsg.LotteryMessage data);

    public abstract void onUpdateHostRole(PushMsg.UpdateHostRoleToAllMessage data);

    public abstract void onApplySeatChatRoom(PushMsg.ApplySeatChatRoomPushMessage data);

    public abstract void onUserPicture(PushMsg.UserPictureMessage data);

    /**
     * Fired for APPLY_NOTIFY. APPLY_UPDATE carries the same SeatApplyMessage type but goes to
     * onApplyUpdate, so the command decides which of the two runs.
     */
    public abstract void onSeatApply(PushMsg.SeatApplyMessage data);

    /**
     * Fired for APPLY_UPDATE packets only; see onSeatApply for the sibling command that carries
     * the same message type.
     */
    public abstract void onApplyUpdate(PushMsg.SeatApplyMessage data);

    public abstract void onText(PushMsg.TextMessage data);

    public abstract void onMagicBoxLottery(PushMsg.MagicBoxLotteryMessage data);

    public abstract void onRoomLevelUp(PushMsg.RoomLevelUpMessage data);

    public abstract void onPkStepChange(RoomMode.PkStepChangeMessage data);

    public abstract void onPkModeFinish(RoomMode.PkModeFinishMessage data);

    public abstract void onPkScore(PushMsg.PKScoreMessage data);

    public abstract void onNewUserEnterRoomFirstTime(PushMsg.NewUserEnterRoomFirstTimeMessage data);

    public abstract void onPopupWithGift(PushMsg.PopupWithGiftMessage data);

    public abstract void onPkRankUp(RoomMode.PKRankUpMessage data);

    public abstract void onFamilyInvite(PushMsg.FamilyInviteMessage data);

    public abstract void onFamilyToast(PushMsg.FamilyToastMessage data);

    public abstract void onRoomHallGameWin(PushMsg.RoomHallGameWinMessage data);

    public abstract void onReceiveGiftVouch(PushMsg.ReceiveGiftVouchMessage data);

    /**
     * Receives every marquee model except trumpet ones: simple common link, planet exploration,
     * gift, magic box, gift box, nobility and treasure. The type argument is the outer envelope's
     * type. For example, a gift marquee can arrive with either MT_SEND_GIFT or MT_SEND_MULTI_GIFT,
     * and an implementation can still tell them apart by this value.
     */
    public abstract void onMarquee(MarqueeMessage data, PushMsg.MarqueeType type);

    /**
     * Trumpet marquees arrive here instead of onMarquee, with the outer envelope's type, which is
     * always MT_TRUMPET.
     */
    public abstract void onTrumpetMarquee(TrumpetMarqueeMessage data, PushMsg.MarqueeType type);

    /**
     * Accepts every command, so any packet offered reaches receive(). Filtering happens there, and
     * a command that matches no branch is dropped silently.
     */
    @Override
    public boolean canReceive(String command) {
        return true;
    }

    /**
     * Each private handle method forwards one-to-one to its abstract counterpart. They are called
     * only from runnables posted in receive(), so the callbacks run on the main thread. For
     * marquees, the envelope is passed along only to supply its type.
     */
    private void handleSimpleCommonLinkMarquee(SimpleCommonLinkMarqueeMessage simpleCommonLinkMarqueeMessage, PushMsg.MarqueeMessage marqueeMessage) {
        onMarquee(simpleCommonLinkMarqueeMessage, marqueeMessage.getType());
    }

    private void handlePlanetExplorationMarquee(PlanetExplorationMarqueeMessage planetExplorationMarqueeMessage, PushMsg.MarqueeMessage marqueeMessage) {
        onMarquee(planetExplorationMarqueeMessage, marqueeMessage.getType());
    }

    private void handleApplyUpdate(PushMsg.SeatApplyMessage message) {
        onApplyUpdate(message);
    }

    private void handleResetSeatIncome(boolean data) {
        onResetSeatIncome(data);
    }

    private void handleLuckyGiftSendInRoom(PushMsg.LuckyGiftSendInRoomMessage message) {
        onLuckyGiftSendInRoom(message);
    }

    private void handleText(PushMsg.TextMessage message) {
        onText(message);
    }

    private void handleWebView(PushMsg.WebViewMessage message) {
        onWebView(message);
    }

    private void handlePkScore(PushMsg.PKScoreMessage message) {
        onPkScore(message);
    }

    private void handlePkModeFinish(RoomMode.PkModeFinishMessage message) {
        onPkModeFinish(message);
    }

    private void handlePkStepChange(RoomMode.PkStepChangeMessage message) {
        onPkStepChange(message);
    }

    /**
     * Used when the magic-box payload has no target user. Payloads with a target user go through
     * handleGiftBoxMarquee instead.
     */
    private void handleMagicBoxMarquee(MagicBoxMarqueeMessage message, PushMsg.MarqueeMessage marqueeMessage) {
        onMarquee(message, marqueeMessage.getType());
    }

    private void handleNobilityMarquee(NobilityMarqueeMessage message, PushMsg.MarqueeMessage marqueeMessage) {
        onMarquee(message, marqueeMessage.getType());
    }

    private void handleTreasureMarquee(TreasureMarqueeMessage message, PushMsg.MarqueeMessage marqueeMessage) {
        onMarquee(message, marqueeMessage.getType());
    }

    private void handleRoomLevelUp(PushMsg.RoomLevelUpMessage message) {
        onRoomLevelUp(message);
    }

    private void handleAnimation(PushMsg.AnimationMessage message) {
        onAnimation(message);
    }

    private void handleRoomHallGameWin(PushMsg.RoomHallGameWinMessage message) {
        onRoomHallGameWin(message);
    }

    private void handleFamilyToast(PushMsg.FamilyToastMessage message) {
        onFamilyToast(message);
    }

    private void handleNewUserEnterRoomFirstTime(PushMsg.NewUserEnterRoomFirstTimeMessage message) {
        onNewUserEnterRoomFirstTime(message);
    }

    private void handleFollowRoom(PushMsg.FollowRoomMessage message) {
        onFollowRoom(message);
    }

    private void handleFamilyInvite(PushMsg.FamilyInviteMessage message) {
        onFamilyInvite(message);
    }

    private void handlePopupWithGift(PushMsg.PopupWithGiftMessage message) {
        onPopupWithGift(message);
    }

    private void handleLuckyNumber(PushMsg.LuckyNumberMessage message) {
        onLuckyNumber(message);
    }

    private void handlePkRankUp(RoomMode.PKRankUpMessage message) {
        onPkRankUp(message);
    }

    /**
     * Unlike the other marquee handlers, this one routes to onTrumpetMarquee rather than
     * onMarquee.
     */
    private void handleTrumpetMarquee(TrumpetMarqueeMessage message, PushMsg.MarqueeMessage marqueeMessage) {
        onTrumpetMarquee(message, marqueeMessage.getType());
    }

    private void handleOpenNobility(PushMsg.OpenNobilityMessage message) {
        onOpenNobility(message);
    }

    private void handleLottery(PushMsg.LotteryMessage message) {
        onLottery(message);
    }

    /**
     * Keeps the raw command so onPrize receives the same string that selected the branch.
     */
    private void handlePrize(String command, PushMsg.PrizeMessage message) {
        onPrize(command, message);
    }

    private void handleUpdateHostRole(PushMsg.UpdateHostRoleToAllMessage message) {
        onUpdateHostRole(message);
    }

    private void handleUserPicture(PushMsg.UserPictureMessage message) {
        onUserPicture(message);
    }

    private void handleGiftMarquee(GiftMarqueeMessage message, PushMsg.MarqueeMessage marqueeMessage) {
        onMarquee(message, marqueeMessage.getType());
    }

    private void handleSeatApplyCount(PushMsg.SeatApplyCountMessage message) {
        onSeatApplyCount(message);
    }

    private void handleLevelUp(PushMsg.LevelUpMessage message) {
        onLevelUp(message);
    }

    /**
     * Reached from the MT_MAGIC_BOX case only when a target user is present. It produces a
     * GiftBoxMarqueeMessage that carries that user.
     */
    private void handleGiftBoxMarquee(GiftBoxMarqueeMessage message, PushMsg.MarqueeMessage marqueeMessage) {
        onMarquee(message, marqueeMessage.getType());
    }

    /**
     * Forwards the whole UserInfo parsed from a USER_INFO_UPDATE payload.
     */
    private void handleUserInfoUpdate(User.UserInfo data) {
        onUserInfoUpdate(data);
    }

    private void handleApplySeatChatRoom(PushMsg.ApplySeatChatRoomPushMessage message) {
        onApplySeatChatRoom(message);
    }

    private void handleDiscoGift(PushMsg.DiscoGiftMessage message) {
        onDiscoGift(message);
    }

    private void handleSeatApply(PushMsg.SeatApplyMessage message) {
        onSeatApply(message);
    }

    private void handleMagicBoxLottery(PushMsg.MagicBoxLotteryMessage message) {
        onMagicBoxLottery(message);
    }

    private void handleReceiveGiftVouch(PushMsg.ReceiveGiftVouchMessage message) {
        onReceiveGiftVouch(message);
    }

    private void handleDispatchOrder(PushMsg.DispatchOrderMessage message) {
        onDispatchOrder(message);
    }

    /**
     * Entry point for each packet. Any parsing and model building happen on the calling thread,
     * and only the callback itself is posted to the main thread.
     */
    @Override
    public void receive(PacketData packetData) {
        // Guards every branch, including IM_NET_CONNECTING, which does not read the data. A packet
        // with null data never reaches any callback.
        if (packetData == null || packetData.getData() == null) {
            return;
        }
        // The command selects the branch. A null command matches nothing, because TextUtils.equals
        // and name().equals both return false for null rather than throwing.
        String command = packetData.getCommand();
        // Logs every accepted command before dispatch, including ones that match no branch.
        Logger.d("dlmu", "RoomPushMessage receive " + command);
        // Each branch below follows one pattern: parse the bytes with the generated parseFrom,
        // then post a runnable to the main thread. Because the callback is posted, it runs later
        // and not inside receive().
        if (TextUtils.equals(PushMsg.PushCmd.DESTROY_ROOM.name(), command)) {
            Room.RoomInfo roomInfo = null;
            try {
                roomInfo = Room.RoomInfo.parseFrom(packetData.getData());
                // The runnable captures this local copy because roomInfo itself is reassigned and
                // so cannot be captured.
                Room.RoomInfo finalRoomInfo = roomInfo;
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        onDestroyRoom(finalRoomInfo);
                    }
                });
            } catch (InvalidProtocolBufferException e) {
                // When parsing fails, the stack trace is printed and nothing is posted, so
                // onDestroyRoom never fires for this packet.
                e.printStackTrace();
            }
        } else if (TextUtils.equals(PushMsg.PushCmd.USER_PICTURE_MESSAGE.name(), command)) {
            try {
                PushMsg.UserPictureMessage userPictureMessage = PushMsg.UserPictureMessage.parseFrom(packetData.getData());
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    handleUserPicture(userPictureMessage);
                });
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.APPLY_SEAT_CHATROOM_PUSH.name().equals(command)) {
            try {
                PushMsg.ApplySeatChatRoomPushMessage pushMessage = PushMsg.ApplySeatChatRoomPushMessage.parseFrom(packetData.getData());

                io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    handleApplySeatChatRoom(pushMessage);
                });
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(PushMsg.PushCmd.LEAVE_ROOM.name(), command)) {
            PushMsg.LeaveRoomMessage leaveRoom = null;
            try {
                leaveRoom = PushMsg.LeaveRoomMessage.parseFrom(packetData.getData());
                // The runnable captures this copy, since leaveRoom is assigned after its
                // declaration and cannot be captured itself.
                final PushMsg.LeaveRoomMessage finalLeaveRoom1 = leaveRoom;
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        onLeaveRoom(finalLeaveRoom1);
                    }
                });
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(PushMsg.PushCmd.LOTTERY_PUSH_MESSAGE.name(), command)) {
            if (packetData.getData() == null) {
                return;
            }
            try {
                PushMsg.PrizeMessage message = PushMsg.PrizeMessage.parseFrom(packetData.getData());
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    // The captured command reaches onPrize unchanged.
                    handlePrize(command, message);
                });
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(PushMsg.PushCmd.UPDATE_ROOM_ANNOUNCEMENT.name(), command) || TextUtils.equals(PushMsg.PushCmd.UPDATE_ROOM_INFO.name(), command)) {
            Room.RoomInfo roomInfo = null;
            try {
                roomInfo = Room.RoomInfo.parseFrom(packetData.getData());
                Room.RoomInfo finalRoomInfo1 = roomInfo;
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        onRoomInfo(command, finalRoomInfo1);
                    }
                });
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.APPLY_NOTIFY.name().equals(command)) {
            try {
                PushMsg.SeatApplyMessage msg = PushMsg.SeatApplyMessage.parseFrom(packetData.getData());
                if (msg != null) {
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        handleSeatApply(msg);
                    });
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.TEXT_MESSAGE.name().equals(command)) {
            try {
                PushMsg.TextMessage userMessage = PushMsg.TextMessage.parseFrom(packetData.getData());
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    handleText(userMessage);
                });
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.LUCKY_GIFT_SEND_IN_ROOM_MESSAGE.name().equals(command)) {
            try {
                PushMsg.LuckyGiftSendInRoomMessage message = PushMsg.LuckyGiftSendInRoomMessage.parseFrom(packetData.getData());
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    handleLuckyGiftSendInRoom(message);
                });

            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.RESET_SEAT_INCOME.name().equals(command)) {
            boolean isOpen = false;
            try {
                PushMsg.ResetSeatIncomeMessage message = PushMsg.ResetSeatIncomeMessage.parseFrom(packetData.getData());
                // hasOpen distinguishes a missing field from an explicit false. Either case leaves
                // isOpen false, so only an explicit true turns it on.
                if (message != null && message.hasOpen()) {
                    isOpen = message.getOpen();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied into an effectively final local so the lambda can capture it, since isOpen is
            // reassigned inside the try.
            boolean finalIsOpen = isOpen;
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                handleResetSeatIncome(finalIsOpen);
            });

        } else if (PushMsg.PushCmd.APPLY_UPDATE.name().equals(command)) {
            try {
                PushMsg.SeatApplyMessage seatApplyMessage = PushMsg.SeatApplyMessage.parseFrom(packetData.getData());
                if (seatApplyMessage != null) {
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        handleApplyUpdate(seatApplyMessage);
                    });
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.APPLY_COUNT_UPDATE.name().equals(command)) {
            try {
                PushMsg.SeatApplyCountMessage msg = PushMsg.SeatApplyCountMessage.parseFrom(packetData.getData());
                if (msg != null) {
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        handleSeatApplyCount(msg);
                    });
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.LEVEL_UP_MESSAGE.name().equals(command)) {
            try {
                PushMsg.LevelUpMessage msg = PushMsg.LevelUpMessage.parseFrom(packetData.getData());
                if (msg != null) {
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        handleLevelUp(msg);
                    });
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.DISPATCH_ORDER_CREATE_MESSAGE.name().equals(command)) {
            try {
                PushMsg.DispatchOrderMessage msg = PushMsg.DispatchOrderMessage.parseFrom(packetData.getData());
                if (msg != null) {
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        handleDispatchOrder(msg);
                    });
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.MARQUEE_MESSAGE.name().equals(command)) {
            try {
                PushMsg.MarqueeMessage msg = PushMsg.MarqueeMessage.parseFrom(packetData.getData());
                // Read once from the envelope and given to every model constructor below, so each
                // marquee reports the envelope's room, not a room read from the nested payload.
                Long roomId = msg.getRoomId();
                // Logs the envelope type before the switch, so unhandled types still appear in the
                // log.
                Logger.d("dlmu", "RoomPushMessage type " + msg.getType());
                // Parse failures of the nested payloads in these cases are caught by the catch
                // after the switch. A bad nested payload therefore drops only that marquee.
                switch (msg.getType()) {
                    case MT_SIMPLE_COMMON_LINK:
                        // The nested bytes come from msg.getData(), the envelope's payload, not
                        // from packetData.
                        PushMsg.SimpleCommonLinkMarqueeMessage simpleCommonLinkMarqueeMessage = PushMsg.SimpleCommonLinkMarqueeMessage.parseFrom(msg.getData());
                        if (simpleCommonLinkMarqueeMessage != null) {
                            Logger.d("simpleCommonLinkMarqueeMessage", simpleCommonLinkMarqueeMessage.toString());
                            // Copies twelve fields from the protobuf into the model. The room id
                            // is unboxed with longValue() only in this constructor.
                            SimpleCommonLinkMarqueeMessage simpleCommonLinkMarquee = new SimpleCommonLinkMarqueeMessage(
                                    roomId.longValue(),
                                    simpleCommonLinkMarqueeMessage.getTemplate(),
                                    simpleCommonLinkMarqueeMessage.getIconUrl(),
                                    simpleCommonLinkMarqueeMessage.getBackgroundUrl(),
                                    simpleCommonLinkMarqueeMessage.getUser(),
                                    simpleCommonLinkMarqueeMessage.getAction(),
                                    simpleCommonLinkMarqueeMessage.getActionEn(),
                                    simpleCommonLinkMarqueeMessage.getPrice(),
                                    simpleCommonLinkMarqueeMessage.getSchema(),
                                    simpleCommonLinkMarqueeMessage.getTemplateMore(),
                                    simpleCommonLinkMarqueeMessage.getActionMore(),
                                    simpleCommonLinkMarqueeMessage.getShowTime()

                            );
                            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                handleSimpleCommonLinkMarquee(simpleCommonLinkMarquee, msg);
                            });
                        }
                        break;
                    case MT_PLANET_EXPLORATION:
                        PushMsg.PlanetExplorationMarqueeMessage planetExplorationMarqueeMessage = PushMsg.PlanetExplorationMarqueeMessage.parseFrom(msg.getData());
                        if (planetExplorationMarqueeMessage != null) {
                            // Unlike most marquee cases, getRoom() is passed here without a
                            // hasRoom() check.
                            PlanetExplorationMarqueeMessage planetExplorationMarquee = new PlanetExplorationMarqueeMessage(roomId,
                                    planetExplorationMarqueeMessage.getTemplate(), planetExplorationMarqueeMessage.getIconUrl(),
                                    planetExplorationMarqueeMessage.getBackgroundUrl(), planetExplorationMarqueeMessage.getUser(),
                                    planetExplorationMarqueeMessage.getSchema(), planetExplorationMarqueeMessage.getPrice(),
                                    planetExplorationMarqueeMessage.getRoom(),
                                    planetExplorationMarqueeMessage.getGift(), planetExplorationMarqueeMessage.getSubType(),
                                    planetExplorationMarqueeMessage.getGiftCount());
                            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                handlePlanetExplorationMarquee(planetExplorationMarquee, msg);
                            });
                        }
                        break;
                    // Trumpet marquees are the only type that ends in onTrumpetMarquee instead of
                    // onMarquee.
                    case MT_TRUMPET:
                        PushMsg.TrumpetMarqueeMessage sendTrumpetMarqueeMessage = PushMsg.TrumpetMarqueeMessage.parseFrom(msg.getData());
                        if (sendTrumpetMarqueeMessage != null) {
                            // hasRoom() ? getRoom() : null passes null when the field is absent,
                            // so the model can test for a missing room with a null check.
                            TrumpetMarqueeMessage sendTrumpetMarquee =
                                    new TrumpetMarqueeMessage(roomId, sendTrumpetMarqueeMessage.getTemplate(), sendTrumpetMarqueeMessage.getIconUrl(),
                                            sendTrumpetMarqueeMessage.getBackgroundUrl(), sendTrumpetMarqueeMessage.getUser(), sendTrumpetMarqueeMessage.hasRoom() ? sendTrumpetMarqueeMessage.getRoom() : null,
                                            sendTrumpetMarqueeMessage.getContent(), sendTrumpetMarqueeMessage.getHornType());
                            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                handleTrumpetMarquee(sendTrumpetMarquee, msg);
                            });
                        }
                        break;
                    // Both gift types build the same GiftMarqueeMessage. onMarquee receives the
                    // envelope type, which still tells single from multi.
                    case MT_SEND_GIFT:
                    case MT_SEND_MULTI_GIFT:
                        PushMsg.SendGiftMarqueeMessage sendGiftMarqueeMessage = PushMsg.SendGiftMarqueeMessage.parseFrom(msg.getData());
                        if (sendGiftMarqueeMessage != null) {
                            GiftMarqueeMessage giftMarquee =
                                    new GiftMarqueeMessage(roomId, sendGiftMarqueeMessage.getTemplate(), sendGiftMarqueeMessage.getIconUrl(),
                                            sendGiftMarqueeMessage.getBackgroundUrl(), sendGiftMarqueeMessage.getUser(), sendGiftMarqueeMessage.hasRoom() ? sendGiftMarqueeMessage.getRoom() : null,
                                            sendGiftMarqueeMessage.getGift(), sendGiftMarqueeMessage.getTargetUser());
                            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                handleGiftMarquee(giftMarquee, msg);
                            });
                        }
                        break;
                    // One payload type feeds two models. The presence of a target user picks
                    // between a magic-box marquee and a gift-box marquee.
                    case MT_MAGIC_BOX:
                        PushMsg.SendMagicBoxMarqueeMessage sendMagicBoxMarqueeMessage = PushMsg.SendMagicBoxMarqueeMessage.parseFrom(msg.getData());
                        if (sendMagicBoxMarqueeMessage != null) {
                            // With no target user set, a MagicBoxMarqueeMessage is built. Its
                            // constructor takes no target-user argument.
                            if (!sendMagicBoxMarqueeMessage.hasTargetUser() || sendMagicBoxMarqueeMessage.getTargetUser() == null) {
                                MagicBoxMarqueeMessage magicBoxMarquee = new MagicBoxMarqueeMessage(
                                        roomId,
                                        sendMagicBoxMarqueeMessage.getTemplate(),
                                        sendMagicBoxMarqueeMessage.getIconUrl(),
                                        sendMagicBoxMarqueeMessage.getBackgroundUrl(),
                                        sendMagicBoxMarqueeMessage.getUser(),
                                        sendMagicBoxMarqueeMessage.hasRoom() ? sendMagicBoxMarqueeMessage.getRoom() : null,
                                        sendMagicBoxMarqueeMessage.getOpenCount(),
                                        sendMagicBoxMarqueeMessage.getBoxName(),
                                        sendMagicBoxMarqueeMessage.getPrizeList());
                                io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                    handleMagicBoxMarquee(magicBoxMarquee, msg);
                                });
                            } else {
                                // Same fields as the magic-box branch, plus the target user
                                // inserted before the room.
                                GiftBoxMarqueeMessage magicBoxMarquee = new GiftBoxMarqueeMessage(
                                        roomId,
                                        sendMagicBoxMarqueeMessage.getTemplate(),
                                        sendMagicBoxMarqueeMessage.getIconUrl(),
                                        sendMagicBoxMarqueeMessage.getBackgroundUrl(),
                                        sendMagicBoxMarqueeMessage.getUser(),
                                        sendMagicBoxMarqueeMessage.getTargetUser(),
                                        sendMagicBoxMarqueeMessage.hasRoom() ? sendMagicBoxMarqueeMessage.getRoom() : null,
                                        sendMagicBoxMarqueeMessage.getOpenCount(),
                                        sendMagicBoxMarqueeMessage.getBoxName(),
                                        sendMagicBoxMarqueeMessage.getPrizeList());
                                io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                    handleGiftBoxMarquee(magicBoxMarquee, msg);
                                });
                            }

                        }
                        break;
                    // MT_NOBILITY and MT_NOBILITY_ROOM share one parse and one model. The envelope
                    // type passed to onMarquee keeps them distinct.
                    case MT_NOBILITY:
                    case MT_NOBILITY_ROOM:
                        PushMsg.NobilityMarqueeMessage nobilityMarqueeMessage = PushMsg.NobilityMarqueeMessage.parseFrom(msg.getData());
                        if (nobilityMarqueeMessage != null) {
                            NobilityMarqueeMessage nobilityMarquee =
                                    new NobilityMarqueeMessage(roomId,
                                            nobilityMarqueeMessage.getTemplate(), nobilityMarqueeMessage.getIconUrl(),
                                            nobilityMarqueeMessage.getBackgroundUrl(), nobilityMarqueeMessage.getUser(), nobilityMarqueeMessage.hasRoom() ? nobilityMarqueeMessage.getRoom() : null
                                            , nobilityMarqueeMessage.getNobility());
                            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                handleNobilityMarquee(nobilityMarquee, msg);
                            });
                            // Tracks the show event on the calling thread right after posting. It
                            // therefore records that the marquee was queued, not that onMarquee
                            // has run. The stat entity takes the nobility id and the sender's uid,
                            // both converted to strings.
                            StatManager.INSTANCE.trackEvent("voiceroom_effecton_horse_show", new StatEntity(String.valueOf(nobilityMarqueeMessage.getNobility().getNobilityId()), "" + nobilityMarqueeMessage.getUser().getUid()));
                        }
                        break;
                    // Treasure-hunt payloads carry open count, box name and prize list like magic
                    // box, but always become a TreasureMarqueeMessage.
                    case MT_TREASURE_HUNT:
                        PushMsg.SendTreasureHuntMarqueeMessage treasureHuntMarqueeMessage = PushMsg.SendTreasureHuntMarqueeMessage.parseFrom(msg.getData());
                        if (treasureHuntMarqueeMessage != null) {
                            TreasureMarqueeMessage treasureMarqueep =
                                    new TreasureMarqueeMessage(roomId, treasureHuntMarqueeMessage.getTemplate(), treasureHuntMarqueeMessage.getIconUrl(),
                                            treasureHuntMarqueeMessage.getBackgroundUrl(), treasureHuntMarqueeMessage.getUser(), treasureHuntMarqueeMessage.hasRoom() ? treasureHuntMarqueeMessage.getRoom() : null,
                                            treasureHuntMarqueeMessage.getOpenCount(), treasureHuntMarqueeMessage.getBoxName(),
                                            treasureHuntMarqueeMessage.getPrizeList());
                            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                handleTreasureMarquee(treasureMarqueep, msg);
                            });
                        }
                        break;
                    // Marquee types not listed are parsed only at the envelope level and then
                    // ignored, with no callback.
                    default:
                        break;
                }

            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.OPEN_NOBILITY_MESSAGE.name().equals(command)) {
            try {
                PushMsg.OpenNobilityMessage message = PushMsg.OpenNobilityMessage.parseFrom(packetData.getData());
                if (message != null) {
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        handleOpenNobility(message);
                    });

                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.USER_INFO_UPDATE.name().equals(command)) {
            try {
                User.UserInfo userInfo = User.UserInfo.parseFrom(packetData.getData());
                if (userInfo != null) {
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        handleUserInfoUpdate(userInfo);
                    });
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.MAGIC_BOX_LOTTERY.name().equals(command)) {
            try {
                PushMsg.MagicBoxLotteryMessage msg = PushMsg.MagicBoxLotteryMessage.parseFrom(packetData.getData());
                if (msg != null) {
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        handleMagicBoxLottery(msg);
                    });
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.LOTTERY_MESSAGE.name().equals(command)) {
            try {
                PushMsg.LotteryMessage msg = PushMsg.LotteryMessage.parseFrom(packetData.getData());
                if (msg != null) {
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        handleLottery(msg);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.UPDATE_HOST_ROLE_SEND_TO_ALL.name().equals(command)) {
            try {
                PushMsg.UpdateHostRoleToAllMessage message = PushMsg.UpdateHostRoleToAllMessage.parseFrom(packetData.getData());
                if (message != null) {
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        handleUpdateHostRole(message);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.LUCKY_NUMBER_PUSH_MESSAGE.name().equals(command)) {
            try {
                PushMsg.LuckyNumberMessage message = PushMsg.LuckyNumberMessage.parseFrom(packetData.getData());
                if (message != null) {
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        handleLuckyNumber(message);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.FOLLOW_ROOM_PUSH_MESSAGE.name().equals(command)) {
            try {
                PushMsg.FollowRoomMessage message = PushMsg.FollowRoomMessage.parseFrom(packetData.getData());
                if (message != null) {
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        handleFollowRoom(message);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.RECEIVE_GIFT_VOUCH_MESSAGE.name().equals(command)) {
            try {
                PushMsg.ReceiveGiftVouchMessage message = PushMsg.ReceiveGiftVouchMessage.parseFrom(packetData.getData());
                if (message != null) {
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        handleReceiveGiftVouch(message);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.IM_NET_CONNECTING.name().equals(command)) {
            onNetConnecting();
        } else if (PushMsg.PushCmd.NEW_USER_ENTER_ROOM_FIRST_TIME_MESSAGE.name().equals(command)) {
            try {
                PushMsg.NewUserEnterRoomFirstTimeMessage message = PushMsg.NewUserEnterRoomFirstTimeMessage.parseFrom(packetData.getData());
                if (message != null) {
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        handleNewUserEnterRoomFirstTime(message);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.POPUP_WITH_GIFT.name().equals(command)) {
            try {
                PushMsg.PopupWithGiftMessage message = PushMsg.PopupWithGiftMessage.parseFrom(packetData.getData());
                if (message != null) {
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        handlePopupWithGift(message);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.FAMILY_INVITE.name().equals(command)) {
            try {
                PushMsg.FamilyInviteMessage message = PushMsg.FamilyInviteMessage.parseFrom(packetData.getData());
                if (message != null) {
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        handleFamilyInvite(message);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.FAMILY_TOAST.name().equals(command)) {
            try {
                PushMsg.FamilyToastMessage message = PushMsg.FamilyToastMessage.parseFrom(packetData.getData());
                if (message != null) {
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        handleFamilyToast(message);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.ROOM_HALL_GAME_WIN_MSG.name().equals(command)) {
            try {
                PushMsg.RoomHallGameWinMessage message = PushMsg.RoomHallGameWinMessage.parseFrom(packetData.getData());
                if (message != null) {
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        handleRoomHallGameWin(message);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.ANIMATION_MESSAGE.name().equals(command)) {
            try {
                PushMsg.AnimationMessage message = PushMsg.AnimationMessage.parseFrom(packetData.getData());
                if (message != null) {
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        handleAnimation(message);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.ROOM_LEVLE_UP.name().equals(command)) {
            try {
                PushMsg.RoomLevelUpMessage message = PushMsg.RoomLevelUpMessage.parseFrom(packetData.getData());
                if (message != null) {
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        handleRoomLevelUp(message);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.PK_STEP_CHANGE.name().equals(command)) {
            try {
                RoomMode.PkStepChangeMessage message = RoomMode.PkStepChangeMessage.parseFrom(packetData.getData());
                if (message != null) {
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        handlePkStepChange(message);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.PK_FINISH.name().equals(command)) {
            try {
                RoomMode.PkModeFinishMessage message = RoomMode.PkModeFinishMessage.parseFrom(packetData.getData());
                if (message != null) {
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        handlePkModeFinish(message);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.UPDATE_PK_SCORE.name().equals(command)) {
            try {
                PushMsg.PKScoreMessage message = PushMsg.PKScoreMessage.parseFrom(packetData.getData());
                if (message != null) {
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        handlePkScore(message);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.PK_RANK_UP.name().equals(command)) {
            try {
                RoomMode.PKRankUpMessage message = RoomMode.PKRankUpMessage.parseFrom(packetData.getData());
                if (message != null) {
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        handlePkRankUp(message);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.DISCO_WITH_GIFT.name().equals(command)) {
            try {
                PushMsg.DiscoGiftMessage message = PushMsg.DiscoGiftMessage.parseFrom(packetData.getData());
                if (message != null) {
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        handleDiscoGift(message);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.UPDATE_DISCO_WEB_VIEW.name().equals(command)) {
            try {
                PushMsg.WebViewMessage message = PushMsg.WebViewMessage.parseFrom(packetData.getData());
                if (message != null) {
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        handleWebView(message);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
