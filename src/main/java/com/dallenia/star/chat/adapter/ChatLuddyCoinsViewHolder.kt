/*
 * Shows a chat message whose attachment holds a Base64-encoded protobuf GameCoinLuddyMessage.
 * bindMessage decodes it into a formatted sentence built from the user name, game name and room
 * id. applyLinkSpan then turns the whole sentence into one link that carries the message's schema.
 * After that, handleUseInfo fetches the sender's profile on an IO coroutine and applies the bubble
 * background, text color and avatar frame on the main thread. bindMessage cancels the previous
 * lookup and restores the default color and bubble before each bind. The frame URL it caches is
 * reused by onRecycle.
 */
package com.dallenia.star.chat.adapter

import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import app.util.SvgaHelper
import app.context.AppContext
import app.context.DensityUtils
import app.context.ScreenUtils
import app.ui.binding.ChatMessageBinding
import app.chat.adapter.LinkSpan
import com.zalrivo.model.pb.PushMsg
import com.google.gson.Gson
import com.dallenia.chatroom.widget.RoomMessageBubbleMessageChildLinearLayout
import com.dallenia.imlib.IMAssistant
import com.dallenia.star.R
import com.dallenia.star.chat.bean.UserExtensionInfo
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.opensource.svgaplayer.SVGAImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.Locale

class ChatLuddyCoinsViewHolder(view: View, private val isSelf: Boolean) : BaseChatViewHolder(
    view, isSelf
) {
    companion object {
        @LayoutRes
        fun getLayoutRes(isSelf: Boolean): Int {
            return R.layout.item_chat_other_luddy_coins // 左边和右边显示样式相同
        }

        fun createViewHolder(isSelf: Boolean, parent: ViewGroup): ChatLuddyCoinsViewHolder {
            // attachToRoot is false because the RecyclerView adds the item view itself.
            val binding = ChatMessageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
            )
            return ChatLuddyCoinsViewHolder(binding.root, isSelf)
        }
    }

    private val contentText: TextView = view.findViewById(R.id.content)
    private val nameText: TextView = view.findViewById(R.id.tv_name)
    private val bubbleLayout: RoomMessageBubbleMessageChildLinearLayout = view.findViewById(R.id.user_item_layout)
    private val avatarFrameView: SVGAImageView = view.findViewById(R.id.avatarFrame)
    /**
     * These cache the sender's styling from the latest lookup; an empty string means "not set" and
     * is tested with TextUtils.isEmpty.
     */
    private var bubbleBg = ""
    private var bubbleTextColor = ""
    private var avatarFrameUrl = ""
    /**
     * Kept so bindMessage can cancel a lookup still running for the previously bound message.
     */
    private var userInfoJob: Job? = null
    /**
     * This is captured once, before any sender color is applied, so that bindMessage can restore
     * it on every bind.
     */
    private val defaultTextColor = contentText.textColors

    init {
        // Caps the text width at the screen width minus 120dp; for example, a 1080px screen at
        // density 3 gives 1080 - 360 = 720px.
        contentText.maxWidth = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(120f)
        // A movement method makes TextView store later text as Spannable and lets taps reach the
        // span that applyLinkSpan sets.
        contentText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun handleUseInfo(message: IMMessage) {
        userInfoJob = GlobalScope.launch(Dispatchers.IO) {
            try {
                // A null fromAccount throws here, and the catch below swallows it, so no styling
                // is applied.
                val userInfo: NimUserInfo? = IMAssistant.awaitUserInfo(message.fromAccount!!)
                if (userInfo != null) {
                    withContext(Dispatchers.Main) {
                        // Parsing runs on the main thread; Gson returns null for null input, hence
                        // the check that follows.
                        val extInfo = Gson().fromJson<UserExtensionInfo>(
                            userInfo.extension,
                            UserExtensionInfo::class.java
                        )
                        if (null != extInfo) {
                            bubbleBg = if (null != extInfo.chatBubble) {
                                extInfo.chatBubble!!.url ?: ""
                            } else {
                                ""
                            }
                            bubbleTextColor = if (extInfo.chatBubble != null) {
                                extInfo.chatBubble!!.fontColor ?: ""
                            } else {
                                ""
                            }
                            avatarFrameUrl = if (null != extInfo.avatarFrame) {
                                extInfo.avatarFrame!!.url ?: ""
                            } else {
                                ""
                            }
                            // Color.parseColor throws on a malformed value, and the exception
                            // propagates to the catch at the end of the coroutine.
                            if (!TextUtils.isEmpty(bubbleTextColor)) {
                                contentText.setTextColor(Color.parseColor(bubbleTextColor))
                            }
                            // A bubble image without an explicit font color forces white text; an
                            // explicit font color always wins.
                            if (!TextUtils.isEmpty(bubbleBg)) {
                                bubbleLayout.setNIMChatBg(bubbleBg)
                                if (TextUtils.isEmpty(bubbleTextColor)) {
                                    contentText.setTextColor(Color.WHITE)
                                }
                            }
                            if (!TextUtils.isEmpty(avatarFrameUrl)) {
                                SvgaHelper.loadSvgaUrl(avatarFrameView, avatarFrameUrl)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The check below only passes because the movement method set in init makes the text
     * Spannable; otherwise the text is left unchanged.
     */
    fun applyLinkSpan(message: PushMsg.GameCoinLuddyMessage) {
        val text = contentText.text
        if (text is Spannable) {
            val length = text.length
            val spannableStringBuilder = SpannableStringBuilder(text)
            // Clearing first leaves exactly one link, spanning index 0 to length, so a tap
            // anywhere in the text opens the schema.
            spannableStringBuilder.clearSpans()
            spannableStringBuilder.setSpan(
                    LinkSpan(message.schema,
                             object : LinkSpan.OnLinkClickListener {
                                 override fun onLinkClick(view: View?, schema: String) {
                                     // The schema goes to the base listener with two empty
                                     // strings; nothing happens if no listener is set.
                                     listener?.onUrlClick(schema, "", "")
                                 }
                             }),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            contentText.text = spannableStringBuilder
        }
    }

    override fun bindMessage(message: IMMessage, isLeft: Boolean) {
        // Cancels the earlier message's lookup so that its late result should not restyle this
        // binding.
        userInfoJob?.cancel()
        contentText.setTextColor(defaultTextColor)
        bubbleLayout.setNIMChatBg("")
        // For unsupported messages, the gray color value is formatted into the tip string and
        // rendered as HTML.
        if (isUnsupported()) {
            val color: Int = ContextCompat.getColor(itemView.context!!, R.color.gray)
            val tips: String = itemView.context!!.getString(R.string.unsupport_msg)
            val content: String = String.format(tips, color)
            contentText.text = Html.fromHtml(content)
        } else {
            try {
                // The attachment's "message" field holds unwrapped Base64 protobuf bytes; any
                // decode or parse failure lands in the catch below.
                val json = JSONObject(message.attachStr)
                val parseFrom = PushMsg.GameCoinLuddyMessage.parseFrom(
                        Base64.decode(json.optString("message"), Base64.NO_WRAP)
                )
                var actionContent = AppContext.getApp()
                        .getString(R.string.message_no_coins)
                // Locale.US keeps the room id and other fields in ASCII digits whatever the device
                // locale is.
                actionContent = String.format(
                        Locale.US,
                        actionContent,
                        parseFrom.userName,
                        parseFrom.gameName,
                        parseFrom.roomId
                )
                contentText.text = actionContent
                applyLinkSpan(parseFrom)
                // 来自对方
                if (message.sessionType.getValue() == SessionTypeEnum.P2P.getValue()) {
                    nameText.visibility = View.GONE
                } else {
                    nameText.visibility = View.VISIBLE
                    nameText.text = message.fromNick
                }
                // Starts only after a successful parse, so unsupported or broken messages keep the
                // default styling.
                handleUseInfo(message)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onRecycle() {
        avatarFrameView.visibility = View.VISIBLE
        // The frame reloads only when a URL is cached and the animation is not already running,
        // which avoids restarting it.
        if (!avatarFrameView.isAnimating && !TextUtils.isEmpty(avatarFrameUrl)) {
            SvgaHelper.loadSvgaUrl(avatarFrameView, avatarFrameUrl)
        }
    }

    override fun stopAnimation() {
        super.stopAnimation()
        // The frame's SVGA animation is stopped in addition to whatever the base class stops.
        avatarFrameView.stopAnimation()
    }
}
