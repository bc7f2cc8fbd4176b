/*
 * Provides an in-game chat panel that lists messages through a paging adapter and sends text
 * through a ChatActions listener. Construction inflates the layout and attaches a fresh adapter
 * whose room-entry and simple-message taps go to the listener. setUserInfo and gameViewModel must
 * be set before the send button is used or showChatList is called, because both are lateinit and
 * read there. While the panel is visible, keyboard height changes push the content up.
 */
package app.chat.game

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.holder.ChatMessageAdapter
import app.chat.invite.ChatActionListener
import app.chat.invite.ChatInviteHelper
import app.context.DensityUtils
import app.context.KeyboardHelper
import app.context.Logger
import app.net.api2.ChatActions
import app.stat2.StatManager
import com.common.data.user.data.UserInfo
import com.dallenia.chatroomsignal.router.EnterRoomSource
import com.dallenia.imlib.chat.message.IMsgItem
import com.dallenia.refresh.view.PagingRefreshLayout
import com.dallenia.star.game.chat.data.SimpleMsg
import com.dallenia.star.game.chat.data.SimpleMsgItem
import com.dallenia.star.state.GameViewModel
import com.dallenia.stat.StatEntity
import xiaofei.library.hermes.R

class GameChatLayout(context: Context) :
    ConstraintLayout(context, null), View.OnClickListener, KeyboardHelper.KeyboardListener {
    lateinit var nameTv: TextView
    lateinit var refreshLayout: PagingRefreshLayout
    lateinit var inputEt: EditText
    lateinit var sendTv: View
    private var listener: ChatActions? = null
    lateinit var chatAdapter: ChatMessageAdapter
    lateinit var mUserInfo: UserInfo
    lateinit var gameViewModel: GameViewModel
    private lateinit var mContentLayout: ConstraintLayout

    fun initView() {
        inflate(context, R.layout.chat_layout, this)
        nameTv = findViewById(R.id.tv_name)
        refreshLayout = findViewById(R.id.refresh_layout)
        inputEt = findViewById(R.id.et_input)
        sendTv = findViewById(R.id.iv_send)
        sendTv.setOnClickListener(this)
        findViewById<View>(R.id.iv_close).setOnClickListener(this)
        // Makes the root clickable so it consumes taps on the panel background; those clicks match
        // no branch in onClick.
        setOnClickListener(this)
        mContentLayout = findViewById(R.id.content_layout)
        // With reverseLayout true, position 0 is drawn at the bottom, and scrollToPosition(0)
        // brings the list to that end.
        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        refreshLayout.recyclerView.layoutManager = manager
        initChatAdapter()
        refreshLayout.setAdapter(chatAdapter)
    }

    fun attachKeyboard() {
        KeyboardHelper.getInstance().setKeyboardListener(this, this, false)
    }

    fun initChatAdapter() {
        chatAdapter = ChatMessageAdapter()
        // Forwards only room entry and simple-message taps, and only when a listener is set; the
        // other callbacks do nothing here.
        chatAdapter.callback = object : ChatActionListener {
            override fun onEnterRoom(roomId: String, from: EnterRoomSource) {
                listener?.onEnterRoom(roomId, from)
            }

            override fun onSimpleMsgClick(simpleMsg: SimpleMsg) {
                listener?.onMessage(simpleMsg)
            }

            override fun onMsgItemClick(msgItem: IMsgItem) {
            }

            override fun onUrlClick(url: String?, group: String?, scene: String?) {
            }

            override fun onMuteChanged(target: String, mute: Boolean) {
            }
        }
    }

    /**
     * A text sent by this user always jumps to position 0. Otherwise the list follows only when
     * the user is near that end: a first visible position of 4 scrolls to 0, while 25 keeps the
     * user's place.
     */
    fun onMessageSent(isSendText:Boolean){
        Logger.d("nim","GameChatLayout sendByMe $isSendText")
        if(isSendText){
            refreshLayout.recyclerView.scrollToPosition(0)
        }else{
            val manager = refreshLayout.recyclerView.layoutManager as LinearLayoutManager
            if(manager.findFirstVisibleItemPosition() < 10){
                refreshLayout.recyclerView.scrollToPosition(0)
            }
        }
    }

    fun setPagingData(pagingData: PagingData<SimpleMsgItem>, lifecycle: Lifecycle) {
        Logger.d("nim","GameChatLayout setPagingData")
        chatAdapter.submitData(lifecycle, pagingData)

    }

    fun setItemData(msgItem: SimpleMsgItem) {
        Logger.d("nim","GameChatLayout setItemData")
        // Passes the item as a payload for a partial rebind; msgItem.position must be its current
        // adapter position.
        chatAdapter.notifyItemChanged(msgItem.position,msgItem)
    }

    fun setListener(gameChatListener: ChatActions) {
        listener = gameChatListener
    }

    fun showChatList() {
        StatManager.instance.trackEvent(
            "chat_show", StatEntity(
                mUserInfo.userId, null,
                "gameChatlist"
            )
        )
        KeyboardHelper.getInstance().setKeyboardListener(this, this, true)
    }

    /**
     * Also overwrites three fields on the shared ChatInviteHelper instance, taken from
     * profilePhoto, gender and nickname.
     */
    fun setUserInfo(userInfo: UserInfo) {
        mUserInfo = userInfo
        nameTv.text = mUserInfo.nickname
        ChatInviteHelper.INSTANCE.apply {
            sessionGameId = mUserInfo.profilePhoto
            sessionType = mUserInfo.gender
            sessionSource = mUserInfo.nickname
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_send) {
            val msg = inputEt.text.toString()
            // Empty input returns before the field is cleared or the click is tracked.
            if (TextUtils.isEmpty(msg)) {
                return
            }
            // A flagged message is not sent, but the field is still cleared and the click still
            // tracked.
            if (gameViewModel.isDirtyWord(msg)) {
                Toast.makeText(context, R.string.dirty_word_toast, Toast.LENGTH_SHORT).show()
            } else {
                listener?.sendText(msg)
            }

            inputEt.setText("")
            StatManager.instance.trackEvent(
                "chat_send_click", StatEntity(
                    mUserInfo.userId,
                    "text", "gameChatlist"
                )
            )
        } else if (v?.id == R.id.iv_close || v?.id == R.id.ll_cancel) {
            visibility = View.GONE
            listener?.onChatClosed()
        }
    }

    init {
        initView()
    }

    /**
     * Ignored while the panel is hidden. The margin is at least 200 dp: at 2x density that is 400
     * px, so a bottom of 300 px gives 400 and a bottom of 700 px gives 700. The content layout
     * needs a RelativeLayout parent for the cast.
     */
    override fun onKeyboardHeightChanged(bottom: Int) {
        if (visibility == View.VISIBLE) {
            mContentLayout.layoutParams = (mContentLayout.layoutParams as RelativeLayout.LayoutParams).apply {
                bottomMargin = if (bottom < DensityUtils.dp(200f)) {
                    DensityUtils.dp(200f)
                } else {
                    bottom
                }
            }
        }
    }

}
