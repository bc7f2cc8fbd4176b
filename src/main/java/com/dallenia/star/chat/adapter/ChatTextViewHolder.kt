/*
 * Renders one text chat bubble. The body is bidi-wrapped and aligned according to whether it
 * contains Arabic-block characters. URL spans are swapped for LinkSpans that report clicks to the
 * shared listener, and the sender name shows only outside one-to-one sessions. Sender styling
 * comes from the extension JSON of the sender's user info: it is fetched on an IO coroutine and
 * applied on the main thread only if the holder still shows that sender. The parsed info is cached
 * per account, and its frame URL is kept so that onRecycle can reload the frame.
 */
package com.dallenia.star.chat.adapter

import android.graphics.Color
import android.text.BidiFormatter
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextDirectionHeuristics
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.SvgaHelper
import app.locale.LocaleManager
import app.context.DensityUtils
import app.context.ScreenUtils
import app.chat.adapter.LinkSpan
import app.ui.binding.BubbleMessageBinding
import app.ui.binding.BubbleMessageItemBinding
import com.google.gson.Gson
import com.dallenia.chatroom.widget.RoomMessageBubbleMessageChildLinearLayout
import com.dallenia.chatroomsignal.widgets.textview.FixedTextView
import com.dallenia.imlib.IMAssistant
import com.dallenia.star.R
import com.dallenia.star.chat.bean.UserExtensionInfo
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.opensource.svgaplayer.SVGAImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.regex.Pattern

class ChatTextViewHolder(view: View, private val isMine: Boolean, private val showExtra: Boolean) : BaseChatViewHolder(view, isMine) {
    companion object {
        fun create(isMine: Boolean, parent: ViewGroup, showExtra: Boolean): ChatTextViewHolder {
            val itemBinding = if(isMine) {
                BubbleMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            } else {
                BubbleMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
            return ChatTextViewHolder(itemBinding.root, isMine, showExtra)
        }

        fun getLayoutRes(isMine: Boolean): Int {
            return if(isMine) R.layout.item_chat_me_text else R.layout.item_chat_other_text
        }
    }

    val contentView: FixedTextView = view.findViewById(R.id.content)
    val nameView: TextView = view.findViewById(R.id.tv_name)

    private val bubbleLayout: RoomMessageBubbleMessageChildLinearLayout = view.findViewById(R.id.user_item_layout)
    private val avatarFrameView: SVGAImageView = view.findViewById(R.id.avatarFrame)

    /**
     * Last info that applied without error, paired with extensionAccount; handleUseInfo reuses it
     * instead of fetching again.
     */
    private var extensionInfo: UserExtensionInfo? = null
    /**
     * Sender whose info is being fetched or shown; coroutine results for any other account are
     * dropped.
     */
    private var extensionAccount: String? = null
    /**
     * Frame URL from the last applied info, reused by onRecycle, which loads nothing while it is
     * empty.
     */
    private var avatarFrame: String = ""
    private var bubbleBg: String = ""
    private var bubbleTextColor: String = ""

    init {
        // Caps text width at screen width less dp(120f); if that helper gives 360 on a 1080-pixel
        // screen, the cap is 720.
        val maxWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp(120f)
        contentView.maxWidth = maxWidth
        // Without a movement method, taps would not reach the LinkSpans that linkifyUrls attaches.
        contentView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun bindMessage(imMessage: IMMessage, isFromMe: Boolean) {
        // Unsupported messages show a formatted placeholder and return before the name and bubble
        // steps, which keep what an earlier bind set.
        if (isUnsupported()) {
            val color = ContextCompat.getColor(itemView.context, R.color.gray)
            val suspended = String.format(itemView.context.getString(R.string.unsupport_msg), color)
            contentView.text = Html.fromHtml(suspended)
            return
        }
        // Arabic text is wrapped as RTL, everything else as LTR
        val matcher = Pattern.compile("[\\u0600-\\u06ff\\u0750-\\u077f].*").matcher(imMessage.content)
        var content = imMessage.content
        if (matcher.find()) {
            val bidiFormatter = BidiFormatter.getInstance()
            // The wrapped text goes only into the view; the message object keeps its content.
            content = bidiFormatter.unicodeWrap(content, TextDirectionHeuristics.RTL)
            // If the view's layout direction follows isRtl(), then VIEW_START in an RTL locale and
            // VIEW_END in an LTR one both mean the right edge, so matched text sits right and
            // other text sits left in either locale.
            contentView.textAlignment = if (LocaleManager.LocaleHelper.isRtl()) View.TEXT_ALIGNMENT_VIEW_START else View.TEXT_ALIGNMENT_VIEW_END
        } else {
            val bidiFormatter = BidiFormatter.getInstance()
            content = bidiFormatter.unicodeWrap(content, TextDirectionHeuristics.LTR)
            contentView.textAlignment = if (LocaleManager.LocaleHelper.isRtl()) View.TEXT_ALIGNMENT_VIEW_END else View.TEXT_ALIGNMENT_VIEW_START
        }

        contentView.text = content
        // Must run after the text is set, since it reads the spans back from the view.
        linkifyUrls()
        // One-to-one sessions hide the name line; every other session type shows the sender's
        // nickname.
        if (imMessage.sessionType.value == SessionTypeEnum.P2P.value) {
            nameView.visibility = View.GONE
        } else {
            nameView.visibility = View.VISIBLE
            nameView.text = imMessage.fromNick
        }
        handleUseInfo(imMessage)
    }

    override fun onRecycle() {
        // The frame is reloaded from the stored URL only when it isn't already animating, so a
        // running animation is not restarted.
        avatarFrameView.visibility = View.VISIBLE
        if (!avatarFrameView.isAnimating && !TextUtils.isEmpty(avatarFrame)) {
            SvgaHelper.loadSvgaUrl(avatarFrameView, avatarFrame)
        }
    }

    override fun stopAnimation() {
        super.stopAnimation()
        avatarFrameView.stopAnimation()
    }

    fun handleUseInfo(message: IMMessage) {
        // Info cached by an earlier successful apply for the same sender is reused without another lookup.
        if (extensionInfo != null && extensionAccount == message.fromAccount) {
            applyUserInfo(extensionInfo!!)
        } else {
            // Clearing the cache and recording the account before launching makes any older
            // coroutine still in flight fail its account check.
            extensionInfo = null
            extensionAccount = message.fromAccount
            GlobalScope.launch(Dispatchers.IO) {
                val userInfo: NimUserInfo?
                try {
                    userInfo = IMAssistant.awaitUserInfo(message.fromAccount!!)
                    // A null lookup applies nothing, so the bubble keeps its current look.
                    if (userInfo != null) {
                        withContext(Dispatchers.Main) {
                            if (extensionAccount == message.fromAccount) {
                                // A null extension makes Gson return null and so gives the default
                                // bubble; malformed JSON or an unparseable colour throws here,
                                // inside the try, and ends in the catch below.
                                applyUserInfo(Gson().fromJson(userInfo.extension, UserExtensionInfo::class.java))
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        if (extensionAccount == message.fromAccount) {
                            applyUserInfo(null)
                        }
                    }
                }
            }
        }
    }

    private fun applyUserInfo(info: UserExtensionInfo?) {
        if (info == null) {
            applyDefaultBubble()
        } else {
            // A missing chatBubble or avatarFrame becomes an empty string, which the checks below
            // treat as not set.
            bubbleBg = info.chatBubble?.url ?: ""

            bubbleTextColor = info.chatBubble?.fontColor ?: ""

            avatarFrame = info.avatarFrame?.url ?: ""

            if (!TextUtils.isEmpty(bubbleBg)) {
                bubbleLayout.setNIMChatBg(bubbleBg)
                // A custom background with no font colour falls back to white text.
                contentView.setTextColor(if (!TextUtils.isEmpty(bubbleTextColor)) Color.parseColor(bubbleTextColor) else Color.WHITE)
            } else {
                applyDefaultBubble()
            }
            if (!TextUtils.isEmpty(avatarFrame)) {
                SvgaHelper.loadSvgaUrl(avatarFrameView, avatarFrame)
            }

            // Assigned last, so only info that applied without throwing is cached.
            extensionInfo = info
        }
    }

    private fun applyDefaultBubble() {
        if (isMine) {
            bubbleLayout.setBackgroundResource(R.drawable.bkg_chat_button)
            contentView.setTextColor(Color.WHITE)
        } else {
            bubbleLayout.setBackgroundResource(R.drawable.bkg_chat_name)
            contentView.setTextColor(Color.parseColor("#474A57"))
        }

    }

    private fun linkifyUrls() {
        val text = contentView.text
        // Only Spannable text is rewritten; any other text is left as set.
        if (text is Spannable) {
            val end = text.length
            val spannable = contentView.text as Spannable
            val urlSpans = spannable.getSpans(0, end, URLSpan::class.java)
            // The copy has every span cleared, so the original URLSpans are gone and only the
            // LinkSpans added below remain.
            val ssb = SpannableStringBuilder(text)
            ssb.clearSpans()
            if (urlSpans.isNotEmpty()) {
                // Once at least one URL is found, clicks are left to the LinkSpans.
                contentView.linksClickable = false
            }
            for (urlSpan in urlSpans) {
                val span = LinkSpan(urlSpan.url, object : LinkSpan.OnLinkClickListener {
                    override fun onLinkClick(v: View, url: String) {
                        // Reports the span's URL to the base class listener with empty strings for
                        // the other two arguments; nothing happens while listener is null.
                        listener?.onUrlClick(url, "", "")
                    }
                })
                try {
                    // Each LinkSpan covers exactly the range its URLSpan covered; an exception
                    // here leaves that URL without a span.
                    ssb.setSpan(span, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } catch (e: Exception) {
                }
            }
            contentView.text = ssb
        }
    }
}
