/*
 * Looks up an IM user's info on an IO coroutine and returns a LiveData at once; it receives a
 * value only if the lookup returns non-null.
 */
package com.dallenia.star.family.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dallenia.imlib.IMAssistant
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ShareFamilyHelperViewModel {
    companion object {
        fun getUserInfo(contactId: String): LiveData<NimUserInfo> {
            val liveData = MutableLiveData<NimUserInfo>()

            GlobalScope.launch(Dispatchers.IO) {
                IMAssistant.awaitUserInfo(contactId)?.let {
                    // postValue is needed because this runs on an IO thread.
                    liveData.postValue(it)
                }
            }

            return liveData
        }
    }
}
