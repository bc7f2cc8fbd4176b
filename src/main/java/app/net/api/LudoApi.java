/*
 * Declares the game backend's Retrofit endpoints as suspend functions. Each takes a trailing
 * Continuation and returns Object, the Java form of a Kotlin suspend function, so Retrofit runs
 * each one as a coroutine call. Paths are relative to the Retrofit base URL, except uploadToUrl,
 * which takes its full target at call time. @Query arguments are appended to the URL. Most
 * responses come wrapped in LudoRemoteData, with the payload type as its argument.
 */
package app.net.api;

import com.common.data.game.data.BalanceRemoteData;
import com.common.data.game.data.ConfigRemoteData;
import com.common.data.game.data.GameRoomInfo;
import com.common.data.game.data.HomeGameConfig;
import com.common.data.net.dada.CommonRemoteData;
import com.common.data.net.dada.LudoRemoteData;
import com.common.data.user.data.BindResult;
import com.common.data.user.data.InviteCodeResult;
import com.common.data.user.data.PreSignedRemoteData;
import com.common.data.user.data.UserInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LudoApi {

    @GET("ludo/user/balance")
    Object getBalance(Continuation<? super LudoRemoteData<BalanceRemoteData>> continuation);

    @GET("ludo/home/du/config")
    Object getHomeGameConfigs(@Query("type") int type, Continuation<? super LudoRemoteData<ArrayList<HomeGameConfig>>> continuation);

    @PUT
    Object uploadToUrl(@Url String url, @Body RequestBody body, Continuation<? super Unit> continuation);

    /**
     * vs and startTime are sent as query parameters; startTime is a long.
     */
    @GET("ludo/home/config")
    Object getHomeConfig(@Query("vs") String vs, @Query("startTime") long startTime, Continuation<? super LudoRemoteData<ConfigRemoteData>> continuation);

    /**
     * The body is a prepared RequestBody and is sent as is, not serialized by Gson; authFacebook
     * and setInvite take their bodies the same way.
     */
    @POST("ludo/auth/tel")
    Object authTelephone(@Body RequestBody body, Continuation<? super LudoRemoteData<BindResult>> continuation);

    @GET("ludo/room/player/status/check")
    Object checkPlayerStatus(@Query("gameId") String gameId, Continuation<? super LudoRemoteData<GameRoomInfo>> continuation);

    /**
     * A POST with no body: the phone number travels as the tel query parameter.
     */
    @POST("ludo/auth/t/s")
    Object sendSmsCode(@Query("tel") String tel, Continuation<? super LudoRemoteData<CommonRemoteData>> continuation);

    @POST("ludo/auth/fb")
    Object authFacebook(@Body RequestBody body, Continuation<? super LudoRemoteData<BindResult>> continuation);

    @GET("ludo/media/s3/signed/url")
    Object getSignedUrls(Continuation<? super LudoRemoteData<List<PreSignedRemoteData>>> continuation);

    @POST("ludo/user/update")
    Object updateUser(@Body RequestBody body, Continuation<? super LudoRemoteData<CommonRemoteData>> continuation);

    /**
     * A GET that takes startTime as a query parameter, like getHomeConfig.
     */
    @GET("ludo/home/start/pause")
    Object pauseStart(@Query("startTime") long startTime, Continuation<? super LudoRemoteData<CommonRemoteData>> continuation);

    @POST("ludo/user/mission/complete")
    Object completeMission(Continuation<? super LudoRemoteData<CommonRemoteData>> continuation);

    /**
     * detailUserId picks which user's details are returned.
     */
    @GET("ludo/user/detail")
    Object getUserDetail(@Query("detailUserId") String detailUserId, Continuation<? super LudoRemoteData<UserInfo>> continuation);

    /**
     * A POST with no parameters or body, like completeMission.
     */
    @POST("ludo/invite/code")
    Object createInviteCode(Continuation<? super LudoRemoteData<InviteCodeResult>> continuation);

    @POST("ludo/invite/set")
    Object setInvite(@Body RequestBody body, Continuation<? super LudoRemoteData<CommonRemoteData>> continuation);
    /**
     * A GET with no parameters; the server decides the response from the request alone.
     */
    @GET("ludo/user/edit/lang")
    Object editLanguage(Continuation<? super LudoRemoteData<CommonRemoteData>> continuation);
}
