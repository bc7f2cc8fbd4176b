/*
 * Shows a shared-room card: it decodes a Base64 protobuf RoomShareMessage from the attachment
 * JSON, fills the poster and text, and remembers the room id. The poster, text and join button all
 * route clicks to onClick, which logs a join event with shareSource and opens the room.
 * shareSource is resolved on a background coroutine. For team sessions it comes from the id in the
 * team's server extension; for other sessions it comes from the last segment of the session id.
 * applyShareSource stores the result only while the holder still shows the same message.
 */
package com.dallenia.star.chat.adapter

import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.router.AppRouter
import app.context.AppContext
import app.ui.binding.ItemChatMeRoomShareBinding
import app.ui.binding.StoreItemBinding
import app.chat.invite.ChatInviteHelper
import app.stat2.StatManager
import com.zalrivo.model.pb.PushMsg
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.dallenia.chatroomsignal.router.EnterRoomSource
import com.dallenia.imlib.IMAssistant
import com.dallenia.star.R
import com.dallenia.star.chat.bean.GroupExtensionInfo
import com.dallenia.stat.StatEntity
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ChatRoomShareViewHolder(view: View, private val isSelf: Boolean)
    : BaseChatViewHolder(view, isSelf) {
    companion object {
        @LayoutRes
        fun getLayoutRes(isSelf: Boolean): Int {
            // The sender's own messages and other people's messages use different layouts;
            // createViewHolder picks the matching binding, and only its root view is used.
            return if (isSelf) R.layout.item_chat_me_room_share
            else R.layout.item_chat_other_room_share
        }

        fun createViewHolder(isSelf: Boolean, parent: ViewGroup): ChatRoomShareViewHolder {
            val viewDataBinding = if (isSelf) {
                ItemChatMeRoomShareBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            } else {
                StoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
            return ChatRoomShareViewHolder(viewDataBinding.root, isSelf)
        }
    }

    /**
     * These are nullable because a layout may lack an id; each listener is attached with a safe
     * call, and all of them route to onClick.
     */
    private var posterView: SimpleDraweeView? = null
    private var contentText: TextView? = null
    private var joinButton: TextView? = null
    /**
     * This stays -1 until a share message parses and is reset on every bind.
     */
    private var roomId: Long = -1L
    private var roomName: String = ""
    private var shareSource = ""
    /**
     * The bound message is compared by identity in applyShareSource to drop stale lookups.
     */
    private var message: IMMessage? = null

    init {
        posterView = view.findViewById(R.id.iv_poster)
        posterView?.setOnClickListener(this)

        contentText = view.findViewById(R.id.tv_content)
        contentText?.setOnClickListener(this)

        joinButton = view.findViewById(R.id.joinbtn)
        joinButton?.setOnClickListener(this)
    }

    override fun bindMessage(message: IMMessage, isLeft: Boolean) {
        try {
            this.message = message
            // Resetting before parsing keeps a failed bind from reusing the previous room or
            // source.
            roomId = -1L
            shareSource = ""
            val json = JSONObject(message.attachStr)
            val shareMessage = PushMsg.RoomShareMessage.parseFrom(
                Base64.decode(json.optString("message"), Base64.NO_WRAP)
            )
            if (shareMessage != null) {
                roomId = shareMessage.roomId
                posterView?.setImageURI(shareMessage.poster)
                if (contentText != null) {
                    val content =
                        AppContext.getApp().getString(R.string.room_share_content)
                    // Uses the default locale, unlike the Luddy coins holder, which formats with
                    // Locale.US.
                    contentText!!.text = String.format(content,
                                                      shareMessage.roomName,
                                                      shareMessage.roomId)
                }
            }

            // Team lookup is awaited off the main thread. shareSource is set from here on the main
            // thread and read by onClick.
            GlobalScope.launch(Dispatchers.IO) {
                // If the team or its extension is null, shareSource stays empty and no show event
                // is logged; Gson errors are caught locally.
                if (message.sessionType.getValue() == SessionTypeEnum.Team.getValue()) {
                    val team = IMAssistant.awaitTeam(message.sessionId)
                    if (team != null) {
                        try {
                            val extensionInfo = Gson().fromJson(
                                team.extServer,
                                GroupExtensionInfo::class.java
                            )
                            if (null != extensionInfo) {
                                val source = extensionInfo.id.toString()
                                applyShareSource(message, source)
                                StatManager.trackEvent(
                                    "chat_send_click_share_show",
                                    StatEntity(source)
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    // For non-team sessions, the source is derived directly from the session id
                    // without any lookup.
                    val source = ChatInviteHelper.getLastImIdSegment(message.sessionId)
                    applyShareSource(message, source)
                    // The show event is logged on every bind, so rebinding the same message logs
                    // it again.
                    StatManager.trackEvent(
                        "chat_send_click_share_show",
                        StatEntity(source)
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun applyShareSource(message: IMMessage, source: String) {
        withContext(Dispatchers.Main) {
            // Referential equality means a result that arrives after the holder has been rebound
            // to another message is discarded.
            if (this@ChatRoomShareViewHolder.message === message) shareSource = source
        }
    }

    /**
     * A tap before the lookup finishes logs the join event with an empty shareSource; the room id
     * is passed as a string, -1 if parsing failed.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.iv_poster ||
            id == R.id.tv_content ||
            id == R.id.joinbtn) {
            StatManager.trackEvent(
                "chat_send_click_share_join",
                StatEntity(shareSource)
            )
            AppRouter.enterRoomBySource(roomId.toString(), EnterRoomSource.ROOM_SHARE)
        } else {
            // Clicks from any other view fall through to the base class handling.
            super.onClick(view)
        }
    }
}
