/*
 * Shows one voice chat message in a list row and plays it when tapped. bindContent stores the
 * message and its audio path and sets the duration label and the unread dot. A tap on the content
 * view goes to playVoice, which either stops the shared AudioPlayer when it is busy or starts this
 * clip with the holder as its PlayCallback. The player's onStart and onFinish callbacks drive the
 * speaker icon's frame animation, but only when the callback's message uuid matches the item bound
 * through BaseMessageViewHolder, so a recycled row ignores callbacks for a message it no longer
 * shows.
 */
package app.chat.holder

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.chat.playback.AudioPlayer
import app.chat.playback.PlayCallback
import app.context.Logger
import app.ui.binding.ItemChatMeAudioBaseBinding
import app.ui.binding.ChatOtherAudioBinding
import com.dallenia.star.game.chat.data.SimpleMsg
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import org.cocos2dx.lib.R

/**
 * self is true for rows the local user sent; such rows never show the unread dot and never mark
 * the message read.
 */
class AudioMessageViewHolder constructor(view: View, self: Boolean) : BaseMessageViewHolder(view, self), PlayCallback {
    private val self: Boolean
    private lateinit var contentView: View
    private lateinit var audioIcon: ImageView
    private lateinit var durationView: TextView
    private lateinit var unreadDot: View

    /**
     * Taken from the icon background when playback starts and kept so onFinish can reset the same
     * drawable.
     */
    private var voiceAnimation: AnimationDrawable? = null
    /**
     * Set by bindContent; playVoice refuses to play while this is empty or no message is bound.
     */
    private var audioPath: String? = null
    private var message: SimpleMsg? = null

    init {
        this.self = self
        contentView = view.findViewById(R.id.content)
        audioIcon = view.findViewById(R.id.iv_audio)
        durationView = view.findViewById(R.id.tv_time)
        unreadDot = view.findViewById(R.id.v_unread)
        contentView.setOnClickListener(this)
    }

    override fun onStart(message: IMMessage?) {
        if (message == null || !isCurrentMessage(message)) {
            return
        }
        // The cast needs the icon background in both layouts to be an AnimationDrawable, otherwise
        // it throws.
        voiceAnimation = audioIcon.background as AnimationDrawable
        if (voiceAnimation != null) {
            voiceAnimation!!.start()
        }
    }

    override fun onProgress(message: IMMessage?, progress: Long, total: Long) {
    }

    override fun onFinish(message: IMMessage?, errorCode: Int) {
        Logger.d("nim", "onEndPlay..............")
        if (message == null || !isCurrentMessage(message)) {
            return
        }
        if (voiceAnimation != null) {
            // Selecting frame 0 before stopping leaves the icon on its first frame rather than
            // wherever playback ended.
            voiceAnimation!!.selectDrawable(0)
            voiceAnimation!!.stop()
        }
    }

    override fun bindContent(imMessage: SimpleMsg, isUpdate: Boolean) {
        message = imMessage
        // Only received messages get the dot, and only until their status becomes read.
        if (!self && MsgStatusEnum.read != imMessage.msgStatusEnum) {
            unreadDot.visibility = View.VISIBLE
        } else {
            unreadDot.visibility = View.GONE
        }

        val attachment = imMessage.audioAttachment
        if (attachment != null) {
            // Whole seconds by integer division: a duration of 2500 shows as "2''".
            durationView.text = (attachment.duration / 1000).toString() + "''"
            audioPath = attachment.path
            Logger.d("nim", "bindView $audioPath ${imMessage.audioAttachment.duration}")
        }
    }

    private fun playVoice() {
        // A tap while the shared player is busy only stops playback, whichever row is playing; a
        // second tap is needed to start this clip.
        if (AudioPlayer.instance.isBusy) {
            Logger.d("nim", "playVoice state ${AudioPlayer.instance.state}")
            AudioPlayer.instance.stop()
        } else {
            if (TextUtils.isEmpty(audioPath) || message == null) return
            // Passing this holder as callback routes onStart and onFinish back here; playback
            // starts at offset 0.
            AudioPlayer.instance.play(message, audioPath, this, 0L)
            if (!self) {
                // The message is marked read and the dot hidden as soon as play is requested, and
                // then the listener is told about the click.
                message!!.msgStatusEnum = MsgStatusEnum.read
                unreadDot.visibility = View.GONE
                if (message != null && callback != null) {
                    callback!!.onSimpleMsgClick(message!!)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        if (v === contentView) {
            playVoice()
        } else {
            super.onClick(v)
        }
    }

    companion object {
        /**
         * The layout resource id doubles as the adapter view type, giving one type per side of the
         * conversation.
         */
        fun getViewType(isSelf: Boolean): Int {
            return if (isSelf) R.layout.item_chat_me_audio else R.layout.item_chat_other_audio
        }

        fun create(isSelf: Boolean, parent: ViewGroup): AudioMessageViewHolder {
            val binding: ViewDataBinding
            // The binding class follows the side, and the holder only uses its root view.
            binding = if (isSelf) {
                ItemChatMeAudioBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            } else {
                ChatOtherAudioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
            return AudioMessageViewHolder(binding.root, isSelf)
        }
    }
}
