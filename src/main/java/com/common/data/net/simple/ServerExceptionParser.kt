/*
 * Converts an HTTP error body into a ServerException built from the code and msg in the head of
 * its LudoRemoteData JSON, returning null when parsing fails.
 */
package com.common.data.net.simple

import com.common.data.net.dada.LudoRemoteData
import com.common.net.error.ExceptionHandler
import com.google.gson.Gson
import app.context.Logger

class  ServerExceptionParser : ExceptionHandler.HttpExceptionConverter {
    override fun onConvertHttpException(response: String): ExceptionHandler.ServerException? {
        // 解析符合服务端规范的Json数据
        try {
            val ludoRemoteData = Gson().fromJson(response, LudoRemoteData::class.java)
            val head = ludoRemoteData.head
            return ExceptionHandler.ServerException(head.code, head.msg)
        } catch (ex: Exception) {
            Logger.d("simpleSafeLaunch", ex.message)
        }
        return null
    }
}
