/*
 * Turns the network callbacks of a room-background cancel request into DataResult values on the
 * LiveData that was handed in. getRetCode exposes the response's code to ApiObserver. A success
 * wraps the whole response, a failure keeps its code and message, and an exception keeps only its
 * message. The view model that builds the request returns the same LiveData to its caller.
 */
package app.room.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.network.ApiObserver;

import com.zalrivo.model.pb.RoomBackground;
import com.dallenia.chatroomsignal.model.DataResult;

public final class BackgroundCancelObserver extends ApiObserver<RoomBackground.RoomBackgroundCancelRsp> {
    public final MutableLiveData<DataResult<RoomBackground.RoomBackgroundCancelRsp>> data;

    public BackgroundCancelObserver(MutableLiveData<DataResult<RoomBackground.RoomBackgroundCancelRsp>> mutableLiveData) {
        this.data = mutableLiveData;
    }

    @Override // app.network.ApiObserver
    public int getRetCode(RoomBackground.RoomBackgroundCancelRsp o) {
        return o.getRetCode();
    }

    @Override // app.network.ApiObserver
    public void onException(Throwable e) {
        MutableLiveData<DataResult<RoomBackground.RoomBackgroundCancelRsp>> mutableLiveData = this.data;
        String message = null;
        // A null Throwable still produces a failed result, with a null message.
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
    public void onSuccess(RoomBackground.RoomBackgroundCancelRsp o) {
        this.data.setValue(DataResult.success(o));
    }
}
