/*
 * Base for one backend's service access: subclasses supply the per-environment URLs and may
 * override the interceptor, certificate pinner and server-error hooks, and getService assembles
 * these into a client. The AppInfo passed to init is shared by all subclasses and must be set
 * before getService or getBaseUrl runs, since both read it. getBaseUrl caches its result per
 * instance, and every service built by getService uses that URL.
 */
package com.common.net.base

import android.util.Log
import com.common.net.error.ExceptionHandler
import com.common.net.http.OkHttp3Creator
import app.common.AppInfo
import app.net.convert.GsonConverterFactory
import com.google.gson.Gson
import lib.network.core.config.NetworkConfig
import lib.network.core.interceptor.CommonInterceptor
import lib.network.core.interceptor.RequestInterceptor
import lib.network.core.service.ServiceFactory
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

abstract class NetworkApi : NetworkConfig {

    /**
     * Cached result of the environment lookup; null or empty means it has not been computed yet.
     */
    private var baseUrl: String? = null

    /**
     * 按网络环境选择 baseUrl，并缓存结果
     */
    fun getBaseUrl(): String {
        // The setting star.server (the backend stand-in's URL) wins over the environment; read at each call.
        System.getProperty("star.server")?.let { return it }
        // Only the first call with an empty cache picks a URL, and later calls return the cached
        // one; for example, an id of "dev" gives devBaseUrl for the rest of the instance's
        // lifetime.
        if (baseUrl.isNullOrEmpty()) {
            val info = requestInfo!!
            Log.e("ludo", "getNetworkEnv() " + info.getDeviceId())
            baseUrl = when (info.getDeviceId()) {
                "local" -> localBaseUrl()
                "dev" -> devBaseUrl()
                else -> releaseBaseUrl()
            }
        }
        return baseUrl!!
    }


    companion object {

        /**
         * Shared by every NetworkApi subclass. It stays null until init is called, and getService
         * throws IllegalArgumentException while it is null.
         */
        private var requestInfo: AppInfo? = null

        val TAG: String = NetworkApi::class.java.simpleName

        fun init(networkRequestInfo: AppInfo) {
            requestInfo = networkRequestInfo
        }
    }


    open fun createRequestInterceptor(info: AppInfo?): RequestInterceptor {
        return RequestInterceptor(info)
    }

    @Throws(java.io.IOException::class)
    open fun createCommonInterceptor(): CommonInterceptor {
        return CommonInterceptor()
    }

    open fun getApplicationInterceptor(): Interceptor? {
        return null
    }

    open fun getNetworkInterceptor(): Interceptor? {
        return null
    }

    open fun getCertificatePinner(): CertificatePinner? {
        return null
    }

    /**
     * By default no response counts as a server error, so ExceptionConverter lets every response
     * through.
     */
    @Suppress("UNUSED_PARAMETER")
    open fun <T> parseServerException(response: T): ExceptionHandler.ServerException? {
        return null
    }

    /**
     * 获取请求接口服务
     *
     * @param service 接口类
     */
    fun <T> getService(service: Class<T>): T {
        if (requestInfo == null) {
            throw IllegalArgumentException("To call NetworkApi, you must init iNetworkRequestInfo first")
        }

        return ServiceFactory.create(service) {
            baseUrl = this@NetworkApi.getBaseUrl()
            client = OkHttp3Creator.build {
                cacheDir = requestInfo!!.getApplication().cacheDir
                addInterceptor(this@NetworkApi.createRequestInterceptor(requestInfo))
                getApplicationInterceptor()?.let { addInterceptor(it) }
                addInterceptor(createCommonInterceptor())
                getNetworkInterceptor()?.let {
                    addInterceptor(it)
                }
                // Full request and response bodies are logged only when the app reports test mode.
                if (requestInfo!!.isTestMode()) {
                    addInterceptor(
                        HttpLoggingInterceptor().apply {
                            level = HttpLoggingInterceptor.Level.BODY
                        }
                    )
                }

                // Each parsed response is checked by parseServerException through
                // ExceptionConverter.
                converterFactories.add(
                    GsonConverterFactory(
                        ExceptionConverter(this@NetworkApi), Gson()
                    )
                )

                // Pinning uses the subclass's pinner and is skipped in debug builds.
                if (!requestInfo!!.isDebug()) {
                    certificatePinner(getCertificatePinner())
                }
            }
        }
    }
}
