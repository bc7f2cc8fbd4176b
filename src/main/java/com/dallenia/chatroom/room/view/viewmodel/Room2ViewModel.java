/*
 * Sends room-related protobuf requests for a chat room screen and hands each outcome to the UI as
 * a DataResult inside LiveData. Each request method builds a request message and sends it with
 * ProtoRequests.request, an endpoint name and a response parser. It subscribes through
 * RxUtils.subscribeMain with an ApiObserver tied to the inherited getRxDisposable(), then returns
 * a new LiveData that the observer's callbacks fill later. Callers must observe the instance
 * returned by that call, and every call sends a fresh request. Two methods differ: getCheapGift
 * stores its success in the RoomUserStatus singleton, and loadGiftNumbers turns every failure into
 * the text from the constructor's message provider.
 */
package com.dallenia.chatroom.room.view.viewmodel;

import android.annotation.SuppressLint;

import androidx.lifecycle.ExternalLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalrivo.model.pb.Account.BusinessInfoReq;
import com.zalrivo.model.pb.Account.BusinessInfoRsp;
import com.zalrivo.model.pb.Gift;
import com.zalrivo.model.pb.Gift.GetCheapGiftReq;
import com.zalrivo.model.pb.Gift.GetCheapGiftRsp;
import com.zalrivo.model.pb.Horn.GetUserHornInfoReq;
import com.zalrivo.model.pb.Horn.GetUserHornInfoRsp;
import com.zalrivo.model.pb.ResponsibleMsg.ResponsibleMessageType;
import com.zalrivo.model.pb.ResponsibleMsg.SyncReq;
import com.zalrivo.model.pb.ResponsibleMsg.SyncRsp;
import com.zalrivo.model.pb.Room.GetLeavePopupWithRoomReq;
import com.zalrivo.model.pb.Room.GetLeavePopupWithRoomRsp;
import com.zalrivo.model.pb.Room.GetRoomLevelUpPopupReq;
import com.zalrivo.model.pb.Room.PullMessageReq;
import com.zalrivo.model.pb.Room.PullMessageRsp;
import com.zalrivo.model.pb.Room.RoomLevelUpPopupRsp;
import com.zalrivo.model.pb.Room.RoomOwnerLevelUpRsp;
import com.zalrivo.model.pb.RoomFollowingC2S.RoomFollowReq;
import com.zalrivo.model.pb.RoomFollowingC2S.RoomFollowRsp;
import com.zalrivo.model.pb.RoomMode.GetRoomModeInfoReq;
import com.zalrivo.model.pb.RoomMode.GetRoomModeInfoRsp;
import com.zalrivo.model.pb.RoomMode.GetRoomModeStepInfoReq;
import com.zalrivo.model.pb.RoomMode.GetRoomModeStepInfoRsp;
import com.zalrivo.model.pb.RoomMode.PkRoomSeasonInfoReq;
import com.zalrivo.model.pb.RoomMode.PkRoomSeasonInfoRsp;
import com.zalrivo.model.pb.RoomMode.RoomModeOperation;
import com.zalrivo.model.pb.RoomMode.RoomModeOperationReq;
import com.zalrivo.model.pb.RoomMode.RoomModeOperationRsp;
import com.zalrivo.model.pb.RoomMode.RoomModeStep;
import com.zalrivo.model.pb.RoomMode.RoomModeType;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.model.DataResult;

import app.chatroom.mic.base.BaseObservableViewModel;
import app.context.AppContext;
import app.network.ApiObserver;
import app.network.ProtoRequests;
import app.network.RxUtils;
import app.user.info.UserManager;

import java.util.List;

/**
 * getRxDisposable, setMessageProvider and getMessage are not declared here, so they come from
 * BaseObservableViewModel.
 */
public class Room2ViewModel extends BaseObservableViewModel {
    /**
     * Public tags naming a PK permission source: pull, push, the start-PK dialog or the PK result
     * dialog. They are static but not final, so any class that can see them can reassign them.
     */
    public static String PKPERMISSION_SOURCE_PULL = "PULL";
    public static String PKPERMISSION_SOURCE_PUSH = "PUSH";
    public static String PKPERMISSION_SOURCE_START_PKDIALOG = "STARTPK_DIALOG";
    public static String PKPERMISSION_SOURCE_PKRESULT_DIALOG = "PKRESULT_DIALOG";

    /**
     * One shared instance, returned by getGiftNumbersLiveData on every call, unlike the per-call
     * LiveData built by the request methods.
     */
    private MutableLiveData<List<Gift.GiftNumbers>> giftNumbersLiveData =
            new MutableLiveData<>();

    /**
     * The provider ignores the code it is given and always resolves the gift_num_error string, so
     * every getMessage call made by loadGiftNumbers yields that same text.
     */
    public Room2ViewModel(){
        setMessageProvider((code) -> AppContext.getInstance().getString(R.string.gift_num_error));
    }

    /**
     * Asks the roomfollowing follow endpoint to record uid following roomId.
     */
    public MutableLiveData<DataResult<RoomFollowRsp>> followRoom(long uid, long roomId) {
        // A new holder on each call starts with no value, so an observer sees nothing until one of
        // the callbacks below sets it.
        MutableLiveData<DataResult<RoomFollowRsp>> mutableLiveData = new MutableLiveData<>();
        RoomFollowReq roomFollowReq = RoomFollowReq.newBuilder()
                .setUid(uid)
                .setRoomId(roomId)
                .build();

        // A thrown error arrives in onException, which keeps only the throwable's message; onFail
        // keeps the server's code and message; onSuccess wraps the whole response.
        RxUtils.subscribeMain(ProtoRequests.request(roomFollowReq,
                "zalrivo.roomfollowing.follow",
                RoomFollowRsp.PARSER), new ApiObserver<RoomFollowRsp>(getRxDisposable()) {
            @Override
            public void onException(Throwable throwable) {
                mutableLiveData.setValue(DataResult.failed(throwable.getMessage()));
            }

            @Override
            public void onFail(int retCode, String message) {
                mutableLiveData.setValue(DataResult.failed(retCode, message));
            }

            // Reads retCode from the response so ApiObserver can inspect it; every request in this
            // class supplies the same extractor.
            @Override
            public int getRetCode(RoomFollowRsp message) {
                return message.getRetCode();
            }

            @Override
            public void onSuccess(RoomFollowRsp roomFollowRsp) {
                mutableLiveData.setValue(DataResult.success(roomFollowRsp));
            }
        });

        // Returns at once, before the request finishes; the value arrives later through setValue.
        return mutableLiveData;
    }

    /**
     * On success the response is not written to the returned LiveData but handed to
     * RoomUserStatus.INSTANCE. Callers read the cheap gift from there and get values from this
     * LiveData only on the failure paths.
     */
    public LiveData<DataResult<GetCheapGiftRsp>> getCheapGift(long uid) {
        MutableLiveData<DataResult<GetCheapGiftRsp>> result = new MutableLiveData<>();
        GetCheapGiftReq getCheapGiftReq = GetCheapGiftReq.newBuilder()
                .setUid(uid)
                .build();

        // This endpoint name uses slashes, while every other endpoint in this class uses dots; it
        // is sent as written.
        RxUtils.subscribeMain(ProtoRequests.request(getCheapGiftReq,
                "zalrivo/gift/getcheapgift",
                GetCheapGiftRsp.PARSER), new ApiObserver<GetCheapGiftRsp>(getRxDisposable()) {
            @Override
            public void onException(Throwable throwable) {
                result.setValue(DataResult.failed(throwable.getMessage()));
            }

            @Override
            public void onFail(int retCode, String message) {
                result.setValue(DataResult.failed(retCode, message));
            }

            @Override
            public int getRetCode(GetCheapGiftRsp message) {
                return message.getRetCode();
            }

            @Override
            public void onSuccess(GetCheapGiftRsp rsp) {
                // checkRetCode below returns true for every code, and this method tests for zero
                // itself. A null response or a non-zero code is reported with the
                // enter_room_failure string rather than the server's message.
                if (rsp != null && rsp.getRetCode() == 0) {
                    RoomUserStatus.INSTANCE.setCheapGiftRspMutableLiveData(rsp);
                } else {
                    // postValue queues the value for the main thread instead of setting it at
                    // once, as the setValue calls in the other callbacks do.
                    result.postValue(DataResult.failed(AppContext.getInstance().getString(R.string.enter_room_failure)));
                }
            }

            // Returns true for any retCode, leaving the zero test in onSuccess to decide the
            // outcome of this request.
            @Override
            public boolean checkRetCode(int retCode) {
                return true;
            }
        });
        return result;
    }

    /**
     * Returns the same field instance every time, so all callers share one holder.
     */
    public MutableLiveData<List<Gift.GiftNumbers>> getGiftNumbersLiveData() {
        return giftNumbersLiveData;
    }

    /**
     * Syncs ROOM-type responsible messages, with typeId carrying the room id and lastMsgId sent as
     * -1.
     */
    public LiveData<DataResult<SyncRsp>> getHistoryGift(long roomId, long uid) {
        MutableLiveData<DataResult<SyncRsp>> result = new MutableLiveData<>();
        SyncReq getHistoryGiftReq = SyncReq.newBuilder()
                .setLastMsgId(-1)
                .setType(ResponsibleMessageType.ROOM)
                .setTypeId(roomId)
                .setUid(uid).build();

        // The whole SyncRsp is delivered on success; onSuccess does not check its contents.
        RxUtils.subscribeMain(ProtoRequests.request(getHistoryGiftReq,
                "zalrivo.responsiblemessage.sync",
                SyncRsp.PARSER), new ApiObserver<SyncRsp>(getRxDisposable()) {
            @Override
            public void onException(Throwable throwable) {
                result.setValue(DataResult.failed(throwable.getMessage()));
            }

            @Override
            public void onFail(int retCode, String message) {
                result.setValue(DataResult.failed(retCode, message));
            }

            @Override
            public int getRetCode(SyncRsp message) {
                return message.getRetCode();
            }

            @Override
            public void onSuccess(SyncRsp rsp) {
                result.setValue(DataResult.success(rsp));
            }
        });
        return result;
    }

    /**
     * Pulls room messages with limit 100 and a ts taken from System.currentTimeMillis() at the
     * moment of the call, so each call asks relative to its own time.
     */
    public LiveData<DataResult<PullMessageRsp>> getHistoryMessageList(long uid, long roomId) {
        MutableLiveData<DataResult<PullMessageRsp>> result = new MutableLiveData<>();
        PullMessageReq getHistoryMessageReq = PullMessageReq.newBuilder()
                .setUid(uid)
                .setRoomId(roomId)
                .setLimit(100)
                .setTs(System.currentTimeMillis())
                .build();

        // onException and onFail set their values at once, while both branches of onSuccess use
        // postValue.
        RxUtils.subscribeMain(ProtoRequests.request(getHistoryMessageReq,
                "zalrivo.room.pullmessage",
                PullMessageRsp.PARSER), new ApiObserver<PullMessageRsp>(getRxDisposable()) {
            @Override
            public void onException(Throwable throwable) {
                result.setValue(DataResult.failed(throwable.getMessage()));
            }

            @Override
            public void onFail(int retCode, String message) {
                result.setValue(DataResult.failed(retCode, message));
            }

            @Override
            public int getRetCode(PullMessageRsp message) {
                return message.getRetCode();
            }

            @Override
            public void onSuccess(PullMessageRsp rsp) {
                // Repeats the zero retCode test. A null or non-zero response becomes the generic
                // enter_room_failure text, and the server's code and message are dropped.
                if (rsp != null && rsp.getRetCode() == 0) {
                    result.postValue(DataResult.success(rsp));
                } else {
                    result.postValue(DataResult.failed(AppContext.getInstance().getString(R.string.enter_room_failure)));
                }
            }
        });
        return result;
    }

    /**
     * Uses the roomlevelupmsgshow endpoint. postRoomLevelUpPopupReq sends the same
     * GetRoomLevelUpPopupReq, holding only roomId, to roomlevelupmsgremove and parses a different
     * response type.
     */
    public MutableLiveData<DataResult<RoomOwnerLevelUpRsp>> getRoomLevelUpPopupReq(long roomId) {
        MutableLiveData<DataResult<RoomOwnerLevelUpRsp>> mutableLiveData = new MutableLiveData<>();
        GetRoomLevelUpPopupReq getRoomLevelUpPopupReq = GetRoomLevelUpPopupReq.newBuilder()
                .setRoomId(roomId).build();
        // The result is wrapped without inspecting the response, so the caller reads the popup
        // fields itself.
        RxUtils.subscribeMain(ProtoRequests.request(getRoomLevelUpPopupReq, "zalrivo.room.roomlevelupmsgshow", RoomOwnerLevelUpRsp.PARSER), new ApiObserver<RoomOwnerLevelUpRsp>(getRxDisposable()) {
            @Override
            public void onException(Throwable throwable) {
                mutableLiveData.setValue(DataResult.failed(throwable.getMessage()));
            }

            @Override
            public void onFail(int retCode, String message) {
                mutableLiveData.setValue(DataResult.failed(retCode, message));
            }

            @Override
            public int getRetCode(RoomOwnerLevelUpRsp message) {
                return message.getRetCode();
            }

            @Override
            public void onSuccess(RoomOwnerLevelUpRsp roomLevelUpRsp) {
                mutableLiveData.setValue(DataResult.success(roomLevelUpRsp));
            }
        });
        return mutableLiveData;
    }

    /**
     * Fetches room mode info for uid in roomId. This method and the other roommode requests also
     * override onFailWithHttpErrorMsg.
     */
    public MutableLiveData<DataResult<GetRoomModeInfoRsp>> getRoommodeinfo(long uid, long roomId) {
        MutableLiveData<DataResult<GetRoomModeInfoRsp>> mutableLiveData = new MutableLiveData<>();
        GetRoomModeInfoReq roomModeInfoReq = GetRoomModeInfoReq.newBuilder()
                .setUid(uid)
                .setRoomId(roomId).build();

        RxUtils.subscribeMain(ProtoRequests.request(roomModeInfoReq, "zalrivo.roommode.getroommodeinfo", GetRoomModeInfoRsp.PARSER), new ApiObserver<GetRoomModeInfoRsp>(getRxDisposable()) {
            @Override
            public int getRetCode(GetRoomModeInfoRsp message) {
                return message.getRetCode();
            }

            @Override
            public void onSuccess(GetRoomModeInfoRsp msg) {
                mutableLiveData.setValue(DataResult.success(msg));
            }

            @Override
            public void onException(Throwable e) {
                mutableLiveData.setValue(DataResult.failed(e.getMessage()));
            }

            @Override
            public void onFail(int retCode, String strMsg) {
                mutableLiveData.setValue(DataResult.failed(retCode, strMsg));
            }

            // Produces the same failed(code, message) result as onFail, so a caller cannot tell
            // the two failure paths apart from the DataResult.
            @Override
            public void onFailWithHttpErrorMsg(int retCode, String strMsg) {
                mutableLiveData.setValue(DataResult.failed(retCode, strMsg));
            }
        });
        return mutableLiveData;
    }


    /**
     * Sends both the requesting uid and targetUid. It builds an ExternalLiveData instead of a
     * MutableLiveData and returns it typed as read-only LiveData.
     */
    public LiveData<DataResult<BusinessInfoRsp>> getUserBusinessInfo(long uid, long targetUid) {
        ExternalLiveData<DataResult<BusinessInfoRsp>> businessInfo = new ExternalLiveData<>();
        BusinessInfoReq req = BusinessInfoReq.newBuilder()
                .setUid(uid)
                .setTargetUid(targetUid)
                .build();
        // All three outcomes are written with setValue on the ExternalLiveData, as the other
        // request methods do on their MutableLiveData.
        RxUtils.subscribeMain(ProtoRequests.request(req, "zalrivo.user.getbusinessinfo", BusinessInfoRsp.PARSER), new ApiObserver<BusinessInfoRsp>(getRxDisposable()) {
            @Override
            public int getRetCode(BusinessInfoRsp message) {
                return message.getRetCode();
            }

            @Override
            public void onSuccess(BusinessInfoRsp message) {
                businessInfo.setValue(DataResult.success(message));
            }

            @Override
            public void onException(Throwable throwable) {
                businessInfo.setValue(DataResult.failed(throwable.getMessage()));
            }

            @Override
            public void onFail(int retCode, String message) {
                businessInfo.setValue(DataResult.failed(retCode, message));
            }
        });
        return businessInfo;
    }


    /**
     * Requests horn info for uid alone; each outcome maps one-to-one onto a success or failure
     * DataResult.
     */
    public MutableLiveData<DataResult<GetUserHornInfoRsp>> getUserHornInfo(long uid) {
        MutableLiveData<DataResult<GetUserHornInfoRsp>> mutableLiveData = new MutableLiveData<>();
        GetUserHornInfoReq hornInfoReq = GetUserHornInfoReq.newBuilder()
                .setUid(uid).build();

        RxUtils.subscribeMain(ProtoRequests.request(hornInfoReq,
                "zalrivo.horn.getuserhorninfo", GetUserHornInfoRsp.PARSER), new ApiObserver<GetUserHornInfoRsp>(getRxDisposable()) {
            @Override
            public int getRetCode(GetUserHornInfoRsp message) {
                return message.getRetCode();
            }

            @Override
            public void onSuccess(GetUserHornInfoRsp hornInfoRsp) {
                mutableLiveData.setValue(DataResult.success(hornInfoRsp));
            }

            @Override
            public void onException(Throwable throwable) {
                mutableLiveData.setValue(DataResult.failed(throwable.getMessage()));
            }

            @Override
            public void onFail(int retCode, String message) {
                mutableLiveData.setValue(DataResult.failed(retCode, message));
            }
        });
        return mutableLiveData;
    }


    /**
     * Requests PK season info for roomId only; unlike the other roommode calls, no uid is sent.
     */
    public MutableLiveData<DataResult<PkRoomSeasonInfoRsp>> getroommodeseasoninfo(long roomId) {
        MutableLiveData<DataResult<PkRoomSeasonInfoRsp>> mutableLiveData = new MutableLiveData<>();
        PkRoomSeasonInfoReq seasonInfoReq = PkRoomSeasonInfoReq.newBuilder()
                .setRoomId(roomId).build();

        RxUtils.subscribeMain(ProtoRequests.request(seasonInfoReq, "zalrivo.roommode.roommodeseasoninfo", PkRoomSeasonInfoRsp.PARSER), new ApiObserver<PkRoomSeasonInfoRsp>(getRxDisposable()) {

            @Override
            public int getRetCode(PkRoomSeasonInfoRsp message) {
                return message.getRetCode();
            }

            @Override
            public void onSuccess(PkRoomSeasonInfoRsp msg) {
                mutableLiveData.setValue(DataResult.success(msg));
            }

            @Override
            public void onFail(int retCode, String strMsg) {
                mutableLiveData.setValue(DataResult.failed(retCode, strMsg));
            }

            @Override
            public void onException(Throwable e) {
                mutableLiveData.setValue(DataResult.failed(e.getMessage()));
            }

            // HTTP-level errors carry their own code and message into the same failed result used
            // by onFail.
            @Override
            public void onFailWithHttpErrorMsg(int errorCode, String errorMsg) {
                mutableLiveData.setValue(DataResult.failed(errorCode, errorMsg));
            }
        });
        return mutableLiveData;
    }


    /**
     * Requests mode step info for uid in roomId from the getroommodestepinfo endpoint.
     */
    public MutableLiveData<DataResult<GetRoomModeStepInfoRsp>> getroommodestepinfo(long uid, long roomId) {
        MutableLiveData<DataResult<GetRoomModeStepInfoRsp>> mutableLiveData = new MutableLiveData<>();
        GetRoomModeStepInfoReq modeInfoReq = GetRoomModeStepInfoReq.newBuilder()
                .setUid(uid)
                .setRoomId(roomId).build();

        RxUtils.subscribeMain(ProtoRequests.request(modeInfoReq, "zalrivo.roommode.getroommodestepinfo", GetRoomModeStepInfoRsp.PARSER), new ApiObserver<GetRoomModeStepInfoRsp>(getRxDisposable()) {
            @Override
            public int getRetCode(GetRoomModeStepInfoRsp message) {
                return message.getRetCode();
            }

            @Override
            public void onSuccess(GetRoomModeStepInfoRsp msg) {
                mutableLiveData.setValue(DataResult.success(msg));
            }

            @Override
            public void onFail(int retCode, String strMsg) {
                mutableLiveData.setValue(DataResult.failed(retCode, strMsg));
            }

            @Override
            public void onException(Throwable e) {
                mutableLiveData.setValue(DataResult.failed(e.getMessage()));
            }

            // Same mapping as onFail, keeping the error code and message from the HTTP failure.
            @Override
            public void onFailWithHttpErrorMsg(int errorCode, String errorMsg) {
                mutableLiveData.setValue(DataResult.failed(errorCode, errorMsg));
            }
        });

        return mutableLiveData;
    }

    /**
     * Loads the GiftNumbers items for the user from UserManager, not for a uid passed in. On
     * success it delivers only the items list, not the full response.
     */
    @SuppressLint("CheckResult")
    public MutableLiveData<DataResult<List<Gift.GiftNumbers>>> loadGiftNumbers() {
        MutableLiveData<DataResult<List<Gift.GiftNumbers>>> mutableLiveData = new MutableLiveData<>();
        // getUserId yields a boxed Long and setUid takes the unboxed value, so a null id throws
        // NullPointerException here, before any request is sent.
        Long uid = UserManager.getInstance().getUserId();
        Gift.GetGiftNumbersReq request = Gift.GetGiftNumbersReq.newBuilder()
                .setUid(uid)
                .build();

        RxUtils.subscribeMain(ProtoRequests.request(request,
                "zalrivo.gift.getgiftnumbers", Gift.GetGiftNumbersRsp.PARSER), new ApiObserver<Gift.GetGiftNumbersRsp>(getRxDisposable()) {
            @Override
            public void onException(Throwable throwable) {
                // Exceptions map to code -2 and server failures to their retCode, but the provider
                // returns gift_num_error for both. For example, retCode 5 and an IOException give
                // the same message, and the throwable text is dropped.
                mutableLiveData.setValue(DataResult.failed(Room2ViewModel.this.getMessage(-2)));
            }

            @Override
            public void onFail(int retCode, String message) {
                mutableLiveData.setValue(DataResult.failed(Room2ViewModel.this.getMessage(retCode)));
            }

            @Override
            public int getRetCode(Gift.GetGiftNumbersRsp message) {
                return message.getRetCode();
            }

            @Override
            public void onSuccess(Gift.GetGiftNumbersRsp getGiftNumbersRsp) {
                // getItemsList() returns the repeated field as a list; an empty list is still
                // delivered as a success.
                mutableLiveData.setValue(DataResult.success(getGiftNumbersRsp.getItemsList()));
            }
        });
        return mutableLiveData;
    }

    /**
     * Sends the room id to roomlevelupmsgremove, reusing the request type of
     * getRoomLevelUpPopupReq, and delivers a RoomLevelUpPopupRsp.
     */
    public MutableLiveData<DataResult<RoomLevelUpPopupRsp>> postRoomLevelUpPopupReq(long roomId) {
        MutableLiveData<DataResult<RoomLevelUpPopupRsp>> mutableLiveData = new MutableLiveData<>();
        GetRoomLevelUpPopupReq getRoomLevelUpPopupReq = GetRoomLevelUpPopupReq.newBuilder()
                .setRoomId(roomId).build();

        // The callbacks match getRoomLevelUpPopupReq; only the endpoint and parser differ.
        RxUtils.subscribeMain(ProtoRequests.request(getRoomLevelUpPopupReq, "zalrivo.room.roomlevelupmsgremove", RoomLevelUpPopupRsp.PARSER), new ApiObserver<RoomLevelUpPopupRsp>(getRxDisposable()) {
            @Override
            public void onException(Throwable throwable) {
                mutableLiveData.setValue(DataResult.failed(throwable.getMessage()));
            }

            @Override
            public void onFail(int retCode, String message) {
                mutableLiveData.setValue(DataResult.failed(retCode, message));
            }

            @Override
            public int getRetCode(RoomLevelUpPopupRsp message) {
                return message.getRetCode();
            }

            @Override
            public void onSuccess(RoomLevelUpPopupRsp roomLevelUpRsp) {
                mutableLiveData.setValue(DataResult.success(roomLevelUpRsp));
            }

        });
        return mutableLiveData;
    }

    /**
     * Sends one mode operation for the room, passing modeType, modeOperation and modeStep straight
     * into the request. Generated protobuf setters throw NullPointerException for a null enum, so
     * all three must be non-null.
     */
    public MutableLiveData<DataResult<RoomModeOperationRsp>> postRoommodeoperation(long uid, long roomId, RoomModeType modeType, RoomModeOperation modeOperation, RoomModeStep modeStep) {
        MutableLiveData<DataResult<RoomModeOperationRsp>> mutableLiveData = new MutableLiveData<>();
        RoomModeOperationReq roomOperationReq = RoomModeOperationReq.newBuilder()
                .setUid(uid)
                .setRoomId(roomId)
                .setModeType(modeType)
                .setOperation(modeOperation)
                .setStep(modeStep).build();

        // The response is wrapped as is; any operation result it carries is left for the caller to
        // read.
        RxUtils.subscribeMain(ProtoRequests.request(roomOperationReq, "zalrivo.roommode.roommodeoperation", RoomModeOperationRsp.PARSER), new ApiObserver<RoomModeOperationRsp>(getRxDisposable()) {

            @Override
            public int getRetCode(RoomModeOperationRsp message) {
                return message.getRetCode();
            }

            @Override
            public void onSuccess(RoomModeOperationRsp message) {
                mutableLiveData.setValue(DataResult.success(message));
            }


            @Override
            public void onException(Throwable throwable) {
                mutableLiveData.setValue(DataResult.failed(throwable.getMessage()));
            }

            @Override
            public void onFail(int retCode, String message) {
                mutableLiveData.setValue(DataResult.failed(retCode, message));
            }

            // Maps HTTP-level failures to the same failed(code, message) result as onFail.
            @Override
            public void onFailWithHttpErrorMsg(int errorCode, String errorMsg) {
                mutableLiveData.setValue(DataResult.failed(errorCode, errorMsg));
            }
        });
        return mutableLiveData;
    }

    /**
     * Requests leave popup info for uid in roomId and passes the whole response on success.
     */
    public MutableLiveData<DataResult<GetLeavePopupWithRoomRsp>> requestLeaveRecommend(long uid, long roomId) {
        MutableLiveData<DataResult<GetLeavePopupWithRoomRsp>> mutableLiveData = new MutableLiveData<>();
        GetLeavePopupWithRoomReq request = GetLeavePopupWithRoomReq.newBuilder()
                .setUid(uid)
                .setRoomId(roomId)
                .build();

        // The endpoint name mixes upper and lower case, unlike the others, and is sent exactly as
        // written.
        RxUtils.subscribeMain(ProtoRequests.request(request,
                "zalrivo.room.getUserLeavePopupInfo",
                GetLeavePopupWithRoomRsp.PARSER), new ApiObserver<GetLeavePopupWithRoomRsp>(getRxDisposable()) {
            @Override
            public void onException(Throwable throwable) {
                mutableLiveData.setValue(DataResult.failed(throwable.getMessage()));
            }

            @Override
            public void onFail(int retCode, String message) {
                mutableLiveData.setValue(DataResult.failed(retCode, message));
            }

            @Override
            public int getRetCode(GetLeavePopupWithRoomRsp message) {
                return message.getRetCode();
            }

            @Override
            public void onSuccess(GetLeavePopupWithRoomRsp rsp) {
                // No retCode check here beyond what ApiObserver does with getRetCode; the response
                // goes out unchanged.
                mutableLiveData.setValue(DataResult.success(rsp));
            }
        });
        return mutableLiveData;
    }
}
