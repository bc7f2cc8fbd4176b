/*
 * Turns a poster upload result into the room-update call for one room. A successful upload sends
 * an update request whose poster is the uploaded URL and wraps the reply as a DataResult. A failed
 * upload is passed on as a failure without contacting the server. RoomApi.uploadAndUpdateRoom uses
 * this object as the flatMap step after uploadFile.
 */
package app.country;

import com.zalrivo.model.pb.Room;
import com.dallenia.chatroomsignal.model.DataResult;

import app.network.ProtoRequests;
import app.user.info.UserManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

public final class UpdateRoomMapper implements Function<DataResult<String>, ObservableSource<DataResult<Room.UpdateRoomRsp>>> {

    private final String name;
    private final long roomId;
    private final String playNotice;
    private final int roomLabelId;

    public UpdateRoomMapper(String name, long roomId, String playNotice, int roomLabelId) {
        this.name = name;
        this.roomId = roomId;
        this.playNotice = playNotice;
        this.roomLabelId = roomLabelId;
    }

    @Override
    @NotNull
    public ObservableSource<DataResult<Room.UpdateRoomRsp>> apply(@NotNull DataResult<String> t) {
        if (t.isSucceed()) {
            Room.UpdateRoomReq.Builder requestBuilder = Room.UpdateRoomReq
                    .newBuilder()
                    .setUid(UserManager.getInstance().getUserId())
                    .setName(name)
                    .setTypeId(1)
                    .setPoster(t.getData())
                    .setRoomId(roomId)
                    .setPlayNotice((playNotice == null) ? "" : playNotice);
            // A roomLabelId of 3 is set on the request, while -1 leaves the field out entirely.
            if (roomLabelId != -1) {
                requestBuilder.setRoomLabelId(roomLabelId);
            }

            Observable<DataResult<Room.UpdateRoomRsp>> observable = ProtoRequests
                    .createNet(requestBuilder.build(), "zalrivo.room.updateroom", Room.UpdateRoomRsp.PARSER)
                    .map(
                            (Function<Room.UpdateRoomRsp, DataResult<Room.UpdateRoomRsp>>) room -> {
                                // A nonzero retCode becomes a failure that still carries the
                                // reply, so callers can read its fields.
                                if (room.getRetCode() == 0) {
                                    return DataResult.success(room);
                                } else {
                                    return DataResult.failed(room.getRetCode(), room.getMsg(), room);
                                }
                            }
                    );
            return observable;
        }
        // The upload failed, so this emits one failed result with the upload's code and message,
        // then completes. The stream ends through onNext, and the update request is skipped.
        Observable<DataResult<Room.UpdateRoomRsp>> observable = Observable.create(
                (ObservableOnSubscribe<DataResult<Room.UpdateRoomRsp>>) it -> {
                    it.onNext(DataResult.failed(t.getRetCode(), t.getErrorMessage()));
                    it.onComplete();
                }
        );

        return observable;
    }
}
