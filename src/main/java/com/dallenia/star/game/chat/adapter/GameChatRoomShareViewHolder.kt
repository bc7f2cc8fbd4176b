/*
 * Shows a chat message that shares a room, and sends the user into that room on tap. bindContent
 * decodes the room from the message attachment to fill the poster and caption. It then resolves a
 * session id in a coroutine for statistics. onClick reports a join event with that session id and
 * asks the callback to enter the stored room, so roomId and sessionId are written by binding and
 * read by clicks. create picks the layout by whether the sender is the user.
 */
package com.dallenia.star.game.chat.adapter

import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chat.holder.BaseMessageViewHolder
import app.chat.invite.ChatInviteHelper
import app.context.AppContext
import app.stat2.StatManager
import app.ui.binding.ItemChatMeRoomShareBinding
import app.ui.binding.StoreItemBinding
import com.zalrivo.model.pb.PushMsg
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.dallenia.chatroomsignal.router.EnterRoomSource
import com.dallenia.imlib.IMAssistant
import com.dallenia.star.chat.bean.GroupExtensionInfo
import com.dallenia.star.game.chat.data.SimpleMsg
import com.dallenia.stat.StatEntity
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import xiaofei.library.hermes.R

class GameChatRoomShareViewHolder(view: View, isSelf: Boolean) :
  BaseMessageViewHolder(view, isSelf) {
  private var posterView: SimpleDraweeView? = null
  private var joinView: TextView? = null

  private var contentView: TextView? = null

  /**
   * Stays -1 when no share has been parsed or parsing failed; a click then asks to enter room
   * "-1".
   */
  private var roomId: Long = -1

  private var shareTitle = ""

  /**
   * The message this holder is bound to now; the team lookup compares against it to drop stale
   * results.
   */
  private var message: IMMessage? = null

  /**
   * Written by the coroutine after binding, so it stays empty until the first lookup completes.
   */
  private var sessionId = ""

  /**
   * All three views react the same way to a tap, so each uses this holder as its listener.
   */
  init {
    posterView = view.findViewById(R.id.iv_poster)
    posterView?.setOnClickListener(this)

    contentView = view.findViewById(R.id.tv_content)
    contentView?.setOnClickListener(this)

    joinView = view.findViewById(R.id.tv_join)
    joinView?.setOnClickListener(this)
  }

  override fun bindContent(imMessage: SimpleMsg, isSelf: Boolean) {
    try {
      message = imMessage
      val attStr = imMessage.attachStr
      // The attachment is JSON whose "message" field holds a Base64 protobuf RoomShareMessage with
      // no line wraps. Any failure in this chain goes to the catch below.
      val msg = JSONObject(attStr)
      val messageStr = msg.optString("message")
      val message = PushMsg.RoomShareMessage.parseFrom(
        Base64.decode(
          messageStr,
          Base64.NO_WRAP
        )
      )
      message?.let {
        roomId = it.roomId
        posterView?.setImageURI(it.poster)
        contentView?.let { content ->
          val strFormat = AppContext.getApp().getString(R.string.room_share_content)
          // The format is filled with the room name first and then the room id.
          val str = String.format(strFormat, it.roomName, it.roomId)
          content.text = str
        }
      }
      // The team lookup suspends here instead of blocking binding, and sessionId is written on the
      // main thread, like the reads in onClick.
      GlobalScope.launch(Dispatchers.Main) {
        if (imMessage.sessionType.value == SessionTypeEnum.Team.value) {
          val team = IMAssistant.awaitTeam(imMessage.sessionId)
          // The holder may be rebound to another message while the team lookup is waiting; the
          // identity check drops the result for the old message.
          if (this@GameChatRoomShareViewHolder.message !== imMessage) return@launch
          try {
            team?.let {
              val gson = Gson()
              val dataInfo: GroupExtensionInfo? =
                gson.fromJson<GroupExtensionInfo>(it.extServer, GroupExtensionInfo::class.java)
              dataInfo?.let {
                sessionId = dataInfo.id.toString()
                StatManager.trackEvent(
                  "chat_send_click_share_show",
                  StatEntity(
                    sessionId
                  )
                )
              }
            }

          } catch (ex: Exception) {
            ex.printStackTrace()
          }

        } else {
          // For sessions other than teams, the id is the last segment of the IM session id as
          // ChatInviteHelper splits it.
          sessionId = ChatInviteHelper.getLastImIdSegment(imMessage.sessionId)
          StatManager.trackEvent(
            "chat_send_click_share_show",
            StatEntity(
              sessionId
            )
          )
        }

      }
    } catch (e: Exception) {
      // Resets so that a recycled holder does not keep the previous room's id and poster after a
      // bad attachment.
      roomId = -1
      posterView?.setImageURI(null as String?)
      e.printStackTrace()
    }
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.iv_poster,
      R.id.tv_content, R.id.tv_join -> {
        StatManager.trackEvent(
          "chat_send_click_share_join",
          StatEntity(
            sessionId
          )
        )
        // If callback is null, only the join event is tracked.
        callback?.onEnterRoom(roomId.toString(), EnterRoomSource.ROOM_SHARE)
      }
      else -> super.onClick(v)
    }
  }

  companion object {
    fun create(isSelf: Boolean, parent: ViewGroup): GameChatRoomShareViewHolder {
      // The user's own messages use the self room-share layout, and other messages use the store
      // item layout.
      return if (isSelf) {
        GameChatRoomShareViewHolder(
          ItemChatMeRoomShareBinding.inflate(
            LayoutInflater.from(
              parent.context
            ), parent, false
          ).root, isSelf
        )
      } else {
        GameChatRoomShareViewHolder(
          StoreItemBinding.inflate(
            LayoutInflater.from(
              parent.context
            ), parent, false
          ).root, isSelf
        )
      }
    }

  }
}
