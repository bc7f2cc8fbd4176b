/*
 * Fetches a room's mode information from the server and maps PK-related error codes to localized
 * text. getRoomModeInfo builds the request, hands it to ProtoRequests with the room-mode command
 * and returns a LiveData that an ApiObserver, built with getRxDisposable(), fills later with a
 * DataResult. getPkErrorMessage feeds that observer's special-error hook.
 */
package app.chatroom.seat;

import androidx.lifecycle.ExternalLiveData;
import androidx.lifecycle.LiveData;

import com.zalrivo.model.pb.RoomMode;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.model.DataResult;

import app.context.AppContext;
import app.network.ApiObserver;
import app.network.ProtoRequests;
import app.network.RxUtils;

public class RoomModeViewModel extends SeatRequestRepository {
    public LiveData<DataResult<RoomMode.GetRoomModeInfoRsp>> getRoomModeInfo(long uid, long roomId) {
        // Starts empty; observers get a value only when one of the callbacks below runs, and the
        // setValue calls there need those callbacks to run on the main thread.
        ExternalLiveData<DataResult<RoomMode.GetRoomModeInfoRsp>> result = new ExternalLiveData<>();
        RoomMode.GetRoomModeInfoReq req = RoomMode.GetRoomModeInfoReq.newBuilder()
                .setRoomId(roomId)
                .setUid(uid)
                .build();
        io.reactivex.Observable<RoomMode.GetRoomModeInfoRsp> observable = ProtoRequests.request(
                req,
                "zalrivo.roommode.getroommodeinfo",
                RoomMode.GetRoomModeInfoRsp.PARSER);
        RxUtils.subscribeMain(observable, new ApiObserver<RoomMode.GetRoomModeInfoRsp>(getRxDisposable()) {
            @Override
            public void onFail(int retCode, String message) {
                result.setValue(DataResult.failed(retCode, message));
            }

            @Override
            public void onException(Throwable t) {
                // Transport exceptions drop the throwable's detail and carry the generic localized
                // network message instead.
                result.setValue(DataResult.failed(AppContext.getContext().getString(R.string.cr_network_exception)));
            }

            @Override
            public String getSpecialErrorMsg(int retCode) {
                // Lets ApiObserver use PK-specific text for a retCode; null comes back for codes
                // outside the table.
                return getPkErrorMessage(retCode);
            }

            @Override
            public int getRetCode(RoomMode.GetRoomModeInfoRsp rsp) {
                return rsp.getRetCode();
            }

            @Override
            public void onSuccess(RoomMode.GetRoomModeInfoRsp respBean) {
                result.setValue(DataResult.success(respBean));
            }
        });
        return result;
    }

    public final String getPkErrorMessage(int retCode) {
        // Example: 12004 gives cr_cannot_cancel_pk, 12011 gives cr_reject_application and 12012
        // gives cr_duplicate_application, while 12002, 12003 and 12005 through 12010 all give
        // cr_operation_failed. The order of the cases does not affect the lookup.
        switch (retCode) {
            case 12000:
                return AppContext.getContext().getString(R.string.cr_pk_temp_closed);
            case 12001:
                return AppContext.getContext().getString(R.string.cr_no_permission_pk);
            case 12002:
                return AppContext.getContext().getString(R.string.cr_operation_failed);
            case 12003:
                return AppContext.getContext().getString(R.string.cr_operation_failed);
            case 12005:
                return AppContext.getContext().getString(R.string.cr_operation_failed);
            case 12006:
                return AppContext.getContext().getString(R.string.cr_operation_failed);
            case 12007:
                return AppContext.getContext().getString(R.string.cr_operation_failed);
            case 12008:
                return AppContext.getContext().getString(R.string.cr_operation_failed);
            case 12009:
                return AppContext.getContext().getString(R.string.cr_operation_failed);
            case 12010:
                return AppContext.getContext().getString(R.string.cr_operation_failed);
            case 12011:
                return AppContext.getContext().getString(R.string.cr_reject_application);
            case 12012:
                return AppContext.getContext().getString(R.string.cr_duplicate_application);
            case 12004:
                return AppContext.getContext().getString(R.string.cr_cannot_cancel_pk);

        }
        // Reached for any code outside 12000 to 12012, for example 0 or 13000, so callers must
        // handle null.
        return null;
    }
}
