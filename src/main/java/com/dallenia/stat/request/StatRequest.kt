package com.dallenia.stat.request

import app.api.ServiceApi
import app.common.ApiResult
import app.token.TokenApi
import com.common.data.net.simple.SimpleRequest
import com.dallenia.stat.aliyun.TokenData

class StatRequest : SimpleRequest() {
    /**
     * The service is looked up at each call, so the fetch goes to the base URL in force then (the
     * uploader is made at the app's start, which may come before the star.server setting).
     */
    private val statInterface
        get() = ServiceApi.getInstance().getService(TokenApi::class.java)

    /**
     * simpleCall turns the fetchToken response into a ApiResult with nullable TokenData.
     */
    suspend fun getAliyunToken(): ApiResult<TokenData> {
        return simpleSafeCall({
            statInterface.fetchToken()
        })
    }
}
