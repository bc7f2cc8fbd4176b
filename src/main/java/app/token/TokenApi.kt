package app.token

import com.common.data.net.dada.LudoRemoteData
import com.dallenia.stat.aliyun.TokenData
import retrofit2.http.GET

/**
 * The temporary credentials for uploading stat logs to Aliyun SLS.
 */
interface TokenApi {
    @GET("ludo/stat/token")
    suspend fun fetchToken(): LudoRemoteData<TokenData?>
}
