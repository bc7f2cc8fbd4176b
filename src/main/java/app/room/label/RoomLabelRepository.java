/*
 * Requests the room-label list and returns a LiveData that RxUtils.subscribeToLiveData fills once
 * the response comes back.
 */
package app.room.label;

import androidx.lifecycle.MutableLiveData;

import com.zalrivo.model.pb.Room;
import com.dallenia.chatroomsignal.model.DataResult;

import app.chatroom.mic.base.BaseObservableViewModel;
import app.network.ProtoRequests;
import app.network.RxUtils;

public class RoomLabelRepository extends BaseObservableViewModel {

    public MutableLiveData<DataResult<Room.GetRoomLabelListRsp>> getRoomLabelList() {
        Room.GetRoomLabelListReq req = Room.GetRoomLabelListReq.newBuilder().setDummy(1).build();
        MutableLiveData<DataResult<Room.GetRoomLabelListRsp>> subscribeData = new MutableLiveData<>();
        // Each call creates a new LiveData. Observers of an earlier call's LiveData never see
        // results from a later call.
        RxUtils.subscribeToLiveData(ProtoRequests.request(req, "zalrivo.room.getroomlabellist", Room.GetRoomLabelListRsp.PARSER), subscribeData);
        return subscribeData;
    }
}
