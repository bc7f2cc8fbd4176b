/*
 * Shows the share page as a window at the bottom of the screen, 60% of the screen's height, that
 * slides in from the bottom and slides back out when closed. initView reads the contacts, room id
 * and content type from intent extras into fields inherited from ShareFamilyActivity, and only
 * then hands off to the parent's setup. For example, on a screen 2000 px tall the window is 1200
 * px high.
 */
package com.dallenia.star.family

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.netease.nimlib.sdk.msg.model.RecentContact
import app.context.DensityUtils
import app.context.ScreenUtils
import app.context.StatusBarHelper
import app.ui.binding.BannerBinding
import xiaofei.library.hermes.R

@Route(path = "/app/sharefamily/half")
class ShareRoomHalfActivity : ShareFamilyActivity() {
    override fun initView() {
        statEnabled = true
        (binding as BannerBinding).titleView.visibility = View.VISIBLE
        if (StatusBarHelper.hasNavigationBar(this)) {
            (binding as BannerBinding).titleView.post {
                // Lift the title above the navigation bar when it would otherwise overlap it
                val titleView = (binding as BannerBinding).titleView
                val layoutParams = titleView.layoutParams as ConstraintLayout.LayoutParams
                // The margin is applied only when there is no bottom system inset and the title's
                // bottom edge (its y plus 50 dp) ends up within 15 dp of the window height, or
                // beyond it. For example, with a window 1200 px high, y at 1140 and 50 dp equal to
                // 150 px: 1200 − 1290 = −90, which is at most 15 dp, so the margin is added.
                @Suppress("MagicNumber")
                if ((window.decorView.rootWindowInsets?.systemWindowInsetBottom ?: 0) == 0 &&
                    ScreenUtils.getScreenHeight() * 0.6 - (titleView.y + DensityUtils.dpToPx(50f)) <= DensityUtils.dpToPx(15f)
                ) {
                    layoutParams.bottomMargin = StatusBarHelper.getNavigationBarHeight()
                    titleView.layoutParams = layoutParams
                }
            }
        }

        // The target type is non-null, so the cast throws if the select_contacts extra is missing.
        @Suppress("UNCHECKED_CAST")
        recentContacts =
            intent.getSerializableExtra("select_contacts") as MutableList<RecentContact>
        roomId = intent.getStringExtra("share_data")
        contentType = intent.getStringExtra("share_type")
        // The shared layout's heading names a family; this page shares a room or a web page's image
        (binding as BannerBinding).subtitleView.setText(if ("image".equals(contentType, true)) R.string.chat_share_image else R.string.room_share)
        // This is called after the extras are copied into the inherited fields, so they are
        // already set when the parent's setup runs.
        super.initView()
    }

    override fun finish() {
        super.finish()
        // The exit animation pairs with the slide-in set in onCreate.
        this.overridePendingTransition(0, R.anim.slide_out_bottom)
    }

    @Suppress("MagicNumber")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        //获取窗口属性集合
        val layoutParams = window.attributes
        //设置窗口宽度为全屏
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        //设置窗口高度为屏幕高度的60%
        layoutParams.height = (ScreenUtils.getScreenHeight() * 0.6).toInt()
        //设置窗体显示的位置为底部
        layoutParams.gravity = Gravity.BOTTOM
        //将设置好的属性集合应用到窗口中
        window.attributes = layoutParams
        StatusBarHelper.setLightStatusBar(window, false)
        this.overridePendingTransition(R.anim.slide_in_bottom, 0)
    }
}
