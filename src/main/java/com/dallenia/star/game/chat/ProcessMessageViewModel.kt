/*
 * ViewModel that links a chat screen to IMainChatMsgManager through Hermes. It registers itself
 * with GameChatManager on ON_CREATE to receive IGameMessageListener callbacks. loadMessages builds
 * a pager whose loads run through ProcessMessageDataSource into awaitMessages. awaitMessages parks
 * a continuation and asks the remote side for messages, and onMessageLoaded later resumes it.
 * Whole-list pushes replace the paging data on the main thread, single items go to itemUpdates,
 * and sendByMe sets sendingState after a delay. clearMessages drops the pager, so loadMessages
 * must run again before paging data exists.
 */
package com.dallenia.star.game.chat

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.dallenia.star.chat.aidl.GameChatManager
import com.dallenia.star.chat.aidl.IGameMessageListener
import com.dallenia.star.chat.aidl.IMainChatMsgManager
import com.dallenia.star.game.chat.data.RemoteSimpleMessageLoad
import com.dallenia.star.game.chat.data.SimpleMsg
import com.dallenia.star.game.chat.data.SimpleMsgItem
import app.context.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import xiaofei.library.hermes.Hermes
import java.util.ArrayList

class ProcessMessageViewModel(private val lifecycle: Lifecycle): ViewModel(), LifecycleEventObserver, IGameMessageListener {

    /**
     * This is true between ON_RESUME and ON_PAUSE, and it picks the delay used in sendByMe.
     */
    private var resumed: Boolean = false
    fun isResumed(): Boolean {
        return resumed
    }

    fun clearMessages() {
        // The empty PagingData is posted before messageData is nulled, so current observers see an
        // empty list. Any pending load continuation is forgotten, so a later onMessageLoaded has
        // nothing to resume.
        sendingState.postValue(false)
        messageData?.postValue(PagingData.from(ArrayList<SimpleMsgItem>()))
        loadContinuation = null
        messageData = null
        pager = null
        if (Hermes.isConnected()) {
            Hermes.getInstance(IMainChatMsgManager::class.java)?.reset()
        }
    }

    private var pager: ProcessMessagePager<Int, SimpleMsgItem>? = null
    private var messageData : MutableLiveData<PagingData<SimpleMsgItem>>? = null
    /**
     * Only one load can wait at a time, and a second awaitMessages overwrites the first.
     */
    private var loadContinuation: Continuation<RemoteSimpleMessageLoad>? = null
    /**
     * No sources are added, so this acts as a plain mutable holder.
     */
    private val sendingState: MediatorLiveData<Boolean> = MediatorLiveData()
    private val itemUpdates: MutableLiveData<SimpleMsgItem> = MutableLiveData()

    fun sendText(text: String) {
        // Text sent while Hermes is disconnected is dropped silently.
        if (Hermes.isConnected()) {
            Hermes.getInstance(IMainChatMsgManager::class.java)?.sendText(text)
        }
    }

    fun sendSimpleMsg(msg: SimpleMsg?) {
        msg?.let {
            if (Hermes.isConnected()) {
                Hermes.getInstance(IMainChatMsgManager::class.java)
                    ?.updateReadMessage(msg)
            }
        }
    }

    init {
        // Adding the observer replays lifecycle events up to the current state, so ON_CREATE still
        // registers the listener even when this is created later.
        if (lifecycle.currentState !== Lifecycle.State.DESTROYED) {
            lifecycle.addObserver(this)
        }
    }


    override fun sendByMe(isSendByMe: Boolean) {
        if (isSendByMe) {
            viewModelScope.launch {
                // The true state is set after 100 ms when resumed and 500 ms otherwise. False is
                // set after 300 ms.
                val delayMs = if (isResumed()) 100L else 500L
                delay(delayMs)
                sendingState.value = true
            }
        } else {
            viewModelScope.launch {
                delay(300)
                sendingState.value = false
            }

        }
    }

    override fun updateMessage(list: ArrayList<SimpleMsgItem>?) {
        Logger.d("nim", "ProcessMessageViewModel updateMessage list")
        list?.let {
            Logger.d("nim", "ProcessMessageViewModel updateMessage list size=${it.size}")
            // The list is ignored before loadMessages or after clearMessages.
            if (getPagingLiveData() == null || getPagingLiveData() == null) {
                return@let
            }
            val mainHandler = Handler(Looper.getMainLooper())
            // Posted to the main looper because publishList uses setValue. messageData is read
            // again when the post runs.
            mainHandler.post {
                publishList(it)
            }

        }
    }

    override fun updateMessage(itemT: SimpleMsgItem?) {
        Logger.d("nim", "ProcessMessageViewModel updateMessage 1")
        itemT?.let {
            // postValue keeps only the latest item if several arrive before the main thread runs.
            itemUpdates.postValue(it)
        }
    }


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                GameChatManager.getInstance().setMessageListener(this)
            }
            Lifecycle.Event.ON_DESTROY -> {
                lifecycle.removeObserver(this)
            }
            Lifecycle.Event.ON_RESUME -> {
                resumed = true
            }
            Lifecycle.Event.ON_PAUSE -> {
                resumed = false
            }
            else -> {

            }
        }
    }

    private fun publishList(refreshes: java.util.ArrayList<SimpleMsgItem>) {
        // The items are copied so that later changes to the passed list do not reach the paging
        // data.
        messageData?.value = PagingData.from(ArrayList<SimpleMsgItem>().also { it.addAll(refreshes) })
    }

    fun loadMessages() {
        // Each load builds a new ProcessMessageDataSource around this view model.
        pager = object : ProcessMessagePager<Int, SimpleMsgItem>(COUNT_PER_PAGE, 10, 20) {
            override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, SimpleMsgItem> {
                Logger.d("nim", "ProcessMessageViewModel pager loadData")
                return ProcessMessageDataSource(this@ProcessMessageViewModel).load(params)
            }

        }
        // publishList and clearMessages also write to this LiveData, so collected pages and pushed
        // lists replace one another.
        messageData = pager!!.getData(viewModelScope).asLiveData(viewModelScope.coroutineContext) as MutableLiveData<PagingData<SimpleMsgItem>>
    }


    fun requestLoad(loadCount: Int) {
        // When Hermes is not connected nothing is requested.
        if (Hermes.isConnected()) {
            Hermes.getInstance(IMainChatMsgManager::class.java)?.loadMessage(loadCount)
        }
    }

    // TODO: 异常处理
    suspend fun awaitMessages(loadCount: Int) : RemoteSimpleMessageLoad {
        // Fails at once when Hermes is disconnected. Otherwise it stays suspended until
        // onMessageLoaded is called.
        return suspendCoroutine {
            Logger.d("nim", "ProcessMessageViewModel loadMessage")
            if (!Hermes.isConnected()) {
                it.resumeWithException(IllegalStateException("Hermes not connected"))
                return@suspendCoroutine
            }
            // The continuation is stored before the request so that the reply can find it.
            loadContinuation = it
            requestLoad(loadCount)
        }
    }

    override fun onMessageLoaded(simpleMessageLoad: RemoteSimpleMessageLoad) {
        Logger.d("nim", "ProcessMessageViewModel onMessageLoaded")
        // An empty errMsg means success, and any text fails the load with that message.
        if (TextUtils.isEmpty(simpleMessageLoad.errMsg)) {
            loadContinuation?.resume(simpleMessageLoad)
        } else {
            loadContinuation?.resumeWithException(Exception(simpleMessageLoad.errMsg))
        }
    }

    companion object {
        const val COUNT_PER_PAGE = 20
    }

    /**
     * This is null until loadMessages runs and again after clearMessages.
     */
    fun getPagingLiveData(): MutableLiveData<PagingData<SimpleMsgItem>>? {
        return messageData
    }

    fun getSendResultLiveData(): MediatorLiveData<Boolean> {
        return sendingState
    }

    fun getItemLiveData(): MutableLiveData<SimpleMsgItem> {
        return itemUpdates
    }

    fun setChatAccount(sessionId: String) {
        if (Hermes.isConnected()) {
            Hermes.getInstance(IMainChatMsgManager::class.java)?.setSessionId(sessionId)
        }
    }


}
