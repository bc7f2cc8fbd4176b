/*
 * Asks the server whether an email is registered. On a valid response it posts the registered
 * flag. Otherwise it shows an error toast on the main thread. Either way it logs a
 * new_email_done_request event marked success or fail and then clears emailChecking.
 */
package com.dallenia.star.state

import android.content.Context
import app.api.ErrorToaster
import app.stat2.StatManager
import com.common.data.net.dada.LudoRemoteData
import com.common.data.user.data.UserEmail
import com.dallenia.stat.StatEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PopViewModel.checkEmailValid(email: String, abParam: String?, context: Context) {
    val result: LudoRemoteData<UserEmail> = mRequest.verifyEmail(email)
    // The success branch returns early, so the toast and the fail event below run only when
    // valid() is false.
    if (result.valid()) {
        emailRegistered.postValue(result.data.registered)
        StatManager.instance.trackEvent(
            "new_email_done_request", StatEntity(
                email,
                "success",
                abParam
            )
        )
        emailChecking.postValue(false)
        return
    }
    // Error feedback for the failed response is handled on the main thread
    withContext(Dispatchers.Main) {
        ErrorToaster.checkResponse(context, result.head)
    }
    // The fail event puts the response head's code between the status and abParam.
    StatManager.instance.trackEvent(
        "new_email_done_request", StatEntity(
            email,
            "fail",
            result.head.code.toString(),
            abParam
        )
    )
    emailChecking.postValue(false)
}
