/*
 * Launches a ViewModel coroutine on the IO dispatcher and turns any exception it throws into a
 * logged ServerException via ServerExceptionParser. Token errors go to handleTokenError. Otherwise
 * a generic network-error toast is shown on the main thread when showToast is set.
 * simpleSafeLaunch is the variant that passes true.
 */
package com.common.data.net.simple

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.net.error.ExceptionHandler
import com.dallenia.star.common.data.R
import app.context.AppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ViewModel.simpleSafeLaunch(
    block: suspend CoroutineScope.() -> Unit
) {
    simpleSafeLaunchWithToast(block, true)
}

fun ViewModel.simpleSafeLaunchWithToast(
    block: suspend CoroutineScope.() -> Unit,
    showToast: Boolean
) {
    viewModelScope.launch(Dispatchers.IO) {
        try {
            block()
        } catch (e: Exception) {
            val exception = ExceptionHandler.handleException(
                e, ServerExceptionParser()
            )
            Log.e("SimpleSafeLaunch", "launch error, code = ${exception.code}, message = ${exception.message}, ${exception.cause?.message}")

            // When handleTokenError returns true, the error counts as handled and no toast
            // follows.
            if (handleTokenError(exception)) {
                return@launch
            }

            // 默认文案
            if (showToast) {
                // Toasts must be shown from the main thread, so the IO coroutine switches context.
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        AppContext.get(),
                        R.string.toast_network_error,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
