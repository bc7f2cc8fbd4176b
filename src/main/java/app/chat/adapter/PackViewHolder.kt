/*
 * Renders a chat bubble, sent or received, that carries a packed promotional card, and routes taps
 * on it. bindMessage decodes the attachment into a push message. Only for the
 * TEXT_LINK_PICTURE_BTN template does it decode the body into title, content, link, picture and
 * button values, showing each view only when its value is non-empty. The link and group kept from
 * the last bind feed both the click callback and the show statistic, and the companion sizes the
 * picture once it has been laid out.
 */
package app.chat.adapter

import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.context.AppContext
import app.context.DensityUtils
import app.context.Logger
import app.stat2.StatManager
import app.ui.binding.ItemChatMePackBinding
import app.ui.binding.ItemChatOtherPackBinding
import com.zalrivo.model.pb.AppMessage
import com.common.data.AppViewModel
import com.facebook.drawee.view.SimpleDraweeView
import com.dallenia.star.chat.adapter.BaseChatViewHolder
import com.dallenia.stat.StatEntity
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import xiaofei.library.hermes.R

class PackViewHolder(view: View, private val isSelf: Boolean) : BaseChatViewHolder(view, isSelf) {
    private var titleTv: TextView? = null
    private var nameTv: TextView? = null
    private var contentTv: TextView? = null
    private var linkTv: TextView? = null
    private var pictureView: SimpleDraweeView? = null
    private var btnTv: TextView? = null
    /**
     * Hold the last bound card's link and group; they are empty until a card binds and are reset
     * to empty when decoding fails, so clicks and stats then report empty strings.
     */
    private var linkUrl = ""
    private var groupId = ""

    override fun bindMessage(msg: IMMessage, isSelf: Boolean) {
        try {
            // attachStr is JSON whose "message" field holds a Base64 protobuf OfficialPushMessage
            // with no line wraps. Any parse failure falls into the catch below, which hides the
            // content views and clears linkUrl and groupId.
            val json = JSONObject(msg.attachStr)
            val officialPushMessage = AppMessage.OfficialPushMessage.parseFrom(
                Base64.decode(
                    json.optString("message"),
                    Base64.NO_WRAP
                )
            )
            Logger.d("dlmu", "subMsgType " + officialPushMessage.subMsgType)
            Logger.d("dlmu", "template " + officialPushMessage.template)
            // The nickname row is hidden for one-to-one sessions and shows fromNick for every
            // other session type.
            if (msg.sessionType.value == SessionTypeEnum.P2P.value) {
                nameTv?.visibility = View.GONE
            } else {
                nameTv?.visibility = View.VISIBLE
                nameTv?.text = msg.fromNick
            }

            // Templates are compared by enum name; any other template leaves the views, linkUrl
            // and groupId as an earlier bind set them.
            if (officialPushMessage.template.name == AppMessage.OfficialPushMessageTemplate.TEXT_LINK_PICTURE_BTN.name) {
                val textLinkPictureBtn =
                    AppMessage.TextLinkPictureBtn.parseFrom(officialPushMessage.body)

                // This flag starts true and is cleared by a non-empty title, content, link text or
                // button text; the picture itself never clears it. The posted lambda below reads
                // it after all of these branches have run.
                val isOnlyImg = Ref.BooleanRef()
                isOnlyImg.element = true //只有一个图片
                //标题
                if (!TextUtils.isEmpty(officialPushMessage.title)) {
                    isOnlyImg.element = false
                    titleTv?.visibility = View.VISIBLE
                    titleTv?.text = officialPushMessage.title
                } else {
                    titleTv?.visibility = View.GONE
                }
                //内容
                if (TextUtils.isEmpty(textLinkPictureBtn.content)) {
                    contentTv?.visibility = View.GONE
                } else {
                    isOnlyImg.element = false
                    contentTv?.visibility = View.VISIBLE
                    contentTv?.text = textLinkPictureBtn.content
                    // Content uses the title color when there is no title, and text_666 when it
                    // sits under a title.
                    contentTv?.setTextColor(
                        AppContext.get().getColor(
                            if (TextUtils.isEmpty(
                                    officialPushMessage.title
                                )
                            ) R.color.title else R.color.text_666
                        )
                    )
                }
                //链接
                if (TextUtils.isEmpty(textLinkPictureBtn.linkText)) {
                    linkTv?.visibility = View.GONE
                } else {
                    isOnlyImg.element = false
                    linkTv?.visibility = View.VISIBLE
                    linkTv?.text = textLinkPictureBtn.linkText
                }
                //图片
                if (TextUtils.isEmpty(textLinkPictureBtn.pictureUrl)) {
                    pictureView?.visibility = View.GONE
                } else {
                    pictureView?.visibility = View.VISIBLE
                    pictureView?.setImageURI(textLinkPictureBtn.pictureUrl)
                }
                //按钮
                if (TextUtils.isEmpty(textLinkPictureBtn.btnText)) {
                    btnTv?.visibility = View.GONE
                } else {
                    isOnlyImg.element = false
                    btnTv?.visibility = View.VISIBLE
                    btnTv?.text = textLinkPictureBtn.btnText
                }

                // The resize is posted because the view's width is only known after layout, and
                // reading it during bind could give zero.
                if (pictureView?.visibility == View.VISIBLE) {
                    pictureView?.post {
                        adjustPictureHeight(
                            pictureView!!,
                            isOnlyImg
                        )
                    }
                }

                // Kept for onClick and onStatShown, which read them after binding.
                linkUrl = textLinkPictureBtn.link
                groupId = textLinkPictureBtn.group
            }
        } catch (e: Exception) {
            Logger.d("dlmu", "bind pack message failed: " + e.message)
            linkUrl = ""
            groupId = ""
            titleTv?.visibility = View.GONE
            contentTv?.visibility = View.GONE
            linkTv?.visibility = View.GONE
            pictureView?.visibility = View.GONE
            btnTv?.visibility = View.GONE
        }
    }

    companion object FACTORY {
        /**
         * Inflates with attachToParent false, because the RecyclerView adds the holder's view
         * itself; the holder then finds its child views by id.
         */
        fun create(isSelf: Boolean, parent: ViewGroup): PackViewHolder {
            val binding: ViewDataBinding = if (isSelf) ItemChatMePackBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ) else {
                ItemChatOtherPackBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }
            return PackViewHolder(binding.root, isSelf)
        }

        /**
         * Must stay in step with create, mapping the same isSelf flag to the layout that create
         * inflates.
         */
        fun getLayoutRes(isSelf: Boolean): Int {
            return if (isSelf) R.layout.item_chat_me_pack else R.layout.item_chat_other_pack
        }

        /**
         * The picture needs a LinearLayout parent for this cast to succeed. A picture-only card
         * becomes square, so a measured width of 300 px gives a height of 300 px, with
         * CENTER_INSIDE so the whole image fits. When any text is present, the height is fixed at
         * 90 dp and CENTER_CROP fills it.
         */
        private fun adjustPictureHeight(
            pictureView: SimpleDraweeView,
            isOnlyImg: Ref.BooleanRef
        ) {
            val rl = pictureView.layoutParams as LinearLayout.LayoutParams
            if (isOnlyImg.element) {
                rl.height = pictureView.width
                pictureView.hierarchy.setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_INSIDE)
            } else {
                rl.height = DensityUtils.dp(90f)
                pictureView.hierarchy.setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP)
            }
            pictureView.layoutParams = rl
        }
    }

    /**
     * Kotlin runs this block after the null initializers above because they are declared first;
     * moved above them, these lookups would be wiped. The link text gets no listener, so only
     * these four views reach onClick.
     */
    init {
        titleTv = view.findViewById(R.id.tv_title)
        nameTv = view.findViewById(R.id.tv_name)
        contentTv = view.findViewById(R.id.tv_content)
        linkTv = view.findViewById(R.id.tv_link)
        pictureView = view.findViewById(R.id.iv_pic)
        btnTv = view.findViewById(R.id.tv_btn)

        pictureView?.setOnClickListener(this)
        btnTv?.setOnClickListener(this)
        titleTv?.setOnClickListener(this)
        contentTv?.setOnClickListener(this)

    }

    /**
     * Reports under scene gift_pack with the groupId of the latest bind, which is empty if none
     * succeeded.
     */
    override fun onStatShown() {
        StatManager.instance.trackEvent(
            "chat_im_show",
            StatEntity(
                "", AppViewModel.accessor.isLoggedIn(), groupId,
                "gift_pack"
            )
        )
    }

    override fun onClick(v: View) {
        val id = v.id
        // Title, content, picture and button taps all open linkUrl with the card's group; any
        // other view id goes to super.
        if (id == R.id.tv_title || id == R.id.tv_content || id == R.id.iv_pic || id == R.id.tv_btn) {
            listener?.onUrlClick(linkUrl, groupId, "gift_pack")
        } else {
            super.onClick(v)
        }
    }

}
