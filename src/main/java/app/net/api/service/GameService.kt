/*
 * Declares the game-room and sign-in calls as Retrofit suspend functions. Retrofit builds the
 * implementation, and each call runs the HTTP request and parses the reply into a LudoRemoteData
 * wrapper. Room and game ids travel as query parameters. Payloads for seats, messages, gifts,
 * payments and room updates go as raw RequestBody objects, which the caller must build in the form
 * the server expects.
 */
package app.net.api.service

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
import com.common.data.game.data.SignInRemoteData
import com.common.data.game.data.SignInResult
import com.common.data.net.dada.CommonRemoteData
import com.common.data.net.dada.LudoRemoteData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Game-room and sign-in endpoints called by GameRequest, relative to the REST base URL.
 */
interface GameService {
    /**
     * Combines a caller-built body with gameId and roomId in the query string; the nullable type
     * argument lets the wrapped balance be absent.
     */
    @POST("ludo/game/room/pay")
    suspend fun payForRoom(@Body body: RequestBody, @Query("gameId") gameId: String, @Query("roomId") roomId: String): LudoRemoteData<BalanceRemoteData?>

    @GET("ludo/game/friend/join")
    suspend fun joinFriendRoom(@Query("gameId") gameId: String): LudoRemoteData<GameRoomInfo>

    @GET("ludo/game/friend/check")
    suspend fun checkFriendRoom(@Query("roomId") roomId: String): LudoRemoteData<FriendRoomRemoteData>

    @POST("ludo/game/room/message")
    suspend fun sendRoomMessage(@Body body: RequestBody): LudoRemoteData<CommonRemoteData?>

    @POST("ludo/game/seat/update")
    suspend fun updateSeat(@Body body: RequestBody): LudoRemoteData<GameRoomInfo>

    @POST("ludo/game/seat/move")
    suspend fun moveToSeat(@Body body: RequestBody): LudoRemoteData<GameRoomInfo>

    /**
     * Query values are URL-encoded and appended to the path: gameId "g1" and roomId "r2" give
     * ludo/game/room/kick?gameId=g1&roomId=r2.
     */
    @POST("ludo/game/room/kick")
    suspend fun kickPlayer(@Body body: RequestBody, @Query("gameId") gameId: String, @Query("roomId") roomId: String): LudoRemoteData<CommonRemoteData?>

    @GET("ludo/game/audience/list")
    suspend fun requestAudienceList(@Query("gameId") gameId: String, @Query("roomId") roomId: String): LudoRemoteData<AudienceListRemoteData>

    /**
     * Takes no parameters, so this list and the gift list below are not tied to any game or room
     * by the request.
     */
    @GET("ludo/game/bag/list")
    suspend fun requestBagList(): LudoRemoteData<GameBagRemoteData>

    @GET("ludo/game/gift/list")
    suspend fun requestGiftList(): LudoRemoteData<GameGiftRemoteData>

    @GET("ludo/game/summary")
    suspend fun requestGameSummary(@Query("gameId") gameId: String): LudoRemoteData<HomeSummaryInfo>

    @GET("ludo/game/audience/role")
    suspend fun requestAudienceRole(@Query("gameId") gameId: String, @Query("roomId") roomId: String): LudoRemoteData<CommonRemoteData>

    @GET("ludo/game/online/list")
    suspend fun requestOnlineUserList(@Query("gameId") gameId: String, @Query("roomId") roomId: String): LudoRemoteData<GameUserOnlineListRemoteData>

    @POST("ludo/game/gift/send")
    suspend fun sendGift(@Body body: RequestBody): LudoRemoteData<BalanceRemoteData?>

    @POST("ludo/game/room/update")
    suspend fun updateRoomInfo(@Body body: RequestBody, @Query("gameId") gameId: String): LudoRemoteData<CommonRemoteData?>

    @GET("ludo/game/user/detail")
    suspend fun gameUserDetailInfo(@Query("targetId") targetId: String, @Query("gameId") gameId: String, @Query("roomId") roomId: String): LudoRemoteData<GameUserDetail>

    @GET("ludo/game/room/leave")
    suspend fun leave(@Query("gameId") gameId: String, @Query("roomId") roomId: String): LudoRemoteData<CommonRemoteData?>

    @GET("ludo/game/room/detail")
    suspend fun requestRoomDetail(@Query("gameId") gameId: String, @Query("roomId") roomId: String): LudoRemoteData<GameRoomInfo>

    @GET("ludo/game/match")
    suspend fun gameMatch(@Query("gameId") gameId: String): LudoRemoteData<GameRoomInfo>

    @GET("ludo/game/room/join")
    suspend fun joinRoomById(@Query("gameId") gameId: String): LudoRemoteData<GameRoomInfo>

    /**
     * type is an Int, so Retrofit sends its decimal text: type 2 adds type=2 to the query.
     */
    @GET("ludo/game/player/role")
    suspend fun requestPlayerRole(@Query("gameId") gameId: String, @Query("userId") userId: String, @Query("type") type: Int): LudoRemoteData<GameUserInfo>

    @GET("ludo/game/room/info")
    suspend fun requestRoomInfo(@Query("gameId") gameId: String, @Query("roomId") roomId: String): LudoRemoteData<GameRoomInfo>

    @GET("ludo/sign/list")
    suspend fun requestSignInList(): LudoRemoteData<SignInRemoteData>

    @POST("ludo/sign/in")
    suspend fun requestSignIn(): LudoRemoteData<SignInResult>
}
