/*
 * Fetches config data through a lazily created ConfigApi service. Each method returns the full
 * LudoRemoteData wrapper without unwrapping or changing it. The two calls share only that service
 * and need no order.
 */
package com.dallenia.star.billing.request

import app.api.ServiceApi
import app.net.api2.ConfigApi
import app.net.api2.getOpenScreenConfig
import app.net.api2.getServerList
import com.common.data.net.dada.LudoRemoteData
import com.common.net.base.BaseRequest
import com.dallenia.star.billing.bean.ServerRemoteData
import com.dallenia.star.splash.SplashRemoteData

class HelpRequest: BaseRequest() {
    private val helpInterface: ConfigApi by lazy { ServiceApi.instance().getService(ConfigApi::class.java) }
    
    suspend fun getServerData(): LudoRemoteData<ServerRemoteData> {
       return  helpInterface.getServerList()
    }
    
    suspend fun getSplashData(): LudoRemoteData<SplashRemoteData> {
        return  helpInterface.getOpenScreenConfig()
    }
    
}
