/*
 * Sends treasure-hunt requests for the current user in a given room: one to dig and one to read
 * the hunt state. Each call makes a new LiveData and subscribes the request on the main thread
 * path through RxUtils.subscribeMain. The observer is built with the view model's
 * CompositeDisposable, and the LiveData is returned before the response arrives.
 */
package com.dallenia.chatroom.room.view.dialog.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zalrivo.model.pb.TreasureHunt;
import com.dallenia.chatroomsignal.model.DataResult;

import app.chatroom.mic.base.BaseObservableViewModel;
import app.network.ProtoRequests;
import app.network.RxUtils;
import app.user.info.UserManager;

import io.reactivex.Observable;

public final class TreasureDialogViewModel extends BaseObservableViewModel {
    /**
     * huntTypePrice must not be null, because its getType() is read while the request is built.
     */
    public final MutableLiveData<DataResult<TreasureHunt.DigTreasureRsp>> digTreasure(long roomId, int huntType, TreasureHunt.HuntTypePrice huntTypePrice) {
        final MutableLiveData mutableLiveData = new MutableLiveData();
        // The time type comes from huntTypePrice.getType(). The hunt type is the separate huntType.
        TreasureHunt.DigTreasureReq request = TreasureHunt.DigTreasureReq.newBuilder().setUid(UserManager.getInstance().getUserId()).setRoomId(roomId).setTimeType(huntTypePrice.getType()).setHuntType(huntType).build();
        // The response is parsed with DigTreasureRsp.PARSER and handed to DigTreasureObserver,
        // which keeps the return code on failure.
        Observable request2 = ProtoRequests.request(request, "zalrivo.treasurehunt.digtreasure", TreasureHunt.DigTreasureRsp.PARSER);
        io.reactivex.disposables.CompositeDisposable rxDisposable = getRxDisposable();
        RxUtils.subscribeMain(request2, new DigTreasureObserver(mutableLiveData, rxDisposable));
        return mutableLiveData;
    }

    /**
     * Takes only the room id; the user id comes from UserManager.
     */
    public final MutableLiveData<DataResult<TreasureHunt.GetTreasureHuntRsp>> getTreasureHunt(long roomId) {
        final MutableLiveData mutableLiveData = new MutableLiveData();
        // Queries treasure hunt state for the current user in the given room.
        TreasureHunt.GetTreasureHuntReq request = TreasureHunt.GetTreasureHuntReq.newBuilder().setUid(UserManager.getInstance().getUserId()).setRoomId(roomId).build();
        Observable request2 = ProtoRequests.request(request, "zalrivo.treasurehunt.gettreasurehunt", TreasureHunt.GetTreasureHuntRsp.PARSER);
        io.reactivex.disposables.CompositeDisposable rxDisposable = getRxDisposable();
        // TreasureHuntObserver sets the response or a failure on the returned LiveData.
        RxUtils.subscribeMain(request2, new TreasureHuntObserver(mutableLiveData, rxDisposable));
        return mutableLiveData;
    }
}
