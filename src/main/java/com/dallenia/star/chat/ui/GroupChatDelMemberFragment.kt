/*
 * Shows a paged list of family members that the user can select and remove in bulk. Pages are
 * loaded through FamilyMemberOperations, first from initView and then whenever the list is
 * scrolled down to its bottom. mLoading stops a second request from starting while one is still
 * pending, and lastUid is kept on the last listed member. A delete click tracks a stat event,
 * calls batchForceQuit, drops the removed uids from the adapter and posts the new count to the
 * activity-scoped ChatUserViewModel. View models are fetched in onCreate, before onCreateView
 * builds the binding and runs initView, which reads them.
 */
package com.dallenia.star.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.user.info.UserManager
import app.util.ToastUtils
import app.stat2.StatManager
import app.ui.fragment.BaseFragment
import app.context.Logger
import app.context.RecyclerUtils
import app.context.StatusBarHelper
import app.chat.adapter.FamilyMembersAdapter
import app.chat.viewmodel.ChatUserViewModelFactory
import app.ui.binding.GroupDelMemberBinding
import app.family.request.FamilyMemberOperations
import app.lifecycle.FamilyRoleFormatter
import com.zalrivo.model.pb.FamilyMembers
import com.common.data.AppViewModel
import com.dallenia.star.R
import com.dallenia.star.baselib.ui.view.CommonTitleLayout
import com.dallenia.star.chat.state.ChatUserViewModel
import com.dallenia.stat.StatEntity

class GroupChatDelMemberFragment: BaseFragment() {

  private lateinit var mBinding: GroupDelMemberBinding
  private val mMemberAdapter: FamilyMembersAdapter by lazy {
    FamilyMembersAdapter(R.layout.layout_remove_item)
  }
  private lateinit var mFamilyMemberViewModel: FamilyMemberOperations
  private lateinit var mChatUserViewModel: ChatUserViewModel
  private lateinit var mAppViewModel: AppViewModel
  /**
   * Set to true just before each page request and back to false when its result arrives, so
   * repeated onScrolled calls at the bottom cannot start overlapping requests.
   */
  private var mLoading = false

  inner class MemberActions {
    fun goBack() {
      findNavController().navigateUp()
    }

    fun onDeleteClick() {
      // With nothing selected, no stat event is tracked and no request is sent.
      if (mMemberAdapter.selectedMembers.isEmpty()) {
        return
      }
      // The ?.let gives null when the role LiveData has no value, but the plain .let that follows
      // still runs, so the event is tracked with a null role label.
      mChatUserViewModel.familyRoleLiveData.value?.let {
        FamilyRoleFormatter.INSTANCE.getRoleLabel(it)
      }.let {
        StatManager.trackEvent("chat_family_member_delete_click", StatEntity(
          mChatUserViewModel.familyId.toString(), mMemberAdapter.selectedUids, it))
      }
      mFamilyMemberViewModel
        .batchForceQuit(
          UserManager.getInstance().userId,
          mChatUserViewModel.familyId,
          mMemberAdapter.selectedMembers
        ).observe(viewLifecycleOwner) {
          // A failed result or null data only shows the generic error toast and leaves the list
          // unchanged.
          if (it.isSucceed && it.data != null) {
            // Move the paging cursor to the last member that was not removed
            if (mMemberAdapter.data.isNotEmpty()) {
              // This walks back from the end and stops at the first uid missing from successList.
              // For example, data [a, b, c] with success [c] sets lastUid to b. If every member
              // was removed, lastUid stays as it was. It runs before removeMembers, so the indexes
              // still match the full list.
              for (i in mMemberAdapter.data.size - 1 downTo 0) {
                if (!(it.data as FamilyMembers.BatchFamilyOperateActionRsp).successListList.contains(mMemberAdapter.data[i].uid)) {
                  mFamilyMemberViewModel.lastUid = mMemberAdapter.data[i].uid
                  break
                }
              }
            }
            Logger.d("batchoperate result", (it.data as FamilyMembers.BatchFamilyOperateActionRsp).toString())
            mMemberAdapter.removeMembers((it.data as FamilyMembers.BatchFamilyOperateActionRsp).successListList)
            // Shows the number of members that could not be removed. The singular string is used
            // for a count of 0 or 1.
            mBinding.emptyText.text = String.format(getString(if ((it.data as FamilyMembers.BatchFamilyOperateActionRsp).failListCount <= 1) R.string.delete_count else R.string.delete_counts), (it.data as FamilyMembers.BatchFamilyOperateActionRsp).failListCount)
            // postValue lets other screens sharing the activity view model see the new member
            // count.
            mChatUserViewModel.memberCountLiveData.postValue(mMemberAdapter.data.size)
          } else {
            ToastUtils.showShortToast(xiaofei.library.hermes.R.string.error_toast_error)
          }
        }

    }

  }

  private fun initViewModels() {
    mAppViewModel = getApplicationViewModel(AppViewModel::class.java)
    mChatUserViewModel = getActivityViewModelWithFactory(
      ChatUserViewModelFactory(
        arguments,
        mAppViewModel.userInfoLiveData
      ),
      ChatUserViewModel::class.java
    )
    mFamilyMemberViewModel = getFragmentViewModel(FamilyMemberOperations::class.java)
  }

  private fun showToast(msg: String) {
    ToastUtils.showText(msg)
  }

  private fun initView() {
    mBinding.titleLayout.listener = object : CommonTitleLayout.OnTitleBackListener {
      override fun onBackClick() {
        mBinding.handler?.goBack()
      }
    }
    // The delete control shows how many members are selected and stays disabled until at least one
    // is picked.
    mBinding.emptyText.text = String.format(getString(if (mMemberAdapter.selectedMembers.size <= 1) R.string.delete_count else R.string.delete_counts, mMemberAdapter.selectedMembers.size))
    mBinding.emptyText.isEnabled = false
    // Each tap flips the selection for that row, then refreshes the enabled state and the count
    // text.
    mMemberAdapter.setOnItemClickListener { adapter, view, position ->
      mMemberAdapter.toggleSelection(position)
      mBinding.emptyText.isEnabled = mMemberAdapter.selectedMembers.size > 0
      mBinding.emptyText.text = String.format(getString(if (mMemberAdapter.selectedMembers.size <= 1) R.string.delete_count else R.string.delete_counts, mMemberAdapter.selectedMembers.size))
    }
    // The role is read once at this point. A role that arrives later in the LiveData does not
    // reach the adapter.
    mMemberAdapter.requiredRole = (mChatUserViewModel.familyRoleLiveData.value)
    mBinding.recyclerView.adapter = mMemberAdapter
    mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The next page loads only when the list is at its bottom, the scroll is downward (dy > 0)
        // and no request is pending.
        if (RecyclerUtils.instance.isScrolledToBottom(recyclerView) && dy > 0 && !mLoading) {
          loadData()
        }
      }
    })
    loadData()
  }

  /**
   * The first non-empty page replaces the adapter data and later pages are appended; lastUid then
   * moves to the last uid of the page. An empty page or a failure only shows a toast while the
   * list is still empty, so a later page that fails gives no message.
   */
  fun loadData() {
    mLoading = true
    mFamilyMemberViewModel
      .getFamilyMembersList(
        UserManager.getInstance().userId,
        mChatUserViewModel.familyId,
        mFamilyMemberViewModel.pageSize
      )
      .observe(
        viewLifecycleOwner
      ) {
        mLoading = false
        if (it.isSucceed && it.getData() != null) {
          val rsp: FamilyMembers.GetFamilyMembersListRsp? = it.getData() as FamilyMembers.GetFamilyMembersListRsp?
          rsp?.let { info ->
            if(info.familyMembersInfoList.isNotEmpty()) {
              val list = info.familyMembersInfoList
              if(mMemberAdapter.data.isEmpty()) {
                mMemberAdapter.setList(list)
              } else {
                mMemberAdapter.addData(list)
              }
              mFamilyMemberViewModel.lastUid = list.last().uid
              // Returning here skips the no-data toast below.
              return@observe
            }
          }
          if (mMemberAdapter.data.isEmpty()) {
            showToast(getString(R.string.error_hint_nodata))
          }
        } else {
          if (mMemberAdapter.data.isEmpty()) {
            showToast(it.errorMessage)
          }
        }
      }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // View models must exist before onCreateView, because initView reads mChatUserViewModel.
    initViewModels()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.layout_delete_member, container, false)
    mBinding = GroupDelMemberBinding.bind(view)
    mBinding.lifecycleOwner = viewLifecycleOwner
    // The handler is set before initView, because the title back listener calls handler?.goBack.
    mBinding.handler = MemberActions()
    initView()
    StatusBarHelper.applyTo(mBinding.titleLayout)
    return view
  }
}
