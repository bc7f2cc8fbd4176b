/*
 * Fetches the users a given user follows, one page at a time. Each request carries the stored
 * lastIndex cursor together with uid, offset and limit. The page and its hasMore flag go to
 * followingCallback on the main thread, and the cursor advances in that same task, so overlapping
 * fetches can both send the previous cursor. Send failures report the link's code and message,
 * server errors report retCode and msg, and parse failures report -1 with an empty message. A
 * nonzero code in onDataSendSuccess yields no callback.
 */
package app.relation.repo;

import app.link.LinkFactory;
import app.link.SendCallback;
import app.relation.callback.FollowingListCallback;

import com.zalrivo.model.pb.RelationC2S;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroomsignal.link.PacketData;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class FollowingListRepository extends FollowRepository {

    public FollowingListCallback followingCallback;

    public String lastIndex = "";

    public void fetchFollowings(long uid, int offset, int limit) {
        RelationC2S.GetFollowingListReq getFollowingListReq = RelationC2S.GetFollowingListReq.newBuilder().
                setUid(uid).setOffset(offset).setLimit(limit).setLastIndex(lastIndex).build();
        PacketData sendPacketData = new PacketData();
        sendPacketData.setData(getFollowingListReq.toByteArray());
        sendPacketData.setCommand("zalrivo.relation.getfollowinglist");
        LinkFactory.getLinkClient().sendPacket(sendPacketData, new SendCallback() {

            @Override
            public void onDataSendFailed(int code, String msg) {
                notifyError(code, msg);
            }

            @Override
            public void onDataSendSuccess(int code, PacketData data) {
                if (code == 0) {
                    try {
                        final RelationC2S.GetFollowingListRsp getFollowingListRsp = RelationC2S.GetFollowingListRsp.parseFrom(data.getData());
                        if (getFollowingListRsp != null && getFollowingListRsp.getRetCode() == 0) {
                            // With no listener registered, the page is discarded and the cursor
                            // stays where it was.
                            if (followingCallback != null) {
                                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                                    @Override
                                    public void run() {
                                        lastIndex = getFollowingListRsp.getLastIndex();
                                        followingCallback.onFollowingList(getFollowingListRsp.getInfosList(),
                                                getFollowingListRsp.getHasMore());
                                    }
                                });

                            }
                        } else {
                            notifyError(getFollowingListRsp.getRetCode(),
                                    getFollowingListRsp.getMsg());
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
     * Registering in both places lets one listener receive following pages as well as follow and
     * unfollow results from the base class.
     */
    public void setFollowingCallback(FollowingListCallback callback) {
        followingCallback = callback;
        super.setCallback(callback);
    }

    /**
     * Queued for the main thread; a listener cleared before the task runs receives nothing.
     */
    public final void notifyError(final int retCode, final String msg) {
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                if (followingCallback != null)
                    followingCallback.onError(retCode, msg);
            }
        });
    }
}
