/*
 * Gives ViewModels a launcher whose coroutine runs in viewModelScope, so it is cancelled when the
 * ViewModel is cleared, and whose failures are logged and mapped before they reach the caller.
 */
package com.common.net.base

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.net.error.ExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程执行 block，出错时切回主线程回调 onError
 */
fun ViewModel.safeLaunch(
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit
) {
    viewModelScope.launch(Dispatchers.IO) {
        try {
            block()
        } catch (e: Exception) {
            Log.e(
                "safeLaunch",
                "message: ${e.message}, ${e.cause?.message}"
            )
            // onError receives the error mapped by the single-argument form of handleException,
            // not the raw exception.
            withContext(Dispatchers.Main) {
                onError.invoke(ExceptionHandler.handleException(e))
            }
        }
    }
}
