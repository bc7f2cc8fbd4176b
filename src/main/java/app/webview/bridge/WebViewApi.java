/*
 * Retrofit service used as Kotlin suspend functions via the Continuation parameter: one looks up a
 * game's chat id by gameId query, and the other posts a raw request body to check a privilege.
 */
package app.webview.bridge;

import com.common.data.net.dada.LudoRemoteData;
import com.dallenia.chatroomweb.model.GameChatIdRemoteData;
import com.dallenia.chatroomweb.model.WebViewCheckRemoteData;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WebViewApi {
    @GET("ludo/room/game/chat")
    Object getGameChatId(@Query("gameId") String gameId, Continuation<? super LudoRemoteData<GameChatIdRemoteData>> cont);

    @POST("game/privilege")
    Object checkPrivilege(@Body RequestBody params, Continuation<? super LudoRemoteData<WebViewCheckRemoteData>> cont);
}
