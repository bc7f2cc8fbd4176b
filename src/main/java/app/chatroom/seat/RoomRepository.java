/*
 * Sends the room-entry, room-info and cheapest-gift requests through ProtoRequests and turns each
 * response into a DataResult on a LiveData returned to the caller. Each request method builds a
 * protobuf request, subscribes an ApiObserver built with getRxDisposable(), and fills the LiveData
 * from whichever callback fires. Nonzero server codes are mapped to localized messages and logged
 * under tag. The gift response is handled differently: on success it goes to RoomUserStatus
 * instead of the returned LiveData.
 */
package app.chatroom.seat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalrivo.model.pb.Gift;
import com.zalrivo.model.pb.Room;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.model.DataResult;

import app.chatroom.mic.base.BaseObservableViewModel;
import app.context.AppContext;
import app.network.ApiObserver;
import app.network.ProtoRequests;
import app.network.RxUtils;
import app.user.info.UserManager;
import app.util.Logger;

public class RoomRepository extends BaseObservableViewModel {

    /**
     * Log tag for the failure lines the response handlers write; it holds the fully qualified
     * class name.
     */
    public final String tag = RoomRepository.class.getName();

    public MutableLiveData<Long> roomIdLiveData = new MutableLiveData<>();

    public LiveData<DataResult<Room.EnterRoomRsp>> enterRoom(long roomId, long uid, int from, String matchId) {
        // When UserManager's getSmr flag is set, the match id is blanked, so the server receives
        // an empty match id for this entry.
        matchId = UserManager.getInstance().getSmr() ? "" : matchId;
        MutableLiveData<DataResult<Room.EnterRoomRsp>> result = new MutableLiveData<>();
        // Send request to enter chat room
        Room.EnterRoomReq req = Room.EnterRoomReq.newBuilder()
                .setRoomId(roomId)
                .setFrom(from)
                .setUid(uid)
                .setMatchId(matchId != null ? matchId : "")
                .build();

        io.reactivex.Observable<Room.EnterRoomRsp> observable = ProtoRequests.request(
                req,
                "zalrivo.room.enterroom",
                Room.EnterRoomRsp.PARSER);
        RxUtils.subscribeMain(observable, new ApiObserver<Room.EnterRoomRsp>(getRxDisposable()) {

            @Override
            public boolean checkRetCode(int retCode) {
                // Answers true for any retCode; onSuccess below still branches on the code itself.
                return true;
            }

            @Override
            public int getRetCode(Room.EnterRoomRsp resp) {
                return resp.getRetCode();
            }

            @Override
            public void onFail(int retCode, String message) {
                result.setValue(DataResult.failed(retCode, message));
            }

            @Override
            public void onException(Throwable t) {
                // Only the throwable's message is kept, and that message may be null.
                result.setValue(DataResult.failed(t.getMessage()));
            }

            @Override
            public void onSuccess(Room.EnterRoomRsp resp) {
                // postValue is used here, while the other callbacks use setValue; postValue hands
                // the value to the main thread later, so it also works when called off the main
                // thread.
                if (resp != null && resp.getRetCode() == 0) {
                    result.postValue(DataResult.success(resp));
                } else {
                    // Mapping examples: 6003 gives be_kickout, 5002 and 5003 both give
                    // room_not_found, 5005 gives roomlevel_hint and 5010 gives report_roomblocked.
                    // These failures carry text only, not the code.
                    if (resp.getRetCode() == 6003) {
                        result.postValue(DataResult.failed(AppContext.getContext().getString(R.string.be_kickout)));
                    } else if (resp.getRetCode() == 5002) {
                        result.postValue(DataResult.failed(AppContext.getContext().getString(R.string.room_not_found)));
                    } else if (resp.getRetCode() == 5003) {
                        result.postValue(DataResult.failed(AppContext.getContext().getString(R.string.room_not_found)));
                    } else if (resp.getRetCode() == 5005) {
                        result.postValue(DataResult.failed(AppContext.getContext().getString(R.string.roomlevel_hint)));
                    } else if (resp.getRetCode() == 5010){
                        result.postValue(DataResult.failed(AppContext.getContext().getString(R.string.report_roomblocked)));
                    }
                    else {
                        // Any other nonzero code, for example 5004, gets the generic entry-failure
                        // text and is the only case logged with its code.
                        result.postValue(DataResult.failed(AppContext.getContext().getString(R.string.enter_room_failure)));
                        Logger.logInternal(tag, "进入房间失败： " + resp.getRetCode());
                    }

                }
            }


        });
        return result;
    }

    /**
     * Returns the mutable type, so callers can also write into the result.
     */
    public MutableLiveData<DataResult<Room.GetRoomRsp>> getRoom(long roomId) {
        MutableLiveData<DataResult<Room.GetRoomRsp>> result = new MutableLiveData<>();

        // ask server for room info
        Room.GetRoomReq req = Room.GetRoomReq.newBuilder()
                .setRoomId(roomId)
                .build();

        io.reactivex.Observable<Room.GetRoomRsp> observable = ProtoRequests.request(
                req,
                "zalrivo.room.getroom",
                Room.GetRoomRsp.PARSER);
        // As in enterRoom, checkRetCode accepts every code and onSuccess chooses between success
        // and failure by retCode.
        RxUtils.subscribeMain(observable, new ApiObserver<Room.GetRoomRsp>(getRxDisposable()) {

            @Override
            public boolean checkRetCode(int retCode) {
                return true;
            }

            @Override
            public int getRetCode(Room.GetRoomRsp getRoomRsp) {
                return getRoomRsp.getRetCode();
            }

            @Override
            public void onFail(int retCode, String message) {
                result.setValue(DataResult.failed(retCode, message));
            }

            @Override
            public void onException(Throwable t) {
                result.setValue(DataResult.failed(t.getMessage()));
            }

            @Override
            public void onSuccess(Room.GetRoomRsp getRoomRsp) {
                if (getRoomRsp.getRetCode() == 0) {
                    result.postValue(DataResult.success(getRoomRsp));
                } else {
                    // Unlike enterRoom, a nonzero code passes the server's own msg through and
                    // logs the code.
                    result.postValue(DataResult.failed(getRoomRsp.getMsg()));
                    Logger.logInternal(tag, "获取房间信息失败： " + getRoomRsp.getRetCode());
                }
            }
        });
        return result;
    }

    /**
     * 获取最便宜的一个gift
     */
    public LiveData<DataResult<Gift.GetCheapGiftRsp>> getCheapGift(long uid) {
        MutableLiveData<DataResult<Gift.GetCheapGiftRsp>> dataResult = new MutableLiveData<>();
        Gift.GetCheapGiftReq request = Gift.GetCheapGiftReq.newBuilder().setUid(uid).build();

        io.reactivex.Observable<Gift.GetCheapGiftRsp> giftObservable = ProtoRequests.request(
                request,
                "zalrivo/gift/getcheapgift",
                Gift.GetCheapGiftRsp.PARSER);

        RxUtils.subscribeMain(giftObservable, new ApiObserver<Gift.GetCheapGiftRsp>(getRxDisposable()) {
            @Override
            public boolean checkRetCode(int retCode) {
                return true;
            }

            @Override
            public int getRetCode(Gift.GetCheapGiftRsp resp) {
                return resp.getRetCode();
            }

            @Override
            public void onException(Throwable e) {
                dataResult.setValue(DataResult.failed(e.getMessage()));
            }

            @Override
            public void onFail(int retCode, String message) {
                dataResult.setValue(DataResult.failed(retCode, message));
            }

            @Override
            public void onSuccess(Gift.GetCheapGiftRsp giftResp) {
                if (giftResp != null && giftResp.getRetCode() == 0) {
                    // Stores the response in the shared RoomUserStatus singleton instead of
                    // dataResult, so observers of the returned LiveData receive nothing on
                    // success, only failures.
                    RoomUserStatus.INSTANCE.setCheapGiftRspMutableLiveData(giftResp);
                } else {
                    // A nonzero code reuses the enter_room_failure text and logs the code.
                    dataResult.postValue(DataResult.failed(AppContext.getContext().getString(R.string.enter_room_failure)));
                    Logger.logInternal(tag, "get cheap gift failure： " + giftResp.getRetCode());
                }
            }
        });
        // Returned before any response arrives, so it starts without a value.
        return dataResult;
    }


    /** RoomLoadingLayout clears the activity-scoped model when it leaves the window. */
    @Override
    public void onCleared() {
        super.onCleared();
    }
}
