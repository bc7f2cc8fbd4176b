/*
 * Runs a block on the IO dispatcher while driving the view model's showLoading flag. The flag is
 * set true on the main thread first and false once the block finishes or fails. Failures go
 * through an inline converter that reads LudoRemoteData JSON. If the body cannot be parsed, that
 * converter shows errorToastMsg itself and marks the toast as shown. The catch path then skips its
 * own toast when handleTokenError claims the error or a toast was already shown.
 */
package com.common.data.net.simple

import android.util.Log
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.common.data.net.dada.LudoRemoteData
import com.common.net.error.ExceptionHandler
import com.google.gson.Gson
import app.ui.adapter2.UiStateViewModel
import app.context.AppContext
import app.context.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun UiStateViewModel.simpleSafeLaunchModelWithUI(
        block: suspend CoroutineScope.() -> Unit,
        @StringRes errorToastMsg: Int
) {
    // This runs as a separate coroutine, and the IO work below does not wait for it.
    viewModelScope.launch(Dispatchers.Main) {
        showLoading.value = true
    }

    viewModelScope.launch(Dispatchers.IO) {
        try {
            block()
            withContext(Dispatchers.Main) {
                showLoading.value = false
            }
        } catch (e: Exception) {
            // Set by the converter below so the outer path does not show a second toast.
            var errorToastShown = false
            val exception = ExceptionHandler.handleException(
                    e, object : ExceptionHandler.HttpExceptionConverter {
                override fun onConvertHttpException(response: String): ExceptionHandler.ServerException? {

                    try {
                        val ludoRemoteData = Gson().fromJson(response, LudoRemoteData::class.java)
                        val head = ludoRemoteData.head
                        return ExceptionHandler.ServerException(head.code, head.msg)

                    } catch (ex: Exception) {
                        Logger.d("simpleSafeLaunch", ex.message)
                        errorToastShown = true

                        // The converter is not a suspend function, so the toast is posted as a new
                        // main-thread coroutine instead of using withContext.
                        viewModelScope.launch(Dispatchers.Main) {
                            showLoading.value = false
                            Toast.makeText(
                                AppContext.get(),
                                errorToastMsg,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    return null
                }
            }
            )
            Log.e("simpleSafeLaunch", "launch error, code = ${exception.code}, message = ${exception.message}, ${exception.cause?.message}")

            withContext(Dispatchers.Main) {
                showLoading.value = false

                if (handleTokenError(exception) || errorToastShown) {
                    return@withContext
                }

                // 默认文案
                viewModelScope.launch(Dispatchers.Main) {
                    Toast.makeText(AppContext.get(), errorToastMsg, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
