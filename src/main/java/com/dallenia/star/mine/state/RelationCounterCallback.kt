/*
 * Turns ApiObserver callbacks into DataResult values on one MutableLiveData. Success becomes
 * success, a server failure keeps its code and message, and an exception becomes -1 with a
 * localized error text. getRetCode hands the response's retCode to ApiObserver. Values are set
 * with setValue, which requires the main thread; MineViewModel subscribes this callback through
 * RxUtils.subscribeMain.
 */
package com.dallenia.star.mine.state

import androidx.lifecycle.MutableLiveData

import app.context.AppContext
import app.network.ApiObserver

import com.zalrivo.model.pb.RelationC2S
import com.dallenia.chatroomsignal.model.DataResult
import com.dallenia.star.R

import io.reactivex.disposables.CompositeDisposable

class RelationCounterCallback constructor(
    private val liveData: MutableLiveData<DataResult<RelationC2S.GetRelationCounterRsp>>,
    disposable: CompositeDisposable
) : ApiObserver<RelationC2S.GetRelationCounterRsp>(disposable) {
    override fun onFail(code: Int, msg: String) {
        liveData.value = DataResult.failed(code, msg)
    }

    override fun onSuccess(`object`: RelationC2S.GetRelationCounterRsp) {
        liveData.value = DataResult.success(`object`)
    }

    override fun onException(e: Throwable) {
        // The exception is dropped, and the observer sees only -1 and the generic exception_error
        // string.
        liveData.value = DataResult.failed(-1, AppContext.getInstance().getString(R.string.exception_error))
    }

    override fun getRetCode(`object`: RelationC2S.GetRelationCounterRsp): Int {
        return `object`.retCode
    }
}
