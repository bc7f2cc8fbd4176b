/*
 * Sends PK-related requests over the shared link connection and hands the results to LiveData that
 * the screen reads through the getter methods. Every request method follows one path: build a
 * protobuf request, serialize it into a PacketData with a command string, send it through
 * LinkFactory, then parse the response bytes in the callback. Results go out with postValue, which
 * can be called from any thread. The gift-sending methods also record stat events for success and
 * failure, and countDownCoroutines is a standalone timer that shares no state with the requests.
 */
package com.dallenia.chatroom.viewModel

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.link.LinkFactory
import app.link.SendCallback
import app.router.AppRouter
import app.util.ToastUtils
import app.gift.GiftIdFormatter
import app.stat2.StatManager
import app.context.Logger
import com.zalrivo.model.pb.Gift.GiftInfo
import com.zalrivo.model.pb.Gift.SendGiftReq
import com.zalrivo.model.pb.Gift.SendGiftRsp
import com.zalrivo.model.pb.Pk.GetPkPageListReq
import com.zalrivo.model.pb.Pk.GetPkPageListRsp
import com.zalrivo.model.pb.Pk.GetPkPrivilegeReq
import com.zalrivo.model.pb.Pk.GetPkPrivilegeRsp
import com.google.protobuf.InvalidProtocolBufferException
import com.dallenia.chatroomsignal.link.PacketData
import com.dallenia.stat.StatEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class PkExplainViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Holds the latest page-list response, or null after a send failure or a non-zero retCode.
     */
    private val pkPageList = MutableLiveData<GetPkPageListRsp?>()
    /**
     * Written only when a privilege response arrives with status 0, parses, and has retCode 0; no
     * other path writes it.
     */
    private val pkPrivilege = MutableLiveData<GetPkPrivilegeRsp?>()
    /**
     * Only sendFreePkTicket writes this, and only with true on retCode 0; nothing in this class
     * writes false or null.
     */
    private val freeTicketResult = MutableLiveData<Boolean?>()
    /**
     * Marks that a sendPkGift round trip has ended: both of its callbacks post true, so the value
     * signals completion rather than success.
     */
    private val giftSentResult = MutableLiveData<Boolean?>()
    /**
     * Counts from total down to 0 inclusive, one value per second: total = 3 gives ticks 3, 2, 1,
     * 0 with a one-second delay after each, the last included, so onFinish runs about four seconds
     * after the start. A negative total emits nothing, and onFinish runs at once. flowOn(IO)
     * covers only the flow builder, and the later flowOn(Main) runs onTick and onFinish on the
     * main thread. onCompletion also fires on cancellation or failure. With the GlobalScope
     * default, the timer keeps running until it ends or the caller cancels the returned Job.
     */
    fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onFinish: () -> Unit,
        scope: CoroutineScope = GlobalScope,
    ): Job {
        return flow {
            for (i in total downTo 0) {
                emit(i)
                delay(1000)
            }
        }.flowOn(Dispatchers.IO)
            .onCompletion { onFinish() }
            .onEach { onTick(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(scope)
    }

    /**
     * 获取pk特权
     */
    fun requestPkPrivilege(uid: Long, roomId: Long) {
        val serializedMessages =
            GetPkPrivilegeReq.newBuilder().setUid(uid).setRoomId(roomId).build()
        val packetData = PacketData()
        packetData.data = serializedMessages.toByteArray()
        packetData.command = "zalrivo/pkpagedata/getPkPrivilege"
        LinkFactory.getInstance().sendData(packetData, object : SendCallback {
            // A send failure is only logged, and pkPrivilege keeps its previous value.
            override fun onDataSendFailed(i: Int, s: String) {
                Logger.d("dallenia", "getPkPriviligeDatas data failed i : $i s: $s")
            }

            override fun onDataSendSuccess(i: Int, packetData: PacketData) {
                // Any other status, a parse error or a non-zero retCode leaves pkPrivilege
                // unchanged, so observers get no update.
                if (i == 0) {
                    try {
                        val rsp = GetPkPrivilegeRsp.parseFrom(packetData.data)
                        if (rsp.retCode == 0) {
                            getPkPrivilege().postValue(rsp)
                        }
                    } catch (e: InvalidProtocolBufferException) {
                        Logger.d("dallenia", "")
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    fun getPkPrivilege(): MutableLiveData<GetPkPrivilegeRsp?> {
        return pkPrivilege
    }

    fun getPkPageList(): MutableLiveData<GetPkPageListRsp?> {
        return pkPageList
    }

    /**
     * 获取pk页面列表
     */
    fun requestPkPageList(uid: Long, roomId: Long) {
        val serializedMessages = GetPkPageListReq
            .newBuilder()
            .setUid(uid)
            .setRoomId(roomId)
            .build()
        val packetData = PacketData()
        packetData.data = serializedMessages.toByteArray()
        packetData.command = "zalrivo/pkpagedata/getPkPageList"
        LinkFactory.getInstance().sendData(packetData, object : SendCallback {
            // The annotation silences the lint check on posting null, and null is how observers
            // learn that this request failed.
            @SuppressLint("NullSafeMutableLiveData")
            override fun onDataSendFailed(i: Int, s: String) {
                Logger.d("dallenia", "getPkRankingDatas data failed i : $i s: $s")
                getPkPageList().postValue(null)
            }

            override fun onDataSendSuccess(i: Int, packetData: PacketData) {
                // Unlike the send-failure path, a non-zero status or a parse error posts nothing,
                // so observers keep whatever list they last saw.
                if (i == 0) {
                    try {
                        val rsp = GetPkPageListRsp.parseFrom(packetData.data)
                        if (rsp.retCode == 0) {
                            getPkPageList().postValue(rsp)
                        } else {
                            getPkPageList().postValue(null)
                        }
                    } catch (e: InvalidProtocolBufferException) {
                        Logger.d("dallenia", "")
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    fun getFreeTicketResult(): MutableLiveData<Boolean?> {
        return freeTicketResult
    }

    fun getGiftSentResult(): MutableLiveData<Boolean?> {
        return giftSentResult
    }

    fun sendPkGift(
        uid: Long,
        targetUid: Long,
        roomId: Long,
        giftInfo: GiftInfo,
        count: Int,
        bag: Boolean,
    ) {
        val req = SendGiftReq
            .newBuilder()
            .setCount(if (count < 1) 1 else count)
            .setUid(uid)
            .setTargetUid(targetUid)
            .setRoomId(roomId)
            .setBag(bag)
            .setGiftId(giftInfo.id)
            .build()
        val packetData = PacketData()
        packetData.data = req.toByteArray()
        packetData.command = "zalrivo/gift/sendpkgift"
        LinkFactory.getInstance().sendData(packetData, object : SendCallback {
            override fun onDataSendFailed(statusCode: Int, message: String) {
                // The link layer's failure message is shown to the user unchanged.
                ToastUtils.showText(message.toString())
                getGiftSentResult().postValue(true)
                StatManager.trackEvent(
                    "pk_againstpanel_prop_click", StatEntity(
                        GiftIdFormatter.INSTANCE.formatGiftId(giftInfo),
                        "fail",
                        statusCode.toString()
                    )
                )
            }

            // statusCode is not checked here, so the payload is parsed whatever its value, unlike
            // the list and privilege callbacks.
            override fun onDataSendSuccess(statusCode: Int, packetData: PacketData) {
                try {
                    // This is posted before parsing, so observers are notified even when parsing
                    // then throws.
                    getGiftSentResult().postValue(true)
                    val rsp = SendGiftRsp.parseFrom(packetData.data)
                    when (rsp.retCode) {
                        0 -> {
                            Logger.d("dallenia", "sendPkGiftPb success")
                            StatManager.trackEvent(
                                "pk_againstpanel_prop_click", StatEntity(
                                    GiftIdFormatter.INSTANCE.formatGiftId(giftInfo),
                                    "succeed",
                                    rsp.retCode.toString()
                                )
                            )
                        }

                        // This code opens the wallet screen with the room id as a string and
                        // records no stat event.
                        1005 -> {
                            AppRouter.openWallet("pkPanel", 1, roomId.toString())
                        }

                        else -> {
                            Logger.d("dallenia", "sendPkGiftPb failed")
                            StatManager.trackEvent(
                                "pk_againstpanel_prop_click", StatEntity(
                                    GiftIdFormatter.INSTANCE.formatGiftId(giftInfo),
                                    "fail",
                                    rsp.retCode.toString()
                                )
                            )
                            ToastUtils.showText(rsp.msg.toString())
                        }
                    }
                } catch (e: InvalidProtocolBufferException) {
                    e.printStackTrace()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * 发送免费送 pk 礼物
     * @param uid
     * @param roomId
     * @param targetUid
     * @param giftId
     */
    fun sendFreePkTicket(uid: Long, roomId: Long, targetUid: Long, giftId: Long) {
        // Count and bag are left unset here, and the stat events below use the raw giftId string
        // rather than GiftIdFormatter.
        val req = SendGiftReq.newBuilder()
            .setRoomId(roomId)
            .setUid(uid)
            .setTargetUid(targetUid)
            .setGiftId(giftId)
            .build()
        val packetData = PacketData()
        packetData.data = req.toByteArray()
        packetData.command = "zalrivo/gift/sendfreepkticket"
        LinkFactory.getInstance().sendData(packetData, object : SendCallback {
            override fun onDataSendFailed(statusCode: Int, message: String) {
                ToastUtils.showText(message.toString())
                StatManager.trackEvent(
                    "pk_againstpanel_prop_click", StatEntity(
                        giftId.toString(),
                        "fail",
                        statusCode.toString()
                    )
                )
            }

            override fun onDataSendSuccess(statusCode: Int, packetData: PacketData) {
                try {
                    val rsp = SendGiftRsp.parseFrom(packetData.data)
                    // Only retCode 0 posts true. A non-zero code only records a stat, and a send
                    // failure shows a toast and records a stat; neither touches freeTicketResult.
                    if (rsp.retCode == 0) {
                        getFreeTicketResult().postValue(true)
                        StatManager.trackEvent(
                            "pk_againstpanel_prop_click", StatEntity(
                                giftId.toString(),
                                "succeed",
                                rsp.retCode.toString()
                            )
                        )
                    } else {
                        StatManager.trackEvent(
                            "pk_againstpanel_prop_click", StatEntity(
                                giftId.toString(),
                                "fail",
                                rsp.retCode.toString()
                            )
                        )
                    }
                } catch (e: InvalidProtocolBufferException) {
                    e.printStackTrace()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        })
    }
}
