/*
 * Room create, edit and gold-price calls for the UI, each returning a fresh LiveData that receives
 * one DataResult. createRoom and uploadAndUpdateRoom first run uploadFile to post the image, then
 * flatMap into CreateRoomMapper or UpdateRoomMapper and hand the chain to an observer that writes
 * into the returned LiveData. updateRoom reuses an existing poster URL and skips the upload. The
 * observer-based calls pass the inherited rxDisposable. Because each call makes its own LiveData,
 * callers must observe the instance they get back.
 */
package app.country;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.link.HttpRequestFactory;
import app.link.RequestExtKt;
import app.chatroom.mic.base.BaseObservableViewModel;
import app.network.ProtoRequests;
import app.network.RxUtils;
import app.user.info.UserManager;
import app.room.ResourceUtils;

import com.zalrivo.model.pb.Country;
import com.zalrivo.model.pb.Room;
import com.google.gson.Gson;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.bean.UploadFileResultBean;
import com.dallenia.chatroomsignal.link.OkHttpController;
import com.dallenia.chatroomsignal.model.DataResult;

import io.reactivex.Observable;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RoomApi extends BaseObservableViewModel {

    /**
     * 1.上传文件
     * 2.创建房间
     */
    @NotNull
    public final LiveData<DataResult<Room.CreateRoomRsp>> createRoom(
            @NotNull File file,
            @NotNull String name,
            @NotNull Country.CountryInfo countryInfo,
            int payGold,
            @Nullable String playNotice,
            int roomLabelId
    ) {
        // A new LiveData is made per call, so two calls never share results; it stays empty until
        // the chain emits.
        MutableLiveData<DataResult<Room.CreateRoomRsp>> data = new MutableLiveData<>();

        // flatMap runs the mapper only after the upload emits, so the create request either gets
        // the uploaded URL or is replaced by the upload failure.
        Observable<DataResult<Room.CreateRoomRsp>> observable = uploadFile(file).flatMap(
                new CreateRoomMapper(countryInfo, name, payGold, playNotice, roomLabelId)
        );

        RxUtils.subscribeMain(observable, new CreateRoomObserver(data, rxDisposable));

        return data;
    }

    @NotNull
    public final LiveData<DataResult<Room.GetCreateRoomGoldRsp>> getCreateRoomGold() {
        MutableLiveData<DataResult<Room.GetCreateRoomGoldRsp>> mutableLiveData = new MutableLiveData<>();

        // The gold query needs only the current user id. GoldObserver turns the raw reply into a
        // DataResult, unlike the mapper chains, which build it themselves.
        Observable<Room.GetCreateRoomGoldRsp> observable =
                ProtoRequests.createNet(
                        Room.GetCreateRoomGoldReq
                                .newBuilder()
                                .setUid(UserManager.getInstance().getUserId())
                                .build(),
                        "zalrivo.room.getroomgold",
                        Room.GetCreateRoomGoldRsp.PARSER
                );

        RxUtils.subscribeMain(observable, new GoldObserver(mutableLiveData, rxDisposable));

        return mutableLiveData;
    }

    @NotNull
    public final LiveData<DataResult<Room.UpdateRoomRsp>> updateRoom(
            @NotNull String url,
            @NotNull String name,
            @Nullable String playNotice,
            long roomId,
            int roomLabelId
    ) {
        MutableLiveData<DataResult<Room.UpdateRoomRsp>> mutableLiveData = new MutableLiveData<>();
        Room.UpdateRoomReq.Builder requestBuilder = Room.UpdateRoomReq
                .newBuilder()
                .setUid(UserManager.getInstance().getUserId())
                .setName(name)
                .setTypeId(1)
                .setPoster(url)
                .setPlayNotice((playNotice == null) ? "" : playNotice)
                .setRoomId(roomId);
        // A value of -1 leaves the label field unset; any other value, including 0, is written to
        // the request.
        if (roomLabelId != -1) {
            requestBuilder.setRoomLabelId(roomLabelId);
        }
        Observable<Room.UpdateRoomRsp> observable =
                ProtoRequests.createNet(
                        requestBuilder.build(),
                        "zalrivo.room.updateroom",
                        Room.UpdateRoomRsp.PARSER
                );

        // Unlike the other calls, this one goes through RxUtils.subscribeToLiveData, with no
        // observer class and no rxDisposable.
        RxUtils.subscribeToLiveData(observable, mutableLiveData);

        return mutableLiveData;
    }

    @NotNull
    public final LiveData<DataResult<Room.UpdateRoomRsp>> uploadAndUpdateRoom(
            @NotNull File file,
            @NotNull String name,
            @Nullable String playNotice,
            long roomId,
            int roomLabelId
    ) {
        MutableLiveData<DataResult<Room.UpdateRoomRsp>> data = new MutableLiveData<>();

        // Uses the same upload-then-flatMap order as createRoom, building the update request from
        // the uploaded URL.
        Observable<DataResult<Room.UpdateRoomRsp>> observable = uploadFile(file).flatMap(new UpdateRoomMapper(
                name, roomId, playNotice, roomLabelId
        ));
        RxUtils.subscribeMain(observable, new UpdateRoomObserver(data, rxDisposable));

        return data;
    }

    /**
     * 上传文件
     *
     * @param file 上传的文件
     */
    @NotNull
    public final Observable<DataResult<String>> uploadFile(@NotNull File file) {
        // Returns a cold Observable: the blocking HTTP call runs each time it is subscribed, on
        // whichever thread subscribes. It emits one DataResult holding the file URL or a failure,
        // then completes.
        return Observable.create(
                it -> {
                    try {
                        // The MIME type comes from the file name's extension, so poster.png gives
                        // image/png. Names the JDK table doesn't know fall back to
                        // application/octet-stream.
                        String contentType = URLConnection.getFileNameMap()
                                .getContentTypeFor(file.getName());
                        if (contentType == null) {
                            contentType = "application/octet-stream";
                        }

                        // The file is posted as a multipart form field named uploadFile with the
                        // common headers added, and execute blocks until the reply arrives.
                        Response response = HttpRequestFactory.getHttpClient().newCall(
                                RequestExtKt.addCommonHeaders(
                                        (new Request.Builder())
                                                .url(OkHttpController.getRequestCmd("zalrivo/system/upload"))
                                )
                                        .post(
                                                (new MultipartBody.Builder())
                                                        .setType(MultipartBody.FORM)
                                                        .addFormDataPart(
                                                                "uploadFile",
                                                                file.getName(),
                                                                RequestBody.Companion.create(file, MediaType.parse(contentType))
                                                        ).build()
                                        ).build()
                        ).execute();
                        if (response.isSuccessful()) {
                            ResponseBody body = response.body();
                            String rs = body != null ? body.string() : null;
                            // A missing body is reported as the generic error rather than as an
                            // exception.
                            if (rs == null) {
                                it.onNext(
                                        DataResult.failed(ResourceUtils.companion.getString(R.string.error_toast_error))
                                );
                            } else {
                                Gson gson = new Gson();
                                UploadFileResultBean data = gson.fromJson(rs, UploadFileResultBean.class);
                                // Gson yields null for an empty body. A parsed bean with a nonzero
                                // code or no data is a server-side failure carrying its code and
                                // message. Only code 0 with data gives success with that data's
                                // URL.
                                if (data == null) {
                                    it.onNext(
                                            DataResult.failed(ResourceUtils.companion.getString(R.string.error_toast_error))
                                    );
                                } else if (data.getCode() != 0 || data.getData() == null) {
                                    it.onNext(DataResult.failed(data.getCode(), data.getMessage()));
                                } else {
                                    it.onNext(DataResult.success(data.getData().getUrl()));
                                }
                            }
                        } else {
                            // A non-2xx status is reported with the generic error text, not the
                            // HTTP code.
                            response.close();
                            it.onNext(DataResult.failed(ResourceUtils.companion.getString(R.string.error_toast_error)));
                        }

                        it.onComplete();
                    } catch (Exception e) {
                        // Any exception, including a network failure or malformed JSON, ends the
                        // stream with onError and emits no DataResult.
                        it.onError(e);
                    }
                }
        );
    }
}
