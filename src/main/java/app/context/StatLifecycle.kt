package app.context

import android.app.Activity

/**
 * Activity lifecycle events a stat reporter can follow; every callback does nothing unless
 * overridden.
 */
interface StatLifecycle {
    fun onActivityCreated(activity: Activity) {}

    fun onActivityStarted(activity: Activity) {}

    fun onActivityResumed(activity: Activity) {}

    fun onActivityPaused(activity: Activity) {}

    fun onActivityDestroyed(activity: Activity) {}

    fun onFocusChanged(activity: Activity, hasFocus: Boolean) {}
}
