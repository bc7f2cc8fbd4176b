/*
 * Keeps a local mute flag and the team message-notify type for a group chat settings screen.
 * muteTeam asks the NIM TeamService to change the notify type and posts the new type to
 * notifyTypeLiveData only after the SDK confirms it. The mute flag is only set and read through
 * setMuted and isMuted, and no code here sends it to the server. The invite executor is created on
 * first use and shared by later invites.
 */
package com.dallenia.star.chat.state

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dallenia.imlib.chat.send.IMMessageExecutor
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum

/**
 * Holds the notification setting of a group chat and sends family invites.
 */
class GroupChatSettingViewModel : ViewModel() {
    private var muteFlag = false
    private val notifyTypeLiveData = MutableLiveData<TeamMessageNotifyTypeEnum>()
    /**
     * Built on first access of messageExecutor, with an empty session id and the P2P session type.
     */
    private val messageExecutorLazy = lazy {
        IMMessageExecutor("", SessionTypeEnum.P2P)
    }

    val messageExecutor: IMMessageExecutor
        get() = messageExecutorLazy.value

    fun getNotifyTypeLiveData(): MutableLiveData<TeamMessageNotifyTypeEnum> {
        return notifyTypeLiveData
    }

    fun isMuted(): Boolean {
        return muteFlag
    }

    fun setMuted(muteFlag: Boolean) {
        this.muteFlag = muteFlag
    }

    fun muteTeam(teamId: String, notifyType: TeamMessageNotifyTypeEnum) {
        NIMClient.getService(TeamService::class.java).muteTeam(teamId, notifyType).setCallback(object : RequestCallbackWrapper<Void>() {
            override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                // Only code 200 counts as success. Any other code or an exception leaves the
                // LiveData unchanged, so observers keep the last confirmed type.
                if (code == 200) {
                    getNotifyTypeLiveData().postValue(notifyType)
                }
            }
        })
    }

    fun sendFamilyInvite(context: Context, sessionId: String, familyId: Long, avatar: String) {
        // The shared executor keeps the session id from its creation or from the previous invite,
        // so it must be set before each send.
        messageExecutor.sessionId = sessionId
        messageExecutor.sendInviteFamilyMessage(context, familyId, avatar)
    }
}
