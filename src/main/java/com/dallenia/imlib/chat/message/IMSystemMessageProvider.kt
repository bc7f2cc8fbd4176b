package com.dallenia.imlib.chat.message

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.SystemMessageObserver
import com.netease.nimlib.sdk.msg.SystemMessageService
import com.netease.nimlib.sdk.msg.constant.SystemMessageType
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.SystemMessage
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

/**
 * Follows NIM system messages and custom notifications: the system-message unread count, the
 * notifications, and friend requests with the requester's user info.
 */
class IMSystemMessageProvider(lifecycle: Lifecycle?) : LifecycleEventObserver {

    interface AddFriendListener {
        fun onAddFriendRequest(nimUserInfo: NimUserInfo, isNew: Boolean)
    }

    private var unreadCount: MutableLiveData<Int>? = null
    private var notificationLiveData: MutableLiveData<CustomNotification>? = null
    private var addFriendListener: AddFriendListener? = null

    private val systemMessageObserver = Observer<SystemMessage> { message ->
        if (message.type == SystemMessageType.AddFriend) {
            val account = message.fromAccount
            NIMClient.getService(UserService::class.java).getUserInfo(account)?.let {
                addFriendListener?.onAddFriendRequest(it, true)
            }
        }
    }
    private val unreadObserver = Observer<Int> { unreadCount?.postValue(it) }
    private val notificationObserver = Observer<CustomNotification> { notificationLiveData?.postValue(it) }

    init {
        lifecycle?.addObserver(this)
    }

    fun setUnreadCount(liveData: MutableLiveData<Int>?) {
        unreadCount = liveData
    }

    fun setNotificationLiveData(liveData: MutableLiveData<CustomNotification>?) {
        notificationLiveData = liveData
    }

    fun setAddFriendListener(listener: AddFriendListener?) {
        addFriendListener = listener
    }

    /** Marks the system messages read and publishes the count that is left. */
    fun refreshUnreadCount() {
        val service = NIMClient.getService(SystemMessageService::class.java)
        service.resetSystemMessageUnreadCount()
        unreadCount?.postValue(service.querySystemMessageUnreadCountBlock())
    }

    fun registerObservers() {
        observe(true)
    }

    fun unregisterObservers() {
        observe(false)
    }

    private fun observe(register: Boolean) {
        val observer = NIMClient.getService(SystemMessageObserver::class.java)
        observer.observeReceiveSystemMsg(systemMessageObserver, register)
        observer.observeUnreadCountChange(unreadObserver, register)
        NIMClient.getService(MsgServiceObserve::class.java).observeCustomNotification(notificationObserver, register)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> registerObservers()
            Lifecycle.Event.ON_DESTROY -> {
                unregisterObservers()
                source.lifecycle.removeObserver(this)
            }
            else -> {}
        }
    }
}
