/*
 * Retrofit service that reads a streamer's contribution figures, covering work time, game revenue
 * and gift activity. Each call is keyed by streamerId, some add a time period or paging
 * parameters, and every result comes wrapped in LudoRemoteData. Each method takes a trailing
 * Continuation and returns Object, which is how a Kotlin suspend function appears from Java.
 */
package app.room.viewmodel;

import com.common.data.net.dada.LudoRemoteData;
import com.dallenia.chatroom.room2.bean.GameRevenueBean;
import com.dallenia.chatroom.room2.bean.GameRevenueHistoryRemoteData;
import com.dallenia.chatroom.room2.bean.GiftDataRemoteData;
import com.dallenia.chatroom.room2.bean.GiftRecordRemoteData;
import com.dallenia.chatroom.room2.bean.WorkTimeHistoryItem;
import com.dallenia.chatroom.room2.bean.WorkTimeHistoryRemoteData;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ContributeApi {
    /**
     * Takes only streamerId, with no time period, unlike getWorkTimeHistory.
     */
    @GET("ludo/hall/contribute/current/work/time")
    Object getCurrentWorkTime(@Query("streamerId") long streamerId,
            Continuation<? super LudoRemoteData<WorkTimeHistoryItem>> continuation);

    @GET("ludo/hall/contribute/game/revenue")
    Object getGameRevenue(@Query("streamerId") long streamerId,
            Continuation<? super LudoRemoteData<GameRevenueBean>> continuation);

    /**
     * The year goes out as a string query parameter, yearStr, not as a number.
     */
    @GET("ludo/hall/contribute/game/revenue/history")
    Object getGameRevenueHistory(@Query("yearStr") String yearStr, @Query("streamerId") long streamerId,
            Continuation<? super LudoRemoteData<GameRevenueHistoryRemoteData>> continuation);

    @GET("ludo/hall/contribute/gift/data")
    Object getGiftData(@Query("yearMonth") String yearMonth, @Query("pageSize") int pageSize, @Query("streamerId") long streamerId,
            Continuation<? super LudoRemoteData<GiftDataRemoteData>> continuation);

    /**
     * Sends both a page number and a lastId as separate query parameters, together with the page
     * size.
     */
    @GET("ludo/hall/contribute/gift/record")
    Object getGiftRecord(@Query("page") int page, @Query("pageSize") int pageSize, @Query("lastId") long lastId, @Query("streamerId") long streamerId,
            Continuation<? super LudoRemoteData<GiftRecordRemoteData>> continuation);

    /**
     * The month and the page size are sent as query parameters alongside streamerId.
     */
    @GET("ludo/hall/contribute/work/time")
    Object getWorkTimeHistory(@Query("month") String month, @Query("pageSize") int pageSize, @Query("streamerId") long streamerId,
            Continuation<? super LudoRemoteData<WorkTimeHistoryRemoteData>> continuation);
}
