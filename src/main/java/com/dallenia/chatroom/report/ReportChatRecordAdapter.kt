/*
 * Binds each chat record row with an avatar, a nickname, the message text and a check icon. It
 * handles two kinds of content. For a RoomMessage, all values come straight from the message and
 * its user info. For an IMsgItem, the avatar is cleared first and then fetched on an IO coroutine.
 * The avatar view is tagged with the bound content, so a fetch that finishes after the row has
 * been reused for another item is dropped. Content of any other type gets only the check icon.
 */
package com.dallenia.chatroom.report

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dallenia.chatroom.R
import com.dallenia.chatroomsignal.model.room.RoomMessage
import com.dallenia.chatroomsignal.widgets.AvatarView
import com.dallenia.imlib.IMAssistant
import com.dallenia.imlib.chat.message.IMsgItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReportChatRecordAdapter :
    BaseQuickAdapter<ReportChatRecordItemBean, BaseViewHolder>(R.layout.item_report_chat_record) {

    override fun convert(holder: BaseViewHolder, item: ReportChatRecordItemBean) {
        val content = item.content
        val avatarView = holder.getView<AvatarView>(R.id.av_info)
        // The tag records which content this recycled view currently shows, for the staleness
        // check after the async fetch.
        avatarView.setTag(R.id.av_info, content)
        when (content) {
            is RoomMessage -> {
                avatarView.setImageURI(content.userInfo.avatar)
                holder.setText(R.id.tv_nick_name, content.message.fromName)
                holder.setText(
                    R.id.tv_content,
                    content.message.content
                )
            }
            is IMsgItem -> {
                // Load the sender's avatar in the background, then apply it on the main thread
                avatarView.setImageURI("")
                GlobalScope.launch(Dispatchers.IO) {
                    // With no sender account, or no user info found, the avatar stays empty.
                    content.imMessage.fromAccount?.let { uid ->
                        val userInfo = IMAssistant.awaitUserInfo(uid)
                        userInfo?.let {
                            withContext(Dispatchers.Main) {
                                // Identity comparison: if the holder was rebound while the lookup
                                // ran, the tag points at other content and this avatar is skipped.
                                if (avatarView.getTag(R.id.av_info) === content) {
                                    avatarView.setImageURI(it.avatar)
                                }
                            }
                        }
                    }
                }
                holder.setText(R.id.tv_nick_name, content.fromNickName)
                holder.setText(
                    R.id.tv_content,
                    content.imMessage.content
                )
            }
        }
        // The selected state of the icon shows whether the item is checked.
        holder.getView<ImageView>(R.id.ivSelected).isSelected = item.isCheck
    }
}
