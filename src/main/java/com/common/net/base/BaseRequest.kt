/*
 * Runs a suspending call that returns a BaseRemoteData wrapper and unwraps its data field: apiCall
 * returns it directly and lets exceptions through, while safeApiCall wraps it in ApiResult and
 * maps failures through ExceptionHandler.
 */
package com.common.net.base

import com.common.net.error.ExceptionHandler
import app.common.ApiResult

open class BaseRequest {

    suspend fun <T> apiCall(block: suspend () -> BaseRemoteData<T>): T {
        // There is no catch here, so any exception from block reaches the caller unchanged.
        val response = block()
        return response.data
    }

    /**
     * 安全请求
     */
    suspend fun <T> safeApiCall(
        block: suspend () -> BaseRemoteData<T>,
        onError: (ExceptionHandler.ResponseException) -> Unit,
        errorHandler: ExceptionHandler.ErrorHandler
    ): ApiResult<T> {
        return try {
            val result = block()
            ApiResult.Success(result.data)
        } catch (e: Exception) {
            // The mapped error goes to onError first and is then returned as ApiResult.Error.
            val error = ExceptionHandler.handleException(e, errorHandler)
            onError(error)
            ApiResult.Error(error) as ApiResult<T>
        }
    }

}
