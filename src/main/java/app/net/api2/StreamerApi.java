/*
 * Retrofit suspend-style endpoints for a proxy's streamers: gift and game revenue pages, the weeks
 * of a year, monthly work time, and the streamer list. Paged calls take a pageSize and a nextFrom
 * string marking where the page starts. Each export variant takes the same date range or month
 * without paging and returns the raw ResponseBody for the caller to read. The leading slash on
 * every path makes Retrofit resolve it from the host root, dropping any path in the base URL, and
 * replies use RemoteData rather than LudoRemoteData.
 */
package app.net.api2;

import com.common.data.net.dada.RemoteData;
import com.dallenia.chatroom.room2.bean.AnchorBean;
import com.dallenia.star.mine.bean.AnchorWorkDataBean;
import com.dallenia.star.mine.bean.GiftDataBean;
import com.dallenia.star.mine.bean.WeeksByYearBean;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StreamerApi {
    @GET("/ludo/proxy/streamer/gift/revenue")
    Object getGiftRevenue(
            @Query("startTime") String startTime,
            @Query("finishTime") String finishTime,
            @Query("pageSize") int pageSize,
            @Query("nextFrom") String nextFrom,
            Continuation<? super RemoteData<GiftDataBean>> cont
    );

    @GET("/ludo/proxy/streamer/gift/revenue/export")
    Object exportGiftRevenue(
            @Query("startTime") String startTime,
            @Query("finishTime") String finishTime,
            Continuation<? super ResponseBody> cont
    );

    @GET("/ludo/proxy/streamer/week")
    Object getWeeksByYear(
            @Query("year") String year,
            Continuation<? super RemoteData<ArrayList<WeeksByYearBean>>> cont
    );

    @GET("/ludo/proxy/streamer/work/time")
    Object getAnchorWorkData(
            @Query("month") String month,
            @Query("pageSize") int pageSize,
            @Query("nextFrom") String nextFrom,
            Continuation<? super RemoteData<AnchorWorkDataBean>> cont
    );

    @GET("/ludo/proxy/streamer/work/time/export")
    Object exportAnchorWorkData(
            @Query("month") String month,
            Continuation<? super ResponseBody> cont
    );

    @GET("/ludo/proxy/streamer/list")
    Object getAnchorList(
            @Query("proxyId") long proxyId,
            Continuation<? super RemoteData<ArrayList<AnchorBean>>> cont
    );

    /**
     * Same path as getGiftRevenue with an extra uid query, so one streamer's gift revenue comes
     * from the same endpoint.
     */
    @GET("/ludo/proxy/streamer/gift/revenue")
    Object getGiftRevenueByUid(
            @Query("startTime") String startTime,
            @Query("finishTime") String finishTime,
            @Query("uid") long uid,
            @Query("pageSize") int pageSize,
            @Query("nextFrom") String nextFrom,
            Continuation<? super RemoteData<GiftDataBean>> cont
    );

    /**
     * The reply type is AnchorWorkDataBean, as in getAnchorWorkData, not the GiftDataBean of the
     * gift revenue calls.
     */
    @GET("/ludo/proxy/streamer/game/revenue")
    Object getGameRevenue(
            @Query("startTime") String startTime,
            @Query("finishTime") String finishTime,
            @Query("pageSize") int pageSize,
            @Query("nextFrom") String nextFrom,
            Continuation<? super RemoteData<AnchorWorkDataBean>> cont
    );

    @GET("/ludo/proxy/streamer/game/revenue/export")
    Object exportGameRevenue(
            @Query("startTime") String startTime,
            @Query("finishTime") String finishTime,
            Continuation<? super ResponseBody> cont
    );
}
