/*
 * Common base for chat list row holders. The constructor looks up the avatar, time, sending
 * spinner and failure marker views, any of which a layout may lack, and registers the holder as
 * click listener for the avatar and marker. bindItem and refresh store the SimpleMsgItem, update
 * the shared parts and then hand the message to the subclass's bindContent, passing isUpdate false
 * for a full bind and true for a refresh. The stored item is also what isCurrentMessage compares
 * against, so callbacks can check they still belong to this row.
 */
package app.chat.holder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.invite.ChatActionListener
import app.chat.invite.ChatInviteHelper
import app.util.DateUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.dallenia.imlib.IMAssistant
import com.dallenia.star.game.chat.data.SimpleMsg
import com.dallenia.star.game.chat.data.SimpleMsgItem
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * isSelf selects sent versus received behaviour; callback is the listener subclasses notify and is
 * null unless given.
 */
abstract class BaseMessageViewHolder @JvmOverloads constructor(
    view: View,
    open val isSelf: Boolean,
    protected open var callback: ChatActionListener? = null
) :
    RecyclerView.ViewHolder(view), View.OnClickListener {

    /**
     * These stay null when the row layout has no view with the matching id, so every use goes
     * through a null check.
     */
    var avatarView: ImageView? = null
    protected open var timeView: TextView? = null
    protected open var msgItem: SimpleMsgItem? = null
    protected open var progressView: View? = null
    protected open var failView: View? = null

    init {
        avatarView = view.findViewById(R.id.avatar)
        avatarView?.setOnClickListener(this)
        timeView = view.findViewById(R.id.time)
        progressView = view.findViewById(R.id.sending_progress)
        failView = view.findViewById(R.id.message_status)
        failView?.setOnClickListener(this)
    }

    fun bindItem(item: SimpleMsgItem?) {
        item ?: return
        msgItem = item
        // The item records the adapter position the row had when it was bound.
        item.position = bindingAdapterPosition
        if (item.showTime) {
            timeView?.visibility = View.VISIBLE
            timeView?.text = DateUtils.formatDateTime(item.imMessage.time)
        } else {
            timeView?.visibility = View.GONE
        }
        // Only sent messages have a delivery status to show.
        if (isSelf) {
            updateStatusView()
        }
        // Only a SimpleDraweeView avatar gets an image: sent rows use sessionRoomId and received
        // rows use sessionGameId as the image URI.
        if (avatarView is SimpleDraweeView) {
            if (isSelf) {
                (avatarView as SimpleDraweeView).setImageURI(ChatInviteHelper.sessionRoomId)
            } else {
                (avatarView as SimpleDraweeView).setImageURI(ChatInviteHelper.sessionGameId)
            }
        }
        bindContent(item.imMessage, false)
    }

    open fun refresh(iMsgItem: SimpleMsgItem) {
        msgItem = iMsgItem
        if (isSelf) {
            updateStatusView()
        }
        // A refresh leaves time and avatar as they are and only updates status and content.
        bindContent(iMsgItem.imMessage, true)
    }

    protected fun isCurrentMessage(imMessage: IMMessage): Boolean {
        // TextUtils.equals accepts nulls, so with no item bound this is true only when the message
        // uuid is null too.
        return TextUtils.equals(imMessage.uuid, msgItem?.imMessage?.uuid)
    }

    fun updateStatusView() {
        // Needs a bound item and a layout with the failure marker; without the marker the spinner
        // is left untouched as well.
        if (null == msgItem || failView == null) {
            return
        }
        val status = msgItem!!.imMessage.msgStatusEnum
        // A failed send shows the status marker and hides the spinner. Any other status hides the
        // marker and shows the spinner only while sending.
        if (MsgStatusEnum.fail == status) {
            failView?.visibility = View.VISIBLE
            progressView?.visibility = View.GONE
        } else {
            failView?.visibility = View.GONE
            progressView?.visibility = if (MsgStatusEnum.sending == status) View.VISIBLE else View.GONE
        }
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        if (v === avatarView) {
            // On received rows an avatar tap stops here unless IMAssistant.isXiaomishuSession
            // accepts the session; msgItem must already be bound because it is read with !!.
            if (!isSelf && !IMAssistant.isXiaomishuSession(msgItem!!.imMessage.sessionId)) {
                return
            }
        } else if (v == failView) {
        }
    }

    protected abstract fun bindContent(message: SimpleMsg, isUpdate: Boolean)
}
