@file:JvmName("SingleClickExt")

package app.util

import android.view.View

/** The extension form Kotlin callers use of ViewClickUtils.setOnSingleClick (one click a second). */
fun View.setOnSingleClick(action: (View) -> Unit) = ViewClickUtils.setOnSingleClick(this, action)

/** The same under the name ViewClickUtils' receiver keeps ($this$singleClick). */
fun View.singleClick(action: (View) -> Unit) = ViewClickUtils.setOnSingleClick(this, action)
