/*
 * Used as the throwable callback for the email check. It clears the checking flag and shows a
 * request-failed toast only when the device has no network connection. It then logs a fail event
 * that carries the exception's message.
 */
package com.dallenia.star.state

import android.content.Context
import android.widget.Toast
import app.context.AppContext
import app.stat2.StatManager
import com.dallenia.star.R as UIR
import com.dallenia.stat.StatEntity

internal class CheckEmailValidError(
    private val model: PopViewModel,
    private val context: Context,
    private val email: String,
    private val abParam: String
) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // This assigns value directly rather than posting it, so invoke must run on the main
        // thread.
        model.emailChecking.value = false
        if (!AppContext.isNetworkConnected(context)) {
            Toast.makeText(
                context,
                UIR.string.request_fail,
                Toast.LENGTH_SHORT
            ).show()
        }
        StatManager.instance.trackEvent(
            "new_email_done_request", StatEntity(
                email,
                "fail",
                it.message,
                abParam
            )
        )
    }
}
