/*
 * Relays each Android activity lifecycle callback to the shared ActivityLifecycleTracker first and
 * then to the StatLifecycle listeners registered here, and reports usage statistics through
 * StatManager. The single instance comes from the companion's instance and only receives callbacks
 * once registered with the Application. startTimeMillis is the state shared between start and
 * stop. The first start after a reset stamps it, and a stop that leaves the app in the background
 * reports the elapsed time and clears it. The heartbeat on App is paused when a start follows a
 * background period and resumed when the app goes to the background.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import app.context.ActivityLifecycleTracker
import app.context.AppContext
import app.context.Logger
import app.context.ProcessHelper
import app.context.StatLifecycle
import app.stat2.StatManager
import com.common.data.AppViewModel
import com.dallenia.star.App
import com.dallenia.stat.StatEntity

class ActivityTracker private constructor() : Application.ActivityLifecycleCallbacks {
    /**
     * Listeners in registration order, guarded by the same monitor as dispatchEvent. A listener
     * must not register or unregister from inside a callback, because that would change the list
     * while it is being iterated.
     */
    private val callbacks: MutableList<StatLifecycle> = ArrayList()
    /**
     * Session start in epoch milliseconds. 0 means no session is being timed, which lets
     * onActivityStarted stamp only the first start.
     */
    private var startTimeMillis: Long = 0

    /**
     * Maps an event constant to the matching listener method. A stop is delivered as
     * onFocusChanged with the inBackground flag, since listeners get no stopped call. inBackground
     * is ignored for every other event.
     */
    private fun dispatchEvent(activity: Activity, event: Int, inBackground: Boolean = false) {
        synchronized(this@ActivityTracker) {
            for (callback in callbacks) {
                when (event) {
                    CALLBACK_CREATED -> callback.onActivityCreated(activity)
                    CALLBACK_STARTED -> callback.onActivityStarted(activity)
                    CALLBACK_RESUMED -> callback.onActivityResumed(activity)
                    CALLBACK_PAUSED -> callback.onActivityPaused(activity)
                    CALLBACK_STOPPED -> callback.onFocusChanged(activity, inBackground)
                    CALLBACK_DESTROYED -> callback.onActivityDestroyed(activity)
                }
            }
        }
    }

    /**
     * Adds or removes a listener under the lock used for dispatch. A duplicate add is ignored, so
     * each listener gets one call per event, and removing an unknown listener does nothing.
     */
    fun setCallbackRegistered(callback: StatLifecycle, isRegistered: Boolean) {
        synchronized<Unit>(this@ActivityTracker) {
            if (isRegistered) {
                if (!callbacks.contains(callback)) {
                    callbacks.add(callback)
                }
            } else {
                callbacks.remove(callback)
            }
        }
    }

    /**
     * The shared tracker sees each event before the listeners here. A created activity also logs
     * an "active" event carrying its simple class name.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val activityLifecycleTracker = ActivityLifecycleTracker.getInstance()
        activityLifecycleTracker.onActivityCreated(activity, savedInstanceState)
        dispatchEvent(activity, CALLBACK_CREATED)
        StatManager.onEvent("active", StatEntity(null, null, activity.javaClass.simpleName, null, null, null, null, null, null))
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityLifecycleTracker.getInstance().onActivityDestroyed(activity)
        dispatchEvent(activity, CALLBACK_DESTROYED)
    }

    override fun onActivityPaused(activity: Activity) {
        ActivityLifecycleTracker.getInstance().onActivityPaused(activity)
        dispatchEvent(activity, CALLBACK_PAUSED)
    }

    override fun onActivityResumed(activity: Activity) {
        ActivityLifecycleTracker.getInstance().onActivityResumed(activity)
        dispatchEvent(activity, CALLBACK_RESUMED)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        ActivityLifecycleTracker.getInstance().onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityStarted(activity: Activity) {
        val activityLifecycleTracker = ActivityLifecycleTracker.getInstance()
        activityLifecycleTracker.onActivityStarted(activity)
        activityLifecycleTracker.getActivityCount()
        dispatchEvent(activity, CALLBACK_STARTED)
        // Example: if the app comes to the foreground at 10000 ms, that value is kept until a stop
        // clears it, so later starts of other activities don't restart the session.
        if (startTimeMillis == 0L) {
            startTimeMillis = System.currentTimeMillis()
            Logger.d("jdoe", "onActivityStarted timeStamp = $startTimeMillis process=" + ProcessHelper.getCurrentProcessName())
        }
        if (activityLifecycleTracker.getWasInBackground() && AppContext.getContext() is App) {
            (AppContext.getContext() as App).pauseHeartBeat()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        val activityLifecycleTracker = ActivityLifecycleTracker.getInstance()
        activityLifecycleTracker.onActivityStopped(activity)
        if (activityLifecycleTracker.getActivityCount() == 0) {
            TextUtils.equals(activity.javaClass.simpleName, "SplashActivity")
        }
        dispatchEvent(activity, CALLBACK_STOPPED, activityLifecycleTracker.isInBackground(false))
        if (activityLifecycleTracker.isInBackground(false)) {
            // The "use" value is the session length in milliseconds as a string, while the log
            // shows seconds. With a start at 10000 and a stop at 70000, the event gets "60000" and
            // the log shows 60.
            StatManager.onEvent("time", StatEntity("use", null, null, (System.currentTimeMillis() - startTimeMillis).toString(), null, AppViewModel.accessor.yunXinAccount, null, null, null))
            val currentTimeMillis = (System.currentTimeMillis() - startTimeMillis) / 1000
            Logger.d("jdoe", "onActivityStopped duration=$currentTimeMillis timeStamp=$startTimeMillis process=" + ProcessHelper.getCurrentProcessName())
            // Reset so the next onActivityStarted begins a new session.
            startTimeMillis = 0
            if (AppContext.getContext() is App) {
                (AppContext.getContext() as App).resumeHeartBeat()
            }
        }
    }

    companion object {
        private const val CALLBACK_CREATED = 1
        private const val CALLBACK_DESTROYED = 6
        private const val CALLBACK_PAUSED = 4
        private const val CALLBACK_RESUMED = 3
        private const val CALLBACK_STARTED = 2
        private const val CALLBACK_STOPPED = 5
        private var sInstance: ActivityTracker? = null
        /**
         * Lazily created singleton with double-checked locking on the companion object. The second
         * read inside the lock keeps two threads from each creating a tracker.
         */
        val instance: ActivityTracker
            get() {
                var tracker = sInstance
                if (tracker == null) {
                    synchronized(this) {
                        tracker = sInstance
                        if (tracker == null) {
                            tracker = ActivityTracker()
                            sInstance = tracker
                        }
                    }
                }
                return tracker!!
            }
    }
}
