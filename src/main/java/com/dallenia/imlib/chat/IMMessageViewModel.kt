/*
 * Drives one chat session's message list by joining a paged list, a send executor and the screen
 * lifecycle. The executor's callbacks change the shared message provider, and refreshItem then
 * pushes the provider's current list into messages and single changed items into itemUpdates.
 * Lifecycle events register and unregister the executor's observers, and the resumed flag sets how
 * long to wait before sendingStatus turns true.
 */
package com.dallenia.imlib.chat

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.PagingSource
import app.chat.playback.AudioPlayer
import app.context.Logger
import com.dallenia.imlib.IMAssistant
import com.dallenia.imlib.chat.message.IMMessageDataSource
import com.dallenia.imlib.chat.message.IMMessageProvider
import com.dallenia.imlib.chat.message.IMsgItem
import com.dallenia.imlib.chat.send.IMMessageExecutor
import com.dallenia.refresh.adapter.SimplePager
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Observes the given lifecycle itself and is the executor's listener, so all provider changes
 * arrive through the overridden update callbacks below.
 */
class IMMessageViewModel(
  private val lifecycle: Lifecycle,
  private val sessionId: String,
  private val sessionType: SessionTypeEnum
) : ViewModel(), LifecycleEventObserver, IMMessageExecutor.MessageListener {
  
  private val messageProvider by lazy { IMMessageProvider(sessionId, sessionType) }
  /**
   * Set true after each send, 100 ms later when resumed and 500 ms otherwise, and false 300 ms
   * after messages for this session are received.
   */
  val sendingStatus = MediatorLiveData<Boolean>()
  
  var loading = AtomicBoolean(false)
    private set
  
  /**
   * Built on first use, which is normally ON_CREATE, and attaches this view model as its listener
   * before anything is sent.
   */
  private val messageExecutor by lazy {
    IMMessageExecutor(sessionId, sessionType).apply {
      setListener(this@IMMessageViewModel)
    }
  }
  
  /**
   * Each page load makes a new IMMessageDataSource over the same provider, so pages read whatever
   * the provider holds at load time.
   */
  private val messagePager = object :
    SimplePager<Int, IMsgItem>(20, 10, 20) {
    override suspend fun loadPage(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, IMsgItem> {
      return IMMessageDataSource(messageProvider).load(params)
    }
  }
  
  val messages = messagePager
    .getData(viewModelScope)
    .asLiveData(viewModelScope.coroutineContext)
  
  val itemUpdates = MutableLiveData<IMsgItem>()
  
  private var resumed = false
  
  // Registered last: adding the observer may dispatch lifecycle events right away
  init {
    // A destroyed lifecycle sends no more events, so the ON_DESTROY cleanup that removes the
    // observer would never run.
    if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
      lifecycle.addObserver(this)
    }
  }
  
  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    when (event) {
      Lifecycle.Event.ON_CREATE -> {
        messageExecutor.registerObservers(true)
      }
      Lifecycle.Event.ON_DESTROY -> {
        // Cleanup order: stop executor callbacks, clear the session's unread count, then detach
        // from the lifecycle.
        messageExecutor.registerObservers(false)
        IMAssistant.clearUnreadCount(sessionId, sessionType)
        lifecycle.removeObserver(this)
      }
      Lifecycle.Event.ON_RESUME -> {
        resumed = true
      }
      Lifecycle.Event.ON_PAUSE -> {
        // Leaving the screen stops any voice message that is playing.
        AudioPlayer.getInstance().stop()
        resumed = false
      }
      else -> {
        Unit
      }
    }
  }
  
  /**
   * False for null, and both the session type and the session id must match.
   */
  fun belongsToSession(message: IMMessage?): Boolean {
    return message != null && message.sessionType == sessionType
        && TextUtils.equals(message.sessionId, sessionId)
  }
  
  fun sendCardMessage(context: Context, uid: Long, avatar: String) {
    messageExecutor.sendInviteFamilyMessage(context, uid, avatar)
  }
  
  fun sendAudio(audioFile: File, duration: Long) {
    messageExecutor.sendAudioMessage(audioFile, duration)
  }
  
  fun sendText(text: String) {
    messageExecutor.sendTextMessage(text)
  }
  
  fun resendMessage(msgItem: IMsgItem) {
    // The item is removed and the list redrawn first; the executor resend is started 50 ms later
    // on viewModelScope.
    messageProvider.removeMessage(msgItem)
    Logger.d("nim", "onResendClick")
    
    refreshItem()
    viewModelScope.launch {
      delay(50)
      messageExecutor.resendMessage(msgItem.imMessage)
    }
  }
  
  
  fun setVoiceCallVolumeStream(activity: Activity) {
    activity.volumeControlStream = AudioManager.STREAM_VOICE_CALL
  }
  
  override fun updateAttachmentProgress(uuid: String, current: Long, total: Long) {
    // For example, current 512 of total 2048 gives 0.25 × 100 = 25.
    val progress = (current.toFloat() / total * 100).toInt()
    val item: IMsgItem? = messageProvider.updateProgress(uuid, progress)
    if (item != null) {
      Logger.d("nim", "updateAttachmentProgress")
      refreshItem(item)
    }
  }
  
  override fun updateMessageStatus(message: IMMessage) {
    if (belongsToSession(message)) {
      val item: IMsgItem? = messageProvider.updateMessage(message)
      if (item != null) {
        Logger.d("nim", "updateMessageStatus")
        refreshItem(item)
      }
    }

  }
  
  /**
   * Filters the caller's list in place, dropping other sessions' messages, and stops if nothing is
   * left.
   */
  override fun updateReceiveMsg(messages: MutableList<IMMessage>) {
    if (messages.isEmpty()) {
      return
    }
    val iterator = messages.iterator()
    while (iterator.hasNext()) {
      if (!belongsToSession(iterator.next())) {
        iterator.remove()
      }
    }
    if (messages.isNotEmpty()) {
      messageProvider.prependMessages(messages)
    } else {
      return
    }
    
    Logger.d("nim", "updateReceiveMsg")
    refreshItem()
    
    viewModelScope.launch {
      delay(300)
      sendingStatus.value = false
    }
  }
  
  override fun updateSendMsg(message: IMMessage) {
    // Unlike received messages, sent ones are prepended without a session check.
    messageProvider.prependMessages(mutableListOf(message))
    Logger.d("nim", "updateSendMsg")
    refreshItem()
    
    // Counted once for each sent message.
    messageProvider.unreadCounter.incrementAndGet()
    viewModelScope.launch {
      delay(if (resumed) 100L else 500L)
      
      sendingStatus.value = true
    }
  }
  
  
  /**
   * With an item, that item is posted to itemUpdates first; in both cases the whole list is
   * rebuilt.
   */
  fun refreshItem(item: IMsgItem? = null) {
    if (item != null) {
      Logger.d("nim", "IMMessageViewModel updateMessage item ............")
      itemUpdates.value = item
    } else {
      Logger.d("nim", "IMMessageViewModel updateMessage ............")
    }
    
    (messages as? MutableLiveData<PagingData<IMsgItem>>)?.value =
      ArrayList<IMsgItem>().apply {
        addAll(messageProvider.messages)
      }.let {
        PagingData.from(it)
      }
  }
}
