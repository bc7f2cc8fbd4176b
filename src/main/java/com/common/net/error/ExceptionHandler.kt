package com.common.net.error

import retrofit2.HttpException
import java.io.IOException

/**
 * Maps any request failure to one ResponseException (code, message, cause).
 */
object ExceptionHandler {

    /** The error a request call reports; code is the HTTP or server code, null when there is none. */
    class ResponseException(val code: Int?, message: String?, cause: Throwable?) : Exception(message, cause)

    /** An error the server reported in a response body. */
    class ServerException(val code: Int, val msg: String?) : IOException(msg)

    /** Reads a server error from an error body. */
    interface ErrorHandler

    interface HttpExceptionConverter : ErrorHandler {
        fun onConvertHttpException(response: String): ServerException?
    }

    interface ServerExceptionParser : ErrorHandler {
        fun parseServerException(response: String): ServerException?
    }

    interface OnTokenErrorListener {
        fun onTokenError()
    }

    @JvmStatic
    @JvmOverloads
    fun handleException(e: Throwable, handler: ErrorHandler? = null): ResponseException {
        return when (e) {
            is ResponseException -> e
            is ServerException -> ResponseException(e.code, e.msg, e)
            is HttpException -> {
                val body = try {
                    e.response()?.errorBody()?.string()
                } catch (ex: Exception) {
                    null
                }
                val server = if (body.isNullOrEmpty()) null else when (handler) {
                    is HttpExceptionConverter -> handler.onConvertHttpException(body)
                    is ServerExceptionParser -> handler.parseServerException(body)
                    else -> null
                }
                if (server != null) ResponseException(server.code, server.msg, e)
                else ResponseException(e.code(), e.message(), e)
            }
            else -> ResponseException(null, e.message, e)
        }
    }
}
