/*
 * Holds the state of one chat screen as LiveData for the view to observe. The constructor reads
 * either a parcelled session or a nested route bundle. The session path resolves a team or a peer
 * user, and the route path resolves only a peer user plus ids. Team data flows through applyTeam
 * into the title and member count, and peer data flows through initUserInfo into nickname, age and
 * colors. Typed text reaches contentLiveData through textWatcher, which also recomputes
 * sendEnabledLiveData. fetchImUserInfo sends a separate request and returns a new LiveData that
 * its callback fills.
 */
package com.dallenia.star.chat.state

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.link.LinkFactory
import app.link.SendCallback
import app.ui.adapter.SimpleTextWatcher
import app.chat.invite.ChatInviteHelper
import com.zalrivo.model.pb.Constant
import com.zalrivo.model.pb.Im
import com.common.data.net.simple.simpleSafeLaunch
import com.common.data.user.data.UserInfo
import com.common.data.user.request.BaseUserInfoRequest
import com.google.gson.Gson
import com.dallenia.chatroomsignal.link.PacketData
import com.dallenia.imlib.IMAssistant
import com.dallenia.star.chat.bean.GroupExtensionInfo
import com.dallenia.star.chat.bean.SessionInfo
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A null bundle leaves every field at its default: empty sessionId, P2P type, familyId -1 and no
 * user loaded.
 */
class ChatUserViewModel(bundle: Bundle?, var userInfoLiveData: MutableLiveData<UserInfo>) : ViewModel() {

    var userInfo: UserInfo? = null
    var avatar: String? = null
    var groupInfoLiveData = MutableLiveData<GroupExtensionInfo>()
    var nimUserInfoLiveData = MutableLiveData<NimUserInfo>()
    var from: String? = ""

    val nicknameLiveData = MutableLiveData<String>()
    val ageLiveData = MutableLiveData<Int>()
    val genderBgColorLiveData = MutableLiveData<Int>()
    val genderColorLiveData = MutableLiveData<Int>()

    val sendEnabledLiveData = MutableLiveData<Boolean>(false)

    var teamId: String = ""
    /**
     * Stays -1 until a route bundle or a team's parsed extension supplies an id; a route bundle
     * lacking family_id yields 0 from getLong.
     */
    var familyId = -1L
    var titleLiveData = MutableLiveData<String>()
    var memberCountLiveData = MutableLiveData<Int>()
    var familyRoleLiveData = MutableLiveData<Constant.FamilyMembersRole>()
    var myTeamLiveData = MutableLiveData<Boolean>()
    var sessionId: String = ""
    var sessionType: SessionTypeEnum = SessionTypeEnum.P2P
    var messageNotifyType: TeamMessageNotifyTypeEnum = TeamMessageNotifyTypeEnum.All

    val contentLiveData = MutableLiveData<String>()

    val textWatcher = object : SimpleTextWatcher() {

        override fun afterTextChanged(s: Editable?) {
            contentLiveData.value = s?.toString()
            // True only when the text has a non-whitespace character, so "  " gives false and " a"
            // gives true.
            sendEnabledLiveData.value = !contentLiveData.value.isNullOrEmpty() && contentLiveData.value!!.trim().isNotEmpty()
        }
    }

    var sessionInfo: SessionInfo? = null

    init {
        // A parcelled session takes precedence; the route bundle is read only when it is absent.
        sessionInfo = bundle?.getParcelable("key_bundle")
        from = bundle?.getString("from")
        if (null != sessionInfo) {
            initSessionTitleInfo()
        } else {
            val intentbundle = bundle?.getBundle("route_bundle")
            if (null != intentbundle) {
                // String interpolation turns a missing session_id into the text "null" rather than
                // an empty string.
                sessionId = "${intentbundle.getString("session_id")}"
                val otherChatUId = intentbundle.getString("user_id")
                familyId = intentbundle.getLong("family_id")
                avatar = intentbundle.getString("family_avatar")
                otherChatUId?.let {
                    initUserInfo(it)
                }
            }
        }
    }

    private fun initSessionTitleInfo() {
        sessionInfo?.apply {
            // Inside apply, unqualified names resolve to the SessionInfo receiver, so the view
            // model's own fields need the labelled this.
            this@ChatUserViewModel.sessionId = sessionInfo!!.sessionId
            this@ChatUserViewModel.sessionType = sessionInfo!!.sessionType
            // Use the cached team / user from the session, else load it from the IM service
            if (sessionType.value == SessionTypeEnum.Team.value) {
                team?.let {
                    applyTeam(it)
                } ?: kotlin.run {
                    simpleSafeLaunch {
                        // Suspends until the IM service returns the team; a null result leaves all
                        // team state unset.
                        val teamInfo = IMAssistant.awaitTeam(sessionId)
                        teamInfo?.let {
                            applyTeam(it)
                        }
                    }
                }
            } else if (sessionType.value == SessionTypeEnum.P2P.value) {
                nimUserInfo?.let {
                    nicknameLiveData.postValue(it.name)
                    // The profile request uses only the last segment of the IM account, as
                    // ChatInviteHelper extracts it.
                    initUserInfo(
                        ChatInviteHelper.getLastImIdSegment(
                            it.account
                        )
                    )
                } ?: kotlin.run {
                    simpleSafeLaunch {
                        val nimUserInfo = IMAssistant.awaitUserInfo(sessionId)
                        nimUserInfo?.let {
                            nicknameLiveData.postValue(it.name)
                            initUserInfo(
                                ChatInviteHelper.getLastImIdSegment(
                                    it.account
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses postValue so it works both from the launched coroutine and synchronously; posted values
     * arrive later, while teamId, avatar and messageNotifyType change at once.
     */
    private fun applyTeam(team: Team) {
        teamId = team.id
        myTeamLiveData.postValue(team.isMyTeam)
        messageNotifyType = team.messageNotifyType
        avatar = team.icon
        memberCountLiveData.postValue(team.memberCount)
        titleLiveData.postValue(team.name)
        try {
            // A parse failure is caught and printed, leaving familyId as it was while the fields
            // set above stay applied.
            val groupExtensionInfo =
                Gson().fromJson(team.extServer, GroupExtensionInfo::class.java)
            groupInfoLiveData.postValue(groupExtensionInfo)
            familyId = groupExtensionInfo.id
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initUserInfo(uid: String) {
        // Placeholder holding only the uid until the full profile has been loaded
        userInfo = UserInfo(uid);
        // Loads the full profile in a coroutine, then switches to Main because the assignments
        // below use setValue, which must run on the main thread.
        simpleSafeLaunch {
            val requestUserInfo = BaseUserInfoRequest().requestUserInfo(uid)
            withContext(Dispatchers.Main) {
                userInfo = requestUserInfo
                nicknameLiveData.value = requestUserInfo.nickname
                ageLiveData.value = requestUserInfo.age
                // Only gender values 1 and 2 set colors; any other value leaves both color
                // LiveData as they were.
                when (requestUserInfo.gender) {
                    1 -> {
                        genderBgColorLiveData.value = Color.parseColor("#333F7BFF")
                        genderColorLiveData.value = Color.parseColor("#3F7BFF")
                    }
                    2 -> {
                        genderBgColorLiveData.value = Color.parseColor("#4DFCC6D9")
                        genderColorLiveData.value = Color.parseColor("#F971A2")
                    }
                }
            }
        }
    }

    fun fetchImUserInfo(): MutableLiveData<Im.ChatImUserInfoRsp> {
        val chatImUserInfoRspLiveData = MutableLiveData<Im.ChatImUserInfoRsp>()
        // The request uid is the last segment of sessionId; an empty segment returns a LiveData
        // that never receives a value.
        val uid = ChatInviteHelper.getLastImIdSegment(sessionId)
        if(TextUtils.isEmpty(uid)){
            return chatImUserInfoRspLiveData
        }
        val chatImUserInfoReq =
            Im.ChatImUserInfoReq.newBuilder().setUid(uid.toLong()).build()
        val pd = PacketData()
        pd.data = chatImUserInfoReq.toByteArray()
        pd.command = "zalrivo.im.user.card"
        val chatImUserInfoCallback = ChatImUserInfoCallback(chatImUserInfoRspLiveData)
        // The reply arrives asynchronously through the callback, so callers must observe the
        // returned LiveData rather than read it at once.
        LinkFactory.getInstance().send(pd,chatImUserInfoCallback)
        return chatImUserInfoRspLiveData
    }

    class ChatImUserInfoCallback(val result : MutableLiveData<Im.ChatImUserInfoRsp>) : SendCallback {
        override fun onDataSendSuccess(code: Int, packetData: PacketData) {
            try {
                val chatImUserInfoRsp = Im.ChatImUserInfoRsp.parseFrom(packetData.data)
                // Only a parsed response with retCode 0 is posted; other codes and parse failures
                // leave the LiveData empty.
                if (chatImUserInfoRsp != null && chatImUserInfoRsp.retCode == 0) {
                    result.postValue(chatImUserInfoRsp)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        override fun onDataSendFailed(code: Int, msg: String) {
        }
    }

    /**
     * Applies the same rule as textWatcher to the stored content, and returns true whatever the
     * result.
     */
    fun updateSendEnabled(): Boolean {
        sendEnabledLiveData.value = !contentLiveData.value.isNullOrEmpty() && contentLiveData.value!!.trim().isNotEmpty()
        return true
    }
}
