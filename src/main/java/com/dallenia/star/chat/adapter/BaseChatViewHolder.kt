/*
 * Base RecyclerView holder for chat message rows. bind stores the IMsgItem, shows or hides the
 * timestamp, refreshes the status views for left-side rows, loads the sender avatar and then hands
 * the IMMessage to the subclass through bindMessage. rebind repeats only the status refresh and
 * the subclass binding, passing rebind=true. Avatar and block-view clicks go through onClick to
 * the ChatActionListener, and animated covers loaded by loadCover are started by
 * AnimatedImageListener, which keeps the last one for stopAnimation. Until bind gets a non-null
 * item, msgItem stays null, so the click and status methods do nothing and getProgress returns 0.
 */
package com.dallenia.star.chat.adapter

import android.graphics.drawable.Animatable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.DateUtils
import app.util.ToastUtils
import app.chat.invite.ChatActionListener
import app.chat.invite.ChatInviteHelper
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.dallenia.imlib.IMAssistant
import com.dallenia.imlib.chat.message.IMsgItem
import com.dallenia.star.R
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * isLeft decides two things: only holders built with isLeft true refresh the block/progress views
 * in bind and rebind, and only holders with isLeft false show the bundled face_xiaomishu image for
 * the service account.
 */
abstract class BaseChatViewHolder(
    view: View, private val isLeft: Boolean,
    var listener: ChatActionListener? = null
) : RecyclerView.ViewHolder(view), View.OnClickListener {
    /**
     * The item last passed to bind; onClick, getProgress, isSameMessage, isUnsupported and the
     * avatar callback all read it, and only bind replaces it.
     */
    private var msgItem: IMsgItem? = null
    /**
     * Set only by AnimatedImageListener when an animated cover finishes loading.
     */
    private var animatable: Animatable? = null

    /**
     * Created on the first loadCover and reused for every later cover request from this holder.
     */
    private val imageListener: AnimatedImageListener<ImageInfo> by lazy {
        AnimatedImageListener<ImageInfo>()
    }

    private var avatarView: ImageView? = null
    private var timeView: TextView? = null
    private var progressView: View? = null
    private var blockView: View? = null

    /**
     * findViewById yields null for ids the row layout lacks, so each of these views may stay null.
     */
    init {
        avatarView = view.findViewById(R.id.imv_avatar)
        avatarView?.setOnClickListener(this)

        timeView = view.findViewById(R.id.tv_time)
        progressView = view.findViewById(R.id.pb_progress)
        blockView = view.findViewById(R.id.imv_block)
        blockView?.setOnClickListener(this)
    }

    open fun onRecycle() {
    }

    /**
     * Each row type draws its message content here; rebind is false when called from bind and true
     * when called from rebind.
     */
    abstract fun bindMessage(msg: IMMessage, rebind: Boolean)

    open fun onStatShown() {
    }

    fun bind(item: IMsgItem?) {
        if (item != null) {
            msgItem = item
            // The adapter position is stored at bind time only; rebind does not update it.
            msgItem!!.position = bindingAdapterPosition
            if (msgItem!!.showTime) {
                timeView?.let {
                    it.visibility = View.VISIBLE
                    it.text = DateUtils.formatDateTime(msgItem!!.imMessage.time)
                }
            } else {
                timeView?.visibility = View.GONE
            }

            if (isLeft) {
                updateStatusViews()
            }

            // Right-side rows from the service account get a bundled image instead of a user-info
            // lookup.
            if (!isLeft && IMAssistant.getServiceAccount() == item.imMessage.fromAccount) {
                val v = avatarView
                if (v is SimpleDraweeView) {
                    v.setActualImageResource(R.drawable.face_xiaomishu)
                }
            } else {
                // load the sender's avatar in the background, then show it on the main thread
                GlobalScope.launch(Dispatchers.IO) {
                    item.imMessage.fromAccount?.let { id ->
                        IMAssistant.awaitUserInfo(id)?.let { user ->
                            withContext(Dispatchers.Main) {
                                val v = avatarView
                                // The identity check drops the result if the holder was bound to
                                // another item while the lookup ran, so a recycled row does not
                                // get the previous sender's avatar.
                                if (v is SimpleDraweeView && msgItem === item) {
                                    v.setImageURI(user.avatar)
                                }
                            }
                        }
                    }
                }
            }

            bindMessage(item.imMessage, false)

            // statShow lives on the item, not the holder, so onStatShown fires once per item even
            // if several holders bind it over time.
            if (!item.statShow) {
                item.statShow = true
                onStatShown()
            }
        }
    }

    /**
     * Refreshes a row in place: time and avatar are left as they are and msgItem is not replaced,
     * so item should be the one last passed to bind.
     */
    open fun rebind(item: IMsgItem) {
        if (isLeft) {
            updateStatusViews()
        }
        bindMessage(item.imMessage, true)

        if (!item.statShow) {
            item.statShow = true
            onStatShown()
        }
    }

    /**
     * Returns 0 before any item has been bound.
     */
    fun getProgress(): Int {
        if (msgItem != null) {
            return msgItem!!.progress
        }

        return 0
    }

    /**
     * TextUtils.equals treats two nulls as equal, so an unbound holder matches a message whose
     * uuid is null.
     */
    fun isSameMessage(msg: IMMessage): Boolean {
        return TextUtils.equals(msg.uuid, msgItem?.imMessage?.uuid)
    }

    fun isUnsupported(): Boolean {
        return msgItem?.unSupport ?: false
    }

    /**
     * A null or empty url leaves the current image in place.
     */
    open fun loadCover(coverView: SimpleDraweeView, url: String?, width: Int, height: Int) {
        if (!TextUtils.isEmpty(url)) {
            // anything that is not a web url is treated as a local file path
            val uri = if (url!!.startsWith("http")) {
                Uri.parse(url)
            } else {
                Uri.parse("file://$url")
            }

            // The image is decoded resized to width by height, with local thumbnail previews and
            // progressive rendering enabled.
            val request = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(
                ResizeOptions(width, height)
            ).setLocalThumbnailPreviewsEnabled(true).setProgressiveRenderingEnabled(true).build()

            // Passing the old controller lets Fresco reuse it instead of building a new one for
            // each bind.
            val controller =
                Fresco.newDraweeControllerBuilder().setOldController(coverView.controller)
                    .setControllerListener(imageListener).setImageRequest(request)
                    .setAutoPlayAnimations(true).build()

            coverView.controller = controller
        }
    }

    override fun onClick(v: View) {
        msgItem?.let { item ->
            val msg = item.imMessage
            if (v === avatarView) {
                msg.fromAccount?.let { sender ->
                    if (!IMAssistant.isXiaomishuSession(sender)) {
                        listener?.onMuteChanged(
                            ChatInviteHelper.getLastImIdSegment(msgItem!!.imMessage.fromAccount), isLeft
                        )
                    }
                }
            } else if (v === blockView) {
                // A message counts as blocked when its local extension has block set to true or it
                // is in the blacklist; for example localExtension {block=true} shows the toast
                // even when isInBlackList is false.
                var blocked = false
                if (msg.localExtension != null) {
                    val localExt = msg.localExtension
                    blocked = localExt["block"] == true
                }
                blocked = blocked || msg.isInBlackList
                // An unblocked tap goes to the listener and the marker is swapped for the progress
                // view at once, without waiting for updateStatusViews.
                if (!blocked) {
                    listener?.onMsgItemClick(item)
                    blockView!!.visibility = View.GONE
                    progressView?.visibility = View.VISIBLE
                } else {
                    ToastUtils.showShortToast(R.string.text_block_tip)
                }
            }
            Unit
        }
    }

    /**
     * Only the last animation recorded by the listener is stopped.
     */
    open fun stopAnimation() {
        if (animatable != null) {
            animatable!!.stop()
        }
    }

    // shows the resend/block marker for failed or blacklisted messages, else the sending progress
    fun updateStatusViews() {
        msgItem?.let { item ->
            blockView?.let { view ->
                if (item.imMessage.status == MsgStatusEnum.fail || item.imMessage.isInBlackList) {
                    view.visibility = View.VISIBLE
                    progressView?.visibility = View.GONE
                } else {
                    // For file messages with neither a local path nor a thumbnail, the marker
                    // appears only when the attachment failed; in every other file case both views
                    // keep their current visibility.
                    if (item.imMessage.attachment is FileAttachment) {
                        val attachment = item.imMessage.attachment as FileAttachment
                        if (TextUtils.isEmpty(attachment.path) && TextUtils.isEmpty(attachment.thumbPath)) {
                            if (item.imMessage.attachStatus == AttachStatusEnum.fail) {
                                view.visibility = View.VISIBLE
                                progressView?.visibility = View.GONE
                            }
                        }
                    } else {
                        // Non-file messages show progress until their status becomes success.
                        progressView?.visibility = if (item.imMessage.status == MsgStatusEnum.success) View.GONE else View.VISIBLE
                        view.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Inner so it can store the animatable on the enclosing holder; static images arrive with a
     * null animatable and are ignored.
     */
    inner class AnimatedImageListener<T> : BaseControllerListener<T>() {
        override fun onFinalImageSet(id: String, imageInfo: T?, animatable: Animatable?) {
            if (animatable != null) {
                animatable.start()
                this@BaseChatViewHolder.animatable = animatable
            }
        }
    }
}
