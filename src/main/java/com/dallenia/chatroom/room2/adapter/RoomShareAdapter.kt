/*
 * Shows recent contacts as a selectable grid or list of avatars and keeps the chosen ones in
 * selectMemberList. setData replaces the rows, and each bind fetches the user's avatar and name on
 * the IO dispatcher, then applies them on the main thread. Row clicks go to the registered
 * listener with the contact and its position. Selection changes through toggleSelect, which
 * redraws every row because the markers on unselected rows depend on whether anything is selected.
 */
package com.dallenia.chatroom.room2.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemRoomShareAvatarBinding
import app.ui.adapter.BaseBindingAdapter
import com.dallenia.imlib.IMAssistant
import com.netease.nimlib.sdk.msg.model.RecentContact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RoomShareAdapter: RecyclerView.Adapter<RoomShareAdapter.AvatarViewHolder>() {

    /**
     * Rows come from this list, and setData replaces its contents wholesale.
     */
    private val contactList = mutableListOf<RecentContact>()
    private var onItemClickListener: BaseBindingAdapter.OnItemClickListener<RecentContact>? = null
    /**
     * Selected contacts in the order they were toggled; contains and remove rely on RecentContact
     * equality.
     */
    val selectMemberList = mutableListOf<RecentContact>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val binding = ItemRoomShareAvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AvatarViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        holder.setData(position)
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int, payloads: MutableList<Any>) {
        // Payload binds refresh only the selection state
        if(payloads.isEmpty()){
            // With no payload, the base class calls the two-argument onBindViewHolder, which does
            // a full bind including the user-info fetch.
            super.onBindViewHolder(holder, position, payloads)
        }else{
            holder.updateCheckStatus(position)
        }
    }

    override fun getItemCount(): Int {
        return contactList.size
    }


    fun toggleSelect(position: Int,item: RecentContact){
        if(selectMemberList.contains(item)){
            selectMemberList.remove(item)
        }else{
            selectMemberList.add(item)
        }
        // Every row is rebound, since the first or last selection changes countText on all
        // unselected rows.
        notifyDataSetChanged()
    }

    fun setData(list: List<RecentContact>){
        contactList.clear()
        contactList.addAll(list)
        notifyDataSetChanged()
    }

    fun setItemClickListener(onItemClickListener: BaseBindingAdapter.OnItemClickListener<RecentContact>){
        this.onItemClickListener = onItemClickListener
    }

    inner class AvatarViewHolder(val binding: ItemRoomShareAvatarBinding): RecyclerView.ViewHolder(binding.root), View.OnClickListener{

        lateinit var recentContact: RecentContact

        init {
            binding.root.setOnClickListener(this)
        }

        fun setData(position: Int) {
            // Stored so the async callback can detect rebinding and onClick can report the
            // contact; onClick needs this set first.
            recentContact = contactList[position]
            val personBean = recentContact
            GlobalScope.launch(Dispatchers.IO) {
                val userInfo = IMAssistant.awaitUserInfo(personBean.contactId)
                if (null == userInfo) {
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    // If the holder was rebound to another contact while the fetch ran, the result
                    // is dropped so a stale avatar or name is not shown.
                    if (recentContact !== personBean) {
                        return@withContext
                    }
                    binding.avatarView.setImageURI(userInfo.avatar)
                    binding.titleText.text = userInfo.name
                }
            }
            // The tag label appears only when tag equals 1; any other value hides it.
            binding.tagText.isVisible = (personBean.tag == 1L)
            updateSelection(recentContact)
        }

        fun updateCheckStatus(position: Int){
            updateSelection(contactList[position])
        }


        /**
         * Sets one of three states: selected shows statusText and hides countText; unselected
         * while at least one other is selected shows countText; with nothing selected both stay
         * hidden.
         */
        fun updateSelection(recentContact: RecentContact){
            if (selectMemberList.contains(recentContact)) {
                binding.statusText.visibility = View.VISIBLE
                binding.countText.visibility = View.INVISIBLE
            } else {
                binding.statusText.visibility = View.INVISIBLE
                if(selectMemberList.isNotEmpty()){
                    binding.countText.visibility = View.VISIBLE
                }else{
                    binding.countText.visibility = View.INVISIBLE
                }
            }
        }

        override fun onClick(view: View) {
            // layoutPosition gives the row as currently laid out, which may differ from the bound
            // position during pending updates.
            onItemClickListener?.onItemClick(recentContact, layoutPosition)
        }

    }
}
