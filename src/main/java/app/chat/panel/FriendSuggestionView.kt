/*
 * A panel for picking users from a follow list and handing their IM ids to a listener. The
 * constructor inflates the layout, wires the title bar's back button to hide and the close icon to
 * submitSelected, and attaches a FriendListAdapter that keeps the selection. requestFollowList
 * only asks another process over Hermes for the list; the data has to be passed in later through
 * setDataList. submitSelected turns the selected entries into IM ids for the SelectionListener,
 * then clears the selection and hides the panel.
 */
package app.chat.panel

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import app.context.DensityUtils
import app.room.comment.FriendListAdapter
import com.zalrivo.model.pb.RelationC2S
import com.dallenia.star.baselib.ui.view.CommonTitleLayout
import com.dallenia.star.chat.aidl.IMainChatManager
import xiaofei.library.hermes.Hermes
import xiaofei.library.hermes.R

class FriendSuggestionView(context: Context) : ConstraintLayout(context, null) {
    lateinit var listView: RecyclerView
    lateinit var adapter: FriendListAdapter
    private var listener: SelectionListener? = null

    init {
        initView()
    }

    fun initView() {
        View.inflate(context, R.layout.friend_suggestion_layout, this)
        val layout: CommonTitleLayout = findViewById(R.id.common_title)
        val layoutParams = layout.findViewById<View>(R.id.iv_title_back).layoutParams
        (layoutParams as LayoutParams).setMarginStart(DensityUtils.dpToPx(8f))
        layout.setListener(object : CommonTitleLayout.OnTitleBackListener {
            override fun onBackClick() {
                hide()
            }
        })
        adapter = FriendListAdapter()
        listView = findViewById(R.id.rv_list)
        listView.setAdapter(adapter)

        findViewById<View>(R.id.iv_close).setOnClickListener { submitSelected() }
    }

    fun requestFollowList(uid: String) {
        // Does nothing while Hermes is disconnected or uid is empty; otherwise uid must parse as a
        // Long or toLong throws.
        if (Hermes.isConnected() && !TextUtils.isEmpty(uid)) {
            val manager = Hermes.getInstance(IMainChatManager::class.java)
            manager?.getFollowList(uid.toLong(), 0, 100)
        }
    }

    fun submitSelected() {
        val selected = adapter.getSelectedMap()
        // With nothing selected the tap does nothing and the panel stays open.
        if (selected.size > 0) {
            val userIDs = arrayListOf<String>()
            selected.forEach {
                userIDs.add(it.value.getImId())
            }
            // The offline toast only warns: the ids still go to the listener and the panel still
            // closes.
            if (!AppContext.isNetworkAvailable(context)) {
                Toast.makeText(context, R.string.room_chat_nonet, Toast.LENGTH_SHORT).show()
            }
            listener?.onUsersSelected(userIDs)
            adapter.clearSelected()
            visibility = GONE
        }
    }

    fun hide() {
        visibility = GONE
        // Closing with back drops the selection just as a submit does, so the panel opens again
        // with nothing selected.
        adapter?.clearSelected()
    }

    fun setDataList(dataList: ArrayList<RelationC2S.RelationUserInfo>?) {
        // A null or empty list shows the no-user label and leaves the adapter's earlier data in
        // place.
        if (null != dataList && !dataList.isEmpty()) {
            findViewById<View>(R.id.tv_no_user).visibility = GONE
            adapter.setDataList(dataList)
        } else {
            findViewById<View>(R.id.tv_no_user).visibility = VISIBLE
        }
    }

    fun setListener(listener: SelectionListener) {
        this.listener = listener
    }

    interface SelectionListener {
        fun onUsersSelected(users: ArrayList<String>)
    }
}
