/*
 * Turns the result of a poster upload into the room-creation call. If the upload succeeded, it
 * sends a create-room request whose poster is the uploaded URL and wraps the reply as a
 * DataResult. If the upload failed, it emits that failure instead of calling the server. The
 * constructor captures the form values once, and RoomApi.createRoom passes this object to flatMap
 * after uploadFile.
 */
package app.country;

import com.zalrivo.model.pb.Country;
import com.zalrivo.model.pb.Room;
import com.dallenia.chatroomsignal.model.DataResult;

import app.network.ProtoRequests;
import app.user.info.UserManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

public final class CreateRoomMapper implements Function<DataResult<String>, ObservableSource<DataResult<Room.CreateRoomRsp>>> {

    private final Country.CountryInfo countryInfo;
    private final String name;
    private final int payGold;
    private final String playNotice;
    private final int roomLabelId;

    public CreateRoomMapper(Country.CountryInfo countryInfo, String name, int payGold, String playNotice, int roomLabelId) {
        this.countryInfo = countryInfo;
        this.name = name;
        this.payGold = payGold;
        this.playNotice = playNotice;
        this.roomLabelId = roomLabelId;
    }

    @Override
    @NotNull
    public ObservableSource<DataResult<Room.CreateRoomRsp>> apply(@NotNull DataResult<String> t) {
        // t holds the poster URL only when the upload succeeded, and that data becomes the
        // request's poster field.
        if (t.isSucceed()) {
            Room.CreateRoomReq.Builder requestBuilder = Room.CreateRoomReq
                    .newBuilder()
                    .setUid(UserManager.getInstance().getUserId())
                    .setCountryId((int) countryInfo.getId())
                    .setName(name)
                    .setTypeId(1)
                    .setPayGold(payGold)
                    .setPoster(t.getData())
                    .setPlayNotice((playNotice == null) ? "" : playNotice)
                    .setRoomLabelId(roomLabelId);

            Observable<DataResult<Room.CreateRoomRsp>> observable = ProtoRequests
                    .createNet(requestBuilder.build(), "zalrivo.room.createroom", Room.CreateRoomRsp.PARSER)
                    .map(
                            (Function<Room.CreateRoomRsp, DataResult<Room.CreateRoomRsp>>) room -> {
                                // A reply with a nonzero retCode still counts as a failure and
                                // carries the server's code, message and the reply itself; retCode
                                // 0 gives success(room).
                                if (room.getRetCode() == 0) {
                                    return DataResult.success(room);
                                } else {
                                    return DataResult.failed(room.getRetCode(), room.getMsg(), room);
                                }
                            }
                    );
            return observable;
        }
        // The upload failed, so this emits exactly one failed result with the upload's code and
        // message and then completes. The stream ends through onNext rather than onError, and the
        // create request is never sent.
        Observable<DataResult<Room.CreateRoomRsp>> observable = Observable.create(
                (ObservableOnSubscribe<DataResult<Room.CreateRoomRsp>>) it -> {
                    it.onNext(DataResult.failed(t.getRetCode(), t.getErrorMessage()));
                    it.onComplete();
                }
        );

        return observable;
    }
}
