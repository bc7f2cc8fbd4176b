/*
 * Bottom-anchored dialog where a room's host picks one family and some members and sends them a
 * batch invite. onViewCreated gets RoomInfoViewModel, observes its invite-list and invite-result
 * data, attaches both adapters and requests the lists, while the loading manager moves between
 * loading, content and retry as list data arrives. ClickProxy.onOk checks the choices, logs a stat
 * event timed from show and from roomStartTime, then calls inviteBatchFamily, and a non-null
 * result closes the dialog.
 */
package com.dallenia.chatroom.room.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.dallenia.chatroom.R
import com.dallenia.chatroom.presenter.RoomInfoViewModel
import com.dallenia.chatroom.room.view.dialog.adapter.FamilyInviteAdapter
import com.dallenia.chatroom.room.view.dialog.adapter.MemberInviteAdapter
import com.dallenia.chatroomsignal.widgets.loadandretry.LoadingAndRetryManager
import com.dallenia.chatroomsignal.widgets.loadandretry.OnLoadingAndRetryListener
import com.dallenia.stat.StatEntity

import app.databinding.AnchorFamilyInviteBinding
import app.util.ToastUtils
import app.util.DisplayUtils
import app.stat2.StatManager
import lib.dialog.core.fragment.BaseDialogFragment

class AnchorFamilyInviteDialogFragment(
    val roomId: Long, val roomStartTime: Long
) : BaseDialogFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before that runs.
     */
    lateinit var mBinding: AnchorFamilyInviteBinding

    lateinit var roomInfoViewModel: RoomInfoViewModel

    /**
     * Null until initLoadingManager runs in onViewCreated; the observers use safe calls on it.
     */
    private var loadingManager: LoadingAndRetryManager? = null

    /**
     * Set in show and read by onOk to report how many milliseconds the dialog was open before
     * confirming.
     */
    var startTime = 0L

    val familyAdapter by lazy {
        FamilyInviteAdapter()
    }

    val memberAdapter by lazy {
        MemberInviteAdapter()
    }

    /**
     * Wraps mainLayout; the empty view shows the error text, and the retry button goes back to
     * loading and fetches again.
     */
    private fun initLoadingManager() {
        loadingManager = LoadingAndRetryManager.generate(
            mBinding.mainLayout, object : OnLoadingAndRetryListener() {

                override fun setEmptyEvent(emptyView: View?) {
                    super.setEmptyEvent(emptyView)
                    emptyView!!.findViewById<TextView>(R.id.data_null_tip).setText(R.string.error_toast_error)
                }

                override fun setRetryEvent(retryView: View?) {
                    retryView?.findViewById<View>(R.id.refresh_btn)
                        ?.setOnClickListener { _ ->
                            loadingManager!!.showLoading()
                            loadData()
                        }
                }
            })
        // Stays in loading until activityInviteFamily emits.
        loadingManager!!.showLoading()
    }

    fun closeSelf() {
        // Dismisses only while attached and showing, so a second close, from the button or from
        // the invite result, does nothing.
        if (isAdded && isShowing()) {
            dismiss()
        }
    }

    fun loadData() {
        // Old lists are cleared before the fetch; new ones arrive through the activityInviteFamily
        // observer.
        memberAdapter.clearData()
        familyAdapter.clearData()
        roomInfoViewModel.fetchActivityInviteFamily(roomId)
    }

    inner class ClickProxy {
        fun onClose() {
            closeSelf()
        }

        fun onOk() {
            // A family must be chosen and the member list must be non-empty; otherwise a toast is
            // shown and nothing is sent.
            val selectFamily = familyAdapter.selectFamily
            if (selectFamily == null) {
                ToastUtils.showShortToast(R.string.invite_user_toast_anchor_family1)
                return
            }

            val selectMemberList = memberAdapter.selectMemberList
            if (selectMemberList.isEmpty()) {
                ToastUtils.showShortToast(R.string.invite_user_toast_anchor_member)
                return
            }
            var sUids = StringBuilder()
            val listUid = arrayListOf<Long>()

            // Stat value: comma-separated uids, then "/" and the family id
            selectMemberList.forEachIndexed { index, member ->
                listUid.add(member.uid)
                // Every uid but the last is followed by a comma and the last by "/", so members 11
                // and 22 with family 5 give "11,22/5".
                sUids.append(member.uid)
                if (index < selectMemberList.size - 1){
                    sUids.append(",")
                }else{
                    sUids.append("/")
                }
            }
            sUids.append(selectFamily.id)
            // Stat fields are the selection string, milliseconds since show, milliseconds since
            // roomStartTime, and the room id.
            StatManager.instance.trackEvent(
                "invite_user_popup_anchor_click_yes",
                StatEntity(
                    sUids.toString(),
                    (System.currentTimeMillis() - startTime).toString(),
                    (System.currentTimeMillis() - roomStartTime).toString(),
                    roomId.toString()
                )
            )
            // The answer comes back through the applyBatchFamily observer.
            roomInfoViewModel.inviteBatchFamily(selectFamily.id, roomId, listUid)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_anchor_family_invite, container, false)
        mBinding = AnchorFamilyInviteBinding.bind(root)
        // Hands the layout's data binding the handlers for its close and confirm actions.
        mBinding.clickProxy = ClickProxy()
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            if (it.window == null) return
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)  //禁止点击外部关闭
            val dialogWindow = it.window
            dialogWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = dialogWindow.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            // Height is 76% of the screen height, truncated; for example 2000 px gives 1520.
            lp.height = (DisplayUtils.getScreenHeight() * 0.76).toInt()
            dialogWindow.attributes = lp
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        roomInfoViewModel = ViewModelProvider(this)[RoomInfoViewModel::class.java]

        // A non-null result means success and closes the dialog; null shows an error toast.
        roomInfoViewModel.applyBatchFamily.observe(this) {
            it?.apply {
                closeSelf()
            } ?: run {
                ToastUtils.showShortToast(R.string.error_toast_error)
            }
        }

        // Non-null data shows the content and fills both adapters; null switches to the retry
        // view.
        roomInfoViewModel.activityInviteFamily.observe(this) {
            if (it != null) {
                loadingManager?.showContent()
                memberAdapter.setData(it.usersList)
                familyAdapter.setData(it.familyInfosList)
            } else {
                loadingManager?.showRetry()
            }
        }

        familyAdapter.setItemClickListener { v, pos ->
            familyAdapter.updateSelectIndex(pos)
        }

        memberAdapter.setItemClickListener { item, pos ->
            memberAdapter.updateSelectItem(pos, item)
        }

        mBinding.familyRecycler.adapter = familyAdapter
        mBinding.membersRecycler.adapter = memberAdapter

        // Observers are registered first, and loading is shown before loadData, so the reply
        // always reaches a ready screen.
        initLoadingManager()
        loadData()
    }

    override fun show(manager: FragmentManager) {
        super.show(manager)
        // Taken after super.show, which marks the moment the dialog was asked to appear.
        startTime = System.currentTimeMillis()
    }


}
