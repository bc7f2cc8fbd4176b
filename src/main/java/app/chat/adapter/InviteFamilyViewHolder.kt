/*
 * Shows a family invitation card in a chat list, built from a JSON message body that carries the
 * family id and avatar. Tapping the avatar opens the family detail page. For received invitations,
 * an apply button sends a join request through FamilyViewModel, taken from whatever activity
 * AppActivityManager reports as current. canApply and joined keep a pending or accepted request
 * from being sent again. The LiveData result is dropped if the holder was rebound meanwhile to a
 * message with a different family id.
 */
package app.chat.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.JsonParser
import com.dallenia.chatroomsignal.model.DataResult
import com.dallenia.chatroomsignal.utils.AppActivityManager
import com.dallenia.star.chat.adapter.BaseChatViewHolder
import com.dallenia.stat.StatEntity
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.room.viewmodel.FamilyViewModel
import app.router.AppRouter
import app.stat2.StatManager
import app.user.info.UserManager
import app.util.ToastUtils
import app.ui.binding.AvatarItemBinding
import app.ui.binding.ItemChatMeInviteFamilyBinding

internal class InviteFamilyViewHolder(itemView: View, private val isSelf: Boolean) : BaseChatViewHolder(itemView, isSelf) {
    /**
     * Declared nullable, so every use goes through ?. and a layout without this view just gets no
     * avatar clicks.
     */
    private val familyAvatarView: SimpleDraweeView? = itemView.findViewById(R.id.avatar_view2)
    /**
     * Looked up only for received invitations; stays null for sent ones.
     */
    private var applyView: TextView? = null
    private val viewModel: FamilyViewModel
    /**
     * -1 means no family has been parsed; both click handlers do nothing while it holds.
     */
    private var familyId: Long
    private var avatarUrl: String? = null
    private var canApply = true
    private var joined = false

    init {
        // ViewModelProvider returns one instance per owner, so all holders created under the same
        // activity share one FamilyViewModel.
        val activity = AppActivityManager.getInstance().currentActivity as AppCompatActivity
        viewModel = ViewModelProvider(activity).get(FamilyViewModel::class.java)
        familyId = -1
        familyAvatarView?.setOnClickListener(this)
        if (!isSelf) {
            applyView = itemView.findViewById(R.id.apply_view)
            applyView!!.setOnClickListener(this)
        }
    }

    override fun bindMessage(message: IMMessage, isTopMessage: Boolean) {
        // A rebind (payload) refreshes the same message, so its apply state stays.
        if (!isTopMessage) {
            canApply = true
            joined = false
            applyView?.text = itemView.context.getString(R.string.family_apply)
        }
        // Expects a JSON object body; for example, an "id" of 12 sets familyId to 12L and "avatar"
        // becomes avatarUrl.
        val content = message.content
        val jsonParser = JsonParser()
        val jsonElement = jsonParser.parse(content)
        if (jsonElement.isJsonObject) {
            val jsonObject = jsonElement.asJsonObject
            familyId = jsonObject["id"].asLong
            avatarUrl = jsonObject["avatar"].asString
        }
        familyAvatarView?.setImageURI(avatarUrl)
    }

    override fun onClick(v: View) {
        if (v === familyAvatarView) {
            // Both a parsed id and an avatar are required before navigating.
            if (familyId != -1L && avatarUrl != null) {
                AppRouter.openFamilyDetailWithMine(familyId, UserManager.getInstance().userId, isSelf)
                // The tracking event is sent only for cards the user sent.
                if (isSelf) {
                    StatManager.getInstance().trackEvent("otherfamily_detail_show", StatEntity("" + familyId, "", "", "chat_message"))
                }
            }
        } else if (v === applyView) {
            // Ignores taps while a request is pending or after one has succeeded.
            if (!canApply || joined) {
                return
            }
            val activity = AppActivityManager.getInstance().currentActivity
            if (familyId != -1L && avatarUrl != null) {
                // The label and canApply change before the request starts, so a second tap during
                // the request is ignored.
                applyView?.text = activity.getString(R.string.family_applying)
                canApply = false
                // Captures the id at tap time; the observer compares it with the current familyId,
                // so a result for a recycled holder that now shows another family leaves this view
                // alone.
                val appliedId = familyId
                val result = viewModel.applyFamily(UserManager.getInstance().userId, familyId)
                // Observed with the activity as lifecycle owner, so the observer stays registered
                // for as long as that activity's lifecycle allows.
                result.observe((activity as AppCompatActivity)) { result: DataResult<*> -> if (familyId == appliedId) onApplyResult(activity, result) }
            }
        } else {
            super.onClick(v)
        }
    }

    /**
     * Re-enables canApply either way. Success sets joined, which keeps later taps ignored and
     * leaves the applying label showing; failure restores the apply label so the user can retry.
     */
    private fun onApplyResult(activity: Activity, result: DataResult<*>) {
        canApply = true
        if (result.isSucceed) {
            joined = true
            ToastUtils.showText("apply success")
        } else {
            ToastUtils.showText("apply failure")
            applyView?.text = activity.getString(R.string.family_apply)
        }
    }

    companion object factory {
        /**
         * Received invitations use a layout that must contain apply_view, which init looks up when
         * isSelf is false.
         */
        fun create(isSelf: Boolean, parent: ViewGroup): InviteFamilyViewHolder {
            val dataBinding: ViewDataBinding = if (isSelf) {
                ItemChatMeInviteFamilyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            } else {
                AvatarItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
            return InviteFamilyViewHolder(dataBinding.root, isSelf)
        }
    }
}
