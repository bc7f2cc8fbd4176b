/*
 * Wraps the game endpoints of a lazily created GameService so callers can use coroutine-friendly
 * calls. Write calls build a JSON body with JSONObject or Gson and send it with the UTF-8 JSON
 * media type. Any game, room or user ids that a method passes separately go to the service as
 * their own arguments, not in the body. Some methods return the whole LudoRemoteData wrapper and
 * others unwrap it to its data field.
 */
package com.common.data.game

import app.context.Logger
import app.api.ServiceApi
import app.net.api.service.GameService
import com.common.data.game.data.AudienceListRemoteData
import com.common.data.game.data.BalanceRemoteData
import com.common.data.game.data.FriendRoomRemoteData
import com.common.data.game.data.GameBagRemoteData
import com.common.data.game.data.GameGiftRemoteData
import com.common.data.game.data.GameRoomInfo
import com.common.data.game.data.GameUserDetail
import com.common.data.game.data.GameUserInfo
import com.common.data.game.data.GameUserOnlineListRemoteData
import com.common.data.game.data.HomeSummaryInfo
import com.common.data.game.data.SendGiftInfo
import com.common.data.game.data.SendGiftServerInfo
import com.common.data.game.data.SignInRemoteData
import com.common.data.game.data.SignInResult
import com.common.data.net.dada.CommonRemoteData
import com.common.data.net.dada.LudoRemoteData
import com.common.net.base.BaseRequest
import com.google.gson.GsonBuilder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class GameRequest: BaseRequest() {

    /**
     * The service is resolved from the ServiceApi singleton on first access and reused after that,
     * so no method needs any earlier setup call.
     */
    val gameInterface by lazy {
        ServiceApi.getInstance().getService(GameService::class.java)
    }

    /**
     * Only payment goes into the body, as a JSON number; gameId and roomId are passed to the
     * service beside it. The result stays wrapped, with a nullable balance.
     */
    suspend fun payForRoom(
        gameId: String, roomId:String, payment:Int
    ): LudoRemoteData<BalanceRemoteData?> {
        val jsonObject = JSONObject()
        jsonObject.put("payment", payment)
        val strEntity = jsonObject.toString()
        // The media type literal is well formed, so toMediaTypeOrNull yields a real type here
        // rather than null.
        val body = strEntity.toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        return gameInterface.payForRoom(body,gameId,roomId)
    }

    /**
     * This unwraps to data, so any status on the wrapper is dropped before the caller sees it.
     */
    suspend fun joinFriendRoom(gameId: String): GameRoomInfo {
        return gameInterface.joinFriendRoom(gameId).data
    }

    suspend fun checkFriendRoom(roomId: String): FriendRoomRemoteData {
        return gameInterface.checkFriendRoom(roomId).data
    }

    /**
     * The body carries three string fields, for example {"content":"hi","url":"","roomId":"g1"}
     * for content "hi", url "" and gameId "g1".
     */
    suspend fun sendRoomMessage(
        content: String, url: String,
        gameId: String
    ): LudoRemoteData<CommonRemoteData?> {
        val jsonObject = JSONObject()
        jsonObject.put("content", content)
        jsonObject.put("url", url)
        jsonObject.put("roomId", gameId)
        val strEntity = jsonObject.toString()
        val body = strEntity.toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        return gameInterface.sendRoomMessage(body)
    }
    /**
     * The parameter seatPost is sent under the key seatPos. type, roomId and gameId sit next to it
     * in the same body, and the updated room comes back inside the wrapper.
     */
    suspend fun updateSeat(type:Int,roomId:String,gameId:String,seatPost:Int): LudoRemoteData<GameRoomInfo> {
        val jsonObject = JSONObject()
        jsonObject.put("type", type)
        jsonObject.put("seatPos", seatPost)
        jsonObject.put("roomId", roomId)
        jsonObject.put("gameId",gameId)
        val strEntity = jsonObject.toString()
        val body = strEntity.toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        return gameInterface.updateSeat(body)
    }

    /**
     * Like updateSeat, but gameId is not part of the body.
     */
    suspend fun moveToSeat(type:Int,roomId:String,seatPost:Int): LudoRemoteData<GameRoomInfo> {
        val jsonObject = JSONObject()
        jsonObject.put("type", type)
        jsonObject.put("seatPos", seatPost)
        jsonObject.put("roomId", roomId)
        val strEntity = jsonObject.toString()
        val body = strEntity.toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        return gameInterface.moveToSeat(body)
    }

    /**
     * payment is a Long here while payForRoom takes an Int. gameId and roomId travel outside the
     * body, next to payment and kickedPlayerId.
     */
    suspend fun kickPlayer(
        gameId: String, roomId: String, payment: Long,
        kickedPlayerId: String
    ): LudoRemoteData<CommonRemoteData?> {
        val jsonObject = JSONObject()
        jsonObject.put("payment", payment)
        jsonObject.put("kickedPlayerId", kickedPlayerId)
        val strEntity = jsonObject.toString()
        val body = strEntity.toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        return gameInterface.kickPlayer(body,gameId,roomId)
    }

    /**
     * These expression-bodied calls unwrap straight to data, just like the block-bodied getters.
     */
    suspend fun requestAudienceList(
        gameId: String, roomId: String
    ): AudienceListRemoteData = gameInterface.requestAudienceList(gameId, roomId).data


    suspend fun requestBagList(): GameBagRemoteData = gameInterface.requestBagList().data


    suspend fun requestGiftList(): GameGiftRemoteData = gameInterface.requestGiftList().data

    suspend fun requestGameSummary(gameId: String): HomeSummaryInfo {
        return gameInterface.requestGameSummary(gameId).data
    }

    /**
     * The caller gets the Boolean from valid() on the returned data, not the data itself.
     */
    suspend fun requestAudienceRole(
        gameId: String,
        roomId: String
    ): Boolean {

        return gameInterface.requestAudienceRole(gameId, roomId).data.valid()
    }
    suspend fun requestOnlineUserList(gameId: String, roomId: String): GameUserOnlineListRemoteData {
        return gameInterface.requestOnlineUserList(gameId, roomId).data
    }

    /**
     * Converts a client-side gift request into the server shape, which carries only user ids for
     * the targets.
     */
    suspend fun sendGift(param: SendGiftInfo): LudoRemoteData<BalanceRemoteData?> {
        // Ids are copied in target order and duplicates are kept. For example, targets with
        // userIds "a", "a", "b" give ["a","a","b"], and an empty target list gives an empty array.
        val list = arrayListOf<String>()
        param.target.forEach {
            list.add(it.userId)
        }
        val info = SendGiftServerInfo(
            id = param.id,
            type = param.type,
            amount = param.amount,
            target = list
        )
        // Gson serializes SendGiftServerInfo by its fields, so the body keys follow that class's
        // field names.
        val requestMap = GsonBuilder().create().toJson(info)
        val requestBody1 =
            requestMap.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The full request JSON, target user ids included, is written to the debug log.
        Logger.d("dallenia", "requestSendGift $requestMap")
        return gameInterface.sendGift(requestBody1)
    }

    /**
     * title, cover and roomId go in the body, and gameId is passed to the service separately.
     */
    suspend fun updateRoomInfo(
        gameId: String,
        roomId: String,
        title: String,
        cover: String
    ): LudoRemoteData<CommonRemoteData?> {

        val jsonObject = JSONObject()
        jsonObject.put("title", title)
        jsonObject.put("cover", cover)
        jsonObject.put("roomId", roomId)
        val strEntity = jsonObject.toString()
        val body = strEntity.toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        return gameInterface.updateRoomInfo(
            body,
            gameId
        )
    }

    suspend fun gameUserDetailInfo(
        targetId: String,
        gameId: String,
        roomId: String
    ): GameUserDetail = gameInterface.gameUserDetailInfo(targetId, gameId, roomId).data

    /**
     * The result is nullable CommonRemoteData taken from data.
     */
    suspend fun leave(gameId: String, roomId: String): CommonRemoteData? {

        return gameInterface.leave(gameId, roomId).data
    }

    /**
     * Returns the wrapper without unwrapping it, as requestRoomInfo does further down.
     */
    suspend fun requestRoomDetail(
        gameId: String,
        roomId: String
    ): LudoRemoteData<GameRoomInfo> {
        return gameInterface.requestRoomDetail(gameId, roomId)
    }

    suspend fun gameMatch(gameId: String): GameRoomInfo {
        return gameInterface.gameMatch(gameId).data
    }

    suspend fun joinRoomById(gameId: String): GameRoomInfo {
        return gameInterface.joinRoomById(gameId).data
    }

    /**
     * type is passed unchanged with the two ids, and the unwrapped user info is returned.
     */
    suspend fun requestPlayerRole(
        gameId: String,
        userId: String,
        type: Int,
    ): GameUserInfo {
        return gameInterface.requestPlayerRole(gameId, userId, type).data
    }

    suspend fun requestRoomInfo(
        gameId: String,
        roomId: String
    ): LudoRemoteData<GameRoomInfo> {
        return gameInterface.requestRoomInfo(gameId, roomId)

    }

    /**
     * The sign-in list and the sign-in action both take no arguments and return only the unwrapped
     * data.
     */
    suspend fun requestSignInList(): SignInRemoteData {
        return gameInterface.requestSignInList().data
    }

    suspend fun requestSignIn(): SignInResult {
        return gameInterface.requestSignIn().data
    }
}
