/*
 * Shows one person-to-person IM conversation as a bottom-anchored list of official messages, and
 * opens a tapped link through the app router. onCreate has to run in a set order: the binding
 * comes first, then the account, then the view models, and only then the views. The view-model
 * factory reads currentAccount, and initViews observes the view model, so moving either step
 * earlier breaks setup. While the page is in the foreground, the messaging SDK is told that this
 * account is the one being chatted with, and onPause clears that again. Showing the page, a failed
 * send and a link click each record a stats event.
 */
package com.dallenia.star.family

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.common.data.AppViewModel
import com.dallenia.imlib.IMAssistant
import com.dallenia.imlib.chat.IMMessageViewModel
import com.dallenia.star.R
import com.dallenia.star.ui.page.BaseLanguageActivity
import com.dallenia.stat.StatEntity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import app.context.DensityUtils
import app.context.StatusBarHelper as StatusBarUtils
import app.family.adapter.OfficialMessageAdapter
import app.im.chat.ChatViewModelFactory
import app.router.AppRouter
import app.stat2.StatManager
import app.ui.binding.FamilyMessageBinding
import app.ui.badge.SpaceItemDecoration
import app.user.info.UserManager

@Route(path = "/app/familymessage")
class FamilyMessageActivity : BaseLanguageActivity() {

    @JvmField
    var currentAccount: String = ""

    var targetId: String = ""

    lateinit var mBinding: FamilyMessageBinding

    /**
     * An empty handler object, passed to the binding in onCreate.
     */
    inner class PagePresenter

    /**
     * The adapter is built on first use, which is when initViews attaches it to the list.
     */
    val chatAdapter by lazy {
        OfficialMessageAdapter(this)
    }

    lateinit var imMessageViewModel: IMMessageViewModel

    lateinit var appViewModel: AppViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_family_noti
        )
        mBinding.lifecycleOwner = this
        mBinding.setHandler(PagePresenter())
        mBinding.title.setListener {
            finish()
        }
        // This must run before initViewModels, because the factory there captures currentAccount
        // when it is built.
        loadCurrentAccount()
        initViewModels()
        initViews()
        StatManager.instance.trackEvent("chat_familymessage_show")
    }

    override fun onPause() {
        super.onPause()
        NIMClient.getService(MsgService::class.java)
            .setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None)
    }

    override fun onResume() {
        super.onResume()
        // This uses the same account and P2P session type as the view model, so the SDK treats
        // this conversation as the one on screen.
        NIMClient.getService(MsgService::class.java)
            .setChattingAccount(currentAccount, SessionTypeEnum.P2P)
    }

    fun loadCurrentAccount() {
        // Whatever this returns becomes both the chatting account and the session id given to
        // ChatViewModelFactory.
        currentAccount = IMAssistant.getAppKey()
    }

    fun initViews() {
        StatusBarUtils.applyStatusBarPadding(mBinding.title)
        val layout = mBinding.refreshLayout
        // The third argument, reverseLayout set to true, lays out items from the bottom up, so
        // position 0 sits at the bottom of the list.
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        layout.recyclerView.addItemDecoration(
            SpaceItemDecoration(
                0,
                DensityUtils.dpToPx(20f)
            )
        )
        layout.recyclerView.layoutManager = layoutManager
        layout.setAdapter(chatAdapter)
        imMessageViewModel.messages.observe(this, {
            // If the loading flag is set when data arrives, that emission only clears the flag and
            // is dropped. Emissions after that go to the adapter.
            if (imMessageViewModel.loading.compareAndSet(true, false).not()) {
                chatAdapter.submitData(lifecycle, it)
                // itemCount is read 100 ms after submitData rather than straight away, so the
                // empty view is updated once the adapter has had time to apply the new page.
                Handler().postDelayed(
                    {
                        updateEmptyView()
                    },
                    100
                )
            }
        })

        imMessageViewModel.itemUpdates.observe(this, {
            // The whole update is passed as the payload, so the adapter can rebind just the
            // changed parts of that row.
            chatAdapter.notifyItemChanged(it.position, it)
            if (it.imMessage.status == MsgStatusEnum.fail) {
                StatManager.instance.trackEvent(
                    "chat_send_fail",
                    StatEntity(it.imMessage.sessionId, targetId)
                )
            }
        })
        chatAdapter.setOnLinkClickListener(object : OfficialMessageAdapter.OnLinkClickListener {
            override fun onLinkClick(position: Int, link: String) {
                AppRouter.handleLink(this@FamilyMessageActivity, link)
                StatManager.instance.trackEvent("chat_familymessage_detail_click",
                    StatEntity(UserManager.getInstance().followerCount.toString()))
            }
        })

    }

    private fun updateEmptyView() {
        // The empty text shows only when the adapter holds no items. This check runs only after
        // message data has been submitted.
        if (chatAdapter.itemCount == 0) {
            mBinding.emptyText.visibility = View.VISIBLE
        } else {
            mBinding.emptyText.visibility = View.GONE
        }
    }

    fun initViewModels() {
        // AppViewModel is shared across the app, while the message view model lives only as long
        // as this activity.
        appViewModel = getApplicationScopeViewModel(AppViewModel::class.java)
        imMessageViewModel = getActivityScopeViewModel(
            ChatViewModelFactory(lifecycle, currentAccount, SessionTypeEnum.P2P),
            IMMessageViewModel::class.java
        )
    }
}
