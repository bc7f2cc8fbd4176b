/*
 * Hosts a game page on the shared web view screen, with the toolbar hidden and a transparent web
 * view. The base onCreate first builds binding and appViewModel. setupLayout then reads a
 * MainUrlData from the game_env extra and, when both of its sides are positive, sizes the web view
 * to that aspect ratio. showFirstTimeHint shows a title for five seconds to first-time players.
 * Billing requests go to GoogleBillingActivity with the product id from bcGameConf, and the result
 * returns through the base onActivityResult under request code 10006.
 */
package com.dallenia.star.web

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.common.data.MainUrlData
import com.dallenia.star.billing.GoogleBillingActivity
import app.context.ScreenUtils
import xiaofei.library.hermes.R

@Route(path = "/game/dugamewebview")
class GameWebViewActivity : WebViewActivity() {

    /**
     * Made with the no-argument constructor, so it posts to the looper of the thread that builds
     * the activity; onDestroy drops all of its pending callbacks.
     */
    private val handler: Handler = Handler()
    var gameEnv: MainUrlData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        from = "bc"
        // These calls must come after super.onCreate, because both read binding and appViewModel,
        // which the base class sets up there.
        setupLayout()
        showFirstTimeHint()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun setupLayout() {
        if (intent != null) {
            intent.getStringExtra("url")
            gameEnv = intent.getParcelableExtra("game_env")
            // Both sides must be positive, which also keeps width from being zero in the division
            // in adjustLayoutSize.
            if (gameEnv?.width ?: 0 > 0 && gameEnv?.height ?: 0 > 0) {
                adjustLayoutSize(gameEnv!!.width, gameEnv!!.height)
            }
        }
        binding.toolbar.visibility = View.GONE
        binding.webView.setBackgroundColor(Color.parseColor("#00000000"))
        binding.webView.background?.alpha = 0
        binding.progressBar.visibility = View.INVISIBLE
    }

    fun adjustLayoutSize(width: Int, height: Int) {
        var layoutParams = binding.webView.layoutParams
        layoutParams = layoutParams as ConstraintLayout.LayoutParams
        // The height follows the game's aspect ratio over the full screen width: a 1080 screen and
        // a 750x1334 game give 1080*1334/750 = 1920 after integer division.
        layoutParams.height = (ScreenUtils.getScreenWidth() * height / width)
        // The web view is freed from the view it was pinned below; the progress bar is then placed
        // above it, and the toolbar above the view with id progress.
        layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
        binding.webView.layoutParams = layoutParams
        layoutParams = binding.progressBar.layoutParams
        layoutParams = layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
        layoutParams.bottomToTop = R.id.web_view
        binding.progressBar.layoutParams = layoutParams
        layoutParams = binding.toolbar.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
        layoutParams.bottomToTop = R.id.progress
        binding.toolbar.layoutParams = layoutParams
        binding.toolbar.visibility = View.GONE
    }

    override fun startBilling(from: String) {
        val conf = appViewModel.bcGameConf
        val intent = Intent(this, GoogleBillingActivity::class.java)
        intent.putExtra("from", from)
        // alert is 0 when bcGameConf or its productId is null or empty, otherwise 2.
        intent.putExtra("alert", if (TextUtils.isEmpty(conf?.productId)) 0 else 2)
        intent.putExtra("id", conf?.productId)
        intent.putExtra("title", getString(R.string.coin_hint_nocoins))
        startActivityForResult(intent, 10006)
        overridePendingTransition(0, 0)
    }

    fun showFirstTimeHint() {
        val conf = appViewModel.bcGameConf
        // Only an exact true shows the hint, so a missing config shows nothing.
        if (conf?.fistTimePlayer == true) {
            binding.titleView.setText(R.string.title_hint_clear_vip)
            binding.titleView.visibility = View.VISIBLE
            handler.postDelayed({ hideFirstTimeHint() }, 5000)
        }
    }

    private fun hideFirstTimeHint() {
        binding.titleView.visibility = View.GONE
    }
}
