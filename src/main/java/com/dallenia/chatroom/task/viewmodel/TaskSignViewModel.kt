/*
 * Fetches sign-in data through GameRequest and posts each result to its own LiveData: requestSign
 * fills signResultLiveData and requestSignList fills signListLiveData. Both run inside
 * simpleSafeLaunchWithToast with false as the second argument.
 */
package com.dallenia.chatroom.task.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.context.Logger
import com.common.data.game.GameRequest
import com.common.data.game.data.SignInRemoteData
import com.common.data.game.data.SignInResult
import com.common.data.net.simple.simpleSafeLaunchWithToast

class TaskSignViewModel : ViewModel() {

    val gameRequest = GameRequest()

    val signListLiveData = MutableLiveData<SignInRemoteData>()

    val signResultLiveData = MutableLiveData<SignInResult>()

    fun requestSign() {
        this.simpleSafeLaunchWithToast({
            val res = gameRequest.requestSignIn()
            // postValue can be called from any thread; if several posts arrive before dispatch,
            // observers see only the last.
            signResultLiveData.postValue(res)
        }, false)
    }

    fun requestSignList() {
        this.simpleSafeLaunchWithToast({
            val res = gameRequest.requestSignInList()
            Logger.d("dlmu", "requestSignInList $res")
            signListLiveData.postValue(res)
        }, false)
    }


}
