/*
 * Issues room-background requests for listing, ordering, wearing and cancelling backgrounds. Each
 * method builds a protobuf request, sends it with its command string and response parser, and
 * subscribes a matching observer. It then returns a new LiveData that the observer fills with one
 * DataResult. Nothing is stored on the view model, so a call's outcome can only be reached through
 * the LiveData that call returns.
 */
package app.room.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.network.ProtoRequests;
import app.network.RxUtils;

import com.zalrivo.model.pb.RoomBackground;
import com.dallenia.chatroomsignal.model.DataResult;

public final class RoomBackgroundViewModel extends BaseViewModel {
    /**
     * The request carries the user id, the background id and the room id. The result arrives
     * through BackgroundCancelObserver.
     */
    public final MutableLiveData<DataResult<RoomBackground.RoomBackgroundCancelRsp>> cancelBackground(long uid, long backgroundId, long roomId) {
        MutableLiveData<DataResult<RoomBackground.RoomBackgroundCancelRsp>> mutableLiveData = new MutableLiveData<>();
        RxUtils.subscribeMain(ProtoRequests.request(RoomBackground.RoomBackgroundCancelReq.newBuilder().setUid(uid).setBackgroundId(backgroundId).setRoomId(roomId).build(), "zalrivo.background.roombackgroundcancel", RoomBackground.RoomBackgroundCancelRsp.PARSER), new BackgroundCancelObserver(mutableLiveData));
        return mutableLiveData;
    }

    /**
     * The RoomBackgroundNeedPayType value is sent as the request's type field, along with the user
     * id and the room id.
     */
    public final MutableLiveData<DataResult<RoomBackground.RoomBackgroundListRsp>> getBackgrounds(long uid, RoomBackground.RoomBackgroundNeedPayType roomBackgroundNeedPayType, long roomId) {
        MutableLiveData<DataResult<RoomBackground.RoomBackgroundListRsp>> mutableLiveData = new MutableLiveData<>();
        RxUtils.subscribeMain(ProtoRequests.request(RoomBackground.RoomBackgroundListReq.newBuilder().setUid(uid).setType(roomBackgroundNeedPayType).setRoomId(roomId).build(), "zalrivo.background.roombackgroundlist", RoomBackground.RoomBackgroundListRsp.PARSER), new BackgroundListObserver(mutableLiveData));
        return mutableLiveData;
    }

    /**
     * The price id, item duration and price per unit are copied into the request unchanged.
     * BackgroundOrderObserver also reports HTTP errors, so a failed result's code can be an HTTP
     * status or a server retCode.
     */
    public final MutableLiveData<DataResult<RoomBackground.RoomBackgroundOrderRsp>> orderBackground(long uid, long backgroundId, long roomId, long priceId, long itemDuration, long pricePerUnit) {
        MutableLiveData<DataResult<RoomBackground.RoomBackgroundOrderRsp>> mutableLiveData = new MutableLiveData<>();
        RxUtils.subscribeMain(ProtoRequests.request(RoomBackground.RoomBackgroundOrderReq.newBuilder().setUid(uid).setBackgroundId(backgroundId).setRoomId(roomId).setPriceId(priceId).setItemDuration(itemDuration).setPricePerUnit(pricePerUnit).build(), "zalrivo.background.roombackgroundorder", RoomBackground.RoomBackgroundOrderRsp.PARSER), new BackgroundOrderObserver(mutableLiveData));
        return mutableLiveData;
    }

    /**
     * Sends the same three ids as a cancel, but with the wear command. The result arrives through
     * BackgroundWearObserver.
     */
    public final MutableLiveData<DataResult<RoomBackground.RoomBackgroundWearRsp>> wearBackground(long uid, long backgroundId, long roomId) {
        MutableLiveData<DataResult<RoomBackground.RoomBackgroundWearRsp>> mutableLiveData = new MutableLiveData<>();
        RxUtils.subscribeMain(ProtoRequests.request(RoomBackground.RoomBackgroundWearReq.newBuilder().setUid(uid).setBackgroundId(backgroundId).setRoomId(roomId).build(), "zalrivo.background.roombackgroundwear", RoomBackground.RoomBackgroundWearRsp.PARSER), new BackgroundWearObserver(mutableLiveData));
        return mutableLiveData;
    }
}
