/*
 * Declares the Retrofit endpoints of the match flow: match status, starting a match,
 * retained-match offers and the answer to them, matching info, accepting a match, click reporting
 * and game-log upload. Each method is a Kotlin suspend function seen from Java. It takes a
 * Continuation as its last parameter and returns Object. Results come wrapped in LudoRemoteData,
 * except for the two calls that complete with Unit.
 */
package app.match.api;

import com.common.data.net.dada.CommonRemoteData;
import com.common.data.net.dada.LudoRemoteData;
import com.dallenia.chatroomsignal.match.bean.MatchAnchorsBean;
import com.dallenia.chatroomsignal.match.bean.MatchRetainAnchorBean;
import com.dallenia.chatroomsignal.match.bean.MatchStatusBean;
import com.dallenia.chatroomsignal.match.bean.MatchedResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MatchApi {
    @GET("ludo/match/status")
    Object getMatchStatus(Continuation<? super LudoRemoteData<MatchStatusBean>> $completion);

    @GET("ludo/match/matching")
    Object getMatching(Continuation<? super LudoRemoteData<MatchedResult>> $completion);

    @GET("ludo/match/retainMatch")
    Object getRetainMatch(Continuation<? super LudoRemoteData<MatchRetainAnchorBean>> $completion);

    /**
     * The answer to a retained match, identified by matchId and roomId, is sent as query
     * parameters of a GET.
     */
    @GET("ludo/match/retainAccept")
    Object retainAccept(@Query("matchId") String matchId, @Query("roomId") String roomId, @Query("accept") boolean accept, Continuation<? super LudoRemoteData<CommonRemoteData>> $completion);

    @GET("ludo/match/matching/info")
    Object getMatchingInfo(@Query("count") int count, Continuation<? super LudoRemoteData<MatchAnchorsBean>> $completion);

    /**
     * The body's content and encoding are whatever the caller puts in the RequestBody.
     */
    @POST("ludo/match/accept")
    Object acceptMatch(@Body RequestBody requestBody, Continuation<? super LudoRemoteData<CommonRemoteData>> $completion);

    @GET("ludo/match/click")
    Object reportClick(@Query("key") String key, @Query("content") String content, Continuation<? super Unit> $completion);

    /**
     * Unlike every other path here, this one lies outside ludo/match.
     */
    @POST("game/log")
    Object uploadGameLog(@Body RequestBody requestBody, Continuation<? super Unit> $completion);
}
