/*
 * Lists the accounts on the IM SDK's blacklist and lets the user remove one after confirming in a
 * bottom popup. initView wires the title back button, the adapter's item clicks and the
 * RecyclerView, then loads the list from FriendService. A successful removal reloads the whole
 * list. The adapter is built lazily from the context, so if the fragment has no context when it is
 * first read, it is null and the list stays empty.
 */
package com.dallenia.star.ui.page

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.common.ItemSpacingDecoration
import app.ui.fragment.BaseFragment
import app.context.DensityUtils
import app.context.StatusBarHelper
import app.ui.binding.BlockListBinding
import com.common.data.AppViewModel
import com.dallenia.chatroomsignal.widgets.AppPopupWindow
import com.dallenia.star.R
import com.dallenia.star.baselib.ui.view.CommonTitleLayout
import com.dallenia.star.chat.adapter.BlockMembersAdapter
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.friend.FriendService

class BlockListFragment : BaseFragment() {
    inner class BlockListActions {
        fun navigateBack() {
            this@BlockListFragment.findNavController().navigateUp()
        }
    }

    private lateinit var mBinding: BlockListBinding

    lateinit var appViewModel: AppViewModel

    val blockListAdapter by lazy { context?.let { BlockMembersAdapter(it) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_block_list, container, false)
        initViewModel()
        mBinding = BlockListBinding.bind(view)
        // Giving the binding the view lifecycle owner lets layout expressions observe LiveData
        // only while the view exists.
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.handler = BlockListActions()
        initView()
        return view
    }

    private fun initViewModel() {
        appViewModel = getApplicationViewModel(AppViewModel::class.java)
    }

    private fun loadBlackList() {
        // The blacklist is read synchronously from the SDK and submitted as a whole on each load.
        val blackList = NIMClient.getService(FriendService::class.java).blackList
        blockListAdapter?.submitList(blackList)
    }

    private fun showUnblockDialog(account: String?) {
        // A null or empty account opens no dialog.
        if (!TextUtils.isEmpty(account)) {
            val window = AppPopupWindow(context)
            window.apply {
                setTitle(getString(R.string.unblock_member_ensure))
                setPositiveText(getString(R.string.app_ok))
                setNegativeText(getString(xiaofei.library.hermes.R.string.view_component_button_cancel))
                // Cancel only closes the popup. OK closes it and then sends the unblock request
                // for the captured account.
                setOnNegativeClick { dismissPopup(window, it) }
                setOnPositiveClick { unblockMember(window, account, it) }
            }
            window.showAtLocation(getAttachedActivity(), Gravity.BOTTOM, 0, 0)
        }
    }

    private fun dismissPopup(appPopupWindow: AppPopupWindow, view: View) {
        appPopupWindow.dismiss()
    }

    private fun unblockMember(appPopupWindow: AppPopupWindow, account: String?, view: View) {
        appPopupWindow.dismiss()
        // On success, the list is reloaded from the SDK. The failure and exception callbacks do
        // nothing, so the list stays as it was.
        NIMClient.getService(FriendService::class.java).removeFromBlackList(account).setCallback(object : RequestCallback<Void> {
            override fun onSuccess(param: Void?) {
                loadBlackList()
            }

            override fun onFailed(code: Int) {
            }

            override fun onException(exception: Throwable?) {
            }
        })
    }

    fun initView() {
        StatusBarHelper.adjustForStatusBar(mBinding.titleBar)
        mBinding.titleBar.setListener(object : CommonTitleLayout.OnTitleBackListener {
            override fun onBackClick() {
                mBinding.handler?.navigateBack()
            }
        })
        // The listener is set before the adapter is attached. If blockListAdapter is null, neither
        // a listener nor an adapter is set.
        blockListAdapter?.itemClickListener = object : BlockMembersAdapter.ItemClickListener {
            override fun onItemClick(account: String) {
                showUnblockDialog(account)
            }
        }
        mBinding.list.addItemDecoration(ItemSpacingDecoration(0, DensityUtils.dpToPx(5f)))
        (mBinding.list.layoutManager as LinearLayoutManager).orientation = LinearLayoutManager.VERTICAL
        // The cast above relies on the layout already giving the list a LinearLayoutManager. The
        // decoration's spacing is 5 dp converted to pixels.
        mBinding.list.adapter = blockListAdapter
        loadBlackList()
    }
}
