/*
 * Renders system-style chat rows: custom push messages about level changes and group joins, and
 * team notifications about a team being dismissed, left, joined or having members removed.
 * bindMessage picks a path by message type. Custom messages are decoded at once from a JSON
 * attachment carrying a Base64 protobuf. Team notifications look up user names on the IO
 * dispatcher and write the text back on the main thread. The message uuid stored as the name
 * view's tag is the shared state that lets those late writes be dropped once the holder has been
 * rebound. create builds a holder from an inflated layout.
 */
package com.dallenia.star.chat.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.BaseAvatarBinding
import app.context.AppContext.getApp
import app.locale.LocaleManager
import com.zalrivo.model.pb.PushMsg
import com.dallenia.imlib.IMAssistant
import com.dallenia.star.R
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ChatSystemNotifyHolder(val binding: BaseAvatarBinding) :
  BaseChatViewHolder(binding.root, true) {

  /**
   * Message types other than custom and notification only get the tag set, so the row keeps
   * whatever a previous bind showed.
   */
  override fun bindMessage(imMessage: IMMessage, isRefresh: Boolean) {
    // The tag must be set before any lookup starts, because each coroutine compares it with its
    // own uuid on the main thread and skips the write if the row now shows another message.
    binding.nameText.tag = imMessage.uuid
    if (imMessage.msgType ==  MsgTypeEnum.custom) {
      binding.group.visibility = View.VISIBLE
      handleCustomMessage(imMessage)
    } else if (imMessage.msgType == MsgTypeEnum.notification) {
      binding.group.visibility = View.GONE
      handleNotificationMsg(imMessage)
    }
  }

  fun handleCustomMessage(imMessage: IMMessage) {
    // attachStr is read as a JSON object with a cmd name and a message field that holds a protobuf
    // encoded as Base64 without line wrapping.
    val json = JSONObject(imMessage.attachStr)
    val cmd = json.optString("cmd")
    val jsonMessage = json.optString("message")

    if (TextUtils.equals(cmd, "USER_DOWNGRADE_PUSH_MESSAGE")) {
      val pbMsg = PushMsg.UserDowngradePushMessage.parseFrom(Base64.decode(jsonMessage, Base64.NO_WRAP))
      pbMsg?.let {
        binding.avatarImage.setImageURI(pbMsg.avatar)
        binding.iconImage.setImageResource(R.drawable.img_group_chat_level_down)
        // An Arabic locale shows arMsg; any other locale shows msg.
        binding.nameText.text = if(LocaleManager.isArabic(getApp())) pbMsg.arMsg else pbMsg.msg
      }
    } else if (TextUtils.equals(cmd, "USER_UPGRADE_PUSH_MESSAGE")) {
      val pbMsg = PushMsg.UserUpgradePushMessage.parseFrom(Base64.decode(jsonMessage, Base64.NO_WRAP))
      pbMsg?.let {
        binding.avatarImage.setImageURI(pbMsg.avatar)
        binding.iconImage.setImageResource(R.drawable.img_group_chat_level_up)
        binding.nameText.text = if(LocaleManager.isArabic(getApp())) pbMsg.arMsg else pbMsg.msg
      }
    } else if (TextUtils.equals(cmd, "JOIN_GROUP_PUSH_MESSAGE")) {
      val pbMsg = PushMsg.JoinGroupPushMessage.parseFrom(Base64.decode(jsonMessage, Base64.NO_WRAP))
      pbMsg?.let {
        // Join messages show text only, hiding the avatar group that bindMessage made visible.
        binding.group.visibility = View.GONE
        binding.nameText.text = if(LocaleManager.isArabic(getApp())) pbMsg.arMsg else pbMsg.msg
      }
    } else {
      // Unknown commands hide the group and clear the text, so a recycled row shows nothing stale.
      binding.group.visibility = View.GONE
      binding.nameText.text = ""
    }
  }

  @SuppressLint("StringFormatInvalid")
  fun handleNotificationMsg(imMessage: IMMessage) {
    val attachment: NotificationAttachment = imMessage.attachment as NotificationAttachment
    // The text is cleared first so a recycled row is blank while the name lookup runs, and it
    // stays blank for types that never set text.
    binding.nameText.text = ""
    when (attachment.type) {
      NotificationType.DismissTeam -> GlobalScope.launch(Dispatchers.IO) {
        // The sender is the one named here; a null lookup result leaves the text blank.
        val userInfo = IMAssistant.awaitUserInfo(imMessage.fromAccount)
        userInfo?.let {
          withContext(Dispatchers.Main) {
            if (binding.nameText.tag != imMessage.uuid) return@withContext
            if (userInfo.name.isNotEmpty()) {
              binding.nameText.text =
                String.format(getApp().getString(R.string.family_dissolved), userInfo.name)
            } else {
              binding.nameText.text = ""
            }
          }
        }
      }
      NotificationType.LeaveTeam -> GlobalScope.launch(Dispatchers.IO) {
        val userInfo = IMAssistant.awaitUserInfo(imMessage.fromAccount!!)
        userInfo?.let {
          withContext(Dispatchers.Main) {
            if (binding.nameText.tag != imMessage.uuid) return@withContext
            if (TextUtils.isEmpty(userInfo.name)) {
              binding.nameText.text = ""
            } else {
              binding.nameText.text =
                String.format(getApp().getString(R.string.family_left_hint1), userInfo.name)
            }
          }
        }
      }
      // A space follows every target name, so targets Ann and Bo give "Ann Bo " as the format
      // argument. Null entries are skipped, and an empty or all-null list leaves the text blank.
      NotificationType.AcceptInvite, NotificationType.PassTeamApply, NotificationType.InviteMember -> {
        val attachment = attachment as MemberChangeAttachment
        GlobalScope.launch(Dispatchers.IO) {
          val users = IMAssistant.awaitUserInfoList(attachment.targets)
          users?.let {
            val stringBuilder = StringBuilder()
            it.forEach { user ->
              if (user != null) stringBuilder.append("${user.name} ")
            }

            withContext(Dispatchers.Main) {
              if (binding.nameText.tag != imMessage.uuid) return@withContext
              if (stringBuilder.isNotEmpty()) {
                binding.nameText.text =
                  String.format(getApp().getString(R.string.family_join_hint1), stringBuilder)
              } else {
                binding.nameText.text = ""
              }
            }
          }
        }
      }
      // Builds the names the same way as the join case, but formats them with the removal string.
      NotificationType.KickMember -> {
        val attachment = attachment as MemberChangeAttachment
        GlobalScope.launch(Dispatchers.IO) {
          val users = IMAssistant.awaitUserInfoList(attachment.targets)
          users?.let {
            val stringBuilder = StringBuilder()
            it.forEach { user ->
              if (user != null) stringBuilder.append("${user.name} ")
            }

            withContext(Dispatchers.Main) {
              if (binding.nameText.tag != imMessage.uuid) return@withContext
              if (stringBuilder.isNotEmpty()) {
                binding.nameText.text =
                  String.format(getApp().getString(R.string.family_remove_hint1), stringBuilder)
              } else {
                binding.nameText.text = ""
              }
            }
          }
        }
      }

      // 增加管理员变动事件
      NotificationType.AddTeamManager -> {
        // 被设置成地管理员，如果加群之家已经是管理员，这里应该没有处理。
      }
      // Neither manager case sets text, so the row keeps the blank text from the clear above.
      NotificationType.RemoveTeamManager -> {
        // 取消管理员身份。
      }
      else -> {
        binding.nameText.text = ""
      }
    }
  }

  companion object {

    fun create(parent: ViewGroup): ChatSystemNotifyHolder {
      // attachToRoot is false, so the parent only supplies layout params and the caller's
      // container attaches the view.
      val layoutBinding = BaseAvatarBinding.inflate(LayoutInflater.from(parent.context),
        parent, false)
      return ChatSystemNotifyHolder(layoutBinding)
    }
  }
}
