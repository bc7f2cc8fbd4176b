/*
 * Shows the conversation header for a session. bindMessage looks up the user whose account is the
 * session id on an IO coroutine. Then, on the main thread, it puts that user's name into the
 * binding's signature and sets the avatar image and the gender code. rebind goes through the same
 * path, and taps on the row reach an onClick that does nothing.
 */
package com.dallenia.star.chat.adapter

import android.text.TextUtils
import android.view.View
import com.dallenia.imlib.IMAssistant
import com.dallenia.imlib.chat.message.IMsgItem
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import app.ui.binding.ItemChatTopBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatTopViewHolder(private val binding: ItemChatTopBinding) : BaseChatViewHolder(binding.root, true) {
    private var sessionId: String? = null

    init {
        itemView.setOnClickListener(this)
    }

    override fun rebind(iMsgItem: IMsgItem) {
        bindMessage(iMsgItem.imMessage, true)
    }

    override fun bindMessage(imMessage: IMMessage, isFromMe: Boolean) {
        sessionId = imMessage.sessionId
        GlobalScope.launch(Dispatchers.IO) {
            // An empty or null session id ends the coroutine without touching the views; a null
            // lookup result also leaves them unchanged.
            if (TextUtils.isEmpty(sessionId)) {
                return@launch
            } else {
                val userInfo = IMAssistant.awaitUserInfo(sessionId!!)
                if(userInfo != null) {
                    withContext(Dispatchers.Main) {
                        applyUserInfo(userInfo)
                    }
                }
            }
        }
    }

    private fun applyUserInfo(info: NimUserInfo) {
        binding.signature = info.name
        binding.avatarImage.setImageURI(info.avatar)
        binding.genderCode = info.genderEnum.value
    }

    override fun onClick(v: View) {
    }
}
