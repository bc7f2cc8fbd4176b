/*
 * Base Fragment that caches its host AppCompatActivity on attach and builds helpers on it. These
 * are toasts that post to the main thread when called from elsewhere, and ViewModel lookups scoped
 * to the fragment, the activity or the application, with lazily cached providers. Subclasses can
 * override onBackPressed once registerBackPressCallback has been called. They can also override
 * onAnimationFinished, which fires once after a fixed delay from the first onCreateAnimation.
 * Every helper that reads the activity must run after onAttach.
 */
package app.ui.fragment

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseApplication
import app.context.AppContext
import app.util.MainThreadPoster

/**
 * 基础Fragment
 *
 * @constructor Create empty Base fragment
 */
open class BaseFragment : Fragment() {
    /**
     * Assigned in onAttach. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: AppCompatActivity
    private var fragmentProvider: ViewModelProvider? = null
    private var activityProvider: ViewModelProvider? = null
    private var applicationProvider: ViewModelProvider? = null

    /**
     * Uses the looper of the thread that constructs the fragment.
     */
    private val handler = Handler()
    /**
     * Never reset, so onAnimationFinished runs at most once per fragment instance.
     */
    private var animationEnded = false
    private var backPressCallback: BackPressCallback? = null

    inner class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            // The dispatcher calls this only while the callback is enabled.
            onBackPressed()
        }
    }

    /**
     * On back pressed
     */
    open fun onBackPressed() {

    }

    /**
     * Set back press enabled
     */
    fun setBackPressEnabled(enabled: Boolean) {
        // Has no effect until registerBackPressCallback has created the callback.
        if (backPressCallback != null) {
            backPressCallback!!.isEnabled = enabled
        }
    }

    /**
     * Register back press callback
     */
    fun registerBackPressCallback(enabled: Boolean) {
        // The same callback object is reused across calls. Binding it to viewLifecycleOwner
        // removes it when the view is destroyed, so this must be called while a view exists.
        if (backPressCallback == null) {
            backPressCallback = BackPressCallback(enabled)
        }
        getActivity()?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressCallback!!)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not an AppCompatActivity.
        setActivity(context as AppCompatActivity)
    }

    /**
     * Set activity
     */
    fun setActivity(attached: AppCompatActivity) {
        activity = attached
    }

    /**
     * Get attached activity
     */
    fun getAttachedActivity(): AppCompatActivity {
        return activity
    }

    /**
     * Show long toast
     */
    fun showLongToast(resId: Int) {
        showLongToast(getAttachedActivity().getString(resId))
    }

    /**
     * Show long toast
     */
    fun showLongToast(s: String?) {
        // Does nothing once the activity is destroyed. Off the main thread, the check runs on the
        // calling thread, but the toast is shown later through MainThreadPoster.
        if (!AppContext.isActivityDestroyed(getAttachedActivity())) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                MainThreadPoster.post { Toast.makeText(getAttachedActivity(), s, Toast.LENGTH_LONG).show() }
            } else {
                Toast.makeText(getAttachedActivity(), s, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Show short toast
     */
    fun showShortToast(resId: Int) {
        showShortToast(getAttachedActivity().getString(resId))
    }

    /**
     * Show short toast
     */
    fun showShortToast(s: String?) {
        if (!AppContext.isActivityDestroyed(getAttachedActivity())) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                MainThreadPoster.post { Toast.makeText(getAttachedActivity(), s, Toast.LENGTH_SHORT).show() }
            } else {
                Toast.makeText(getAttachedActivity(), s, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Get activity view model
     */
    fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T {
        // The provider is cached. Repeated calls with the same class return the same instance from
        // the activity's store.
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(getAttachedActivity())
        }
        return activityProvider!!.get(modelClass)
    }

    /**
     * Get activity view model with factory
     */
    fun <T : ViewModel> getActivityViewModelWithFactory(
        factory: ViewModelProvider.NewInstanceFactory,
        modelClass: Class<T>
    ): T {
        // Builds a new provider on each call. Because the store is still the activity's, an
        // existing instance of modelClass is returned and the factory is only used when none
        // exists yet.
        return ViewModelProvider(requireActivity(), factory).get(modelClass)
    }

    /**
     * Get fragment view model with factory
     */
    fun <T : ViewModel> getFragmentViewModelWithFactory(
        factory: ViewModelProvider.NewInstanceFactory,
        modelClass: Class<T>
    ): T {
        return ViewModelProvider(this, factory).get(modelClass)
    }

    /**
     * Get fragment view model
     */
    fun <T : ViewModel> getFragmentViewModel(modelClass: Class<T>): T {
        if (fragmentProvider == null) {
            fragmentProvider = ViewModelProvider(this)
        }
        return fragmentProvider!!.get(modelClass)
    }

    fun getAndroidViewModelFactory(activity: Activity): ViewModelProvider.Factory {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
    }

    fun <T : ViewModel> getApplicationViewModel(modelClass: Class<T>): T {
        if (applicationProvider == null) {
            // The application object serves as the store owner, so these view models are shared
            // across screens and last as long as the application. The cast fails if the
            // application is not a BaseApplication.
            val context: BaseApplication =
                getAttachedActivity().applicationContext as BaseApplication
            applicationProvider = ViewModelProvider(
                context!!,
                getAndroidViewModelFactory(getAttachedActivity())
            )
        }
        return applicationProvider!!.get(modelClass)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Notify once, after the transition animation is expected to be over
        handler.postDelayed(
            {
                if (!animationEnded) {
                    animationEnded = true
                    onAnimationFinished()
                }
            },
            280L
        )
        // Keeps the default animation. The delay above only estimates when it ends.
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    open fun onAnimationFinished() {
    }
}
