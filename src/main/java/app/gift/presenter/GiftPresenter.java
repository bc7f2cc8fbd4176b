/*
 * Sends the gift-panel requests through the link client and turns the replies into calls on a
 * GiftDataListener. Each request method builds a protobuf message, wraps its bytes in a PacketData
 * with a command name and passes a SendCallback to LinkFactory's client, whose callbacks decode
 * the reply and call the view. view is set by setView and cleared by clearView, and the reply
 * callbacks check it before use, so replies arriving after clearView are dropped. The two send
 * methods also track a request event before sending and result events from the callbacks.
 */
package app.gift.presenter;

import app.link.LinkFactory;
import app.link.SendCallback;
import app.util.Logger;
import app.util.ConnectivityUtils;
import app.util.RoomStatusUtils;
import app.gift.GiftIdFormatter;
import app.gift.listener.GiftDataListener;
import app.stat2.StatManager;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Gift.GetBagGiftsReq;
import com.zalrivo.model.pb.Gift.GetBagGiftsRsp;
import com.zalrivo.model.pb.Gift.GetGiftTypeReq;
import com.zalrivo.model.pb.Gift.GetGiftTypeRsp;
import com.zalrivo.model.pb.Gift.GetGiftsByTypeReq;
import com.zalrivo.model.pb.Gift.GetGiftsByTypeRsp;
import com.zalrivo.model.pb.Gift.GiftInfo;
import com.zalrivo.model.pb.Gift.SendGiftReq;
import com.zalrivo.model.pb.Gift.SendGiftRsp;
import com.zalrivo.model.pb.Gift.SendSeatedGiftReq;
import com.zalrivo.model.pb.Gift.SendSeatedGiftRsp;
import com.common.data.AppViewModel;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.link.PacketData;
import com.dallenia.stat.StatEntity;

import java.util.List;

public class GiftPresenter {

    /**
     * Nullable listener; the link callbacks can run after clearView, which is why they re-check
     * it.
     */
    public GiftDataListener view;

    public void setView(GiftDataListener view) {
        this.view = view;
    }

    public void clearView() {
        this.view = null;
    }

    public void getGiftTabs(long uid) {
        GetGiftTypeReq reqBody = GetGiftTypeReq.newBuilder()
                .setUid(uid)
                .build();
        PacketData packetData = new PacketData();
        packetData.setData(reqBody.toByteArray());
        packetData.setCommand("zalrivo.gift.getgifttabs");

        LinkFactory.getLinkClient().sendData(packetData, new SendCallback() {
            @Override
            public void onDataSendSuccess(int retCode, PacketData packetData) {
                if (view == null) {
                    return;
                }
                // Only a zero link retCode is decoded; a non-zero code or a decode failure gives
                // the view no call at all.
                if (retCode == 0) {
                    GetGiftTypeRsp rspBody = null;
                    try {
                        rspBody = GetGiftTypeRsp.parseFrom(packetData.getData());
                        if (view != null) {
                            view.onGiftTypes(rspBody);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onDataSendFailed(int retCode, String msg) {
                // Send failures are reported through onGiftBagFailed.
                if (view != null) {
                    view.onGiftBagFailed(retCode, msg);
                }

            }
        });
    }

    public void getGiftsByType(long uid, long roomId, long type) {
        GetGiftsByTypeReq reqBody = GetGiftsByTypeReq.newBuilder()
                .setUid(uid)
                .setRoomId(roomId)
                .setGiftType(type)
                .build();
        PacketData packetData = new PacketData();
        packetData.setData(reqBody.toByteArray());
        packetData.setCommand("zalrivo.gift.v2.getgifts");

        LinkFactory.getLinkClient().sendData(packetData, new SendCallback() {
            @Override
            public void onDataSendSuccess(int retCode, PacketData packetData) {
                if (view == null) {
                    return;
                }
                // As in getGiftTabs, a non-zero link retCode is ignored and a decode failure only
                // prints; send failures go to onGiftTypesFailed.
                if (retCode == 0) {
                    GetGiftsByTypeRsp rspBody = null;
                    try {
                        rspBody = GetGiftsByTypeRsp.parseFrom(packetData.getData());
                        if (view != null) {
                            view.onGiftsByType(rspBody);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onDataSendFailed(int retCode, String msg) {
                if (view != null) {
                    view.onGiftTypesFailed(retCode, msg);
                }

            }
        });
    }

    public void getBagGifts(long uid, long roomId) {
        GetBagGiftsReq reqBody = GetBagGiftsReq.newBuilder()
                .setUid(uid)
                .setRoomId(roomId)
                .build();
        PacketData packetData = new PacketData();
        packetData.setData(reqBody.toByteArray());
        packetData.setCommand("zalrivo.gift.getbaggifts");

        LinkFactory.getLinkClient().sendData(packetData, new SendCallback() {
            @Override
            public void onDataSendSuccess(int retCode, PacketData packetData) {
                if (view == null) {
                    return;
                }
                // The link retCode is not checked here; the decoded body's own retCode picks
                // onGiftBagItems for 0 and onGiftFailed otherwise.
                try {
                    GetBagGiftsRsp rspBody = GetBagGiftsRsp.parseFrom(packetData.getData());
                    if (rspBody != null && view != null) {
                        if (rspBody.getRetCode() == 0) {
                            view.onGiftBagItems(rspBody.getItemsList(), rspBody.getTotalAmount(), rspBody.getTotalCount());
                        } else {
                            view.onGiftFailed(rspBody.getRetCode(), rspBody.getMsg());
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                } catch (NullPointerException nullPointerException) {
                    nullPointerException.printStackTrace();
                    if (view != null) {
                        view.onGiftFailed(-1, "");
                    }
                }
            }

            @Override
            public void onDataSendFailed(int retCode, String msg) {
                if (view != null) {
                    view.onGiftFailed(retCode, msg);
                }
            }
        });
    }

    public void sendGift(long uid, long roomId, long targetUId, GiftInfo giftInfo, int num, boolean isBag, String from, Constant.RoomPlayType type) {
        int count = num;
        // Without a network only the view is told, through onGiftSent(-1, ""); nothing is tracked
        // or sent.
        if (!ConnectivityUtils.isNetworkAvailable()) {
            view.onGiftSent(-1, "", isBag, giftInfo);
            return;
        }
        StatEntity entity = new StatEntity();
        entity.setLabel(String.valueOf(roomId));
        entity.setAction(String.valueOf(targetUId));
        entity.setRefer(isBag ? "backpack" : "gift");
        entity.setExtra(String.valueOf(num));
        entity.setExtra1(GiftIdFormatter.INSTANCE.formatGiftId(giftInfo));
        // Value is num times the gift's real price, e.g. num 3 and price 20 give "60"; it uses num
        // itself, not the clamped request count.
        entity.setExtra2(String.valueOf(count * giftInfo.getRealPrice()));
        entity.setExtra3(RoomUserStatus.INSTANCE.getUserRoleForStat());
        entity.setExtra4(AppViewModel.getAnchorLabel());
        entity.setExtra5(RoomStatusUtils.getPlayTypeName(type));
        StatManager.instance.trackEvent("room_giftlist_send_request", entity);
        // The request count is clamped to at least 1, e.g. num 0 is sent as 1, while the request
        // and result events still record 0.
        SendGiftReq.Builder sendGiftReqBuilder = SendGiftReq.newBuilder()
                .setCount(count < 1 ? 1 : count)
                .setUid(uid)
                .setTargetUid(targetUId)
                .setBag(isBag)
                .setGiftId(giftInfo.getId());
        // A negative roomId leaves the field unset, so the message carries its default.
        if (roomId >= 0) {
            sendGiftReqBuilder.setRoomId(roomId);
        }
        SendGiftReq reqBody = sendGiftReqBuilder
                .build();
        PacketData packetData = new PacketData();
        packetData.setData(reqBody.toByteArray());
        packetData.setCommand("zalrivo.gift.sendgift");

        Logger.logFormat("GiftPresenter", "send_gift req -> %s", reqBody);

        LinkFactory.getLinkClient().sendData(packetData, new SendCallback() {
            @Override
            public void onDataSendSuccess(int retCode, PacketData packetData) {
                // With the view cleared the reply is dropped, including its result events.
                if (view == null) {
                    return;
                }
                try {
                    SendGiftRsp sendGiftRsp = SendGiftRsp.parseFrom(packetData.getData());
                    Logger.logFormat("GiftPresenter", "send_gift rsp <- %s", sendGiftRsp);
                    int code = sendGiftRsp.getRetCode();
                    // Success calls onGiftInfo and records three events, the horse-show one keyed
                    // by the sender's uid; a non-zero code goes to onGiftSent and records two
                    // failure events.
                    if (code == 0) {
                        view.onGiftInfo(giftInfo);
                        reportGiftSendResult(roomId, String.valueOf(targetUId), isBag, count, giftInfo, "success", type);
                        reportLuckyGiftSendResult(roomId, String.valueOf(targetUId), from, count, giftInfo, "success");
                        reportLuckyGiftHorseShow(roomId, String.valueOf(uid), from, count, giftInfo);
                    } else {
                        view.onGiftSent(code, sendGiftRsp.getMsg(), isBag, giftInfo);
                        reportGiftSendResult(roomId, String.valueOf(targetUId), isBag, count, giftInfo, "fail_" + code, type);
                        reportLuckyGiftSendResult(roomId, String.valueOf(targetUId), from, count, giftInfo, "fail_" + code);
                    }
                } catch (InvalidProtocolBufferException e) {
                    // A decode failure records fail_ plus the exception message without calling
                    // the view, while a NullPointerException also calls onGiftSent(-1, "").
                    e.printStackTrace();
                    reportGiftSendResult(roomId, String.valueOf(targetUId), isBag, count, giftInfo, "fail_" + e.getMessage(), type);
                    reportLuckyGiftSendResult(roomId, String.valueOf(targetUId), from, count, giftInfo, "fail_" + e.getMessage());
                } catch (NullPointerException nullPointerException) {
                    nullPointerException.printStackTrace();
                    reportGiftSendResult(roomId, String.valueOf(targetUId), isBag, count, giftInfo, "fail_" + nullPointerException.getMessage(), type);
                    reportLuckyGiftSendResult(roomId, String.valueOf(targetUId), from, count, giftInfo, "fail_" + nullPointerException.getMessage());
                    if (view != null) {
                        view.onGiftSent(-1, "", isBag, giftInfo);
                    }
                }
            }

            @Override
            public void onDataSendFailed(int retCode, String msg) {
                // A send failure records only the general result event, not the lucky-gift one.
                reportGiftSendResult(roomId, String.valueOf(targetUId), isBag, count, giftInfo, "fail_" + retCode, type);
                if (view != null) {
                    view.onGiftSent(retCode, msg, isBag, giftInfo);
                }
            }
        });
    }


    public void sendSeatedGift(long uid, List<Long> targetUIds, long roomId, GiftInfo giftInfo, boolean isBag, int num, boolean allMic, String from, Constant.RoomPlayType type) {
        int count = num;
        if (!ConnectivityUtils.isNetworkAvailable()) {
            view.onGiftSent(-1, "", isBag, giftInfo);
            return;
        }
        // Joins the target ids with underscores for the action field, e.g. [11, 22, 33] gives
        // "11_22_33"; an empty list gives an empty string.
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < targetUIds.size(); i++) {
            ids.append(targetUIds.get(i));
            if (i != targetUIds.size() - 1) {
                ids.append("_");
            }
        }
        StatEntity entity = new StatEntity();
        entity.setLabel(String.valueOf(roomId));
        entity.setAction(ids.toString());
        entity.setRefer(isBag ? "backpack" : "gift");
        entity.setExtra(String.valueOf(num));
        entity.setExtra1(GiftIdFormatter.INSTANCE.formatGiftId(giftInfo));
        entity.setExtra2(String.valueOf(count * giftInfo.getRealPrice()));
        entity.setExtra3(RoomUserStatus.INSTANCE.getUserRoleForStat());
        entity.setExtra4(AppViewModel.getAnchorLabel());
        entity.setExtra5(RoomStatusUtils.getPlayTypeName(type));
        StatManager.instance.trackEvent("room_giftlist_send_request", entity);
        // roomId is set unconditionally here and allMic goes into allSeated; the count is clamped
        // to at least 1 as in sendGift.
        SendSeatedGiftReq reqBody = SendSeatedGiftReq.newBuilder()
                .setUid(uid)
                .setRoomId(roomId)
                .setGiftId(giftInfo.getId())
                .setUid(uid)
                .addAllTargetUid(targetUIds)
                .setBag(isBag)
                .setCount(count < 1 ? 1 : count)
                .setAllSeated(allMic)
                .build();
        PacketData packetData = new PacketData();
        packetData.setData(reqBody.toByteArray());
        packetData.setCommand("zalrivo.gift.sendseatedgift");
        Logger.logFormat("GiftPresenter", "send_gift_seated req -> %s", reqBody);
        LinkFactory.getLinkClient().sendData(packetData, new SendCallback() {
            @Override
            public void onDataSendSuccess(int retCode, PacketData packetData) {
                // Success and non-zero codes are handled as in sendGift, with the joined id string
                // as the target, and the reply is logged after the view call.
                if (view == null) {
                    return;
                }
                try {
                    SendSeatedGiftRsp rspBody = SendSeatedGiftRsp.parseFrom(packetData.getData());
                    if (rspBody != null) {
                        int code = rspBody.getRetCode();
                        if (code == 0) {
                            view.onGiftInfo(giftInfo);
                            reportGiftSendResult(roomId, ids.toString(), isBag, count, giftInfo, "success", type);
                            reportLuckyGiftSendResult(roomId, ids.toString(), from, count, giftInfo, "success");
                            reportLuckyGiftHorseShow(roomId, String.valueOf(uid), from, count, giftInfo);
                        } else {
                            view.onGiftSent(code, rspBody.getMsg(), isBag, giftInfo);
                            reportGiftSendResult(roomId, ids.toString(), isBag, count, giftInfo, "fail_" + code, type);
                            reportLuckyGiftSendResult(roomId, ids.toString(), from, count, giftInfo, "fail_" + code);
                        }
                        Logger.logFormat("GiftPresenter", "send_gift_seated rsp -> %s", rspBody);
                    }
                } catch (InvalidProtocolBufferException e) {
                    // A decode failure records both failure events and does not call the view.
                    e.printStackTrace();
                    reportGiftSendResult(roomId, ids.toString(), isBag, count, giftInfo, "fail_" + e.getMessage(), type);
                    reportLuckyGiftSendResult(roomId, ids.toString(), from, count, giftInfo, "fail_" + e.getMessage());
                }
            }

            @Override
            public void onDataSendFailed(int retCode, String msg) {
                // Unlike sendGift, a send failure records the lucky-gift result as well.
                reportGiftSendResult(roomId, ids.toString(), isBag, count, giftInfo, "fail_" + retCode, type);
                reportLuckyGiftSendResult(roomId, ids.toString(), from, count, giftInfo, "fail_" + retCode);
                if (view != null) {
                    view.onGiftSent(retCode, msg, isBag, giftInfo);
                }
            }
        });
    }

    /**
     * Same fields as the request event except extra3, which holds the result string (success, or
     * fail_ plus a code or message) instead of the user role; extra2 is count times real price.
     */
    public final void reportGiftSendResult(long roomId, String toUid, boolean isBag, int count, GiftInfo info, String result, Constant.RoomPlayType type) {
        StatEntity entity = new StatEntity();
        entity.setLabel(String.valueOf(roomId));
        entity.setAction(toUid);
        entity.setRefer(isBag ? "backpack" : "gift");
        entity.setExtra(String.valueOf(count));
        entity.setExtra1(GiftIdFormatter.INSTANCE.formatGiftId(info));
        entity.setExtra2(String.valueOf(count * info.getRealPrice()));
        entity.setExtra3(result);
        entity.setExtra4(AppViewModel.getAnchorLabel());
        entity.setExtra5(RoomStatusUtils.getPlayTypeName(type));
        StatManager.instance.trackEvent("room_giftlist_send_result", entity);
    }

    /**
     * Here action carries the anchor label and refer the caller's label; no gift fields are set.
     */
    public void reportLuckyGiftRulesClick(long roomId, String label) {
        StatEntity entity = new StatEntity();
        entity.setAction(AppViewModel.getAnchorLabel());
        entity.setLabel(String.valueOf(roomId));
        entity.setRefer(label);
        StatManager.instance.trackEvent("luckygift_rules_click", entity);
    }

    /**
     * The send methods pass the sender's uid as toUid and their from argument as refer; extra3 and
     * extra5 stay unset.
     */
    public final void reportLuckyGiftHorseShow(long roomId, String toUid, String refer, int count, GiftInfo info) {
        StatEntity entity = new StatEntity();
        entity.setLabel(String.valueOf(roomId));
        entity.setAction(toUid);
        entity.setRefer(refer);
        entity.setExtra(String.valueOf(count));
        entity.setExtra1(GiftIdFormatter.INSTANCE.formatGiftId(info));
        entity.setExtra2(String.valueOf(count * info.getRealPrice()));
        entity.setExtra4(AppViewModel.getAnchorLabel());
        StatManager.instance.trackEvent("luckygift_horse_show", entity);
    }

    /**
     * Like reportGiftSendResult, but refer is the caller's from value rather than backpack or
     * gift, and no play type is recorded.
     */
    public final void reportLuckyGiftSendResult(long roomId, String toUid, String refer, int count, GiftInfo info, String result) {
        StatEntity entity = new StatEntity();
        entity.setLabel(String.valueOf(roomId));
        entity.setAction(toUid);
        entity.setRefer(refer);
        entity.setExtra(String.valueOf(count));
        entity.setExtra1(GiftIdFormatter.INSTANCE.formatGiftId(info));
        entity.setExtra2(String.valueOf(count * info.getRealPrice()));
        entity.setExtra3(result);
        entity.setExtra4(AppViewModel.getAnchorLabel());
        StatManager.instance.trackEvent("luckygift_send_result", entity);
    }


}
