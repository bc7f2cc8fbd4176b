/*
 * Shows a game web page with a live feed of game messages from a NIM chat room. handleAlps passes
 * the game id to the view model, which resolves a chat room id; the fragment then enters that
 * room, pulls recent history, inflates the message panel, fills MessageAdapter2 and registers a
 * push receiver that appends new game messages. The layout manager controls scrolling, and the
 * view holder colours failed bets and forwards clicks on them to MessageListener. chatRoomId links
 * entering to exitRoom, which leaves the room and unregisters the receiver when the user confirms
 * closing or the view is destroyed.
 */
package com.dallenia.chatroom.room2.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.link.LinkFactory
import chatroom.message.RoomMessageFactory
import app.util.Logger
import app.util.AppUtilsKt
import app.chatroom.push.RoomGameMessageReceiver
import app.stat2.StatManager
import app.context.AppContext
import app.ui.base.CommonDialog
import app.feature.webview.WebViewFragment
import com.zalrivo.model.pb.PushMsg
import com.facebook.drawee.view.SimpleDraweeView
import com.dallenia.chatroom.R
import com.dallenia.chatroom.room.utils.SmoothScrollLayoutManager
import com.dallenia.chatroomsignal.RoomUserStatus
import com.dallenia.chatroomsignal.link.push.PushType
import com.dallenia.chatroomsignal.widgets.draweetext.DraweeTextView
import com.dallenia.chatroomsignal.widgets.rank.LevelTextHelper
import com.dallenia.stat.StatEntity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum

class GameHalfWebViewFragment : WebViewFragment() {

  companion object {
    /**
     * Only is_hall_room is read in this class, in handleAlps; the other two arguments are placed
     * in the bundle for the base fragment.
     */
    fun newInstance(url: String, isHallRoom: Boolean): GameHalfWebViewFragment {
      val fragment = GameHalfWebViewFragment()
      val bundle = Bundle()
      bundle.putString("params_url", url)
      bundle.putBoolean("params_trans", false)
      bundle.putBoolean("is_hall_room", isHallRoom)
      fragment.arguments = bundle
      return fragment
    }
  }

  /**
   * messageLayout is inflated once and reused, while the recycler view and adapter are assigned
   * again on each addMessageView call; chatRoomId stays empty until the view model delivers an id.
   */
  private var messageLayout: ConstraintLayout? = null
  private var messageRecyclerView: RecyclerView? = null
  private var messageAdapter: MessageAdapter2? = null
  private var dialog: CommonDialog? = null
  private var isHallRoom = false
  private var chatRoomId = ""
  private var gameId = ""
  private var listener: MessageListener? = null

  /**
   * Each non-null chat id delivered by the observer triggers a new room entry; null results are
   * ignored.
   */
  override fun handleAlps(gameId: String) {
    isHallRoom = arguments?.getBoolean("is_hall_room") ?: false
    this.gameId = gameId
    webViewModel.requestGameChatId(gameId)
    webViewModel.chatIdResult.observe(viewLifecycleOwner) { roomId ->
      roomId ?: return@observe
      this.chatRoomId = roomId
      enterRoom(roomId)
    }
  }

  fun closeSelf() {
    val context = activity ?: return
    // The dialog is built once and reused, so its button handlers keep the activity captured on
    // the first call.
    if (dialog == null) {
      dialog = CommonDialog.CommonDialogBuilder()
        .setContent(context.getString(R.string.voiceroom_ssc_close))
        .setNegativeBtn(context.getString(R.string.cancel)) {  }
        .setPositiveBtn(context.getString(R.string.yes)) {
          // The exit only runs while the fragment is attached and visible; after leaving the room,
          // the back press closes this page.
          if (isAdded && !isHidden) {
            exitRoom()
            context.onBackPressed()
          }
        }
        .create(mActivity)
    }
    // Dismissing before show means a second call while the dialog is open simply shows it again.
    dialog?.let {
      if (it.isShowing) {
        it.dismiss()
      }
      it.show()
    }
  }

  /**
   * Leaves the NIM room and removes the game push receiver; onDestroyView calls this as well as
   * the close dialog.
   */
  private fun exitRoom() {
    NIMClient.getService(ChatRoomService::class.java).exitChatRoom(chatRoomId)
    val linkClient = LinkFactory.getLinkClient()
    linkClient.unregisterPushReceiver(PushType.GAME_ROOM_PUSH_MESSAGE)
  }

  private fun enterRoom(roomId: String) {
    NIMClient.getService(ChatRoomService::class.java)
      .enterChatRoomEx(EnterChatRoomData(roomId), 3)
      .setCallback(object : RequestCallback<EnterChatRoomResultData> {
        // Only after entering does the fragment fetch up to 20 custom or text messages older than
        // the current server time. If entering or the history fetch fails, the message panel and
        // push listener are never set up, because both are created only in the history callback.
        override fun onSuccess(param: EnterChatRoomResultData?) {
          val types = arrayOf(MsgTypeEnum.custom, MsgTypeEnum.text)
          NIMClient.getService(ChatRoomService::class.java)
            .pullMessageHistoryExType(
              roomId,
              AppUtilsKt.getServerTime(),
              20,
              QueryDirectionEnum.QUERY_OLD,
              *types,
            )?.setCallback(object : RequestCallback<List<ChatRoomMessage>> {
              override fun onSuccess(param: List<ChatRoomMessage>) {
                // The message view and the push listener are set up even with empty history.
                addMessageView()
                if (param.isNotEmpty()) {
                  messageAdapter?.let {
                    it.loadHistory(param)
                    // The 500 ms delay and the itemCount check mean nothing scrolls when every
                    // history entry was filtered out.
                    messageRecyclerView?.postDelayed({
                      if (it.itemCount > 0) {
                        messageRecyclerView?.smoothScrollToPosition(param.size - 1)
                      }
                    }, 500)
                  }
                }
                registerGameMessageListener()
              }

              override fun onFailed(code: Int) {
                Logger.logConcat(
                  "BaseRoomFragment initRoomInfo pull message history failed:%s",
                  code
                )
              }

              override fun onException(exception: Throwable) {
                Logger.logInternal(
                  "BaseRoomFragment initRoomInfo pull message history error:%s",
                  exception.toString()
                )
              }
            })
        }

        override fun onFailed(code: Int) {}

        override fun onException(exception: Throwable?) {}
      })
  }

  private fun addMessageView() {
    val context = context ?: return
    if (messageLayout == null) {
      messageLayout = LayoutInflater.from(context)
        .inflate(R.layout.layout_game_message, null, false) as ConstraintLayout
    }
    // A fresh adapter replaces any earlier one, so messages shown before are dropped and only the
    // history loaded next appears.
    messageLayout?.let { layout ->
      layout.findViewById<View>(R.id.tv_close).setOnClickListener {
        closeSelf()
      }
      messageRecyclerView = layout.findViewById(R.id.rv_message)
      messageRecyclerView!!.layoutManager = MLinearLayoutManager(mActivity)
      messageAdapter = MessageAdapter2(context)
      messageRecyclerView!!.adapter = messageAdapter
      // Index 0 puts the panel first in draw order, beneath the other children. The childCount
      // check stops it from being added once contentLayout holds two or more views.
      if (contentLayout.childCount <= 1) {
        contentLayout.addView(messageLayout, 0)
      }
    }
  }

  private fun registerGameMessageListener() {
    val linkClient = LinkFactory.getLinkClient()
    linkClient.registerPushReceiver(
      PushType.GAME_ROOM_PUSH_MESSAGE,
      object : RoomGameMessageReceiver() {
        override fun onRoomGameMessage(message: PushMsg.RoomGameMessage) {
          // Pushes for other rooms arrive on the same push type, so they are discarded here.
          if (!TextUtils.equals(message.roomId, roomId)) {
            return
          }
          if (message.msgType == 4) {
            // Failed bets are shown to managers only
            if (!RoomUserStatus.INSTANCE.isManager()) {
              return
            }
            StatManager.trackEvent(
              "voiceroom_ssc_comment_betfail_show",
              StatEntity(roomId, message.uid.toString(), message.gameId)
            )
          }

          // After each push the list scrolls to the newest item at the bottom.
          messageAdapter?.let {
            it.addMessage(message)
            if (it.itemCount > 0) {
              messageRecyclerView?.smoothScrollToPosition(it.itemCount - 1)
            }
          }
        }
      }
    )
  }

  override fun onDestroyView() {
    super.onDestroyView()
    exitRoom()
  }

  /**
   * The listener is used only when a failed-bet item is clicked in GameMessageViewHolder.
   */
  fun setMessageListener(listener: MessageListener) {
    this.listener = listener
  }

  /**
   * Scrolling speed and touch scrolling are set here; the rest of the behaviour comes from
   * SmoothScrollLayoutManager.
   */
  private inner class MLinearLayoutManager(context: Context) : SmoothScrollLayoutManager(context) {
    val scrollSpeed = 500f

    override fun canScrollVertically(): Boolean {
      // The user can drag the list only in a hall room and only as a manager.
      return isHallRoom && RoomUserStatus.INSTANCE.isManager()
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, targetPosition: Int) {
      val context = recyclerView.context
      val linearSmoothScroller  = object : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
          // The result is milliseconds per pixel: at densityDpi 480 it is about 1.04 ms, so a 500
          // px scroll takes roughly 520 ms.
          return scrollSpeed / displayMetrics.densityDpi
        }
      }
      linearSmoothScroller.targetPosition = targetPosition
      startSmoothScroll(linearSmoothScroller)
    }
  }

  /**
   * The adapter is an inner class so it can read roomId when parsing history.
   */
  private inner class MessageAdapter2(private val context: Context) :
    RecyclerView.Adapter<GameMessageViewHolder>() {

    private val messages = mutableListOf<PushMsg.RoomGameMessage>()

    override fun onBindViewHolder(holder: GameMessageViewHolder, position: Int) {
      val message = messages[position]
      holder.bind(message)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameMessageViewHolder {
      val view = LayoutInflater.from(context).inflate(R.layout.item_game_message, parent, false)
      return GameMessageViewHolder(view)
    }

    // History is shown oldest first and leaves out failed bets
    fun loadHistory(messageList: List<ChatRoomMessage>) {
      messages.clear()
      // The loop walks from the last index to the first, reversing the order in which the SDK
      // returned the messages.
      for (i in messageList.indices.reversed()) {
        val chatRoomMessage = messageList[i]
        val pushMessage =
          RoomMessageFactory.parsePushMessage(chatRoomMessage, roomId.toLong(), false)
        if (pushMessage is PushMsg.RoomGameMessage && pushMessage.msgType != 4) {
          messages.add(pushMessage)
        }
      }

      this.notifyDataSetChanged()
    }

    /**
     * The list is capped at 20 items: adding a 21st message removes the oldest at index 0.
     */
    fun addMessage(roomGameMessages: PushMsg.RoomGameMessage) {
      messages.add(roomGameMessages)
      notifyDataSetChanged()
      if (messages.size > 20) {
        messages.removeAt(0)
      }
    }

    override fun getItemCount(): Int {
      return messages.size
    }
  }

  private inner class GameMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val messageText = itemView.findViewById<DraweeTextView>(R.id.tv_msg)
    private val avatarView = itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar)

    fun bind(gameMessage: PushMsg.RoomGameMessage) {
      messageText.text = LevelTextHelper.getGameBetMessage(gameMessage)
      // Holders are recycled, so the colour and click listener are set on both branches to avoid
      // keeping a previous message's state.
      if (gameMessage.msgType == 4) {
        messageText.setTextColor(AppContext.getContext().getColor(R.color.color_FF3D71))
      } else {
        messageText.setTextColor(AppContext.getContext().getColor(R.color.white))
      }
      avatarView.setImageURI(gameMessage.avatar)
      if (gameMessage.msgType == 4) {
        itemView.setOnClickListener {
          listener?.onUserClick(gameMessage.uid, gameMessage.imId)
          StatManager.trackEvent(
            "voiceroom_ssc_comment_betfail_click",
            StatEntity(roomId, gameMessage.uid.toString(), gameMessage.gameId)
          )
        }
      } else {
        itemView.setOnClickListener(null)
      }
    }
  }

  interface MessageListener {
    fun onUserClick(uid: Long, imId: String)
  }
}
