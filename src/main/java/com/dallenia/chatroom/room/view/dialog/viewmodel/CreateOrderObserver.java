/*
 * Receives the create-order response and turns each outcome into one DataResult, set on the
 * LiveData it was built with. A success code or 7001 goes to onSuccess, which still reports 7001
 * as a failure using the response message. A request exception reports its message. onFail reports
 * the message it is given.
 */
package com.dallenia.chatroom.room.view.dialog.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zalrivo.model.pb.DispatchOrder;
import com.dallenia.chatroomsignal.model.DataResult;

import app.network.ApiObserver;

import io.reactivex.disposables.CompositeDisposable;

public final class CreateOrderObserver extends ApiObserver<DispatchOrder.DispatchOrderRsp> {
    /**
     * LiveData returned to the caller of createOrder; it is written only with setValue.
     */
    public final MutableLiveData<DataResult<DispatchOrder.DispatchOrderRsp>> $this_apply;

    public CreateOrderObserver(MutableLiveData<DataResult<DispatchOrder.DispatchOrderRsp>> mutableLiveData, CompositeDisposable disposable) {
        super(disposable);
        this.$this_apply = mutableLiveData;
    }

    // 7001 is passed on to onSuccess as well, which reports it as a failure with the response message
    @Override
    public boolean checkRetCode(int retCode) {
        return retCode == 0 || retCode == 7001;
    }

    @Override
    public void onException(Throwable e) {
        // The exception message can be null, in which case the failure carries no text.
        this.$this_apply.setValue(DataResult.failed(e.getMessage()));
    }

    @Override
    public void onFail(int retCode, String msg) {
        this.$this_apply.setValue(DataResult.failed(msg));
    }

    @Override
    public int getRetCode(DispatchOrder.DispatchOrderRsp rsp) {
        return rsp.getRetCode();
    }

    @Override
    public void onSuccess(DispatchOrder.DispatchOrderRsp rsp) {
        // Only a return code of 0 is a real success; 7001 becomes a failure carrying rsp.getMsg().
        this.$this_apply.setValue(rsp.getRetCode() == 0 ? DataResult.success(rsp) : DataResult.failed(rsp.getMsg()));
    }
}
