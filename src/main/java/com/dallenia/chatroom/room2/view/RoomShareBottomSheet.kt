/*
 * Bottom sheet for sharing a room or an image: it shows up to five recent contacts to pick from,
 * plus chat, WhatsApp and share actions, which are handed to a ShareListener. The share data and
 * type come from the arguments set by create, and a type of ROOM_TYPE turns on analytics events
 * for show, cancel and WhatsApp. Recent contacts flow once from IMContactsViewModel's LiveData
 * into the adapter, and the adapter's selection then switches the layout between the default group
 * and the copy view. setListener must be called before any button is used, and setRoomPlayType
 * only feeds the analytics play-type name.
 */
package com.dallenia.chatroom.room2.view

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalrivo.model.pb.Constant
import com.common.data.AppViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallenia.chatroom.R
import com.dallenia.chatroom.room2.adapter.RoomShareAdapter
import com.dallenia.chatroomsignal.RoomUserStatus
import com.dallenia.imlib.IMAssistant
import com.dallenia.imlib.contacts.IMContactsViewModel
import com.dallenia.stat.StatEntity
import com.netease.nimlib.sdk.msg.model.RecentContact
import app.base.BaseApplication
import app.chatroom.anchor.sheet.BaseRoomFragment
import app.contacts.ContactsViewModelFactory
import app.databinding.RoomShareBaseBinding
import app.stat2.StatManager
import app.util.RoomStatusUtils

class RoomShareBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: RoomShareBaseBinding
    private lateinit var mListener: ShareListener
    private var mPlayType: Constant.RoomPlayType? = null
    lateinit var shareAdapter: RoomShareAdapter

    /**
     * Read on first use; missing arguments or a missing key give an empty string.
     */
    private val mShareData: String by lazy {
        arguments?.getString(SHARE_DATA_KEY, "") ?: ""
    }

    private val mShareType: String by lazy {
        arguments?.getString(SHARE_TYPE_KEY, "") ?: ""
    }

    /**
     * Obtained with the application as the store owner, so the instance is shared at application
     * scope rather than per fragment.
     */
    private val mAppViewModel: AppViewModel by lazy {
        ViewModelProvider(
            BaseApplication.INSTANCE,
            ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.INSTANCE)
        )[AppViewModel::class.java]
    }

    /**
     * The factory reads viewLifecycleOwner, so this must first be touched after the view exists,
     * as it is in onViewCreated.
     */
    private val contactsViewModel: IMContactsViewModel by viewModels {
        ContactsViewModelFactory(
            viewLifecycleOwner.lifecycle,
            mAppViewModel.userLevelLiveData
        )
    }

    /**
     * Dismissing the sheet by back press or an outside tap is logged as a share click with refer
     * "blank", only for room shares.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (mShareType == ROOM_TYPE){
            StatManager.trackEvent(
                "voiceroom_popup_share_click",
                StatEntity().apply {
                    label = mShareData; refer = "blank"
                    extra5 = RoomStatusUtils.getPlayTypeName(mPlayType)
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_room_share_sheet, container, false)
        binding.lifecycleOwner = this
        binding.setClickProxy(ClickProxy())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shareAdapter = RoomShareAdapter()
        // Each click toggles the item's selection. While any contact is selected, the default
        // group is hidden and shareCopy is shown; once nothing is selected, the reverse applies.
        shareAdapter.setItemClickListener { item, position ->
            shareAdapter.toggleSelect(position, item)
            if (shareAdapter.selectMemberList.isNotEmpty()) {
                binding.group.visibility = View.INVISIBLE
                binding.shareCopy.visibility = View.VISIBLE
            } else {
                binding.group.visibility = View.VISIBLE
                binding.shareCopy.visibility = View.INVISIBLE
            }
        }
        binding.recyclerView.adapter = shareAdapter
        contactsViewModel.recentContactsLiveData.observe(viewLifecycleOwner, Observer {
            val list = ArrayList<RecentContact>()
            val uidArr = StringBuilder()
            // Keeps only contacts tagged 1 that are not the account matching the app key, stopping
            // at five. uidArr collects their numeric ids, for example "101/202/".
            for (contact in it) {
                if (contact.tag != 1L) {
                    continue
                }
                if (TextUtils.equals(contact.contactId, IMAssistant.getAppKey())) {
                    continue
                }
                list.add(contact)
                uidArr.append(getUserIdFromYunXin(contact.contactId)).append("/")
                if (list.size >= 5) {
                    break
                }
            }
            // Fills the adapter only while it is still empty and the sheet is visible, so later
            // emissions do not replace the list or its selection. An emission whose contacts are
            // all filtered out reaches setData with an empty list and changes nothing.
            if (it.isNotEmpty() && this.isVisible && shareAdapter.itemCount == 0) {
                setData(list)
                if (mShareType == ROOM_TYPE){
                    StatManager.trackEvent(
                        "voiceroom_popup_share_user_show",
                        StatEntity().apply {
                            action = BaseRoomFragment.roleName(RoomUserStatus.INSTANCE.role)
                            label = mShareData
                            refer = uidArr.toString()
                        }
                    )
                }
            }
        })
        contactsViewModel.refresh()
    }

    inner class ClickProxy() {
        fun onChat() {
            mListener.onChat()
        }

        fun onMore() {
            mListener.onChat()
        }

        /**
         * Does nothing without a selection. Otherwise it passes the parsed ids both as a list and
         * as a slash-joined string such as "101/202/", leaving out any id that parses to 0.
         */
        fun onShare() {
            if (shareAdapter.selectMemberList.isEmpty()) {
                return
            }
            val selectUidList = mutableListOf<Long>()
            val uidArr = java.lang.StringBuilder()
            shareAdapter.selectMemberList.forEach {
                val uid = getUserIdFromYunXin(it.contactId)
                if (uid != 0L) {
                    selectUidList.add(uid)
                    uidArr.append(uid).append("/")
                }
            }
            mListener.onShare(selectUidList, uidArr.toString())
        }

        fun onWhatsApp() {
            mListener.onShareWhatsApp()
            if (mShareType == ROOM_TYPE) {
                StatManager.trackEvent(
                    "voiceroom_popup_share_click",
                    StatEntity().apply {
                        label = mShareData; refer = "whatsapp"
                        extra5 = RoomStatusUtils.getPlayTypeName(mPlayType)
                    }
                )
            }
        }
    }

    /**
     * Takes the part after the last underscore as the id, so "abc_12345" gives 12345 and "12345"
     * also gives 12345. Any text that is not a number yields 0.
     */
    fun getUserIdFromYunXin(contactId: String): Long {
        return try {
            val array = contactId.split("_")
            val split = if (array.isNotEmpty()) {
                array.last()
            } else {
                contactId
            }
            split.toLong()
        } catch (ex: Exception) {
            0L
        }
    }

    /**
     * Shows the list and subtitle only for a non-empty list. The observer caps the list at five,
     * so the more link appears exactly when five contacts were found.
     */
    fun setData(recentContacts: List<RecentContact>) {
        if (recentContacts.isEmpty()) {
            return
        }
        binding.recyclerView.visibility = View.VISIBLE
        binding.shareSubTitle.visibility = View.VISIBLE
        shareAdapter.setData(recentContacts)

        if (recentContacts.size >= 5) {
            //不少于5个，显示more按钮
            binding.shareLinkText.visibility = View.VISIBLE
        }
    }

    fun setListener(listener: ShareListener) {
        mListener = listener
    }

    fun setRoomPlayType(roomPlayType: Constant.RoomPlayType) {
        mPlayType = roomPlayType
    }

    companion object {
        const val ROOM_TYPE = "room"
        const val IMAGE_TYPE = "image"

        const val SHARE_DATA_KEY = "share_data"
        const val SHARE_TYPE_KEY = "share_type"

        /**
         * Use this to build the sheet, because the lazy fields read these two argument keys.
         */
        @JvmStatic
        fun create(
            shareData: String,
            shareType: String
        ) =
            RoomShareBottomSheet().apply {
                arguments = bundleOf(
                    SHARE_DATA_KEY to shareData, SHARE_TYPE_KEY to shareType
                )
            }
    }
}
