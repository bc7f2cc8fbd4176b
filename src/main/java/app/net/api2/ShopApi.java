/*
 * Retrofit suspend-style endpoints for the custom item shop: listing items for sale, listing what
 * the user already owns, buying, and fetching prices. The same int type query filters both list
 * calls, while getPriceList is keyed by a customId string instead.
 */
package app.net.api2;

import com.common.data.net.dada.LudoRemoteData;
import com.dallenia.star.game.data.GamePropsRemoteData;
import com.dallenia.star.game.data.GameStorePriceRemoteData;
import com.dallenia.star.game.data.GameStoreRemoteData;

import kotlin.coroutines.Continuation;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShopApi {
    // 获取道具数据
    @GET("ludo/shop/custom/item/list")
    Object getItemList(
            @Query("type") int type,
            Continuation<? super LudoRemoteData<GameStoreRemoteData>> cont
    );

    // 获取用户购买道具数据
    @GET("ludo/shop/custom/user/list")
    Object getUserItemList(
            @Query("type") int type,
            Continuation<? super LudoRemoteData<GamePropsRemoteData>> cont
    );

    // 购买道具
    @POST("ludo/shop/custom/purchase")
    Object purchaseItem(
            @Body RequestBody body,
            Continuation<? super LudoRemoteData<GamePropsRemoteData>> cont
    );

    // 获取道具价格数据
    @GET("ludo/shop/custom/price/list")
    Object getPriceList(
            @Query("customId") String customId,
            Continuation<? super LudoRemoteData<GameStorePriceRemoteData>> cont
    );
}
