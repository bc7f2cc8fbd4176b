package com.dallenia.stat.request

import app.api.ServiceApi
import app.common.Result2
import app.token.TokenApi
import com.common.data.net.simple.SimpleRequest
import com.dallenia.stat.aliyun.TokenData

class StatRequest : SimpleRequest() {
    /**
     * The service is looked up on first use, not at construction.
     */
    private val statInterface by lazy {
        ServiceApi.getInstance().getService(TokenApi::class.java)
    }

    /**
     * simpleCall turns the fetchToken response into a Result2 with nullable TokenData.
     */
    suspend fun getAliyunToken(): Result2<TokenData> {
        return simpleSafeCall({
            statInterface.fetchToken()
        })
    }
}
