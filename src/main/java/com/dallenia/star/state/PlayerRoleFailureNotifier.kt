/*
 * Shows a short request-failed toast, but only when AppContext.isReady returns false for the given
 * context.
 */
package com.dallenia.star.state

import android.content.Context
import android.widget.Toast
import app.context.AppContext

internal fun notifyPlayerRoleFailure(context: Context) {
    if (!AppContext.isReady(context)) {
        Toast.makeText(context, xiaofei.library.hermes.R.string.request_fail, Toast.LENGTH_SHORT).show()
    }
}
