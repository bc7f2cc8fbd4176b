/*
 * Builds the settings screen for a family group chat: a short member strip, a do-not-disturb
 * switch, and entries for inviting, deleting, listing members and leaving the family. onCreate
 * resolves the view models, then onCreateView binds the layout, gives the data-binding layer a
 * SettingActions instance for clicks, and runs initView, which issues the first loadData. loadData
 * fetches the family record and a member list, and posts the fetched role into the activity-scoped
 * ChatUserViewModel. A role observer then enables or disables controls by rank. Opening the member
 * list calls setMuted(true), which onResume checks through isMuted() to decide whether to reload.
 */
package com.dallenia.star.chat.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.user.info.UserManager
import app.util.ToastUtils
import app.ui.base.CommonDialog
import app.ui.fragment.BaseFragment
import app.ui.adapter2.NavigationHelper
import app.context.StatusBarHelper
import app.chat.invite.ChatInviteHelper
import app.chat.adapter.FamilyMemberItem
import app.chat.viewmodel.ChatUserViewModelFactory
import app.ui.binding.BaseChatSettingBinding
import app.family.dialog.menu.FamilyShareDialog
import app.family.request.FamilyMemberOperations
import app.family.request.FamilyMembersRepository
import app.lifecycle.FamilyRoleFormatter
import app.stat2.StatManager
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrivo.model.pb.Constant
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.data.AppViewModel
import com.dallenia.star.R
import com.dallenia.star.baselib.ui.view.CommonTitleLayout
import com.dallenia.star.chat.state.ChatUserViewModel
import com.dallenia.star.chat.state.GroupChatSettingViewModel
import com.dallenia.stat.StatEntity
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum

class GroupChatSettingFragment : BaseFragment() {
    /**
     * All five view models are lateinit and assigned in initDataManager from onCreate, so nothing
     * may read them earlier. ChatUserViewModel is activity-scoped and shared; the others are
     * scoped to this fragment.
     */
    private lateinit var mAppViewModel: AppViewModel
    private lateinit var mChatUserViewModel: ChatUserViewModel
    private lateinit var mViewModel: GroupChatSettingViewModel
    private lateinit var mFamilyMemberViewModel: FamilyMemberOperations
    private lateinit var mFamilyDetailViewModel: FamilyMembersRepository

    private lateinit var mBinding: BaseChatSettingBinding

    /**
     * First read happens in initView during onCreateView while attached. If context were null
     * then, the lazy value would stay null for good, and every submitList call would be skipped by
     * the safe call.
     */
    private val membersAdapter by lazy {
        context?.let { FamilyMemberItem(it) }
    }

    /**
     * The same origin tag goes to the share dialog, the share route and the statistics events.
     */
    private val pageFrom: String = "family_chat"

    /**
     * Bound to the layout as its listener in onCreateView. As an inner class it reads the
     * fragment's view models and arguments directly.
     */
    inner class SettingActions {
        fun onAddMemberClick() {
            // Role label for statistics only. It stays null while familyRoleLiveData has no value,
            // and the event is still sent.
            val currentRfole =
                mChatUserViewModel.familyRoleLiveData.value?.let { FamilyRoleFormatter.INSTANCE.getRoleLabel(it) }
            FamilyShareDialog(context, pageFrom).apply {
                setConfirmListener { onShareClick(it) }
                setInviteListener { onInviteShareClick(it) }
                // Tapping a contact in the dialog sends a direct family invite rather than opening
                // the share route.
                setItemClickListener { adapter, _, position ->
                    onMemberItemClick(
                        adapter,
                        position
                    )
                }
                // The bottom sheet is not shown once the host activity is finishing. The click
                // statistic below is recorded either way.
                if (!this@GroupChatSettingFragment.getAttachedActivity().isFinishing) {
                    showBottom(this@GroupChatSettingFragment.getAttachedActivity().window.decorView)
                }
            }
            StatManager.trackEvent(
                "chat_family_set_add_click",
                StatEntity("${mChatUserViewModel.familyId}", null, currentRfole)
            )
        }

        fun onDeleteClick() {
            // Forwards this fragment's own arguments unchanged, so the next screen gets the same
            // identifiers this one was opened with.
            NavigationHelper.navigateFragmentToWithArgs(this@GroupChatSettingFragment, R.id.action_to_inputFamilyNameFragment, arguments)
            val currentRfole =
                mChatUserViewModel.familyRoleLiveData.value?.let { FamilyRoleFormatter.INSTANCE.getRoleLabel(it) }
            StatManager.trackEvent(
                "chat_family_set_delete_click",
                StatEntity("${mChatUserViewModel.familyId}", null, currentRfole)
            )
        }

        fun onExitClick() {
            // Leaving only happens through the positive button, which calls leaveTeam. The
            // negative handler has an empty body.
            CommonDialog.CommonDialogBuilder()
                .setContent(getString(R.string.chat_want_leave_family))
                .setPositiveBtn(getString(xiaofei.library.hermes.R.string.view_component_button_sure)) {
                    onDissolveConfirmed(it)
                }
                .setNegativeBtn(getString(xiaofei.library.hermes.R.string.view_component_button_cancel)) {
                    onCancelClick(it)
                }.create(context).show()

            val currentRfole =
                mChatUserViewModel.familyRoleLiveData.value?.let { FamilyRoleFormatter.INSTANCE.getRoleLabel(it) }
            StatManager.trackEvent(
                "chat_family_set_exit_click",
                StatEntity("${mChatUserViewModel.familyId}", null, currentRfole)
            )
        }

        fun onMemberListClick() {
            // is_mine is true only when the role equals CHIEF. A null role, whether not yet loaded
            // or failed, yields false.
            ARouter.getInstance().build("/app/familymember")
                .withLong("family_id", mChatUserViewModel.familyId)
                .withBoolean(
                    "is_mine",
                    mChatUserViewModel.familyRoleLiveData.value == Constant.FamilyMembersRole.CHIEF
                )
                .withString("from", "family_group_chat")
                .navigation()
            // Raises the flag that onResume reads, so coming back from the member list triggers
            // loadData, which lowers it again.
            mViewModel.setMuted(true)

            val currentRfole =
                mChatUserViewModel.familyRoleLiveData.value?.let { FamilyRoleFormatter.INSTANCE.getRoleLabel(it) }
            StatManager.trackEvent(
                "chat_family_set_member_click",
                StatEntity("${mChatUserViewModel.familyId}", null, currentRfole)
            )
        }

        fun openTeamDetail() {
            val bundle = Bundle()
            // Keyed by the chat team id, unlike the other routes here, which pass the family id.
            bundle.putString("team_id", mChatUserViewModel.teamId)
            NavigationHelper.navigateFragmentToWithArgs(this@GroupChatSettingFragment, R.id.action_to_teamMemberListFragment, bundle)
        }

        fun navigateBack() {
            this@GroupChatSettingFragment.findNavController().navigateUp()
        }

        private fun onCancelClick(v: View) {
        }

        private fun onDissolveConfirmed(v: View) {
            leaveTeam()
        }

        private fun onShareClick(view: View) {
            // Uses the same route as onInviteShareClick but with a different share_type value and
            // an added key_from. Only this path records a statistic.
            ARouter.getInstance().build("/app/sharefamily")
                .withInt("share_type", 1)
                .withLong("family_id", mChatUserViewModel.familyId)
                .withString("family_avatar", mChatUserViewModel.avatar)
                .withString("key_from", pageFrom)
                .navigation()
            StatManager.trackEvent(
                "family_popup_share_click",
                StatEntity("${mChatUserViewModel.familyId}", "chat", pageFrom)
            )
        }

        private fun onInviteShareClick(view: View) {
            ARouter.getInstance().build("/app/sharefamily")
                .withInt("share_type", 2)
                .withLong("family_id", mChatUserViewModel.familyId)
                .withString("family_avatar", mChatUserViewModel.avatar)
                .navigation()
        }

        private fun onMemberItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
            // The dialog's items are cast to RecentContact, and any other item type throws
            // ClassCastException here.
            val bean = adapter.getItem(position) as RecentContact
            val ctx = context
            // The invite is sent only when both a context and a family avatar exist. Otherwise the
            // tap does nothing: no toast and no statistic.
            if (ctx != null) {
                val avatar = mChatUserViewModel.avatar
                if (avatar != null) {
                    mViewModel.sendFamilyInvite(ctx, bean.contactId, mChatUserViewModel.familyId, avatar)
                    ToastUtils.showShortToast(R.string.family_toast_invited)
                    StatManager.trackEvent(
                        "family_popup_share_click",
                        StatEntity(
                            "${mChatUserViewModel.familyId}",
                            ChatInviteHelper.getLastImIdSegment(bean.contactId),
                            pageFrom
                        )
                    )
                }
            }
        }
    }

    private fun leaveTeam() {
        // Observed with the view lifecycle. Success with a non-null payload finishes the whole
        // host activity, not just this fragment. Any other result shows the server's error message
        // as a toast.
        mFamilyDetailViewModel.quitFamily(UserManager.getInstance().userId, mChatUserViewModel.familyId)
            .observe(viewLifecycleOwner, Observer {
                if (it.isSucceed && it?.data != null) {
                    activity?.finish()
                } else {
                    ToastUtils.showText(it.errorMessage)
                }
            })
    }

    private fun initDataManager() {
        mAppViewModel = getApplicationViewModel(AppViewModel::class.java)
        mViewModel = getFragmentViewModel(GroupChatSettingViewModel::class.java)
        mFamilyMemberViewModel = getFragmentViewModel(FamilyMemberOperations::class.java)
        // The factory gets this fragment's arguments and the application-wide user info. The
        // resulting ChatUserViewModel lives at activity scope, shared by fragments of the same
        // activity.
        val factory = ChatUserViewModelFactory(arguments, mAppViewModel.userInfoLiveData)
        mChatUserViewModel = getActivityViewModelWithFactory(factory, ChatUserViewModel::class.java)
        mFamilyDetailViewModel = getFragmentViewModel(FamilyMembersRepository::class.java)
    }

    private fun initView() {
        StatManager.trackEvent("chat_family_set_show", StatEntity("${mChatUserViewModel.familyId}"))
        (mBinding.recyclerView.layoutManager as LinearLayoutManager).orientation = LinearLayoutManager.HORIZONTAL
        mBinding.recyclerView.adapter = membersAdapter
        // First fetch. Later refreshes come from the member-count observer below and from
        // onResume.
        loadData()

        mBinding.titleLayout.setListener(object : CommonTitleLayout.OnTitleBackListener {
            override fun onBackClick() {
                // Goes through the binding's listener, the SettingActions set just before
                // initView. A null listener would make the back press do nothing.
                mBinding.listener?.navigateBack()
            }
        })
        // The initial state is set before the change listener is attached, so restoring it sends
        // no mute request and no statistic.
        mBinding.switchView.isChecked =
            mChatUserViewModel.messageNotifyType.value == TeamMessageNotifyTypeEnum.Mute.value
        mBinding.switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            val typeTmp =
                if (isChecked) TeamMessageNotifyTypeEnum.Mute else TeamMessageNotifyTypeEnum.All
            mViewModel.muteTeam(mChatUserViewModel.teamId, typeTmp)
            val currentRfole =
                mChatUserViewModel.familyRoleLiveData.value?.let { FamilyRoleFormatter.INSTANCE.getRoleLabel(it) }
            StatManager.trackEvent(
                "chat_family_set_nodisturb_click",
                StatEntity("${mChatUserViewModel.familyId}", if (isChecked) "on" else "off", currentRfole)
            )
        }

        // LiveData hands an already-set value to a new observer, so if a count exists this reloads
        // right after the call above, and again on every count change.
        mChatUserViewModel.memberCountLiveData.observe(viewLifecycleOwner, Observer {
            loadData()
        })

        mChatUserViewModel.familyRoleLiveData.observe(viewLifecycleOwner, Observer { familyRole ->
            if (familyRole == null) {
                mBinding.layout4.isClickable = false
                mBinding.layout2.isClickable = false
                mBinding.imageView2.isClickable = false
                mBinding.switchView.isClickable = false
                mBinding.textView2.isClickable = false
                return@Observer
            }
            // layout4 is left out here because the rank check below decides it.
            mBinding.layout2.isClickable = true
            mBinding.imageView2.isClickable = true
            mBinding.switchView.isClickable = true
            mBinding.textView2.isClickable = true

            // Roles that compare above VICE_CHIEF lose layout4 and its indicator imageView3.
            // VICE_CHIEF and lower-comparing roles keep both.
            if (familyRole > Constant.FamilyMembersRole.VICE_CHIEF) {
                mBinding.layout4.isClickable = false
                mBinding.imageView3.visibility = View.GONE
            } else {
                mBinding.layout4.isClickable = true
                mBinding.imageView3.visibility = View.VISIBLE
            }
            // The chief cannot leave the family
            if (familyRole == Constant.FamilyMembersRole.CHIEF) {
                // Overrides the clickable value set above, for the chief only, and greys the text
                // to match.
                mBinding.textView2.isClickable = false
                mBinding.textView2.setTextColor(Color.parseColor("#BDBFC7"))
            }
            // imageView1 shows only for roles comparing at or below MANAGER.
            mBinding.imageView1.visibility =
                if (familyRole > Constant.FamilyMembersRole.MANAGER) View.GONE else View.VISIBLE
        })
    }

    private fun loadData() {
        mFamilyDetailViewModel.getFamily(UserManager.getInstance().userId, mChatUserViewModel.familyId)
            .observe(viewLifecycleOwner, Observer {
                // The role is posted only when the call succeeded and carries family info with a
                // current role. Any missing piece posts null, which the role observer treats as no
                // permissions.
                if (it.isSucceed && it?.data != null && it.data!!.hasFamilyInfo() && it.data!!.familyInfo.hasCurrentRole()) {
                    mChatUserViewModel.familyRoleLiveData.postValue(it.data!!.familyInfo.currentRole)
                } else {
                    mChatUserViewModel.familyRoleLiveData.postValue(null)
                }
            })

        // Fetches members for the horizontal strip. On failure layout3 is hidden, and nothing here
        // makes it visible again.
        mFamilyMemberViewModel.getFamilyMembersList(
            java.lang.Long.parseLong(AppViewModel.userId),
            mChatUserViewModel.familyId, 4
        ).observe(viewLifecycleOwner, Observer {
            if (it.isSucceed && it?.data != null) {
                membersAdapter?.submitList(it.data!!.familyMembersInfoList)
            } else {
                mBinding.layout3.visibility = View.GONE
            }
        })

        // Lowers the flag that onMemberListClick raises, so onResume does not reload again until
        // the member list is reopened.
        mViewModel.setMuted(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, which binds mChatUserViewModel and uses the other view
        // models through initView.
        initDataManager()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_group_chat_setting, container, false)
        mBinding = BaseChatSettingBinding.bind(view)
        mBinding.setLifecycleOwner(viewLifecycleOwner)
        mBinding.setViewModel(mChatUserViewModel)
        // The listener is set before initView, so the title back handler wired there can reach it.
        mBinding.setListener(SettingActions())
        initView()
        StatusBarHelper.applyTo(mBinding.titleLayout)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Reloads only after the member list was opened, to pick up membership changes made there.
        if (mViewModel.isMuted()) {
            loadData()
        }
    }
}
