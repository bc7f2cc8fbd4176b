/*
 * Fetches a user's followers one page at a time. Each request sends the stored lastIndex cursor
 * along with uid, offset and limit, and the page and its hasMore flag go to followerCallback on
 * the main thread. The cursor is updated only inside that main-thread task, so a fetch issued
 * before the delivery runs repeats the old cursor. Errors reach onError in three forms: the link's
 * code and message on a send failure, the reply's retCode and msg on a server error, or -1 and an
 * empty message when parsing fails. A nonzero code on a sent packet produces no callback at all.
 */
package app.relation.repo;

import app.link.LinkFactory;
import app.link.SendCallback;
import app.relation.callback.FollowerListCallback;

import com.zalrivo.model.pb.RelationC2S;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroomsignal.link.PacketData;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class FollowerListRepository extends FollowRepository {

    public FollowerListCallback followerCallback;

    public String lastIndex = "";

    public void fetchFollowers(long uid, int offset, int limit) {
        RelationC2S.GetFollowerListReq getFollowerListReq = RelationC2S.GetFollowerListReq.newBuilder().
                setUid(uid).setOffset(offset).setLimit(limit).setLastIndex(lastIndex).build();
        PacketData sendPacketData = new PacketData();
        sendPacketData.setData(getFollowerListReq.toByteArray());
        sendPacketData.setCommand("zalrivo.relation.getfollowerlist");
        LinkFactory.getLinkClient().sendPacket(sendPacketData, new SendCallback() {
            @Override
            public void onDataSendFailed(int code, String msg) {
                notifyError(code, msg);
            }

            @Override
            public void onDataSendSuccess(int code, PacketData data) {

                if (code == 0) {
                    try {
                        final RelationC2S.GetFollowerListRsp getFollowerListRsp = RelationC2S.GetFollowerListRsp.parseFrom(data.getData());
                        if (getFollowerListRsp != null && getFollowerListRsp.getRetCode() == 0) {
                            // Without a listener, the page is dropped and lastIndex does not
                            // advance.
                            if (followerCallback != null) {
                                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                                    @Override
                                    public void run() {
                                        lastIndex = getFollowerListRsp.getLastIndex();
                                        followerCallback.onFollowerList(getFollowerListRsp.getInfosList(),
                                                getFollowerListRsp.getHasMore());
                                    }
                                });

                            }
                        } else {
                            notifyError(getFollowerListRsp.getRetCode(),
                                    getFollowerListRsp.getMsg());
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                        notifyError(-1, "");
                    }
                }
            }
        });


    }

    /**
     * One listener then receives both the list pages and, through the base class, follow and
     * unfollow results.
     */
    public void setFollowerCallback(FollowerListCallback callback) {
        followerCallback = callback;
        super.setCallback(callback);
    }

    /**
     * The error is queued for the main thread, and the listener is checked only when the task
     * runs.
     */
    public final void notifyError(final int retCode, final String msg) {
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                if (followerCallback != null)
                    followerCallback.onError(retCode, msg);
            }
        });
    }
}
