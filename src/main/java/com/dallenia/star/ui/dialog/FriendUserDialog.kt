/*
 * Shows a centered card for one user. setUserId fetches the user on an IO coroutine and passes the
 * result to bindUserInfo on the main thread. bindUserInfo fills the Builder's observable fields
 * and drives several custom views directly. The Builder also serves as the layout's data-binding
 * listener and state holder. getViewDataBinding must run before initView or bindUserInfo, because
 * both use the lateinit binding it assigns.
 */
package com.dallenia.star.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import com.common.data.user.data.UserInfo
import com.common.data.user.request.BaseUserInfoRequest
import com.dallenia.stat.StatEntity
import app.router.AppRouter
import app.util.SvgaHelper
import app.stat2.StatManager
import app.ui.binding.FriendUserDialogBinding
import app.ui.base.BaseDialog
import app.user.UserPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xiaofei.library.hermes.R

class FriendUserDialog(mContext: Context, mBuilder: Builder) : BaseDialog<FriendUserDialog.Builder>(mContext, mBuilder) {
    internal lateinit var binding: FriendUserDialogBinding
    /**
     * Stays null until bindUserInfo runs; onClick reads it to get the user ID for the profile link
     * and the event.
     */
    private var userInfo: UserInfo? = null
    private var userId: String = ""

    fun setUserId(userId: String) {
        // Load the user off the main thread, then bind on the main thread; any failure closes the dialog
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val userInfo = BaseUserInfoRequest().requestUserInfo(userId)
                withContext(Dispatchers.Main) {
                    bindUserInfo(userInfo)
                }
            } catch (e: Exception) {
                dismiss()
            }
        }
    }

    fun bindUserInfo(userInfo: UserInfo) {
        this.userInfo = userInfo
        val mCustom = userInfo.custom
        // A missing custom block or frame gives "", which skips the SVGA load and leaves svgaView
        // at whatever visibility the layout gives it.
        builder.avatarFrame = mCustom?.avatarFrameSvga?.toString() ?: ""
        if (!TextUtils.isEmpty(builder.avatarFrame)) {
            binding.svgaView.visibility = View.VISIBLE
            SvgaHelper.loadSvgaUrl(binding.svgaView, builder.avatarFrame)
        }
        builder.avatar.set(userInfo.profilePhoto)
        builder.nickname.set(userInfo.nickname)
        builder.userId = userInfo.userId
        builder.idText.set("ID: " + userInfo.userId)
        builder.gender.set(userInfo.gender)
        builder.hdAvatar = userInfo.hdAvatar
        // The UID view gets both the plain ID and prettyUid and works out for itself which one to
        // show.
        binding.uidText.showUidWithFallback(userInfo.userId, userInfo.prettyUid)
        binding.signatureText.setV(userInfo.userMark, R.drawable.share_user_name_icon, R.color.gradient_first_color)
        // Defaults are the bronze badge and level 0. levelText is only written when gameData has
        // at least one entry, so otherwise it keeps any earlier value.
        var icon = R.drawable.badge_bronze
        var level = 0
        val gameData = userInfo.gameData
        if (gameData != null) {
            if (gameData.size > 0) {
                // Only the first gameData entry counts. The badge is looked up from the raw level
                // before clamping, so a level of -3 gets getBadgeIcon(-3) but shows "Lv1".
                level = gameData[0].level
                icon = UserPrefs.getBadgeIcon(gameData[0].level)
                // Negative levels are shown as level 1
                if (level < 0) {
                    level = 1
                }
                builder.levelText.set("Lv$level")
            }
        }
        builder.badgeRes.set(icon)
        binding.tailLightsLayout.setDataJson(userInfo)
    }

    override fun getRootLayout(context: Context?, builder: Builder?): Int {
        return R.layout.friend_user_dialog
    }

    override fun getDialogGravity(): Int {
        return Gravity.CENTER
    }

    override fun getViewDataBinding(): ViewDataBinding? {
        // Assigns the lateinit binding that initView, bindUserInfo and onClick all use later.
        binding = FriendUserDialogBinding.inflate(LayoutInflater.from(context))
        return binding
    }

    override fun initView(context: Context?, view: View?) {
        // The Builder is the listener, so click bindings in the layout reach its handlers, and the
        // layout reads its observable fields.
        binding.listener = builder
        binding.dialog = this
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                // Navigation and tracking need both an avatar URL and a non-empty user ID; either
                // one missing makes this tap only close the dialog.
                R.id.avatarImage -> if (!TextUtils.isEmpty(builder.avatar.get())) {
                    if (!TextUtils.isEmpty(userInfo?.userId)) {
                        AppRouter.openUserPageFrom("/app/userProfile", userInfo!!.userId.toLong(), context, "im")
                        StatManager.trackEvent("usercard_click", StatEntity(userInfo!!.userId, "avatar", "im"))
                    }
                }
                R.id.bottomDoubleButtonOK, R.id.topSingleButtonOK -> doPositive(v)
            }
            // Runs for every non-null view, including ids not matched above, so any click closes
            // the dialog.
            dismiss()
        }
    }

    /**
     * Holds the display state the layout observes; bindUserInfo writes into it after each fetch.
     */
    class Builder : BaseDialog.DialogBuilder<Builder>() {
        var level = 0
            private set
        private val defaultStyle = 1
        private val alternateStyle = 2
        var avatarFrame = ""
        val nickname = ObservableField<String>()
        val idText = ObservableField<String>()
        val avatar = ObservableField<String>()
        var hdAvatar = ""
        val gender = ObservableInt()
        var userId = ""
        val levelText = ObservableField<String>()
        val badgeRes = ObservableInt()
        val tagText = ObservableField<String>()

        /**
         * The dialog gets this Builder instance itself, so fields set here before or after build
         * show up in the same dialog.
         */
        fun build(context: Context): FriendUserDialog {
            return FriendUserDialog(context, this)
        }
    }
}
