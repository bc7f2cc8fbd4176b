/*
 * Receives the create-room gold lookup and reports it through a LiveData as a DataResult. The
 * result is a success holding the response, a failure with the server code and message, or, on an
 * exception, a failure with the generic localized error text.
 */
package app.country;

import androidx.lifecycle.MutableLiveData;

import com.zalrivo.model.pb.Room;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.model.DataResult;

import app.network.ApiObserver;
import app.room.ResourceUtils;

import io.reactivex.disposables.CompositeDisposable;

import org.jetbrains.annotations.NotNull;

public final class GoldObserver extends ApiObserver<Room.GetCreateRoomGoldRsp> {

    private final MutableLiveData<DataResult<Room.GetCreateRoomGoldRsp>> data;

    public GoldObserver(MutableLiveData<DataResult<Room.GetCreateRoomGoldRsp>> data, CompositeDisposable rxDisposable) {
        super(rxDisposable);
        this.data = data;
    }

    /**
     * Supplies ApiObserver with the response's own retCode; this class reads no other field of the
     * reply to judge success.
     */
    @Override
    public int getRetCode(@NotNull Room.GetCreateRoomGoldRsp o) {
        return o.getRetCode();
    }

    @Override
    public void onSuccess(@NotNull Room.GetCreateRoomGoldRsp response) {
        data.setValue(DataResult.success(response));
    }

    @Override
    public void onException(Throwable e) {
        data.setValue(
                com.dallenia.chatroomsignal.model.DataResult.failed(ResourceUtils.companion.getString(R.string.error_toast_error))
        );
    }

    @Override
    public void onFail(int code, String msg) {
        data.setValue(com.dallenia.chatroomsignal.model.DataResult.failed(code, msg));
    }
}
