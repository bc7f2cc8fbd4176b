/*
 * Rebuilds every request through a new builder and lets a subclass add headers in addHeaders,
 * which adds none here. The built request is then passed on down the chain.
 */
package lib.network.core.interceptor

import app.common.AppInfo
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Adds the service's headers to every request.
 */
open class RequestInterceptor(val info: AppInfo?) : Interceptor {

    open fun addHeaders(builder: Request.Builder) {
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        addHeaders(builder)
        return chain.proceed(builder.build())
    }
}
