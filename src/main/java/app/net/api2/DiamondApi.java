/*
 * Retrofit suspend-style endpoints for a user's diamond balance, its exchange into golden coins,
 * the exchange rules and a paged history of exchanges. Each method takes a trailing Continuation
 * and returns Object, as Kotlin suspend functions do when called from Java; the exchange body is
 * built entirely by the caller.
 */
package app.net.api2;

import com.common.data.net.dada.LudoRemoteData;
import com.dallenia.star.user.bean.DiamondRecordRemoteData;
import com.dallenia.star.user.bean.DiamondRemoteData;
import com.dallenia.star.user.bean.DiamondRuleRemoteData;

import kotlin.coroutines.Continuation;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DiamondApi {
    //兑换金币
    @POST("ludo/user/diamond/exchange/goldenCoin")
    Object exchangeGoldenCoin(
            @Body RequestBody body,
            Continuation<? super LudoRemoteData<DiamondRemoteData>> cont
    );

    //兑换记录
    @GET("ludo/user/diamond/exchange/record/list")
    Object getDiamondRecordList(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            Continuation<? super LudoRemoteData<DiamondRecordRemoteData>> cont
    );

    //钻石兑换规则
    @GET("ludo/user/diamond/exchange/rule")
    Object getDiamondRule(
            Continuation<? super LudoRemoteData<DiamondRuleRemoteData>> cont
    );

    //获取钻石
    @GET("ludo/user/diamond")
    Object getDiamond(
            Continuation<? super LudoRemoteData<DiamondRemoteData>> cont
    );
}
