/*
 * Shows one voice message in a chat list and plays it on tap through the shared AudioPlayer
 * singleton. bindMessage stores the message and its local file path, shows the duration, and shows
 * an unread dot for received messages. A tap on the content view then starts or stops playback,
 * and playing a received message marks it read both in memory and through MsgService. The holder
 * passes itself as the PlayCallback, so onStart and onFinish drive the speaker icon's frame
 * animation, but only when the callback's message passes isSameMessage.
 */
package app.chat.adapter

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
import app.ui.binding.ChatOtherAudioBinding
import app.ui.binding.ItemChatMeAudioBaseBinding
import com.dallenia.star.chat.adapter.BaseChatViewHolder
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.NIMMessage

internal class AudioViewHolder(
    itemView: View,
    private val isSelf: Boolean
) : BaseChatViewHolder(itemView, isSelf), PlayCallback {
    private val contentView: View = itemView.findViewById(org.cocos2dx.lib.R.id.content)
    private val audioIcon: ImageView = itemView.findViewById(R.id.iv_audio)
    private val durationView: TextView = itemView.findViewById(R.id.tv_time)
    private val unreadView: View = itemView.findViewById(R.id.v_unread)
    /**
     * Local file path of the bound audio; togglePlayback plays nothing while it is null or empty.
     */
    private var audioPath: String? = null
    /**
     * Taken from the icon background in onStart and reused by onFinish to rewind and stop it.
     */
    private var animation: AnimationDrawable? = null
    private var message: IMMessage? = null

    init {
        contentView.setOnClickListener(this)
    }

    override fun bindMessage(message: IMMessage, isTopMessage: Boolean) {
        this.message = message
        // Only received messages can show the unread dot; sent ones always hide it, whatever their
        // status.
        if (!isSelf && message.status != MsgStatusEnum.read) {
            unreadView.visibility = View.VISIBLE
        } else {
            unreadView.visibility = View.GONE
        }
        val attachment = message.attachment
        if (attachment is AudioAttachment) {
            // Integer division drops the remainder, so a duration of 5800 ms shows as 5''.
            durationView.text = (attachment.duration / 1000).toString() + "\'\'"
            audioPath = attachment.path
        }
    }

    override fun onClick(v: View) {
        if (v == contentView) {
            togglePlayback()
        } else {
            super.onClick(v)
        }
    }

    /**
     * Works as one toggle for the whole list: if the player is busy with any message, a tap stops
     * it instead of switching to this one; otherwise this message starts with this holder as its
     * callback.
     */
    private fun togglePlayback() {
        if (AudioPlayer.getInstance().isBusy) {
            AudioPlayer.getInstance().stop()
        } else if (!TextUtils.isEmpty(audioPath) && message != null) {
            AudioPlayer.getInstance().play(message!!, audioPath!!, this, 0)
            if (!isSelf) {
                // Marks the message read on the object and hides the dot at once, then passes the
                // changed message to MsgService.updateIMMessageStatus.
                val nimMessage = message as NIMMessage?
                nimMessage!!.status = MsgStatusEnum.read
                unreadView.visibility = View.GONE
                val service = NIMClient.getService(
                    MsgService::class.java
                )
                service.updateIMMessageStatus(nimMessage)
            }
        }
    }

    /**
     * Besides the base behaviour, also stops whatever the shared player is currently playing.
     */
    override fun stopAnimation() {
        super.stopAnimation()
        AudioPlayer.getInstance().stop()
    }

    override fun onStart(message: IMMessage?) {
        // Callbacks can arrive for a message this holder no longer shows after being recycled, so
        // isSameMessage filters them out.
        if (message != null && isSameMessage(message)) {
            animation = audioIcon.background as AnimationDrawable
            if (animation != null) {
                animation!!.start()
            }
        }
    }

    override fun onFinish(message: IMMessage?, errorCode: Int) {
        if (message != null && isSameMessage(message) && animation != null) {
            // Selecting frame 0 before stopping leaves the icon on its first frame instead of on
            // whichever frame was showing.
            animation!!.selectDrawable(0)
            animation!!.stop()
        }
    }

    override fun onProgress(message: IMMessage, progress: Long, total: Long) {}

    companion object {
        fun getLayoutRes(isSelf: Boolean): Int {
            return if (isSelf) R.layout.item_chat_me_audio else R.layout.item_chat_other_audio
        }

        /**
         * The binding is used only to inflate and reach its root view; the binding object itself
         * is not kept.
         */
        fun create(isSelf: Boolean, parent: ViewGroup): AudioViewHolder {
            val dataBinding: ViewDataBinding = if (isSelf) {
                ItemChatMeAudioBaseBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            } else {
                ChatOtherAudioBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }
            return AudioViewHolder(dataBinding.root, isSelf)
        }
    }
}
