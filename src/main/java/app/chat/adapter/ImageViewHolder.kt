/*
 * Shows one image or GIF message in a chat list, sizing its container from the picture's
 * dimensions and overlaying a progress ring while the message is sending or its attachment is
 * downloading. On a full bind, resolveMediaPath first picks a source to show (local path,
 * thumbnail or remote url). computeSize then scales the picture into a box derived from the screen
 * width, and loadCover draws it at that size. When isTopMessage is true, only the loading overlay
 * is refreshed and the image is left as it is. The size limits are computed once in init, so they
 * stay fixed for the holder's lifetime.
 */
package app.chat.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.facebook.drawee.view.SimpleDraweeView
import com.dallenia.star.baselib.ui.view.CircleProgressView
import com.dallenia.star.chat.adapter.BaseChatViewHolder
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.lifecycle.ImageUtils
import app.context.DensityUtils
import app.context.ScreenUtils
import app.ui.binding.ChatOtherImageBinding
import app.ui.binding.ProgressItemBinding
import java.io.File

internal class ImageViewHolder(itemView: View, private val isSelf: Boolean) : BaseChatViewHolder(itemView, isSelf) {
    private val contentLayout: View = itemView.findViewById(R.id.content_layout)
    private val imageView: SimpleDraweeView = itemView.findViewById(org.cocos2dx.lib.R.id.content)
    private val loadingLayout: View = itemView.findViewById(R.id.loading_layout)
    /**
     * Has no initializer here; assigned in init, as is progressText.
     */
    private val progressView: CircleProgressView
    private val progressText: TextView
    /**
     * Box limits in pixels, set once in init from the screen width.
     */
    private var maxHeight: Int
    private var maxWidth: Int
    /**
     * Source chosen by resolveMediaPath on each full bind; empty means the image is hidden.
     */
    private var mediaPath: String? = null
    private var remoteUrl: String? = null
    /**
     * Written as a side effect of every isGifMessage call.
     */
    private var isGif = false
    override fun bindMessage(message: IMMessage, isTopMessage: Boolean) {
        // On this path mediaPath and the size are not recomputed, so only progress changes show.
        if (isTopMessage) {
            updateLoading(message)
        } else {
            resolveMediaPath(message)
            updateLoading(message)
            val mediaPath = mediaPath
            if (TextUtils.isEmpty(mediaPath)) {
                imageView.visibility = View.GONE
            } else {
                val sizeArray = computeSize(message, mediaPath!!)
                // Index 0 is the width and index 1 the height, as computeSize returns them.
                contentLayout.layoutParams.width = sizeArray[0]
                contentLayout.layoutParams.height = sizeArray[1]
                imageView.visibility = View.VISIBLE
                // For GIFs, the picture comes from the attachment's own path for sent messages or
                // its url for received ones, not from mediaPath, which may be the thumbnail.
                if (isGifMessage(message)) {
                    val fileAttachment = message.attachment as FileAttachment
                    loadCover(imageView, if (isSelf) fileAttachment.path else fileAttachment.url, sizeArray[0], sizeArray[1])
                } else {
                    loadCover(imageView, mediaPath, sizeArray[0], sizeArray[1])
                }
            }
        }
    }

    override fun onClick(v: View) {
        if (v === imageView) {
            // Tapping the image reads the remote url but opens nothing.
            if (mediaPath != null) {
                val url = remoteUrl
            }
        } else {
            super.onClick(v)
        }
    }

    /**
     * Dimensions are read only for image messages: first from the file on disk, falling back to
     * the attachment's width and height when the file gives a zero. Any rotation other than 0 or
     * 180 swaps the two before scaling, so a 3000x4000 file with rotation 90 is scaled as
     * 4000x3000. Non-image messages and unknown sizes get the fixed dp box below.
     */
    private fun computeSize(message: IMMessage, path: String): IntArray {
        var width = 0
        var height = 0
        var rotate = 0
        if (message.msgType === MsgTypeEnum.image) {
            val size = ImageUtils.getImageSize(File(path))
            width = size[0]
            height = size[1]
            rotate = ImageUtils.getExifRotation(path)
            if (width == 0 || height == 0) {
                val imageAttachment = message.attachment as ImageAttachment?
                width = imageAttachment!!.width
                height = imageAttachment.height
            }
        }
        if (width > 0 && height > 0) {
            if (rotate == 0 || rotate == 180) {
                return ImageUtils.calculateScaledSize(width.toFloat(), height.toFloat(), maxWidth, maxHeight)
            }
            return ImageUtils.calculateScaledSize(height.toFloat(), width.toFloat(), maxWidth, maxHeight)
        }
        return intArrayOf(DensityUtils.dpToPx(143f), DensityUtils.dpToPx(171f))
    }

    /**
     * Keeps the first non-empty source, in this order: for sent messages the local path, then the
     * thumbnail, then the remote url, and for image attachments the full local path last.
     * remoteUrl is the local path for sent messages when one exists, else the remote url.
     */
    private fun resolveMediaPath(message: IMMessage) {
        // Reset first so that a recycled holder never keeps the previous message's source.
        mediaPath = ""
        val attachment = message.attachment
        if (attachment is FileAttachment) {
            if (isSelf) {
                mediaPath = attachment.path
                remoteUrl = attachment.path
            }
            if (TextUtils.isEmpty(mediaPath)) {
                mediaPath = attachment.thumbPath
                remoteUrl = attachment.url
            }
            if (TextUtils.isEmpty(mediaPath)) {
                mediaPath = attachment.url
            }
        }
        if (message.msgType === MsgTypeEnum.image && attachment is ImageAttachment) {
            if (TextUtils.isEmpty(mediaPath)) {
                mediaPath = attachment.path
            }
            // A GIF with no source at all starts a download, unless its attachment is already
            // transferring, so a second download is not started while one runs.
            if (TextUtils.isEmpty(mediaPath) && isGifMessage(message)) {
                if (message.attachStatus != AttachStatusEnum.transferring) {
                    val service = NIMClient.getService(
                        MsgService::class.java
                    )
                    service.downloadAttachment(message, false)
                }
            }
        }
    }

    /**
     * A message counts as a GIF only when its content text equals exactly "gif".
     */
    private fun isGifMessage(message: IMMessage): Boolean {
        isGif = TextUtils.equals(message.content, "gif")
        return isGif
    }

    private fun updateLoading(message: IMMessage) {
        // && binds tighter than ||, so an outgoing message shows the overlay whenever it is
        // sending, while direction matters only for the transfer case.
        if (message.status === MsgStatusEnum.sending || message.direct === MsgDirectionEnum.In && message.attachStatus === AttachStatusEnum.transferring) {
            loadingLayout.visibility = View.VISIBLE
            progressView.setProgress(getProgress())
            progressText.text = "${getProgress()}%"
        } else {
            loadingLayout.visibility = View.GONE
        }
    }

    companion object factory {
        fun getLayoutRes(isSelf: Boolean): Int {
            return if (isSelf) R.layout.item_chat_me_image else R.layout.item_chat_other_image
        }

        /**
         * The binding is inflated only to reach its root view; the holder looks up its views by
         * id.
         */
        fun create(isSelf: Boolean, parent: ViewGroup): ImageViewHolder {
            val dataBinding: ViewDataBinding = if (isSelf) {
                ProgressItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            } else {
                ChatOtherImageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }
            return ImageViewHolder(dataBinding.root, isSelf)
        }
    }

    /**
     * Runs after the property initializers above, so imageView already exists here. With a 1080 px
     * screen, maxWidth = 1080*171/375 = 492 and maxHeight = 1080*143/375 = 411, since integer
     * division truncates both.
     */
    init {
        progressView = itemView.findViewById(R.id.progress)
        progressText = itemView.findViewById(R.id.tv_progress)
        val screenWidth = ScreenUtils.getScreenWidth()
        maxWidth = screenWidth * 171 / 375
        maxHeight = screenWidth * 143 / 375
        imageView.setOnClickListener(this)
    }
}
