/*
 * Sends share messages to lists of users, either as a picture URL or as a room share. Each request
 * carries the current user's id from UserManager as the sender. Each call builds a request and
 * subscribes an inline ApiObserver built with getRxDisposable. It returns a new LiveData that
 * receives one DataResult: the response on success, the retCode and message on failure, or the
 * exception message.
 */
package app.room.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.chatroom.mic.base.BaseObservableViewModel;
import app.network.ApiObserver;
import app.network.ProtoRequests;
import app.network.RxUtils;
import app.user.info.UserManager;

import com.zalrivo.model.pb.Room;
import com.dallenia.chatroomsignal.model.DataResult;

import java.util.List;

public class ShareViewModel extends BaseObservableViewModel {
    public MutableLiveData<DataResult<Room.SendShareMessageRsp>> sendShareImageMessage(String content, List<Long> toUidList, List<String> chatIdList) {
        final MutableLiveData<DataResult<Room.SendShareMessageRsp>> result = new MutableLiveData<>();

        // content is sent as the picture URL, and toUidList lists the recipients. The current user
        // is set as fromUid.
        Room.SendShareImgMessageReq.Builder builder = Room.SendShareImgMessageReq.newBuilder()
                .setPicurl(content)
                .addAllToUid(toUidList)
                .setFromUid(UserManager.getInstance().getUserId());
        // chatIdList is optional, and null leaves that repeated field empty. toUidList, by
        // contrast, goes straight to addAll, so callers must supply a list.
        if (chatIdList != null) {
            builder.addAllChatIdList(chatIdList);
        }
        RxUtils.subscribeMain(ProtoRequests.request(builder.build(), "zalrivo.push.sendpicturemessage", Room.SendShareMessageRsp.PARSER),
                new ApiObserver<Room.SendShareMessageRsp>(getRxDisposable()) {
                    @Override
                    public int getRetCode(Room.SendShareMessageRsp rsp) {
                        return rsp.getRetCode();
                    }

                    @Override
                    public void onSuccess(Room.SendShareMessageRsp rsp) {
                        result.setValue(DataResult.success(rsp));
                    }

                    @Override
                    public void onException(Throwable e) {
                        result.setValue(DataResult.failed(e.getMessage()));
                    }

                    @Override
                    public void onFail(int retCode, String errMsg) {
                        result.setValue(DataResult.failed(retCode, errMsg));
                    }
                });
        return result;
    }

    /**
     * uid lists the recipients, while setUid carries the current user as sender. As with the
     * picture share, only chatIdList may be null.
     */
    public MutableLiveData<DataResult<Room.SendShareMessageRsp>> sendShareMessage(long roomId, List<Long> uid, List<String> chatIdList, int from) {
        final MutableLiveData<DataResult<Room.SendShareMessageRsp>> result = new MutableLiveData<>();
        Room.SendShareMessageReq.Builder builder = Room.SendShareMessageReq.newBuilder()
                .setRoomId(roomId)
                .addAllUidList(uid)
                .setUid(UserManager.getInstance().getUserId());
        if (chatIdList != null) {
            builder.addAllChatIdList(chatIdList);
        }
        // from is sent only when it is positive. For example, from = 2 sets the field, while 0 or
        // a negative value leaves it unset.
        if (from > 0) {
            builder.setFrom(from);
        }
        RxUtils.subscribeMain(ProtoRequests.request(builder.build(), "zalrivo.room.sendsharemessage", Room.SendShareMessageRsp.PARSER),
                new ApiObserver<Room.SendShareMessageRsp>(getRxDisposable()) {
            @Override
            public int getRetCode(Room.SendShareMessageRsp rsp) {
                return rsp.getRetCode();
            }

            @Override
            public void onSuccess(Room.SendShareMessageRsp rsp) {
                result.setValue(DataResult.success(rsp));
            }

            @Override
            public void onException(Throwable e) {
                result.setValue(DataResult.failed(e.getMessage()));
            }

            @Override
            public void onFail(int retCode, String errMsg) {
        // A server failure keeps both the retCode and the message so that observers can react to
        // specific codes.
        result.setValue(DataResult.failed(retCode, errMsg));
            }
        });
        return result;
    }
}
