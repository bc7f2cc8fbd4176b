/*
 * Declares Retrofit GET endpoints for a hall's contribution ranks (today, history, week) and its
 * revenue list, with the ids sent as query parameters.
 */
package ludo.hall.api;

import com.common.data.net.dada.LudoRemoteData;
import com.dallenia.chatroom.home.model.IncomeRemoteData;
import com.dallenia.chatroom.home.model.RankItemRemoteData;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Contribution rank and revenue endpoints of a hall; each call is a suspend function.
 */
public interface HallRankApi {

    /**
     * The Object return carries either the LudoRemoteData result or the coroutine-suspended
     * marker, so a plain Java caller must supply a Continuation.
     */
    @GET("ludo/hall/contribute/today/list")
    Object fetchContributeToday(
            @Query("roomId") long roomId,
            Continuation<? super LudoRemoteData<RankItemRemoteData>> continuation
    );

    /**
     * History and week add streamerId to the room id.
     */
    @GET("ludo/hall/contribute/history/list")
    Object fetchContributeHistory(
            @Query("roomId") long roomId,
            @Query("streamerId") long streamerId,
            Continuation<? super LudoRemoteData<RankItemRemoteData>> continuation
    );

    @GET("ludo/hall/contribute/week/list")
    Object fetchContributeWeek(
            @Query("roomId") long roomId,
            @Query("streamerId") long streamerId,
            Continuation<? super LudoRemoteData<RankItemRemoteData>> continuation
    );

    /**
     * month is sent unchanged as a String query value, and the response holds IncomeRemoteData
     * instead of rank items.
     */
    @GET("ludo/hall/revenue/list")
    Object fetchRevenueList(
            @Query("roomId") long roomId,
            @Query("month") String month,
            Continuation<? super LudoRemoteData<IncomeRemoteData>> continuation
    );
}
