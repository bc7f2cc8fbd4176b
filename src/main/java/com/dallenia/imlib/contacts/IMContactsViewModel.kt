package com.dallenia.imlib.contacts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * The conversation list for a screen: recent contacts from the provider, and the total unread
 * count written to the shared unread LiveData.
 */
class IMContactsViewModel(
    private val provider: IMContactsProvider,
    private val unReadMsgCount: MutableLiveData<Int?>?
) : ViewModel(), IMContactsProvider.ContactsListener {

    val recentContactsLiveData = MutableLiveData<MutableList<RecentContact>>()

    /** The adapter position of the last opened team session, or -1. */
    var unreadCount = -1

    init {
        provider.setListener(this)
    }

    fun refresh() {
        provider.loadRecentContacts()
    }

    override fun onRecentContactChanged(list: List<RecentContact>) {
        recentContactsLiveData.value = list.toMutableList()
    }

    override fun onUpdateUnreadMsgCount() {
        unReadMsgCount?.value = NIMClient.getService(MsgService::class.java).totalUnreadCount
    }

    override fun onCleared() {
        provider.setListener(null)
    }
}
