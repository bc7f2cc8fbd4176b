/*
 * Handles expired-token responses (code 401) one at a time: it clears the user session, shows a
 * toast, then restarts the app at the splash screen in a cleared task. A shared atomic flag keeps
 * concurrent 401s from each starting the sequence.
 */
package com.common.data.net.simple

import android.content.ComponentName
import android.content.Intent
import android.widget.Toast
import com.common.data.process.IMainProcessHelper
import com.common.net.error.ExceptionHandler
import com.common.net.error.ExceptionHandler.ResponseException
import com.dallenia.star.common.data.R
import app.context.AppContext
import app.context.ProcessHelper
import app.user.UserPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xiaofei.library.hermes.Hermes
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Set while a logout sequence runs; reset two seconds after the restart so a later 401 can act
 * again.
 */
internal val handlingTokenError = AtomicBoolean(false)

internal fun handleTokenError(e: ResponseException, listener: ExceptionHandler.OnTokenErrorListener? = null): Boolean {
    if (e.code != 401) return false
    // Only the caller that flips the flag launches the sequence; the others still return true but
    // do nothing.
    if (handlingTokenError.compareAndSet(false, true)) {
        GlobalScope.launch(Dispatchers.Default) {
            if (ProcessHelper.isMainProcess()) {
                UserPrefs.logout()
            } else if (Hermes.isConnected()) {
                Hermes.getInstance(IMainProcessHelper::class.java)?.deleteUserInfo()
            }
            withContext(Dispatchers.Main) {
                Toast.makeText(AppContext.getContext(), R.string.user_token_expire, Toast.LENGTH_LONG).show()
            }
            // Waits 1.5 s after the toast before starting the splash screen.
            delay(1500)
            withContext(Dispatchers.Main) {
                val intent = Intent()
                intent.component =
                    ComponentName(AppContext.getContext().packageName, "com.dallenia.star.splash.SplashActivity")
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("need_clear", true)
                AppContext.getContext().startActivity(intent)
                listener?.onTokenError()
            }
            delay(2000)
            handlingTokenError.set(false)
        }
    }
    // True means the error was a 401 and counts as handled, even when another call's sequence is
    // already running.
    return true
}
