/*
 * Holds an anchor's uid and nickname, with the avatar URL defaulting to empty.
 */
package com.dallenia.chatroom.room2.bean

data class AnchorBean(
        val headUrl: String = "",
        val nickname: String,
        val uid: String
)
