/*
 * Holds the data-binding fields for the profile screen and loads its data over three paths.
 * Received gifts come over the link client into the shared receivedGiftLiveData. Relation counters
 * come from an Rx ProtoRequests call delivered to a new LiveData for each call. The device id is
 * read in a coroutine into m2LiveData. Every outcome is wrapped as a DataResult so observers can
 * tell success from failure.
 */
package com.dallenia.star.mine.state

import android.annotation.SuppressLint

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ExternalLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.context.Logger
import app.chatroom.mic.base.BaseObservableViewModel
import app.link.LinkFactory
import app.link.SendCallback
import app.network.ProtoRequests
import app.network.RxUtils
import app.stat2.StatManager

import com.zalrivo.model.pb.Gift
import com.zalrivo.model.pb.RelationC2S
import com.dallenia.chatroomsignal.link.PacketData
import com.dallenia.chatroomsignal.model.DataResult

import kotlinx.coroutines.launch

class MineViewModel : BaseObservableViewModel() {
    var nickname = ObservableField<String>()
    var selected = ObservableBoolean(false)
    var avatarUrl = ObservableField<String>()
    var level = ObservableField<String>()
    var count = ObservableInt()
    var sentCount = ObservableField<String>()
    var receivedCount = ObservableField<String>()
    var title = ObservableField<String>()
    var coins = ObservableField<String>()
    var diamonds = ObservableField<String>()
    /**
     * A plain string, not an observable, so changing it notifies no bound view.
     */
    var currentTab: String = ""

    /**
     * Shared by every requestReceivedGifts call, so observers see only the latest posted result.
     */
    val receivedGiftLiveData: ExternalLiveData<DataResult<Gift.GetReceivedRsp>> by lazy {
        ExternalLiveData()
    }
    var m2LiveData = MutableLiveData<String>()

    fun requestReceivedGifts(uid: Long) {
        val req = Gift.GetReceivedReq.newBuilder().setUid(uid).build()
        val data = PacketData()
        data.command = "zalrivo.gift.getreceived"
        data.data = req.toByteArray()
        // The result is posted with postValue, which may be called from any thread the callback
        // runs on.
        LinkFactory.getLinkClient().sendData(data, object : SendCallback {
            override fun onDataSendSuccess(retCode: Int, packetData: PacketData) {
                try {
                    // Failure codes: a non-zero transport retCode gives failed(retCode, ""), and a
                    // non-zero rsp.retCode gives failed(rsp.retCode, rsp.msg). For example, a
                    // transport code of 0 with rsp.retCode 3 and msg "x" posts failed(3, "x").
                    if (retCode == 0) {
                        Logger.d("funhall", "getReceived success")
                        val rsp = Gift.GetReceivedRsp.parseFrom(packetData.data)
                        if (rsp != null && rsp.retCode == 0) {
                            receivedGiftLiveData.postValue(DataResult.success(rsp))
                        } else {
                            receivedGiftLiveData.postValue(
                                DataResult.failed(
                                    rsp?.retCode
                                        ?: -1,
                                    rsp?.msg ?: ""
                                )
                            )
                        }
                    } else {
                        receivedGiftLiveData.postValue(DataResult.failed(retCode, ""))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    receivedGiftLiveData.postValue(DataResult.failed(-1, ""))
                }
            }

            override fun onDataSendFailed(retCode: Int, message: String) {
                Logger.d("funhall", "getReceived $message")
                // The failure message is only logged; observers get -1 with an empty message.
                receivedGiftLiveData.postValue(DataResult.failed(-1, ""))
            }
        })
    }

    @SuppressLint("CheckResult")
    fun requestRelationCounter(uid: Long): LiveData<DataResult<RelationC2S.GetRelationCounterRsp>> {
        // A fresh LiveData is made for each call, so callers must observe the instance returned
        // here, and repeated calls never share results.
        val resultLiveData: MutableLiveData<DataResult<RelationC2S.GetRelationCounterRsp>> = MutableLiveData()
        val observable =
            ProtoRequests.request(RelationC2S.GetRelationCounterReq.newBuilder().setUid(uid).build(),
                "zalrivo.relation.getrelationcounter",
                RelationC2S.GetRelationCounterRsp.PARSER)
        // The observer is handed the view model's rxDisposable along with the LiveData it fills.
        RxUtils.subscribeMain(observable, RelationCounterCallback(resultLiveData, rxDisposable))
        return resultLiveData
    }

    fun getM2() {
        viewModelScope.launch {
            // Each call posts a new value into m2LiveData.
            m2LiveData.postValue(StatManager.instance.fetchDeviceId())
        }
    }
}
