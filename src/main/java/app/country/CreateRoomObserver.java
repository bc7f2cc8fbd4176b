/*
 * Writes the final create-room result into the LiveData that RoomApi.createRoom returned, using
 * the rx disposables shared through the base observer.
 */
package app.country;

import androidx.lifecycle.MutableLiveData;

import com.zalrivo.model.pb.Room;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.model.DataResult;

import app.network.BaseObserver;
import app.room.ResourceUtils;

import io.reactivex.disposables.CompositeDisposable;

import org.jetbrains.annotations.NotNull;

public final class CreateRoomObserver extends BaseObserver<DataResult<Room.CreateRoomRsp>> {
    private final MutableLiveData<DataResult<Room.CreateRoomRsp>> data;

    public CreateRoomObserver(MutableLiveData<DataResult<Room.CreateRoomRsp>> data, CompositeDisposable rxDisposable) {
        super(rxDisposable);
        this.data = data;
    }

    @Override
    public void onnext(@NotNull DataResult<Room.CreateRoomRsp> o) {
        data.setValue(o);
    }

    @Override
    public void onThrowable(@NotNull Throwable e) {
        // Any stream error, such as an exception thrown during the upload, becomes a failed result
        // with the generic localized error text, so observers get a value instead of nothing.
        data.setValue(DataResult.failed(ResourceUtils.companion.getString(R.string.error_toast_error)));
    }
}
