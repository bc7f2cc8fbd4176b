/*
 * Tracks activity lifecycle callbacks to keep a count of started activities, a
 * foreground/background flag and a static list of live BaseActivity instances. The callbacks
 * change the state: creation adds to the list, destruction removes from it, start raises the
 * count, and stop lowers it, marking the app as backgrounded when the count reaches zero.
 * getInstance lazily creates one shared tracker under a lock. isAppInBackground asks
 * ActivityManager for the top task instead of relying on the counters.
 */
package app.context

import android.app.Activity
import android.app.ActivityManager
import android.app.ActivityManager.RunningTaskInfo
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.dallenia.star.baselib.ui.page.BaseActivity
import app.context.AppContext.getApplication
import java.util.LinkedList

/**
 * Activity生命周期追踪类
 *
 * @constructor Create empty Activity lifecycle tracker
 */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    private var inBackground = false
    private var wasInBackground = false
    private var activityCount = 0


    companion object {
        /**
         * Shared by the class rather than the instance, and holds each BaseActivity from creation
         * until destruction.
         */
        private var activities: MutableList<BaseActivity> = LinkedList()
        private var instance: ActivityLifecycleTracker? = null

        /**
         * Reads instance once outside the lock and again inside it, so two racing first callers
         * still create only one tracker.
         */
        fun getInstance(): ActivityLifecycleTracker {
            var current = instance
            if (current == null) {
                synchronized(this) {
                    current = instance
                    if (current == null) {
                        current = ActivityLifecycleTracker()
                        instance = current
                    }
                }
            }
            return current!!
        }
    }

    fun addActivity(activity: BaseActivity) {
        activities.add(activity)
    }

    fun getActivityCount(): Int {
        return activityCount
    }

    /**
     * Whether the application in background
     */
    val isAppInBackground: Boolean
        get() {
            val cxt: Context = getApplication()!!
            val manager = cxt.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            var list: List<RunningTaskInfo?>? = null
            try {
                // Only the top task is requested. A SecurityException leaves list null, which is
                // then treated as background.
                list = manager.getRunningTasks(1)
            } catch (e: SecurityException) {
            }
            // For example, if the top activity belongs to another package, the package names
            // differ and the result is true.
            return if (list == null || list.isEmpty() || list[0]?.topActivity == null) {
                true
            } else !TextUtils.equals(list[0]!!.topActivity!!.packageName, getApplication()!!.packageName)
        }

    fun isInBackground(useApp: Boolean): Boolean {
        // With useApp set, both the counter flag and the task check must agree that the app is in
        // the background.
        return if (useApp) inBackground && isAppInBackground else inBackground
    }

    fun getWasInBackground(): Boolean {
        return wasInBackground
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is BaseActivity) {
            addActivity(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Saves the previous flag before clearing it, so wasInBackground is true only on the first
        // start after a return from the background.
        wasInBackground = inBackground
        inBackground = false
        activityCount++
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is BaseActivity) {
            activities.remove(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // Example: A starts (count 1), B starts (2), A stops (1) and the app stays in the
        // foreground. When B stops (0), the app is marked as in the background unless B is
        // SplashActivity.
        inBackground = false
        activityCount--
        if (activityCount == 0 && !TextUtils.equals(
                activity.javaClass.simpleName,
                "SplashActivity"
            )
        ) {
            inBackground = true
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

}
