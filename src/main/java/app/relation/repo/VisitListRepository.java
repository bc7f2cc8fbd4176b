/*
 * Fetches a user's visitors page by page. Each request sends the stored lastIndex cursor with uid,
 * a long offset and limit. Each page and its hasMore flag reach visitCallback on the main thread,
 * where the cursor is also advanced. Unlike the follow list repositories, it stands alone and
 * carries no follow results. A nonzero retCode or a missing callback routes to notifyError, which
 * in turn skips a null callback. Send failures pass the link's code and message, parse failures
 * pass -1 and an empty message, and a nonzero code on a sent packet produces no callback.
 */
package app.relation.repo;

import app.link.LinkFactory;
import app.link.SendCallback;
import app.relation.callback.VisitListCallback;

import com.zalrivo.model.pb.RelationC2S;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroomsignal.link.PacketData;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class VisitListRepository {

    public VisitListCallback visitCallback;

    public String lastIndex = "";

    /**
     * Each call continues from lastIndex, and no method here rewinds it, so only a new instance
     * starts again from the initial cursor.
     */
    public void fetchVisitors(long uid, long offset, int limit) {
        RelationC2S.GetVisitListReq getVisitListReq = RelationC2S.GetVisitListReq.newBuilder()
                .setUid(uid).setOffset(offset).setLimit(limit).setLastIndex(lastIndex).build();

        PacketData sendPacketData = new PacketData();
        sendPacketData.setData(getVisitListReq.toByteArray());
        sendPacketData.setCommand("zalrivo.relation.getvisitlist");
        LinkFactory.getLinkClient().sendPacket(sendPacketData, new SendCallback() {
            @Override
            public void onDataSendFailed(int code, String msg) {
                notifyError(code, msg);
            }

            @Override
            public void onDataSendSuccess(int code, PacketData data) {
                if (code == 0) {
                    try {
                        final RelationC2S.GetVisitListRsp getVisitListRsp = RelationC2S.GetVisitListRsp.parseFrom(data.getData());
                        if (getVisitListRsp != null) {
                            if (getVisitListRsp.getRetCode() == 0 && visitCallback != null) {
                                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                                    @Override
                                    public void run() {
                                        lastIndex = getVisitListRsp.getLastIndex();
                                        visitCallback.onVisitList(getVisitListRsp.getInfosList(),
                                        getVisitListRsp.getHasMore());
                                    }
                                });

                            } else {
                                notifyError(getVisitListRsp.getRetCode(), getVisitListRsp.getMsg());
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                        notifyError(-1, "");
                    }
                }
            }

        });
    }

    public void setVisitCallback(VisitListCallback callback) {
        this.visitCallback = callback;
    }


    public final void notifyError(final int retCode, final String msg) {
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                if (visitCallback != null)
                    visitCallback.onVisitError(retCode, msg);
            }
        });
    }
}
