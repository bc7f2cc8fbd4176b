/*
 * Shows a contact list inside a game screen. Picking a contact hands that user to a callback and
 * hides the layout. Construction inflates the layout, wires the title back button and the adapter,
 * and asks the main chat manager through Hermes to load contacts. setData supplies the list and
 * toggles the empty view. setListener must be called before any item is clicked, because mListener
 * is lateinit and reading it unset throws. Each refresh records a show event and each pick a click
 * event.
 */
package com.dallenia.star.chat.ui

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.chat.adapter.ChatListAdapter
import app.net.api2.UserInfoCallback
import app.stat2.StatManager
import app.ui.adapter.BaseBindingAdapter
import com.common.data.user.data.UserInfo
import com.dallenia.star.R
import com.dallenia.star.baselib.ui.view.CommonTitleLayout
import com.dallenia.star.chat.aidl.IMainChatManager
import com.dallenia.star.game.chat.data.SimpleContact
import com.dallenia.stat.StatEntity
import xiaofei.library.hermes.Hermes

class GameContactLayout(
    context: Context
) : ConstraintLayout(context, null) {

    /**
     * Created on first access, which happens during initView, called from the init block.
     */
    private val contactsAdapterLazy = lazy { ChatListAdapter() }
    private lateinit var mEmptyView: View
    private lateinit var mListener: UserInfoCallback
    private lateinit var mRecyclerView: RecyclerView
    private val contactsAdapter: ChatListAdapter
        get() = contactsAdapterLazy.value

    fun initView() {
        View.inflate(context, R.layout.layout_game_contact, this)
        (findViewById<View>(R.id.title) as CommonTitleLayout).listener = object : CommonTitleLayout.OnTitleBackListener {
            override fun onBackClick() {
                hide()
            }
        }
        findViewById<RecyclerView>(R.id.rv_chat).let {
            mRecyclerView = it
            mEmptyView = findViewById(R.id.no_content)
            it.adapter = contactsAdapter.apply {
                setOnItemClickListener(object: BaseBindingAdapter.OnItemClickListener<UserInfo> {
                    override fun onItemClick(item: UserInfo, position: Int) {
                        val statManager = StatManager
                        statManager.trackEvent(
                            "noti_click",
                            StatEntity("chat_show", null, "game")
                        )
                        mListener.onUserInfoUpdated(item)
                        // The adapter has no visibility, so this resolves to the enclosing layout
                        // and hides it just as hide() does.
                        visibility = View.GONE
                    }
                })
            }
            refreshContacts()
        }
    }

    fun refreshContacts() {
        // Loading is skipped while Hermes is not connected, but the show event below is still
        // tracked.
        if (Hermes.isConnected()) {
            val instance = Hermes.getInstance(IMainChatManager::class.java)
            instance?.loadContacts()
        }
        val statManager = StatManager
        statManager.trackEvent(
            "noti_show",
            StatEntity(null, "game", null)
        )
    }

    fun hide() {
        visibility = View.GONE
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so
     * contactsAdapterLazy already exists when initView uses it.
     */
    init {
        initView()
    }

    fun setData(data: ArrayList<SimpleContact>?) {
        contactsAdapter.submitList(data)
        // A null list counts as empty and shows the no-content view.
        if (data.isNullOrEmpty()) {
            mEmptyView.visibility = View.VISIBLE
        } else {
            mEmptyView.visibility = View.GONE
        }
    }

    fun setListener(listener: UserInfoCallback) {
        this.mListener = listener
    }
}
