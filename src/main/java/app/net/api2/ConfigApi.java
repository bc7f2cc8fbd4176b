/*
 * Retrofit service for startup configuration; each method is a Kotlin suspend function as seen
 * from Java, taking a Continuation and returning Object, and resolves to a LudoRemoteData wrapper.
 */
package app.net.api2;

import com.common.data.net.dada.LudoRemoteData;
import com.dallenia.star.billing.bean.ServerRemoteData;
import com.dallenia.star.splash.SplashRemoteData;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;

public interface ConfigApi {

    @GET("ludo/home/openscreen/config")
    Object getOpenScreenConfig(
            Continuation<? super LudoRemoteData<SplashRemoteData>> cont
    );

    @GET("ludo/auth/whats")
    Object getServerList(
            Continuation<? super LudoRemoteData<ServerRemoteData>> cont
    );
}
