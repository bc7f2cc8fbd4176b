/*
 * Delivers the get-treasure-hunt response to the LiveData it was built with. A success posts the
 * response. A failure keeps both the return code and the message, while an exception posts only
 * its message.
 */
package com.dallenia.chatroom.room.view.dialog.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zalrivo.model.pb.TreasureHunt;
import com.dallenia.chatroomsignal.model.DataResult;

import app.network.ApiObserver;

import io.reactivex.disposables.CompositeDisposable;

public final class TreasureHuntObserver extends ApiObserver<TreasureHunt.GetTreasureHuntRsp> {
    public final MutableLiveData<DataResult<TreasureHunt.GetTreasureHuntRsp>> $it;

    public TreasureHuntObserver(MutableLiveData<DataResult<TreasureHunt.GetTreasureHuntRsp>> mutableLiveData, CompositeDisposable disposable) {
        super(disposable);
        this.$it = mutableLiveData;
    }

    @Override
    public void onException(Throwable e) {
        this.$it.setValue(DataResult.failed(e.getMessage()));
    }

    @Override
    public void onFail(int retCode, String msg) {
        // The return code is kept with the message, so an observer can tell failure codes apart.
        this.$it.setValue(DataResult.failed(retCode, msg));
    }

    @Override
    public int getRetCode(TreasureHunt.GetTreasureHuntRsp rsp) {
        return rsp.getRetCode();
    }

    @Override
    public void onSuccess(TreasureHunt.GetTreasureHuntRsp rsp) {
        this.$it.setValue(DataResult.success(rsp));
    }
}
