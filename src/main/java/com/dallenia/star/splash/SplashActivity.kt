/*
 * Runs the splash screen's intent handling and a few lifecycle hooks, sharing state with
 * SplashActivityViewModel. handleIntent runs on create and on every new intent: it records the
 * launch source and optionally clears cookies. It then reads any deep-link URI to store a channel
 * and pick the jump URL. Avatar selection is a two-step result chain: request 1001 returns a
 * picked image, which launches a crop returning under 1011. Back is ignored until the view model's
 * canExit turns true, and onPause reports elapsed start time while splashDone is still false.
 */
package com.dallenia.star.splash

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.common.data.AppViewModel
import com.dallenia.star.App
import com.dallenia.star.R
import com.dallenia.star.ui.page.BaseLanguageActivity
import com.dallenia.stat.StatEntity
import app.context.AppContext
import app.context.Logger
import app.context.SpUtils
import app.lifecycle.CookieUtil
import app.lifecycle.PhotoPicker
import app.stat2.StatManager
import app.ui.binding.ActivitySplashBinding

/**
 * 闪屏页
 */
@Route(path = "/app/splash")
class SplashActivity : BaseLanguageActivity() {

    lateinit var mBinding: ActivitySplashBinding
    /**
     * Assigned in initViewModels during onCreate; onPause reads it, so that assignment must happen
     * before the first pause.
     */
    lateinit var mAppViewModel: AppViewModel
    private val viewModel: SplashActivityViewModel by viewModels()

    private fun clearCacheIfRequested() {
        // Comparing with true makes a null intent or an absent extra count as false, so nothing is
        // cleared by default.
        if (intent?.getBooleanExtra(
                "need_clear", false) == true) {
            CookieUtil.INSTANCE.clearCookies()
            StatManager
                .setUserAttribute("uid", "")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            when(requestCode) {
                // A picked image is cropped into the current avatar item's imageUri; if no item is
                // held, the crop is not launched and 1011 never arrives.
                1001 -> {
                    if (data != null) {
                        val pickedUri = data.data
                        if (pickedUri != null) {
                            val item = viewModel.avatarImage.value
                            if (item != null) {
                                PhotoPicker.INSTANCE.launchCrop(this, pickedUri, item.imageUri, 1011)
                            }
                        }
                    }
                }
                1011 -> {
                    if (data != null) {
                        val cropUri = PhotoPicker.INSTANCE.getCropResult(data)
                        if (cropUri != null) {
                            val item = viewModel.avatarImage.value
                            if (item != null) {
                                // The item is changed in place, and position is set to 1 for every
                                // crop.
                                item.imageUri = cropUri
                                item.position = 1
                            }
                            // Reassigning the same object is what notifies LiveData observers,
                            // since the in-place edits above do not.
                            viewModel.avatarImage.value = item
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun initViewModels() {
        mAppViewModel = getApplicationScopeViewModel(
            AppViewModel::class.java
        )
        viewModel.avatarIndex.observe(this, Observer { result ->
            if (result == 1001) {
                requestStoragePermission(1001)
            }
        })
    }

    override fun onDestroy() {
        viewModel.cancelPendingCallbacks()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // canExit starts false in the view model, so back presses do nothing until it is set.
        if (viewModel.canExit) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val startTime = System.currentTimeMillis()
        // Time since the App's recorded start; for example App.startTime 1000 and now 1350 gives
        // 350.
        val currTime = startTime - (AppContext.getApplication() as App).startTime
        Logger.debug("dlmu", "onCreate......... startTime=$currTime")

        mBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_splash
        )
        mBinding.setLifecycleOwner(this)

        // Must follow setContentView and precede handleIntent, so the app-scope model is ready for
        // onPause.
        initViewModels()
        handleIntent()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without setIntent, handleIntent would keep reading the intent that first created the
        // activity.
        setIntent(intent)
        handleIntent()
    }

    private fun handleIntent() {
        // A null intent also counts as lacking the extra, so it is tracked as "active" rather than
        // "push".
        if (intent?.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT") != true) {
            StatManager.trackEvent("launch", StatEntity("active", "active"))
        } else {
            StatManager.trackEvent("launch", StatEntity("active", "push"))
        }

        clearCacheIfRequested()

        Logger.info("dlmu", "splash intent = $intent, data = ${intent.data}, extra = ${intent.extras}")

        // look up jump url
        val uri = intent?.data
        if (uri != null) {
            Logger.debug("dlmu", "uri: $uri")
            Logger.debug("dlmu", "scheme: ${uri.scheme} host:${uri.host} path:${uri.path} auth=${uri.authority} query=${uri.query} seg=${uri.pathSegments}" +
                    "names=${uri.queryParameterNames} ")
            Logger.debug("dlmu", "adjust_reftag=${uri.getQueryParameter("adjust_reftag")}")
            Logger.debug("dlmu", "adj_t=${uri.getQueryParameter("adj_t")}")
            Logger.debug("dlmu", "adj_deep_link=${uri.getQueryParameter("adj_deep_link")}")
            val adjustTag = uri.getQueryParameter("adjust_reftag")
            val fb = uri.getQueryParameter("adj_label")
            val adjA = uri.getQueryParameter("adj_t")
            // adj_label wins when non-empty, otherwise "from" is used; with adj_label "" and from
            // "x" the channel is "x", and with both absent version becomes "".
            val channel = if (TextUtils.isEmpty(fb)) {
                uri.getQueryParameter("from")
            } else {
                fb
            }
            AppViewModel.version = channel ?: ""
            SpUtils.getNamed("ludo_config").putString("deeplink", AppViewModel.version)
            //app deeplink
            if ("dallenia" == uri.scheme) {
                viewModel.jumpUrl = uri.toString()
            } else {
                val url = uri.getQueryParameter("adj_deep_link")
                if (!TextUtils.isEmpty(url)) {
                    viewModel.jumpUrl = url
                }
            }

            StatManager.trackEvent(
                "deeplink",
                StatEntity(uri.host, channel, adjA, adjustTag)
            )
        }

        val jumpUrl  = intent?.getStringExtra("route_url")
        // route_url is taken only when the URI gave no jump URL, so deep links take precedence;
        // the view model outlives new intents, so an earlier jumpUrl also blocks it.
        if (jumpUrl != null && TextUtils.isEmpty(viewModel.jumpUrl) && !TextUtils.isEmpty(jumpUrl)) {
            viewModel.jumpUrl = jumpUrl
        }
        Logger.info("dallenia", "jump url = ${viewModel.jumpUrl}")
    }

    override fun onPause() {
        StatManager.flush()
        // Start time is reported only while the splash is still unfinished; stats are flushed on
        // every pause.
        if (!viewModel.splashDone) {
            val currTime = System.currentTimeMillis() - (AppContext.getApplication() as App).startTime
            Logger.debug("dlmu", "onPause......... startTime=$currTime")
            mAppViewModel.requestStartPause(currTime)
        }
        super.onPause()
    }
}
