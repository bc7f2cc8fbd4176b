/*
 * Holds the gift and bag state for one game room and talks to the gift server through the link
 * client. Each fetch builds a protobuf request, wraps it in a PacketData with a command string and
 * sends it, and the callback parses the reply and stores or posts the result. Protobuf lists are
 * kept in giftInfos and bagItems for later lookup by id, while converted GiftInfo and BagInfo
 * copies go to LiveData for the UI. dispatchGift resolves the gift, sends it to one or many
 * targets, and ends in reportSendSuccess or reportSendResult, which log stats keyed by
 * roomRoundKey. gameViewModel must be assigned before any send, because every stat event reads its
 * gameState.
 */
package com.dallenia.star.state

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ErrorToaster
import app.context.AppContext
import app.context.Logger
import app.gift.GiftIdFormatter
import app.link.LinkFactory
import app.link.SendCallback
import app.util.Logger as FormatLogger
import app.stat2.StatManager
import com.zalrivo.model.pb.Constant
import com.zalrivo.model.pb.Gift
import com.common.data.game.GameRequest
import com.common.data.game.data.BagInfo
import com.common.data.game.data.GameUserInfo
import com.common.data.game.data.GiftInfo
import com.common.data.game.data.SendGiftInfo
import com.google.protobuf.InvalidProtocolBufferException
import com.dallenia.chatroomsignal.link.PacketData
import com.dallenia.star.R
import com.dallenia.stat.StatEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GiftViewModel : ViewModel() {

    /**
     * Created on first use; only the private suspend helpers below call it.
     */
    val gameRequest by lazy { GameRequest() }
    /**
     * Receives converted copies from applyGiftList and loadGiftList; postValue lets those writers
     * run off the main thread.
     */
    val giftList = MutableLiveData<ArrayList<GiftInfo>>()
    val bagList = MutableLiveData<ArrayList<BagInfo>>()
    val sendGiftResult = MutableLiveData<SendGiftInfo>()
    /**
     * Set to true when a send fails for lack of balance, together with lastAction, so an observer
     * can reload gifts.
     */
    val refreshGifts = MutableLiveData<Boolean>()
    val giftTypes = MutableLiveData<List<Gift.SubType>>()
    var roomId = ""
    var roundId = ""
    /**
     * Stays null until a fetchCheapGift reply arrives with retCode 0; a failed or non-zero reply
     * keeps the previous value.
     */
    var cheapGift: Gift.GiftInfo? = null
    /**
     * Written only as "sendgift", at the same moment refreshGifts is set, so observers can tell
     * what caused the refresh.
     */
    var lastAction: String = ""
    /**
     * Read and replaced under its own lock: applyGiftList swaps the contents and dispatchGift
     * searches it for type 1 sends.
     */
    val giftInfos = arrayListOf<Gift.GiftInfo>()
    /**
     * Replaced by applyBagItems and searched by dispatchGift for type 2 sends.
     */
    val bagItems = arrayListOf<Gift.GiftBagItem>()
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException, and every stat
     * event reads it.
     */
    lateinit var gameViewModel: GameViewModel

    /**
     * Example: roomId "r1" and roundId "3" give "r1_3"; both empty give "_".
     */
    val roomRoundKey: String
        get() = "${roomId}_$roundId"

    /**
     * Call before sending so the stat events carry the right room and round key.
     */
    fun setRoomAndRound(roomId: String, roundStr: String) {
        this.roomId = roomId
        this.roundId = roundStr
    }

    /**
     * uid must parse as a Long, since toLong throws on any other text, including an empty string.
     */
    fun fetchCheapGift(uid: String) {
        val getCheapGiftReq = Gift.GetCheapGiftReq.newBuilder().setUid(uid.toLong()).build()
        val packetData = PacketData()
        packetData.setData(getCheapGiftReq.toByteArray())
        packetData.setCommand("zalrivo/gift/getcheapgift")
        LinkFactory.getLinkClient().sendPacket(packetData, object : SendCallback {
            override fun onDataSendSuccess(i: Int, packetData: PacketData) {
                // Only status 0 is parsed; any other status is dropped without a log.
                if (i == 0) {
                    try {
                        val getCheapGiftRsp = Gift.GetCheapGiftRsp.parseFrom(packetData.getData())
                        // Logs retCode on every parsed reply, success included.
                        Logger.d("dallenia", "getCheapGift error " + getCheapGiftRsp.retCode)
                        if (getCheapGiftRsp.retCode == 0) {
                            if (getCheapGiftRsp.giftInfo != null) {
                                cheapGift = getCheapGiftRsp.giftInfo
                            }
                        }
                    } catch (e: InvalidProtocolBufferException) {
                        // On a parse failure cheapGift keeps whatever it held before.
                        Logger.d("dallenia", "")
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                }
            }

            // A failed send leaves cheapGift untouched; there is no retry.
            override fun onDataSendFailed(i: Int, s: String) {
                Logger.d("dallenia", "getCheapGift data send failed i : $i s: $s")
            }
        })
    }

    fun fetchBagGifts(uid: String) {
        // Returns before toLong, so an empty uid sends no request and leaves the bag unchanged.
        if (TextUtils.isEmpty(uid)) {
            return
        }
        val getBagGiftsReq = Gift.GetBagGiftsReq.newBuilder().setUid(uid.toLong()).build()
        val packetData = PacketData()
        packetData.setData(getBagGiftsReq.toByteArray())
        packetData.setCommand("zalrivo.gift.getbaggifts")
        LinkFactory.getLinkClient().sendPacket(packetData, object : SendCallback {
            override fun onDataSendSuccess(i: Int, packetData: PacketData) {
                if (i == 0) {
                    try {
                        val getBagGiftsRsp = Gift.GetBagGiftsRsp.parseFrom(packetData.getData())
                        Logger.d("dallenia", "getBagListPb error " + getBagGiftsRsp.retCode)
                        if (getBagGiftsRsp.retCode == 0) {
                            if (getBagGiftsRsp.itemsList != null) {
                                // Replaces the whole bag rather than merging, so items missing
                                // from the reply disappear.
                                applyBagItems(getBagGiftsRsp.itemsList)
                            }
                        }
                    } catch (e: InvalidProtocolBufferException) {
                        Logger.d("dallenia", "")
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onDataSendFailed(i: Int, s: String) {
                Logger.d("dallenia", "getBagListPb data send failed i : $i s: $s")
            }
        })
    }

    /**
     * Replaces the stored protobuf list under the giftInfos lock, then maps each entry to a
     * GiftInfo for the UI, in the same order as the input.
     */
    fun applyGiftList(list: List<Gift.GiftInfo>) {
        synchronized(giftInfos) {
            giftInfos.clear()
            giftInfos.addAll(list)
        }

        var bxList = arrayListOf<GiftInfo>()
        list.forEach {
            bxList.add(
                GiftInfo().apply {
                    // The id is kept as the decimal string of the protobuf id; dispatchGift
                    // matches on this form.
                    id = it.id.toString()
                    name = it.name
                    // realPrice is converted with toInt, so a value beyond Int range wraps instead
                    // of being clamped.
                    coins = it.realPrice.toInt()
                    img = it.snapUrl
                    zip = it.resourceUrl
                    ashSetting = it.ashSetting
                }
            )
        }
        giftList.postValue(bxList)
    }

    /**
     * Same mapping as applyGiftList, but ashSetting is not copied and nothing is stored or posted.
     */
    fun convertGift(giftPb: Gift.GiftInfo): GiftInfo {
        return GiftInfo().apply {
            id = giftPb.id.toString()
            name = giftPb.name
            coins = giftPb.realPrice.toInt()
            img = giftPb.snapUrl
            zip = giftPb.resourceUrl
        }
    }

    /**
     * No retCode check here: any parsed reply's subTypeList is posted as is, even when empty.
     */
    fun fetchGiftTypes(uid: Long) {
        val getGiftTypeReq = Gift.GetGiftTypeReq.newBuilder().setUid(uid).build()
        val packetData = PacketData()
        packetData.setData(getGiftTypeReq.toByteArray())
        packetData.setCommand("zalrivo.gift.getgifttabs")
        LinkFactory.getLinkClient().sendPacket(packetData, object : SendCallback {
            override fun onDataSendSuccess(i: Int, packetData: PacketData) {
                if (i == 0) {
                    try {
                        val getGiftTypeRsp = Gift.GetGiftTypeRsp.parseFrom(packetData.getData())
                        giftTypes.postValue(getGiftTypeRsp.subTypeList)
                    } catch (e: InvalidProtocolBufferException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onDataSendFailed(i: Int, s: String) {
                Logger.d("dallenia", s.toString())
            }
        })
    }

    fun fetchGiftsByType(uid: Long, giftType: Long) {
        // A uid of 0 sends nothing, so giftList keeps its last value.
        if (uid == 0L) return
        val getGiftsByTypeReq = Gift.GetGiftsByTypeReq.newBuilder().setUid(uid).setGiftType(giftType).build()
        val packetData = PacketData().apply {
            setData(getGiftsByTypeReq.toByteArray())
            setCommand("zalrivo.gift.v2.getgifts")
        }
        LinkFactory.getLinkClient().sendPacket(packetData, object : SendCallback {
            override fun onDataSendSuccess(i: Int, packetData: PacketData) {
                if (i == 0) {
                    try {
                        val getGiftsRsp = Gift.GetGiftsRsp.parseFrom(packetData.getData())
                        Logger.d("dallenia", "getAllGiftList error " + getGiftsRsp.retCode)
                        if (getGiftsRsp.retCode == 0) {
                            if (getGiftsRsp.giftList != null) {
                                applyGiftList(getGiftsRsp.giftList)
                            }
                        }
                    } catch (e: InvalidProtocolBufferException) {
                        Logger.d("dallenia", "")
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onDataSendFailed(i: Int, s: String) {
                Logger.d("dallenia", "getGiftByType failed i : $i s: $s")
            }
        })
    }

    /**
     * Replaces bagItems without taking a lock, then posts BagInfo copies; amount comes from the
     * item count through toInt.
     */
    fun applyBagItems(bagItems: List<Gift.GiftBagItem>) {
        this.bagItems.clear()
        this.bagItems.addAll(bagItems)

        val xbList = arrayListOf<BagInfo>()
        bagItems.forEach {
            xbList.add(
                BagInfo().apply {
                    id = it.giftInfo.id.toString()
                    name = it.giftInfo.name
                    coins = it.giftInfo.realPrice.toInt()
                    img = it.giftInfo.snapUrl
                    zip = it.giftInfo.resourceUrl
                    amount = it.count.toInt()
                    ashSetting = it.giftInfo.ashSetting
                }
            )
        }
        bagList.postValue(xbList)
    }

    /**
     * Records the request stat first, so it is logged even when the gift cannot be resolved and
     * nothing is sent.
     */
    fun dispatchGift(uid: String, context: Context, sendGiftInfo: SendGiftInfo, giftPb: Gift.GiftInfo?, statStr: String) {
        //埋点
        StatManager.trackEvent("game_giftlist_send_request", StatEntity(joinUserIds(sendGiftInfo.target),
                roomRoundKey, statStr, sendGiftInfo.amount.toString(), GiftIdFormatter.INSTANCE.trimIdPrefix(sendGiftInfo.id), sendGiftInfo.giftInfo.coins.toString(), null, gameViewModel.gameState))

        // An explicit giftPb wins; otherwise type 1 searches giftInfos and type 2 searches
        // bagItems by id string. Example: type 2 with id "105" picks the bag item whose giftInfo
        // id is 105; any other type gives null.
        var sendGift = giftPb ?: when (sendGiftInfo.type) {
            1 -> {
                synchronized(giftInfos) { giftInfos.find { it.id.toString() == sendGiftInfo.id } }
            }
            2 -> {
                bagItems.find { it.giftInfo.id.toString() == sendGiftInfo.id }?.giftInfo
            }
            else -> null
        }
        // Only type 2 is sent as a bag item; type 1 and unknown types use the normal purchase
        // path.
        val sendBag = when (sendGiftInfo.type) {
            1 -> false
            2 -> true
            else -> false
        }
        // With no resolved gift nothing is sent and no result stat is logged.
        if (sendGift != null) {
            // Exactly one target uses the single-receiver call; zero or several go to
            // sendSeatedGift with every target id, so no targets gives an empty receiver list.
            if (sendGiftInfo.target.size == 1) {
                sendGift(uid.toLong(), sendGiftInfo.target[0].userId.toLong(), sendGift, sendGiftInfo.amount, sendBag, sendGiftInfo, statStr, context)
            } else {
                val receiverList = arrayListOf<Long>()
                sendGiftInfo.target.forEach { info ->
                    receiverList.add(info.userId.toLong())
                }
                sendSeatedGift(uid.toLong(), receiverList, sendGift, sendGiftInfo.amount, sendBag, sendGiftInfo, statStr, context)
            }
        }
    }

    /**
     * Joins the target user ids with underscores: ids 7, 9 and 12 give "7_9_12"; an empty list
     * gives "".
     */
    private fun joinUserIds(list: ArrayList<GameUserInfo>): String {
        var rt = ""
        val size = list.size
        if (size > 0) {
            (0 until size).forEach { i ->
                rt += "${list[i].userId}"
                if (i < list.size - 1) {
                    rt += "_"
                }
            }
        }
        return rt
    }

    fun sendGift(uid: Long, receiver: Long, giftPb: Gift.GiftInfo, amount: Int, bag: Boolean, sendGiftInfo: SendGiftInfo, statStr: String, context: Context) {
        // The count is raised to at least 1, so an amount of 0 or -3 sends 1, while the stats
        // still report the original amount.
        val sendGiftReq = Gift.SendGiftReq.newBuilder().setCount(if (amount < 1) 1 else amount).setUid(uid).setTargetUid(receiver).setBag(bag).setGiftId(giftPb.id).build()
        val packetData = PacketData().apply {
            setData(sendGiftReq.toByteArray())
            setCommand("zalrivo.gift.sendgift")
        }
        FormatLogger.logFormat("dallenia", "send_gift req -> %s", sendGiftReq)
        LinkFactory.getLinkClient().sendPacket(packetData, object : SendCallback {
            // Unlike the fetch callbacks, the status code is not checked; the reply is parsed
            // whatever its value.
            override fun onDataSendSuccess(i: Int, packetData: PacketData) {
                try {
                    val sendGiftRsp = Gift.SendGiftRsp.parseFrom(packetData.getData())
                    Logger.d("dallenia", "send_gift rsp <- %s " + sendGiftRsp)
                    // retCode 0 posts the send result; any other code reports failure with the
                    // server's code and message.
                    if (sendGiftRsp.retCode == 0) {
                        reportSendSuccess(sendGiftInfo, statStr)
                    } else {
                        reportSendResult(context, sendGiftInfo, statStr, sendGiftRsp.retCode, sendGiftRsp.msg)
                    }
                } catch (e: InvalidProtocolBufferException) {
                    e.printStackTrace()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }

            override fun onDataSendFailed(i: Int, s: String) {
                // On a transport failure the link status code stands in as the result code.
                reportSendResult(context, sendGiftInfo, statStr, i, s)
            }
        })
    }

    fun sendSeatedGift(uid: Long, receiver: List<Long>, giftPb: Gift.GiftInfo, amount: Int, bag: Boolean, sendGiftInfo: SendGiftInfo, statStr: String, context: Context) {
        // allSeated is false, so only the listed target ids receive the gift.
        val sendGiftReq = Gift.SendSeatedGiftReq.newBuilder().setUid(uid).setGiftId(giftPb.id).setUid(uid).addAllTargetUid(receiver).setBag(bag).setCount(if (amount < 1) 1 else amount).setAllSeated(false).build()
        val packetData = PacketData().apply {
            setData(sendGiftReq.toByteArray())
            setCommand("zalrivo.gift.sendseatedgift")
        }

        val receiverStr = StringBuilder()
        for (i in 0 until receiver.size) {
            receiverStr.append(receiver[i])
            if (i != receiver.size - 1) {
                receiverStr.append("_")
            }
        }

        Logger.d("dallenia", "send_gift_seated req -> %s " + sendGiftReq)
        LinkFactory.getLinkClient().sendPacket(packetData, object : SendCallback {
            override fun onDataSendSuccess(i: Int, packetData: PacketData) {
                try {
                    val sendGiftRsp = Gift.SendSeatedGiftRsp.parseFrom(packetData.getData())
                    // retCode 0 goes to the success report; any other code goes to
                    // reportSendResult with the server message.
                    if (sendGiftRsp != null) {
                        when (sendGiftRsp.retCode) {
                            0 -> {
                                reportSendSuccess(sendGiftInfo, statStr)
                            }
                            else -> {
                                reportSendResult(context, sendGiftInfo, statStr, sendGiftRsp.retCode, sendGiftRsp.msg)
                            }
                        }
                        Logger.d("dallenia", "send_gift_seated rsp -> %s " + sendGiftRsp)
                    }
                } catch (e: InvalidProtocolBufferException) {
                    e.printStackTrace()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }

            override fun onDataSendFailed(i: Int, s: String) {
                // As in sendGift, the link status code and message are reported as the failure.
                reportSendResult(context, sendGiftInfo, statStr, i, s)
            }
        })
    }

    /**
     * Logs the result label "fail_<code>", or "fail_<msg>" when code is 0, so a server code 3
     * gives "fail_3". Then, on the main looper, it shows a network toast when offline and raises
     * refreshGifts for BALANCE_NOT_ENOUGH.
     */
    private fun reportSendResult(context: Context, sendGiftInfo: SendGiftInfo, statStr: String, code: Int, msg: String) {
        StatManager.trackEvent("game_giftlist_send_result", StatEntity(joinUserIds(sendGiftInfo.target),
                roomRoundKey, statStr, sendGiftInfo.amount.toString(), GiftIdFormatter.INSTANCE.trimIdPrefix(sendGiftInfo.id), sendGiftInfo.giftInfo.coins.toString(),
                if (code != 0) "fail_$code" else "fail_$msg", gameViewModel.gameState))

        // setValue must run on the main thread, and this may be called from a link callback, hence
        // the post.
        Handler(Looper.getMainLooper()).post {
            if (!AppContext.isNetworkAvailable(context)) {
                Toast.makeText(context, R.string.rsp_error_network, Toast.LENGTH_SHORT).show()
            }
            if (code == Constant.RetCode.BALANCE_NOT_ENOUGH.number) {
                lastAction = "sendgift"
                refreshGifts.setValue(true)
            }
        }
    }

    /**
     * Logs "success" and posts the same SendGiftInfo object the caller passed in, unchanged.
     */
    private fun reportSendSuccess(sendGiftInfo: SendGiftInfo, statStr: String) {
        StatManager.trackEvent("game_giftlist_send_result", StatEntity(joinUserIds(sendGiftInfo.target),
                roomRoundKey, statStr, sendGiftInfo.amount.toString(), GiftIdFormatter.INSTANCE.trimIdPrefix(sendGiftInfo.id), sendGiftInfo.giftInfo.coins.toString(), "success", gameViewModel.gameState))
        sendGiftResult.postValue(sendGiftInfo)
    }

    /**
     * Posts the converted list straight to bagList and leaves bagItems untouched, so dispatchGift
     * cannot find these entries.
     */
    private suspend fun loadBagList() {
        //获取背包列表
        gameRequest.requestBagList().let { bagList.postValue(it.bagList) }
    }

    private suspend fun loadGiftList() {
        gameRequest.requestGiftList().let { giftList.postValue(it.giftList) }
    }

    /**
     * Switches to the main dispatcher because the response check may show a toast and refreshGifts
     * uses setValue.
     */
    private suspend fun sendGiftAndReport(sendGiftInfo: SendGiftInfo, context: Context, statStr: String) {
        gameRequest.sendGift(sendGiftInfo).let {
            withContext(Dispatchers.Main) {
                if (ErrorToaster.checkResponse(context, it.head)) {
                    // On success the response data is required; a null data throws here. The new
                    // coin balance rides along on the posted SendGiftInfo.
                    sendGiftInfo.balance = it.data!!.goldenCoin
                    sendGiftResult.postValue(sendGiftInfo)
                    StatManager.trackEvent("game_giftlist_send_result", StatEntity(joinUserIds(sendGiftInfo.target),
                            roomRoundKey, statStr, sendGiftInfo.amount.toString(), GiftIdFormatter.INSTANCE.trimIdPrefix(sendGiftInfo.id), sendGiftInfo.giftInfo.coins.toString(), "success", gameViewModel.gameState))
                } else {
                    // A head code of 455 raises the same refresh signal that reportSendResult
                    // raises for its balance code.
                    if (it.head.code == 455) {
                        lastAction = "sendgift"
                        refreshGifts.setValue(true)
                    }
                    StatManager.trackEvent("game_giftlist_send_result", StatEntity(joinUserIds(sendGiftInfo.target),
                            roomRoundKey, statStr, sendGiftInfo.amount.toString(), GiftIdFormatter.INSTANCE.trimIdPrefix(sendGiftInfo.id), sendGiftInfo.giftInfo.coins.toString(), "fail_${it.head.code}", gameViewModel.gameState))
                }
            }
        }
    }

    /**
     * Handles a send that ends in an exception, with a toast when offline and a result stat
     * labelled "fail_" plus the message, which reads "fail_null" when the message is null.
     */
    private class SendGiftErrorHandler(
            private val context: Context,
            private val viewModel: GiftViewModel,
            private val sendGiftInfo: SendGiftInfo,
            private val statStr: String
    ) : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            if (!AppContext.isNetworkAvailable(context)) {
                Toast.makeText(context, R.string.rsp_error_network, Toast.LENGTH_SHORT).show()
            }
            StatManager.trackEvent("game_giftlist_send_result", StatEntity(viewModel.joinUserIds(sendGiftInfo.target),
                    viewModel.roomRoundKey, statStr, sendGiftInfo.amount.toString(), GiftIdFormatter.INSTANCE.trimIdPrefix(sendGiftInfo.id), sendGiftInfo.giftInfo.coins.toString(), "fail_${it.message}", viewModel.gameViewModel.gameState))
        }
    }

    /**
     * Errors passed here are ignored, so giftList keeps its previous value.
     */
    private object GiftListErrorHandler : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
        }
    }

    /**
     * Errors passed here are ignored, so bagList keeps its previous value.
     */
    private object BagListErrorHandler : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
        }
    }
}
