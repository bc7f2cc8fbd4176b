/*
 * Sends one room message sync request per call and reports its outcome through a new LiveData that
 * the caller observes. The request carries the last message id, the room type, the room id and a
 * uid. Success stores the response, and a failure code or exception stores a failed DataResult.
 */
package e.q.a.y.roompull;

import androidx.lifecycle.ExternalLiveData;

import com.zalrivo.model.pb.ResponsibleMsg;
import com.dallenia.chatroomsignal.model.DataResult;

import app.chatroom.mic.base.BaseObservableViewModel;
import app.network.ApiObserver;
import app.network.ProtoRequests;
import app.network.RxUtils;
import app.util.Logger;

public class PullViewModel extends BaseObservableViewModel {

    public final String TAG = PullViewModel.class.getName();

    /**
     * The returned LiveData holds no value until the request completes, so callers must observe
     * this exact instance; each call returns a new one.
     */
    public ExternalLiveData<DataResult<ResponsibleMsg.SyncRsp>> fetchSyncMessages(long lastMsgSeq, long roomId, long serverTimeMs) {
        ExternalLiveData<DataResult<ResponsibleMsg.SyncRsp>> syncResponseLiveData = new ExternalLiveData<>();

        ResponsibleMsg.SyncReq syncReq = ResponsibleMsg.SyncReq.newBuilder()
                .setLastMsgId(lastMsgSeq)
                //房间类型
                .setType(ResponsibleMsg.ResponsibleMessageType.ROOM)
                .setTypeId(roomId)
                .setUid(serverTimeMs)
                .build();
        Logger.logDefault("房间拉取： 消息id "+lastMsgSeq +" roomId: " +roomId  +" uid: "+serverTimeMs);
        RxUtils.subscribeMain(ProtoRequests.request(syncReq,
                "zalrivo.responsiblemessage.sync",
                ResponsibleMsg.SyncRsp.PARSER), new ApiObserver<ResponsibleMsg.SyncRsp>(getRxDisposable()) {
            @Override
            public void onException(Throwable e) {
                // setValue is used, which LiveData allows only on the main thread; an exception
                // keeps only its message, while a server failure keeps both code and message.
                syncResponseLiveData.setValue(DataResult.failed(e.getMessage()));
            }

            @Override
            public void onFail(int retCode, String errMsg) {
                syncResponseLiveData.setValue(DataResult.failed(retCode,errMsg));
            }

            @Override
            public int getRetCode(ResponsibleMsg.SyncRsp syncRsp) {
                // Gives ApiObserver the response's own retCode to judge the reply.
                return syncRsp.getRetCode();
            }

            @Override
            public void onSuccess(ResponsibleMsg.SyncRsp o) {
                syncResponseLiveData.setValue(DataResult.success(o));
            }
        });
        return syncResponseLiveData;
    }


}
