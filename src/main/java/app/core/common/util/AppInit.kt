package app.core.common.util

import android.app.Application
import app.context.AppContext

/**
 * Makes the application available to the utilities that have no context of their own.
 */
fun initApplication(app: Application) {
    AppContext.init(app)
}
