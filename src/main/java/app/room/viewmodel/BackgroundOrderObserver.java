/*
 * Maps the callbacks of a room-background order request onto a caller-supplied LiveData as
 * DataResult values. Success wraps the response, and an exception keeps its message. Both a server
 * failure and an HTTP error become failed results with a code and a message.
 */
package app.room.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.network.ApiObserver;

import com.zalrivo.model.pb.RoomBackground;
import com.dallenia.chatroomsignal.model.DataResult;

public final class BackgroundOrderObserver extends ApiObserver<RoomBackground.RoomBackgroundOrderRsp> {
    public final MutableLiveData<DataResult<RoomBackground.RoomBackgroundOrderRsp>> data;

    public BackgroundOrderObserver(MutableLiveData<DataResult<RoomBackground.RoomBackgroundOrderRsp>> mutableLiveData) {
        this.data = mutableLiveData;
    }

    @Override // app.network.ApiObserver
    public int getRetCode(RoomBackground.RoomBackgroundOrderRsp o) {
        return o.getRetCode();
    }

    @Override // app.network.ApiObserver
    public void onException(Throwable e) {
        MutableLiveData<DataResult<RoomBackground.RoomBackgroundOrderRsp>> mutableLiveData = this.data;
        String message = null;
        if (e != null) {
            message = e.getMessage();
        }
        mutableLiveData.setValue(DataResult.failed(message));
    }

    @Override // app.network.ApiObserver
    public void onFail(int code, String message) {
        this.data.setValue(DataResult.failed(code, message));
    }

    /**
     * The HTTP status code goes into the same failed(code, message) form as a server retCode. An
     * observer of data therefore gets no way to tell the two kinds of failure apart.
     */
    @Override // app.network.ApiObserver
    public void onFailWithHttpErrorMsg(int httpCode, String message) {
        this.data.setValue(DataResult.failed(httpCode, message));
    }

    @Override // app.network.ApiObserver
    public void onSuccess(RoomBackground.RoomBackgroundOrderRsp o) {
        this.data.setValue(DataResult.success(o));
    }
}
