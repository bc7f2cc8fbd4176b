/*
 * Turns MessageFragment into a half-screen chat list over a voice room, and back navigation
 * finishes the host activity. Tapping a session opens the message detail fragment with the session
 * and a half-screen flag, then logs two stat events tagged with the tab name. For P2P sessions,
 * the tracked user id is the last segment of the IM session id. For teams, it is the id parsed
 * from the team's server extension JSON, or empty when parsing fails.
 */
package com.dallenia.star.chat.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.invite.ChatInviteHelper
import app.context.DensityUtils
import app.context.ScreenUtils
import app.stat2.StatManager
import app.ui.adapter2.NavigationHelper
import com.google.gson.Gson
import com.dallenia.star.R
import com.dallenia.star.chat.bean.GroupExtensionInfo
import com.dallenia.star.chat.bean.SessionInfo
import com.dallenia.stat.StatEntity
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class ChatListFragment : MessageFragment(){

    override fun navigateUp() {
        getAttachedActivity().finish()
    }

    override fun onSessionClick(info: SessionInfo) {
        val bundle = Bundle()
        bundle.putParcelable("key_bundle", info)
        bundle.putString("from", "chatlist")
        bundle.putBoolean("key_half_screen", true)
        NavigationHelper.navigateFragmentToWithArgs(this, R.id.message_detail_fragment, bundle)
        val userId = if (info.sessionType == SessionTypeEnum.P2P) {
            ChatInviteHelper.getLastImIdSegment(info.sessionId)
        } else {
            try {
                // When team or extServer is null, Gson returns null, so reading id throws and the
                // catch yields an empty id.
                val infoExt = Gson().fromJson(info.team?.extServer, GroupExtensionInfo::class.java)
                infoExt.id.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        val statManager = StatManager
        statManager.trackEvent(
            "noti_click",
            StatEntity("chat_show", null, tabName)
        )
        statManager.trackEvent("noti_chat_click",
            StatEntity(null, userId, tabName))
    }

    override fun initView() {
        // Assigned before super.initView() so the base setup runs with these values in place.
        tabName = "voiceroom"
        compactMode = false
        super.initView()
        mBinding.sendHint.visibility = View.VISIBLE
        // The top margin and the fixed 50 dp input height apply only when the root sits in a
        // FrameLayout.
        if (mBinding.root.layoutParams is FrameLayout.LayoutParams) {
            // Example: on a 2400 px tall screen the top margin is 1200 px, so the list fills the
            // bottom half.
            val height = ScreenUtils.getScreenHeight() / 2
            (mBinding.root.layoutParams as FrameLayout.LayoutParams).topMargin = height
            val params = mBinding.inputLayout.layoutParams as ConstraintLayout.LayoutParams
            params.height = DensityUtils.dpToPx(50f)
            mBinding.inputLayout.layoutParams = params
        }
        // The back button belongs to the host activity's layout, so the ?. call skips wiring when
        // that view is absent.
        getAttachedActivity().findViewById<View>(R.id.iv_back)?.setOnClickListener {
            getAttachedActivity().finish()
        }
    }
}
