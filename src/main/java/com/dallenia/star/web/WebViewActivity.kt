/*
 * Base screen that shows a page in a WebView and links it to app logic. onCreate binds the layout,
 * and initData hands the intent to WebViewModel, starts the privilege check and gets appViewModel;
 * observeViewModel needs appViewModel, so this order must hold. setupWebView adds the "ludo" JS
 * bridge, a client that sends mailto and non-http links out of the WebView, and a progress client.
 * LiveData events from the page open billing, close the screen or show a remote alert. The back
 * key asks the page first, and purchase results go back to it through rechargeCB().
 */
package com.dallenia.star.web

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.MailTo
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.common.data.AppViewModel
import com.common.data.user.data.UserInfo
import com.dallenia.chatroomweb.model.WebViewCheckRemoteData
import com.dallenia.chatroomweb.model.WebViewModel
import com.dallenia.star.billing.GoogleBillingActivity
import com.dallenia.star.ui.page.BaseLanguageActivity
import app.router.AppRouter
import app.ui.binding.WebViewActivityBinding
import app.context.AppContext
import app.context.StatusBarHelper
import app.feature.WebViewAlertDialog
import app.webview.bridge.LudoJsBridge
import xiaofei.library.hermes.R

open class WebViewActivity : BaseLanguageActivity() {
    val viewModel: WebViewModel by viewModels()
    lateinit var appViewModel: AppViewModel
    lateinit var binding: WebViewActivityBinding
    /**
     * Holds the most recently built SSL dialog; each SSL error replaces it.
     */
    private var sslErrorDialog: AlertDialog? = null
    var jsBridge: LudoJsBridge? = null
    var from: String = ""

    class ProgressChromeClient(private val webView: WebView, private val activity: WebViewActivity) :
        WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // Reads webView.progress, not newProgress, and shows the bar only between 1 and 99: 45
            // shows 45, while 0 and 100 hide it.
            if (webView.progress in 1..99) {
                activity.binding.progressBar.visibility = View.VISIBLE
                activity.binding.progressBar.progress = webView.progress
            } else {
                activity.binding.progressBar.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<WebViewActivityBinding>(
            this,
            R.layout.activity_webview
        )
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.setClickHandler(BackPressCallback())
        initData()
        setupWebView()
        observeViewModel()
    }

    fun setupWebView() {
        StatusBarHelper.fitStatusBar(binding.toolbar)
        binding.webView.let {
            val jsBridge = LudoJsBridge(this, it)
            jsBridge.setWebViewCallback(viewModel)
            it.addJavascriptInterface(jsBridge, "ludo")
            this.jsBridge = jsBridge
            it.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // A null request returns false, so the WebView loads it itself.
                    val encodeUrl = request?.url?.toString() ?: return false
                    if (handleMailto(encodeUrl)) {
                        return true
                    }
                    // Any scheme not starting with "http" (https passes too) is parsed as an
                    // intent URI and sent out, and true keeps the WebView from loading it.
                    if (!encodeUrl.startsWith("http")) {
                        try {
                            val intent = Intent.parseUri(encodeUrl, Intent.URI_INTENT_SCHEME)
                            // The BROWSABLE category is added and component and selector are
                            // cleared, so only an activity that takes implicit browsable intents
                            // can resolve it; a parse or launch failure is ignored.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.component = null
                            intent.selector = null
                            startActivity(intent)
                        } catch (e: Exception) {
                        }
                        return true
                    }
                    return false
                }

                override fun onReceivedSslError(
                    webView: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    run {
                        // OK proceeds with the load, Cancel cancels it, and the back key on
                        // release cancels it and dismisses the dialog.
                        val builder = AlertDialog.Builder(webView!!.context)
                        builder.setMessage(webView.context.resources.getString(R.string.ssl_error))
                        builder.setPositiveButton(
                            webView.context.resources.getString(android.R.string.ok),
                            DialogInterface.OnClickListener { dialog, which -> handler!!.proceed() })
                        builder.setNegativeButton(
                            webView.context.resources.getString(android.R.string.cancel),
                            DialogInterface.OnClickListener { dialog, which -> handler!!.cancel() })
                        builder.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
                            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                                handler!!.cancel()
                                dialog.dismiss()
                                return@OnKeyListener true
                            }
                            false
                        })
                        sslErrorDialog = builder.create()
                    }
                    // The dialog is shown only while the activity is valid. The buttons are styled
                    // after show() because AlertDialog.getButton returns null before that.
                    if (!AppContext.isActivityInvalid(this@WebViewActivity)) {
                        sslErrorDialog?.let {
                            it.show()
                            val okButton = it.getButton(DialogInterface.BUTTON_POSITIVE)
                            okButton.setTextColor(Color.parseColor("#FF3EB7FF"))
                            okButton.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            okButton.setText(R.string.allow)
                            val cancelButton = it.getButton(DialogInterface.BUTTON_NEGATIVE)
                            cancelButton.setTextColor(Color.parseColor("#4c000000"))
                            cancelButton.setText(R.string.cancel)
                        }
                    }
                }
            }
            it.webChromeClient = ProgressChromeClient(it, this)
        }
    }

    fun handleMailto(encodeUrl: String): Boolean {
        // Returns false for non-mailto URLs or when no app takes message/rfc822. The caller then
        // falls through to its non-http branch, which tries the URL as an intent.
        if (encodeUrl.startsWith(MailTo.MAILTO_SCHEME)) {
            val mailTo = MailTo.parse(encodeUrl)
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
            emailIntent.putExtra(Intent.EXTRA_TEXT, mailTo.body)
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, mailTo.subject)
            emailIntent.putExtra(Intent.EXTRA_CC, mailTo.cc)
            emailIntent.type = "message/rfc822"
            if (emailIntent.resolveActivity(packageManager) != null) {
                val chooserIntent = Intent.createChooser(emailIntent, "")
                startActivity(chooserIntent)
                return true
            }
        }
        return false
    }

    fun initData() {
        // handleIntent must fill viewModel.url first; the result of checkPrivilege comes back
        // later through privilegeResult.
        viewModel.handleIntent(intent)
        val url = viewModel.url.get()
        if (url != null) {
            viewModel.checkPrivilege(url)
        }
        appViewModel = getApplicationScopeViewModel(AppViewModel::class.java)
    }

    fun observeViewModel() {
        appViewModel.userInfoLiveData.observe(this, Observer { userInfo ->
            onUserInfoChanged(userInfo)
        })
        viewModel.rechargeEvent.observe(this, Observer { shouldRecharge ->
            onOpenRechargeRequested(shouldRecharge)
        })
        viewModel.quitEvent.observe(this, Observer { shouldQuit ->
            onFinishRequested(shouldQuit)
        })
        viewModel.privilegeResult.observe(this, Observer { result ->
            result?.let { onRemoteCheckResult(it) }
        })
    }

    override fun finish() {
        val bundle = viewModel.bundle
        if (null != bundle) {
            // The key_bundle result is set only when the view model holds a bundle; otherwise the
            // caller gets the default result.
            setResult(Activity.RESULT_OK, Intent().putExtra("key_bundle", bundle))
        }
        super.finish()
    }

    open fun startBilling(from: String) {
        val intent = Intent(this, GoogleBillingActivity::class.java)
        intent.putExtra("from", from)
        startActivityForResult(intent, 10006)
        overridePendingTransition(0, 0)
    }

    private fun onUserInfoChanged(userInfo: UserInfo?) {
        userInfo?.let { viewModel.userInfo = userInfo }
    }

    private fun onOpenRechargeRequested(shouldRecharge: Boolean?) {
        if (shouldRecharge == true) {
            // The event is reset to false after billing starts, because LiveData gives its last
            // value to new observers and would open billing again.
            startBilling("h5")
            viewModel.rechargeEvent.value = false
        }
    }

    private fun onFinishRequested(shouldQuit: Boolean?) {
        if (shouldQuit == true) {
            finish()
        }
    }

    private fun onRemoteCheckResult(result: WebViewCheckRemoteData) {
        // A result that comes in while the screen is closing is dropped, so no dialog is shown on
        // a dead window.
        if (!isFinishing && !isDestroyed) {
            showRemoteAlert(result)
        }
    }

    /**
     * Given to the layout as its click handler, so back taps in the layout take the same
     * page-first route as the back key.
     */
    inner class BackPressCallback {
        fun handleBack() {
            this@WebViewActivity.onBackPressed()
        }
    }

    override fun onBackPressed() {
        // the page may intercept the back key; otherwise navigate back or leave
        jsBridge?.callJs("interceptBackEvent()") { value ->
            if (!TextUtils.equals(value, "true")) {
                // Only the answer "true" means the page took the event; anything else goes back in
                // history or leaves. goBackOrExit also runs at once when jsBridge is null.
                goBackOrExit()
            }
        } ?: goBackOrExit()
    }

    fun goBackOrExit() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            // With no history left, the default back leaves the screen, which goes through finish
            // and its key_bundle result.
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10006 is the request code of both startBilling versions; a missing result intent or
        // purchase_result false tells the page nothing.
        if (requestCode == 10006) {
            data?.let {
                val purchaseResult = it.getBooleanExtra("purchase_result", false)
                if (purchaseResult) {
                    jsBridge?.callJsAsync("rechargeCB()")
                }
            }
        }
    }

    fun showRemoteAlert(result: WebViewCheckRemoteData) {
        val url = result.schema
        val message = result.message
        // An empty message shows no dialog, so the screen stays open.
        if (TextUtils.isEmpty(message)) {
            return
        }
        val _activity = this
        val dialog = WebViewAlertDialog.Builder()
            .setPositiveBtn("") { view ->
                onAlertConfirm(url, _activity, view)
            }
            .create(this)
        dialog.setContent(message)
        // The dialog can't be cancelled, so it closes only through the positive button, which
        // always finishes the activity.
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun onAlertConfirm(url: String, activity: WebViewActivity, view: View) {
        // The schema is routed only when it is not empty and the activity is not already
        // finishing.
        if (!TextUtils.isEmpty(url) && !activity.isFinishing) {
            AppRouter.handleLink(activity, url)
        }
        activity.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The bridge reference is cleared before the WebView is destroyed.
        jsBridge = null
        binding.webView.destroy()
    }
}
