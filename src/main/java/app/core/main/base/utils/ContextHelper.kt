package app.core.main.base.utils

import android.content.Context
import app.context.AppContext

/**
 * Holds the application context once the application is set up.
 */
object ContextHelper {
    lateinit var context: Context
        private set

    @JvmStatic
    fun init() {
        context = AppContext.getApp()
    }
}
