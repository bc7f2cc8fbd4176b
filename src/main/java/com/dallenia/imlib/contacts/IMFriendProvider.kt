/*
 * Lists the friends known to the NIM friend service as user-info objects, and forwards
 * friend-change notifications into a LiveData while attached to a lifecycle. As a lifecycle
 * observer, it registers one lazily created FriendChangedObserver on ON_CREATE and unregisters
 * that same instance on ON_DESTROY. Each notification is posted to friendChangedLiveData, which
 * callers must assign first, or notifications are dropped.
 */
package com.dallenia.imlib.contacts

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.dallenia.imlib.IMAssistant
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.friend.FriendServiceObserve
import com.netease.nimlib.sdk.friend.model.Friend
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

class IMFriendProvider : LifecycleEventObserver {

    /**
     * Register and unregister must pass the same instance for removal to match, and the lazy
     * holder guarantees that; NONE means its first access is not synchronized.
     */
    private val friendChangedObserver =
        lazy(LazyThreadSafetyMode.NONE) { FriendChangedObserver() }
    var friendChangedLiveData: MutableLiveData<FriendChangedNotify>? = null

    /**
     * Awaits user info one friend at a time, in list order. Friends whose info comes back null are
     * left out, and a null friends list yields an empty list.
     */
    suspend fun getAllFriends(): java.util.ArrayList<NimUserInfo> {
        val infoList = java.util.ArrayList<NimUserInfo>()
        NIMClient.getService(FriendService::class.java).friends?.forEach { f: Friend ->
            val info = IMAssistant.awaitUserInfo(f.account)
            info?.let {
                infoList.add(it)
            }
        }
        return infoList
    }

    fun getFriendChangedObserver() = friendChangedObserver.value

    fun registerFriendObserver() {
        NIMClient.getService(FriendServiceObserve::class.java)
            .observeFriendChangedNotify(getFriendChangedObserver(), true)
    }

    fun unregisterFriendObserver() {
        NIMClient.getService(FriendServiceObserve::class.java)
            .observeFriendChangedNotify(getFriendChangedObserver(), false)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                registerFriendObserver()
            }
            Lifecycle.Event.ON_DESTROY -> {
                unregisterFriendObserver()
            }
            else -> {
            }
        }
    }

    inner class FriendChangedObserver : Observer<FriendChangedNotify> {
        override fun onEvent(notify: FriendChangedNotify?) {
            // postValue may be called from any thread; if several values are posted before the
            // main thread runs, only the latest one is delivered.
            friendChangedLiveData?.postValue(notify)
        }
    }
}
