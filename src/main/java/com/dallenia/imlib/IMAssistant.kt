/*
 * Wraps NetEase IM SDK calls made through NIMClient services in one singleton. The suspend lookups
 * first try the SDK's local data. On a miss they start a network fetch, and the callback classes
 * in this package pass its result to the suspended coroutine, each resuming it exactly once.
 * syncUserInfo reads AppViewModel and relies on the shared userInfoUpdated flag to push profile
 * fields at most once until that flag is false again. The other methods are stateless helpers for
 * keys, session ids, preview text and credential storage.
 */
package com.dallenia.imlib

import android.text.TextUtils
import app.context.AppContext
import app.context.SpUtils
import com.common.data.AppViewModel
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.HashMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 网易云信辅助操作
 * - 提供网易云信appkey,serve account
 * - 提供网易云信session id转换
 * - 更新网易云信用户资料
 */
object IMAssistant {

    // 标记网易云信用户资料已更新
    var userInfoUpdated = true

    /**
     * 获取应用在网易云信平台的appkey
     * - 根据当前环境,匹配不同的appkey
     */
    fun getAppKey(): String {
        // With buildConfiguration fixed to "formal", the when below matches neither named case and
        // returns the else-branch key.
        val buildConfiguration = "formal"
        return when (buildConfiguration) {
            "dev" -> {
                "test_17040067"
            }
            "local" -> {
                "dev_6161474"
            }
            else -> {
                "ludo_31763374"
            }
        }
    }

    fun getServiceUid(): String {
        return "7777777"
    }

    /**
     * 获取小秘书服务的唯一用户,id固定
     */
    fun getServiceAccount(): String {
        val buildConfiguration = "formal"
        return if (buildConfiguration == "dev") "test_7777777" else "ludo_7777777"
    }

    /**
     * 取聊天id中最后一个下划线之后的部分
     */
    fun getContactIdSuffix(contactId: String): String {
        // Kotlin's split always returns at least one element, so this yields the text after the
        // last underscore, or the whole id when there is none; e.g. "ludo_123" gives "123".
        val splits = contactId.split("_")
        var suffix = contactId
        if (splits.isNotEmpty()) {
            suffix = splits[splits.size - 1]
        }
        return suffix  // 最后一截
    }

    fun isXiaomishuSession(sessionId: String): Boolean {
        return sessionId.endsWith("xiaomishu")
    }

    /**
     * 是否发送消息
     */
    fun isOutgoing(imMessage: IMMessage): Boolean {
        return imMessage.direct == MsgDirectionEnum.Out
    }

    /**
     * 更新网易云信用户资料
     * - 扩展信息,语言
     * - 性别
     */
    fun syncUserInfo(gender: Int) {
        if (userInfoUpdated) { //已经更新过用户资料
            return
        }
        // Returns early when gender is not positive and anchorStatus is null, so a non-empty
        // yunXinAccount alone never triggers an update.
        if (gender <= 0 && AppViewModel.anchorStatus == null) { // 没有需要更新的资料
            return
        }
        var fields: MutableMap<UserInfoFieldEnum, Any> = HashMap(2)
        if (gender > 0) { // 性别非未知时
            fields[UserInfoFieldEnum.GENDER] = gender
        }
        val extInfo = JSONObject()
        if (!TextUtils.isEmpty(AppViewModel.yunXinAccount)) {
            extInfo.put("lang", AppViewModel.yunXinAccount)
        }
        if (AppViewModel.anchorStatus != null) {
            extInfo.put("canAudio", AppViewModel.anchorStatus!!)
        }
        // EXTEND is always sent once execution reaches here, even as "{}" when neither key was
        // added, e.g. gender 1 with an empty account and no anchor status.
        fields[UserInfoFieldEnum.EXTEND] = extInfo.toString()
        NIMClient.getService(UserService::class.java).updateUserInfo(fields)
        // The flag is set right after the request is issued and its result is never checked, so a
        // failed update still counts as done.
        userInfoUpdated = true
    }

    /**
     * 获取nim用户信息对象
     */
    suspend fun awaitUserInfo(account: String?): NimUserInfo? {
        // The cached lookup and the fetch are alternatives, so the continuation resumes exactly
        // once: directly on a cache hit, or later through UserInfoCallback, which gives null on
        // failure.
        return suspendCoroutine { continuation ->
            NIMClient.getService(UserService::class.java).getUserInfo(account)?.also {
                //缓存中已有时,直接返回
                continuation.resume(it)
            } ?: run {  // 缓存中没有,则从网络获取
                val request = arrayListOf(account)
                NIMClient.getService(UserService::class.java)
                    .fetchUserInfo(request)
                    .setCallback(UserInfoCallback(continuation))
            }
        }
    }

    /**
     * 获取最近一条消息
     */
    suspend fun getLatestMessage(account: String?): IMMessage? {
        var request = arrayListOf(account)
        var messageList: List<IMMessage>? = null
        // The blocking query runs on the IO dispatcher, and its result leaves the block through
        // the captured var.
        withContext(Dispatchers.IO) {
            messageList =
                NIMClient.getService(MsgService::class.java).queryMessageListByUuidBlock(request)
        }
        return messageList?.let {
            if (it.isNotEmpty()) {
                it[0]
            } else {
                null
            }
        }
    }

    suspend fun awaitUserInfoList(request: List<String>?): List<NimUserInfo>? {
        return suspendCoroutine { continuation ->
            NIMClient.getService(UserService::class.java).getUserInfoList(request)?.also {
                // An empty cached list is treated like a miss, so the network fetch also runs when
                // the cache returns no entries.
                if (it.isNotEmpty()) {
                    continuation.resume(it)
                } else {
                    // 缓存中没有,则从网络获取
                    NIMClient.getService(UserService::class.java)
                        .fetchUserInfo(request)
                        .setCallback(UserInfoListCallback(continuation))
                }
            } ?: run {  // 缓存中没有,则从网络获取
                NIMClient.getService(UserService::class.java)
                    .fetchUserInfo(request)
                    .setCallback(UserInfoListCallback(continuation))
            }
        }
    }

    /**
     * 获取nim群对象
     */
    suspend fun awaitTeam(teamId: String?): Team? {
        return suspendCoroutine { continuation ->
            val service = NIMClient.getService(TeamService::class.java)
            // The local team query is called directly on the coroutine's thread. A null result
            // falls through to searchTeam, whose TeamSearchCallback resumes with null unless the
            // code is 200.
            service.queryTeamBlock(teamId)
                ?.also {
                    continuation.resume(it)
                } ?: run {  // 缓存中没有,则从网络获取
                service.searchTeam(teamId)
                    .setCallback(TeamSearchCallback(continuation))
            }
        }
    }

    /**
     * 消除会话未读消息
     */
    fun clearUnreadCount(sessionId: String, sessionType: SessionTypeEnum) {
        NIMClient.getService(MsgService::class.java).clearUnreadCount(sessionId, sessionType)
    }

    /**
     * 获取展示数据
     */
    fun getDisplayText(text: String?, message: IMMessage?): String? {
        message?.attachStr?.let {
            // The attachment is checked before the text, so a room-share message always shows the
            // fixed label whatever its text says.
            if (it.contains("ROOM_SHARE_MESSAGE")) {  //房间分享消息
                return AppContext.getApp().getString(R.string.msg_room_share)
            }
        }
        // 其他类型自定义消息(本地格式兜底处理)
        return text?.let {
            // Placeholders are tested in this order and only the first one found is replaced, at
            // every place it occurs; e.g. "[图片] [语音]" becomes "[图片] " followed by the msg_voice
            // text.
            if (text.contains("[语音]")) {
                text.replace("[语音]", AppContext.getApp().getString(R.string.msg_voice))
            } else if (text.contains("[视频]")) {
                text.replace("[视频]", AppContext.getApp().getString(R.string.msg_video))
            } else if (text.contains("[图片]")) {
                text.replace("[图片]", AppContext.getApp().getString(R.string.msg_image))
            } else if (text.contains("[通知消息]")) {
                text.replace("[通知消息]", AppContext.getApp().getString(R.string.msg_notification))
            } else if (text.contains("[自定义消息]")) {
                text.replace("[自定义消息]", AppContext.getApp().getString(R.string.msg_custom))
            } else if (text.contains("[提醒消息]")) {
                text.replace("[提醒消息]", AppContext.getApp().getString(R.string.msg_tip))
            } else {
                // Text with no placeholder that contains a quoted "id" key and the word avatar is
                // shown as the family-invite string instead.
                if (text.contains("\"id\"") && text.contains("avatar")) {
                    AppContext.getApp().getString(R.string.msg_family_invite)
                } else {
                    text
                }
            }
        }
    }

    /**
     * 持久化网易云信账号信息
     */
    fun saveYxCredentials(yxUid: String, yxToken: String) {
        // The uid and the token go to the same named store under separate keys, the uid first.
        SpUtils.getNamed("chat_config").putString("yx_uid", yxUid)
        SpUtils.getNamed("chat_config").putString("yx_token", yxToken)
    }
}
