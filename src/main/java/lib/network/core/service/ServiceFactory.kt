/*
 * Creates a Retrofit service. create runs the caller's block on a fresh Config, then copies its
 * base URL, its client if one is set, and its converter factories, in list order, into a Retrofit
 * builder.
 */
package lib.network.core.service

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Builds a Retrofit service from a base URL, an OkHttp client and converter factories.
 */
object ServiceFactory {

    class Config {
        var baseUrl: String = ""
        var client: OkHttpClient? = null
        val converterFactories: MutableList<Converter.Factory> = mutableListOf()
    }

    fun <T> create(service: Class<T>, block: Config.() -> Unit): T {
        val config = Config().apply(block)
        val builder = Retrofit.Builder().baseUrl(config.baseUrl)
        config.client?.let { builder.client(it) }
        config.converterFactories.forEach { builder.addConverterFactory(it) }
        return builder.build().create(service)
    }
}
