/*
 * Retrofit service for the payment backend, covering products, payment platforms, order creation,
 * purchase result checks and balance history. Every method takes a Kotlin Continuation, so each
 * one is a suspend call made from a coroutine and returns its payload wrapped in LudoRemoteData.
 * POST calls take a ready-made RequestBody, which leaves the body's format to the caller.
 */
package app.payment.api;

import com.common.data.game.data.PaymentData;
import com.common.data.game.data.RechargeDialogInfo;
import com.common.data.net.dada.CommonRemoteData;
import com.common.data.net.dada.LudoRemoteData;
import com.dallenia.star.billing.request.NativeOrderData;
import com.dallenia.star.billing.request.OrderData;
import com.dallenia.star.billing.request.PayRecordRemoteData;
import com.dallenia.star.billing.request.PaymentMethodData;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

public interface PaymentApi {
  @GET("ludo/product/list")
  Object getProductList(@Query("payPlatform") int payPlatform, @Query("productType") int productType, @Query("displayLocation") int displayLocation, Continuation<? super LudoRemoteData<List<PaymentData>>> continuation);

  /**
   * Posts a purchase result to the server; the caller builds the body.
   */
  @POST("ludo/pay/google/authPayResult")
  Object authPayResult(@Body RequestBody body, Continuation<? super LudoRemoteData<CommonRemoteData>> continuation);

  /**
   * timeZoneId is sent as a string and isSubscribe as an int, both as query parameters.
   */
  @GET("ludo/pay/platform/list")
  Object getPlatformList(@Query("timeZoneId") String timeZoneId, @Query("isSubscribe") int isSubscribe, Continuation<? super LudoRemoteData<List<PaymentMethodData>>> continuation);

  /**
   * The payssion, checkout and generic order endpoints all take a raw body; the first two return
   * NativeOrderData and the generic one returns OrderData.
   */
  @POST("ludo/payssion/order/create")
  Object createPayssionOrder(@Body RequestBody body, Continuation<? super LudoRemoteData<NativeOrderData>> continuation);

  @POST("ludo/checkout/order/create")
  Object createCheckoutOrder(@Body RequestBody body, Continuation<? super LudoRemoteData<NativeOrderData>> continuation);

  @POST("ludo/order/create")
  Object createOrder(@Body RequestBody body, Continuation<? super LudoRemoteData<OrderData>> continuation);

  @GET("ludo/product/abList")
  Object getRechargeAbList(Continuation<? super LudoRemoteData<RechargeDialogInfo>> continuation);

  @GET("ludo/user/balance/detail/list")
  Object getBalanceDetailList(@Query("type") int type, @Query("itemId") String itemId, @Query("size") int size, Continuation<? super LudoRemoteData<PayRecordRemoteData>> continuation);
}
