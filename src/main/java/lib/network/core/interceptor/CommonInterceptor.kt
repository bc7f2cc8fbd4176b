package lib.network.core.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Runs after the request interceptors; passes the call on unchanged.
 */
open class CommonInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
