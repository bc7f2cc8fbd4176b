/*
 * Delivers the dig-treasure response to the LiveData it was given at construction. A success posts
 * the response itself and an exception posts its message. A failed response is reported from
 * onFailData with its return code, and onFail posts nothing.
 */
package com.dallenia.chatroom.room.view.dialog.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zalrivo.model.pb.TreasureHunt;
import com.dallenia.chatroomsignal.model.DataResult;

import app.network.ApiObserver;

import io.reactivex.disposables.CompositeDisposable;

public final class DigTreasureObserver extends ApiObserver<TreasureHunt.DigTreasureRsp> {
    /**
     * LiveData handed back by digTreasure; every outcome is set on it with setValue.
     */
    public final MutableLiveData<DataResult<TreasureHunt.DigTreasureRsp>> $it;

    public DigTreasureObserver(MutableLiveData<DataResult<TreasureHunt.DigTreasureRsp>> mutableLiveData, CompositeDisposable disposable) {
        super(disposable);
        this.$it = mutableLiveData;
    }

    @Override
    public void onException(Throwable e) {
        // Exceptions carry only a message, with no return code.
        this.$it.setValue(DataResult.failed(e.getMessage()));
    }

    // Failures are reported through onFailData
    @Override
    public void onFail(int retCode, String msg) {
    }

    @Override
    public int getRetCode(TreasureHunt.DigTreasureRsp rsp) {
        return rsp.getRetCode();
    }

    @Override
    public void onSuccess(TreasureHunt.DigTreasureRsp rsp) {
        this.$it.setValue(DataResult.success(rsp));
    }

    @Override
    public void onFailData(TreasureHunt.DigTreasureRsp rsp, int retCode, String msg) {
        MutableLiveData<DataResult<TreasureHunt.DigTreasureRsp>> mutableLiveData = this.$it;
        // Prefer the response's own message when there is one
        if (rsp != null) {
            String rspMsg = rsp.getMsg();
            if (rspMsg != null) {
                msg = rspMsg;
            }
        }
        mutableLiveData.setValue(DataResult.failed(retCode, msg));
    }
}
