package com.dallenia.star.chat.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chat.invite.ChatInviteHelper
import app.contacts.RecentContactDiffCallback
import app.ui.adapter.BaseBindingAdapter
import app.ui.binding.FamilyMemberItemBinding
import app.util.DateUtils
import com.common.data.user.data.UserInfo
import com.dallenia.imlib.IMAssistant
import com.dallenia.star.chat.bean.SessionInfo
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.team.TeamService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The conversation list: one row per recent contact with the peer's avatar and name, the last
 * message, its time and the unread count. A tap hands the session on as a SessionInfo; in selectable
 * mode a tap is handled by the caller (toggleSelection) and the rows show check boxes.
 */
class ContactsAdapter : ListAdapter<RecentContact, RecyclerView.ViewHolder>(RecentContactDiffCallback()) {

    private var itemClickListener: BaseBindingAdapter.OnItemClickListener<SessionInfo>? = null
    private var userClickListener: BaseBindingAdapter.TripleBindingListener<View, UserInfo>? = null
    private var selectable = false
    private val selected = mutableListOf<RecentContact>()

    /** In edit mode every row counts as selected. */
    var isEditMode = false
        private set

    fun setOnItemClickListener(listener: BaseBindingAdapter.OnItemClickListener<SessionInfo>?) {
        itemClickListener = listener
    }

    fun setUserClickListener(listener: BaseBindingAdapter.TripleBindingListener<View, UserInfo>?) {
        userClickListener = listener
    }

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    fun addSelectedContacts(contacts: List<RecentContact>?) {
        contacts?.forEach { c -> if (selected.none { it.contactId == c.contactId }) selected.add(c) }
    }

    fun getSelectedContacts(): List<RecentContact> = selected

    fun toggleSelection(position: Int) {
        if (position !in 0 until itemCount) return
        val contact = getItem(position)
        if (isEditMode) {
            // Leaving edit mode keeps every other row selected.
            isEditMode = false
            selected.clear()
            selected.addAll(currentList)
        }
        if (!selected.removeAll { it.contactId == contact.contactId }) selected.add(contact)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setEditMode(editMode: Boolean) {
        setEditModeSilently(editMode)
        if (!editMode) selected.clear()
        notifyDataSetChanged()
    }

    fun setEditModeSilently(editMode: Boolean) {
        isEditMode = editMode
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = FamilyMemberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContactHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ContactHolder).bind(getItem(position))
    }

    inner class ContactHolder(private val binding: FamilyMemberItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private var session: SessionInfo? = null

        fun bind(contact: RecentContact) {
            val info = SessionInfo(contact.contactId, contact.sessionType, null, null)
            session = info
            binding.titleText.text = IMAssistant.getDisplayText(contact.content, null)
            binding.timeText.text = DateUtils.formatDateTime(contact.time)
            // Counts above 99 show as "99+"; no unread hides the badge.
            binding.countText.visibility = if (contact.unreadCount > 0) View.VISIBLE else View.GONE
            binding.countText.text = if (contact.unreadCount > 99) "99+" else contact.unreadCount.toString()
            binding.checkBox.visibility = if (selectable) View.VISIBLE else View.GONE
            binding.checkBox.isChecked = isEditMode || selected.any { it.contactId == contact.contactId }
            binding.nameText.text = contact.fromNick ?: contact.contactId
            if (contact.sessionType == SessionTypeEnum.Team) {
                NIMClient.getService(TeamService::class.java).queryTeamBlock(contact.contactId)?.let {
                    info.team = it
                    binding.nameText.text = it.name
                    binding.avatar.setImageURI(it.icon)
                }
            } else {
                GlobalScope.launch(Dispatchers.IO) {
                    val user = IMAssistant.awaitUserInfo(contact.contactId) ?: return@launch
                    withContext(Dispatchers.Main) {
                        // The row may have been rebound to another contact meanwhile.
                        if (session === info) {
                            info.nimUserInfo = user
                            binding.nameText.text = user.name
                            binding.avatar.setImageURI(user.avatar)
                        }
                    }
                }
            }
            binding.root.setOnClickListener {
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) itemClickListener?.onItemClick(info, pos)
            }
            binding.avatar.setOnClickListener {
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION && contact.sessionType == SessionTypeEnum.P2P) {
                    val uid = ChatInviteHelper.getLastImIdSegment(contact.contactId)
                    userClickListener?.onAction(it, UserInfo(userId = uid, yunXinAccount = contact.contactId), pos)
                }
            }
        }
    }

}
