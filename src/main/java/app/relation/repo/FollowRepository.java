/*
 * Sends follow and unfollow requests as serialized protobuf packets over the shared link client.
 * Each outcome reaches one registered callback as a success flag, delivered on the Android main
 * thread. Success needs a zero send code, a parsable reply with retCode 0, and a callback present
 * when the reply arrives. Only then is the target uid posted to an event bus channel and a stats
 * event recorded with the caller's source. Send failures, nonzero codes, nonzero retCodes and
 * parse errors all report false. The callback field is read again when the main-thread task runs,
 * so changing it in between changes who receives the result.
 */
package app.relation.repo;

import app.link.LinkFactory;
import app.link.SendCallback;
import app.relation.callback.FollowCallback;
import app.stat2.StatManager;

import com.zalrivo.model.pb.RelationC2S;
import com.google.protobuf.InvalidProtocolBufferException;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dallenia.chatroomsignal.link.PacketData;
import com.dallenia.stat.StatEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class FollowRepository {
    /**
     * The list repositories store their own callback here too, so their listeners also receive
     * follow and unfollow results.
     */
    public FollowCallback callback;

    public String cursor = "";

    public void setCallback(FollowCallback callback) {
        this.callback = callback;
    }

    /**
     * followSourceType travels in the request, while source is used only as the source field of
     * the success stats event.
     */
    public void follow(final long targetUid, long uid, int followSourceType, final String source) {
        RelationC2S.FollowReq followReq = RelationC2S.FollowReq.newBuilder().
                setTargetUid(targetUid).setUid(uid).setFollowSourceType(followSourceType).build();
        PacketData sendPacketData = new PacketData();
        sendPacketData.setData(followReq.toByteArray());
        sendPacketData.setCommand("zalrivo.relation.follow");

        LinkFactory.getLinkClient().sendPacket(sendPacketData, new SendCallback() {

            @Override
            public void onDataSendFailed(int code, String msg) {
                notifyFollowResult(targetUid, false);
            }

            @Override
            public void onDataSendSuccess(int code, PacketData data) {
                // Only a zero send code can succeed; any other code reports false.
                if (code == 0) {
                    try {
                        RelationC2S.FollowRsp followRsp = RelationC2S.FollowRsp.parseFrom(
                                data.getData());
                        // Because a callback must be present, a reply that arrives with no
                        // callback registered takes the false branch. notifyFollowResult then
                        // drops that result, and no event or stat is sent.
                        if (followRsp != null && followRsp.getRetCode() == 0 && callback != null) {
                            notifyFollowResult(targetUid, true);
                            // The event is posted directly on the reply thread, while the callback
                            // result above is only queued for the main thread.
                            LiveEventBus.get("otherFollowSuccess").post(targetUid);
                            StatEntity statEntity = new StatEntity(String.valueOf(targetUid),
                                    "", "", source, "", "", "", "");
                            StatManager.INSTANCE.trackEvent("user_follow_success", statEntity);
                        } else {
                            notifyFollowResult(targetUid, false);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // An unparsable reply counts as a failed follow.
                        e.printStackTrace();
                        notifyFollowResult(targetUid, false);
                    }
                } else {
                    notifyFollowResult(targetUid, false);
                }
            }
        });
    }

    /**
     * Follows the same flow as follow, but with no source type in the request, the unfollow
     * command, and its own event channel and stat name.
     */
    public void unfollow(final long targetUid, long uid, final String source) {
        RelationC2S.UnFollowReq unFollowReq = RelationC2S.UnFollowReq.newBuilder().
                setTargetUid(targetUid).setUid(uid).build();

        PacketData sendPacketData = new PacketData();
        sendPacketData.setData(unFollowReq.toByteArray());
        sendPacketData.setCommand("zalrivo.relation.unfollow");
        LinkFactory.getLinkClient().sendPacket(sendPacketData, new SendCallback() {

            @Override
            public void onDataSendFailed(int code, String msg) {
                notifyUnfollowResult(targetUid, false);
            }

            @Override
            public void onDataSendSuccess(int code, PacketData data) {
                if (code == 0) {
                    try {
                        RelationC2S.UnFollowRsp unFollowRsp = RelationC2S.UnFollowRsp.parseFrom(data.getData());
                        if (unFollowRsp != null && unFollowRsp.getRetCode() == 0 && callback != null) {
                            notifyUnfollowResult(targetUid, true);
                            LiveEventBus.get("otherUnFollowSuccess").post(targetUid);
                            StatEntity statEntity = new StatEntity(String.valueOf(targetUid),
                                    "", "", source, "", "", "", "");
                            StatManager.INSTANCE.trackEvent("user_unfollow_success", statEntity);
                        } else {
                            notifyUnfollowResult(targetUid, false);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                        notifyUnfollowResult(targetUid, false);
                    }
                } else {
                    notifyUnfollowResult(targetUid, false);
                }
            }
        });
    }

    /**
     * The result is queued on the main thread, and the callback is read only when the task runs; a
     * null callback at that point swallows the result.
     */
    public final void notifyFollowResult(final long targetUid, final boolean success) {
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                FollowCallback current = callback;
                if (current != null) {
                    current.onFollowResult(targetUid, success);
                }
            }
        });
    }

    public final void notifyUnfollowResult(final long targetUid, final boolean success) {
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                FollowCallback current = callback;
                if (current != null) {
                    current.onUnfollowResult(targetUid, success);
                }
            }
        });
    }
}
