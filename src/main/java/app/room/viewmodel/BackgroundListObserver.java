/*
 * Routes the callbacks of a room-background list request into a caller-supplied LiveData as
 * DataResult values. The response's code is reported to ApiObserver through getRetCode. A success
 * carries the full list response, a server failure keeps its code and message, and an exception is
 * reduced to its message.
 */
package app.room.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.network.ApiObserver;

import com.zalrivo.model.pb.RoomBackground;
import com.dallenia.chatroomsignal.model.DataResult;

public final class BackgroundListObserver extends ApiObserver<RoomBackground.RoomBackgroundListRsp> {
    public final MutableLiveData<DataResult<RoomBackground.RoomBackgroundListRsp>> data;

    public BackgroundListObserver(MutableLiveData<DataResult<RoomBackground.RoomBackgroundListRsp>> mutableLiveData) {
        this.data = mutableLiveData;
    }

    @Override // app.network.ApiObserver
    public int getRetCode(RoomBackground.RoomBackgroundListRsp o) {
        return o.getRetCode();
    }

    @Override // app.network.ApiObserver
    public void onException(Throwable e) {
        MutableLiveData<DataResult<RoomBackground.RoomBackgroundListRsp>> mutableLiveData = this.data;
        String message = null;
        // If the Throwable is null, the failure carries a null message instead of throwing.
        if (e != null) {
            message = e.getMessage();
        }
        mutableLiveData.setValue(DataResult.failed(message));
    }

    @Override // app.network.ApiObserver
    public void onFail(int code, String message) {
        this.data.setValue(DataResult.failed(code, message));
    }

    @Override // app.network.ApiObserver
    public void onSuccess(RoomBackground.RoomBackgroundListRsp o) {
        this.data.setValue(DataResult.success(o));
    }
}
