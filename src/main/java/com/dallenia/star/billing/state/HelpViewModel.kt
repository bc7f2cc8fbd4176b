/*
 * Fetches the server list in a coroutine and passes it to the caller through a LiveData created
 * for that call.
 */
package com.dallenia.star.billing.state

import androidx.lifecycle.MutableLiveData
import app.ui.adapter2.UiStateViewModel
import com.common.data.net.simple.simpleSafeLaunchWithToast
import com.dallenia.star.billing.bean.ServerRemoteData
import com.dallenia.star.billing.request.HelpRequest

class HelpViewModel : UiStateViewModel() {

    val helpRequest by lazy {
        HelpRequest()
    }

    /**
     * Each call returns a new LiveData, which receives a value only when the response is not null.
     */
    fun requestServerList(): MutableLiveData<ServerRemoteData> {
        val serverListLiveData = MutableLiveData<ServerRemoteData>()
        simpleSafeLaunchWithToast({
            val data = helpRequest.getServerData()
            if (data != null) {
                serverListLiveData.postValue(data.data)
            }
        }, showToast = false)
        return serverListLiveData
    }
}
