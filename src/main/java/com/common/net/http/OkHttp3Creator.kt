package com.common.net.http

import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Builds the OkHttp client of a REST service: an HTTP cache under cacheDir, the interceptors in
 * the order added, and an optional certificate pinner.
 */
object OkHttp3Creator {

    class Builder {
        var cacheDir: File? = null
        internal val okHttp = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)

        fun addInterceptor(interceptor: Interceptor) {
            okHttp.addInterceptor(interceptor)
        }

        fun certificatePinner(pinner: CertificatePinner?) {
            pinner?.let { okHttp.certificatePinner(it) }
        }
    }

    fun build(block: Builder.() -> Unit): OkHttpClient {
        val builder = Builder().apply(block)
        builder.cacheDir?.let { builder.okHttp.cache(Cache(File(it, "http"), 10L * 1024 * 1024)) }
        return builder.okHttp.build()
    }
}
