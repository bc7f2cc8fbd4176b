/*
 * Shows a web page inside this screen by adding a child WebViewFragment whose URL is chosen from
 * the build flavor. initEarly must assign mUrl before initView reads it to build the child.
 * initView switches the status bar mode to false, and onDestroyView sets it back to true. A tap on
 * the cover image pops the navigation back stack. needEventBus returns true so the fragment
 * registers for JsBridgeEvent, and an event of type 2 opens the wallet.
 */
package com.dallenia.star.mine.noble

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import app.feature.webview.WebViewFragment
import app.ui.binding.ImmerseLayoutBinding
import app.context.StatusBarHelper
import app.chatroom.mic.base.BaseBindingFragment
import app.chatroom.mic.config.AppConfig
import app.router.AppRouter

import com.dallenia.star.BuildConfig
import com.dallenia.star.R
import com.dallenia.star.baselib.event.JsBridgeEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NobleFragment : BaseBindingFragment<ImmerseLayoutBinding>() {

    /**
     * lateinit: reading it before initEarly assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mUrl: String

    override fun needEventBus(): Boolean {
        return true
    }

    private fun onBackClicked(view: View) {
        androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack()
    }

    override fun initEarly(savedInstanceState: Bundle?) {
        super.initEarly(savedInstanceState)
        // Only the "dev" flavor gets the test URL, and every other flavor gets the formal one.
        mUrl = if (BuildConfig.FLAVOR == "dev") {
            AppConfig.NOBLE_TEST
        } else {
            AppConfig.NOBLE_FORMAL
        }
    }

    override fun getContentView(savedInstanceState: Bundle?): Int {
        return R.layout.fragment_noble
    }

    override fun initView(view: View) {
        super.initView(view)
        StatusBarHelper.setStatusBarMode(activity as AppCompatActivity, false)
        // commitNow adds the child synchronously, so the web fragment is attached by the time
        // initView returns.
        childFragmentManager.beginTransaction()
            .add(R.id.customer_layout_parent, WebViewFragment.newInstance(mUrl))
            .commitNow()
    }

    override fun setListener() {
        super.setListener()
        mBinding.coverImage.setOnClickListener { view -> onBackClicked(view) }
    }

    override fun loadData() {
        super.loadData()
    }

    override fun onDestroyView() {
        // Restores the status bar mode that initView changed, and does so before the base class
        // tears the view down.
        StatusBarHelper.setStatusBarMode(activity as AppCompatActivity, true)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: JsBridgeEvent?) {
        if (event != null) {
            // Only type 2 does anything; null events and all other types are ignored.
            if (event.type == 2) {
                AppRouter.openWallet("noble", 0, "")
            }
        }
    }
}
