/*
 * Wraps BaseRequest.safeApiCall with a default error handler that logs failures and sends 401s to
 * handleTokenError. It also supplies a parser that reads an error body's head into a
 * ServerException.
 */
package com.common.data.net.simple

import android.util.Log
import app.common.ApiResult
import com.common.data.net.dada.LudoRemoteData
import com.common.net.base.BaseRemoteData
import com.common.net.base.BaseRequest
import com.common.net.error.ExceptionHandler
import com.common.net.error.ExceptionHandler.ResponseException
import com.common.net.error.ExceptionHandler.ServerException
import com.google.gson.Gson

open class SimpleRequest: BaseRequest() {
    private val logTag = SimpleRequest::class.java.simpleName

    class ResponseParser : ExceptionHandler.ServerExceptionParser {
        override fun parseServerException(response: String): ServerException?  {
            return try {
                // Parses the body as LudoRemoteData only to reach head; malformed JSON or a
                // missing head throws and yields null.
                val head = Gson().fromJson(response, LudoRemoteData::class.java).head
                ServerException(head.code, head.msg)
            } catch (e: Exception) {
                null
            }
        }
    }

    suspend fun <T : Any> simpleSafeCall(
        apiCall: suspend () -> BaseRemoteData<T?>,
        onError: (e: ResponseException) -> Unit = { e ->
            Log.e(logTag, "request error, ${e.code} , ${e.message}, ${e.cause?.message}")
            handleTokenError(e)
        }
    ): ApiResult<T> {
        // The base result is cast to ApiResult<T>, and each call gets a fresh ResponseParser.
        return super.safeApiCall(apiCall, onError, ResponseParser()) as ApiResult<T>
    }
}
