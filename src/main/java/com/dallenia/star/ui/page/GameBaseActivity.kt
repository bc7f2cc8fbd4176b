/*
 * A base activity on top of GameActivity that hands out ViewModels scoped to the activity or to
 * the application, adjusts resources by orientation and shows toasts from any thread. On API 26
 * only, for a translucent or floating activity, onCreate clears the stored orientation before
 * super.onCreate, and setRequestedOrientation ignores requests. If super.onCreate throws, the rest
 * of setup is skipped and pendingFinish makes the next onResume finish the activity. Callbacks
 * posted to handler are dropped in onDestroy.
 */
package com.dallenia.star.ui.page

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obnetro.cocos.bootstrap.GameActivity
import app.base.BaseApplication
import com.dallenia.star.baselib.manager.NetworkStateManager
import app.context.AppContext
import app.context.ScreenAdapter
import app.context.ScreenUtils
import app.context.StatusBarHelper

open class GameBaseActivity : GameActivity() {
    /**
     * Created on first use by getApplicationScopeViewModel with the BaseApplication as store
     * owner, so its models outlive this activity.
     */
    private var applicationProvider: ViewModelProvider? = null
    /**
     * Created on first use with this activity as store owner.
     */
    private var activityProvider: ViewModelProvider? = null
    /**
     * Every pending callback and message on this handler is removed in onDestroy.
     */
    val handler = Handler()
    /**
     * Set only when super.onCreate throws, and read by onResume to finish the activity.
     */
    private var pendingFinish = false

    // Marks the activity's lifecycle callback as called so a failed super.onResume() does not crash
    fun callUpActivity() {
        try {
            // Reflection failures are only printed, so if the field is missing this call changes
            // nothing.
            val field = Activity::class.java.getDeclaredField("mCalled")
            field.isAccessible = true
            field.setBoolean(this, true)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
    }

    /**
     * May return null if the activity is not yet attached; getAppFactory then throws through its
     * non-null assertion.
     */
    fun checkApplication(activity: Activity): Application? {
        return activity.application
    }

    // Resets the requested orientation stored in the activity info to unspecified
    fun fixOrientation(): Boolean {
        var answer = false
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            // Returns true only when every reflective step succeeds; any exception is printed and
            // false is returned.
            val o = field[this] as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            answer = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return answer
    }


    fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T {
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(this)
        }
        // The same cached provider is reused, so repeated calls with one modelClass return the
        // same instance while the activity's store lives.
        return activityProvider!![modelClass]
    }

    fun <T : ViewModel> getActivityScopeViewModel(
        factory: ViewModelProvider.NewInstanceFactory,
        modelClass: Class<T>
    ): T {
        // A new provider is built on each call, but it wraps this activity's store, so the factory
        // is used only when no instance of modelClass exists there yet.
        return ViewModelProvider(this, factory)[modelClass]
    }

    fun getAppFactory(activity: Activity): ViewModelProvider.Factory {
        val application = checkApplication(activity)
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application!!)
    }

    fun <T : ViewModel> getApplicationScopeViewModel(modelClass: Class<T>): T {
        if (applicationProvider == null) {
            // The cast throws if the application is not a BaseApplication.
            applicationProvider = ViewModelProvider(
                applicationContext as BaseApplication,
                getAppFactory(this)
            )
        }
        return applicationProvider!![modelClass]
    }

    override fun getResources(): Resources {
        // Evaluated on every resource lookup: portrait passes 360 to adaptWidth, landscape passes
        // 640 to adaptHeight.
        return if (ScreenUtils.isPortrait()) {
            ScreenAdapter.adaptWidth(super.getResources(), 360)
        } else ScreenAdapter.adaptHeight(
            super.getResources(),
            640
        )
    }

    @SuppressLint("PrivateApi")
    fun isTranslucentOrFloating(): Boolean {
        var answer = false
        try {
            // Reads the internal Window styleable array, resolves it against this activity's theme
            // and asks ActivityInfo's hidden static check; any failure yields false.
            val o = Class.forName("com.android.internal.R\$styleable")
                .getField("Window")[null] as IntArray
            val obtainStyledAttributes = obtainStyledAttributes(o)
            try {
                val isTranslucentOrFloating =
                    ActivityInfo::class.java.getMethod(
                        "isTranslucentOrFloating",
                        TypedArray::
                        class.java
                    )
                isTranslucentOrFloating.isAccessible = true
                val result = isTranslucentOrFloating.invoke(null, obtainStyledAttributes)
                answer = result as Boolean
                isTranslucentOrFloating.isAccessible = false
            } finally {
                // Recycled in finally so the TypedArray is released even if the lookup or invoke
                // throws.
                obtainStyledAttributes.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return answer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // Android 8.0 rejects a fixed orientation on translucent or floating activities, so
            // the orientation is cleared before super.onCreate reads it.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()
            ) {
                fixOrientation()
            }
            super.onCreate(savedInstanceState)
        } catch (e: Exception) {
            // Status bar setup and the network observer are skipped; finishing waits until
            // onResume.
            pendingFinish = true
            return
        }

        StatusBarHelper.setStatusBarColor(this, Color.TRANSPARENT)
        StatusBarHelper.setLightMode(this, true)

        lifecycle.addObserver(NetworkStateManager.getInstance())
    }

    override fun onDestroy() {
        // A null token matches everything, so all queued work is dropped before the activity is
        // torn down.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onResume() {
        try {
            super.onResume()
        } catch (e: Exception) {
            // Marks the lifecycle call as made so the framework's check does not fail after the
            // exception; pendingFinish is still honoured below.
            callUpActivity()
        }

        if (pendingFinish) {
            finish()
        }
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // The translucent check is re-run on each call, and matching requests on API 26 are
        // dropped silently.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()
        ) {
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    fun showLongToast(@StringRes id: Int) {
        showLongToast(getString(id))
    }

    fun showLongToast(text: String?) {
        // No toast is shown for a finishing or destroyed activity.
        if (AppContext.isFinishingOrDestroyed(this)) {
            return
        }
        // Off the main thread the toast is posted through runOnUiThread; on it, the toast is shown
        // at once.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            runOnUiThread {
                Toast.makeText(
                    this@GameBaseActivity,
                    text,
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            Toast.makeText(
                this@GameBaseActivity, text,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    fun showShortToast(@StringRes id: Int) {
        showShortToast(getString(id))
    }

    /**
     * Same flow as showLongToast, with the short duration.
     */
    fun showShortToast(text: String?) {
        if (AppContext.isFinishingOrDestroyed(this)) {
            return
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            runOnUiThread {
                Toast.makeText(
                    this@GameBaseActivity,
                    text,
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(
                this@GameBaseActivity, text,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
