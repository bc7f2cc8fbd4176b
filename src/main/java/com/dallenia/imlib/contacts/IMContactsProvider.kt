package com.dallenia.imlib.contacts

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * Keeps the recent-contact list of NIM: loads it, follows its changes and tells the listener the
 * whole list and that the unread count changed. With a lifecycle it observes from ON_CREATE to
 * ON_DESTROY; without one the caller registers and unregisters.
 */
class IMContactsProvider(lifecycle: Lifecycle?) : LifecycleEventObserver {

    interface ContactsListener {
        fun onRecentContactChanged(list: List<RecentContact>)
        fun onUpdateUnreadMsgCount()
    }

    private var listener: ContactsListener? = null
    private val contacts = mutableListOf<RecentContact>()

    private val contactObserver = Observer<List<RecentContact>> { changed ->
        // Changed contacts replace their old entries and the list is re-sorted newest first.
        changed.forEach { c -> contacts.removeAll { it.contactId == c.contactId && it.sessionType == c.sessionType } }
        contacts.addAll(changed)
        contacts.sortByDescending { it.time }
        notifyListener()
    }

    init {
        lifecycle?.addObserver(this)
    }

    fun setListener(listener: ContactsListener?) {
        this.listener = listener
    }

    fun loadRecentContacts() {
        NIMClient.getService(MsgService::class.java).queryRecentContacts()
            .setCallback(object : RequestCallbackWrapper<List<RecentContact>>() {
                override fun onResult(code: Int, result: List<RecentContact>?, exception: Throwable?) {
                    if (code != 200 || result == null) return
                    contacts.clear()
                    contacts.addAll(result)
                    notifyListener()
                }
            })
    }

    private fun notifyListener() {
        listener?.onRecentContactChanged(ArrayList(contacts))
        listener?.onUpdateUnreadMsgCount()
    }

    fun registerObservers() {
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(contactObserver, true)
    }

    fun unregisterObservers() {
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(contactObserver, false)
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
