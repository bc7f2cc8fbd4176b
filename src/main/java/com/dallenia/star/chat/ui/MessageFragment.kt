package com.dallenia.star.chat.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import app.contacts.ContactsViewModelFactory
import app.ui.adapter.BaseBindingAdapter
import app.ui.fragment.BaseFragment
import app.ui.adapter2.NavigationHelper
import app.context.DensityUtils
import app.context.StatusBarHelper
import app.chat.invite.ChatInviteHelper
import app.chat.viewmodel.UserInfoViewModel
import app.ui.binding.MessageListBinding
import app.stat2.StatManager
import app.user.info.UserManager
import com.common.data.AppViewModel
import com.common.data.user.data.UserInfo
import com.google.gson.Gson
import com.dallenia.imlib.IMAssistant
import com.dallenia.imlib.contacts.IMContactsViewModel
import com.dallenia.imlib.login.IMLoginManager
import com.dallenia.relationship.ui.FanListActivity
import com.dallenia.star.R
import com.dallenia.star.chat.adapter.ContactsAdapter
import com.dallenia.star.chat.bean.GroupExtensionInfo
import com.dallenia.star.chat.bean.SessionInfo
import com.dallenia.star.family.FamilyMessageActivity
import com.dallenia.star.state.MainViewModel
import com.dallenia.star.ui.dialog.FriendUserDialog
import com.dallenia.stat.StatEntity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact

open class MessageFragment : BaseFragment(), IMLoginManager.LoginResultListener {
    val contactsAdapter: ContactsAdapter by lazy { ContactsAdapter() }
    private var contactsLoaded: Boolean = false
    private lateinit var contactsViewModel: IMContactsViewModel
    private lateinit var mViewModel: UserInfoViewModel
    private lateinit var mainViewModel: MainViewModel
    private lateinit var appViewModel: AppViewModel
    lateinit var mBinding: MessageListBinding
    private var userDialog: FriendUserDialog? = null

    var compactMode = true

    var tabName: String = "tab"

    override fun onLoginSucceeded() {
        // A refresh happens once per fragment instance from login. After that only events, the
        // refresh button or the view-created check reload.
        if (!contactsLoaded) {
            contactsLoaded = true
            contactsViewModel.refresh()
        }
    }

    override fun onBackPressed() {
        // 返回
        navigateUp()
    }

    fun updateFanRedDot() {
        val token = AppViewModel.followerCount
        // Any positive follower count shows the dot. onFanClick resets the count to 0.
        mBinding.bottomDivider.visibility = if (token > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    open fun navigateUp() {
        findNavController().navigateUp()
    }

    fun initViewModels() {
        appViewModel = this.getApplicationViewModel(AppViewModel::class.java)
        mViewModel = this.getFragmentViewModel(UserInfoViewModel::class.java)
        mainViewModel = this.getActivityViewModel(MainViewModel::class.java)
        contactsViewModel = this.getFragmentViewModelWithFactory(
            ContactsViewModelFactory(lifecycle, appViewModel.userLevelLiveData),
            IMContactsViewModel::class.java
        )
    }

    open fun onSessionClick(sessionInfo: SessionInfo) {
        val bundle = Bundle().apply {
            putParcelable("key_bundle", sessionInfo)
            putString("from", "chatlist")
        }
        NavigationHelper.navigateFragmentToWithArgs(this, R.id.navigation_chat, bundle)
        val imId = if (sessionInfo.sessionType == SessionTypeEnum.P2P) {
            ChatInviteHelper.getLastImIdSegment(sessionInfo.sessionId)
        } else {
            // Any failure falls back to an empty id. This includes a null extServer, where
            // fromJson returns null and reading id throws.
            try {
                val gson = Gson()
                val groupInfo = gson.fromJson(sessionInfo.team?.extServer, GroupExtensionInfo::class.java)
                groupInfo.id.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        StatManager.instance.trackEvent(
            "noti_click",
            StatEntity(
                "chat_show",
                null,
                tabName
            )
        )

        StatManager.instance.trackEvent(
            "noti_chat_click", StatEntity(
                null,
                imId,
                "chatlist"
            )
        )
    }

    /**
     * 从列表中移除助手会话，若有未读消息则显示家族消息红点
     */
    fun removeSelfSession(list: MutableList<RecentContact>) {
        val s = IMAssistant.getAppKey()
        var i = 0
        val size = list.size
        // size is read once, so the loop must stop right after removeAt. Only the first matching
        // contact is removed.
        while (i < size) {
            val recentContact = list[i]
            if (recentContact.contactId == s) {
                if (recentContact.unreadCount > 0) {
                    // This only ever shows the dot. It is hidden again in onFamilyClick, which
                    // also clears this session's unread count.
                    mBinding.inputDivider.visibility = View.VISIBLE
                }
                list.removeAt(i)
                break
            }
            i++
        }
    }

    open fun initView() {
        if (compactMode) {
            StatusBarHelper.adjustForStatusBar(mBinding.inputLayout)
        } else {
            // Outside compact mode the two icons are forced to 40dp squares. This cast requires
            // both to sit in a ConstraintLayout.
            val size = DensityUtils.dpToPx(40f)
            mBinding.sendButton.apply {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = size
                    height = size
                }
            }
            mBinding.closeButton.apply {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = size
                    height = size
                }
            }
            mBinding.inputLayout.setPadding(0, 0, 0, 0)
            mBinding.root.setPadding(0, 0, 0, 0)
        }
        mBinding.messageList.apply {
            contactsAdapter.apply {
                setOnItemClickListener(object :
                    BaseBindingAdapter.OnItemClickListener<SessionInfo> {
                    override fun onItemClick(sessionInfo: SessionInfo, position: Int) {
                        // Only team sessions record their position for the redraw in onResume. Any
                        // other click stores -1 so no stale row is redrawn.
                        if (sessionInfo.sessionType == SessionTypeEnum.Team) {
                            contactsViewModel.unreadCount = position

                        } else {
                            contactsViewModel.unreadCount = -1
                        }
                        onSessionClick(sessionInfo)
                    }
                })
            }.also { this@apply.adapter = it }
        }
    }

    fun updateUserDialog(userInfo: UserInfo) {
        userDialog?.let {
            // A dialog that is not showing is left unchanged.
            if (it.isShowing) {
                it.bindUserInfo(userInfo)
            }
        }
    }

    inner class ActionHandler {
        fun onBackClick() {
            // 返回
            navigateUp()
        }

        fun onFamilyClick() {
            IMAssistant.clearUnreadCount(
                IMAssistant.getAppKey(),
                SessionTypeEnum.P2P
            )
            mBinding.inputDivider.visibility = View.GONE
            startActivity(Intent(context, FamilyMessageActivity::class.java))

            StatManager.instance.trackEvent(
                "chat_familymessage_click",
                StatEntity("${UserManager.getInstance().followerCount}")
            )
        }

        fun onRefreshClick() {
            // Refreshing before login is skipped. onLoginSucceeded loads the list instead.
            if (IMLoginManager.getInstance().isLoggedIn()) {
                contactsViewModel.refresh()
            }
        }

        fun onFanClick() {
            startActivity(Intent(context, FanListActivity::class.java))
            AppViewModel.followerCount = 0
            mBinding.bottomDivider.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_message_list, container, false)

        // View models must exist before initView, because the item click listener writes to
        // contactsViewModel.
        initViewModels()
        mBinding = MessageListBinding.bind(view)
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.setListener(ActionHandler())
        initView()

        return view
    }

    override fun onDestroyView() {
        // Passing false unregisters the listener added in onViewCreated, so login callbacks stop
        // once the binding is gone.
        IMLoginManager.getInstance().registerLoginListener(this, false)
        super.onDestroyView()
    }

    override fun onPause() {
        // The account set in onResume is cleared while the list is not visible.
        super.onPause()
        (NIMClient.getService(MsgService::class.java)) // 设置当前会话
            .setChattingAccount(
                MsgService.MSG_CHATTING_ACCOUNT_NONE,
                SessionTypeEnum.None
            )
    }

    override fun onResume() {
        super.onResume()
        // unreadCount holds the adapter position of the last clicked team session, or -1. Only
        // that row is redrawn on return, so a team row's unread state updates without resubmitting
        // the list.
        if (contactsViewModel.unreadCount >= 0) {
            contactsAdapter.notifyItemChanged(contactsViewModel.unreadCount)
        }
        (NIMClient.getService(MsgService::class.java)).setChattingAccount(
            "all",
            SessionTypeEnum.None
        ) // 设置当前会话
        StatManager.instance.trackEvent(
            "noti_show",
            StatEntity(
                null,
                tabName
            )
        )
        updateFanRedDot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contactsViewModel.recentContactsLiveData.observe(viewLifecycleOwner) { recentList ->
            recentList?.let {
                // The assistant session is removed before submitList, so it never appears as a
                // row. The empty check below also counts the list after removal.
                removeSelfSession(it)
                contactsAdapter.submitList(it)

                if (it.isEmpty())  {
                    mBinding.inputHint.visibility = View.VISIBLE
                    mBinding.inputHint.visibility = View.VISIBLE
                } else {
                    mBinding.inputHint.visibility = View.GONE
                    mBinding.inputHint.visibility = View.GONE
                }
            }
        }

        mViewModel.chatUserInfo.observe(viewLifecycleOwner) {
            it?.let {
                updateUserDialog(it)
            }
        }
        // Every emitted event reloads the contact list, whatever its value.
        appViewModel.eventLiveData.observe(viewLifecycleOwner) {
            contactsViewModel.refresh()
        }

        // If already logged in, contactsLoaded is set before the listener is registered, so a
        // later onLoginSucceeded does not refresh a second time.
        val loginManager = IMLoginManager.getInstance()
        if (loginManager.isLoggedIn()) {
            contactsLoaded = true
            contactsViewModel.refresh()
        }
        loginManager.registerLoginListener(this, true)
    }
}
