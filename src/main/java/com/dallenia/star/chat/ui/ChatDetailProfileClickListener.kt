/*
 * Opens the chat partner's profile page on click, using the user held by the fragment's
 * chatUserViewModel.
 */
package com.dallenia.star.chat.ui

import android.view.View
import app.router.AppRouter

class ChatDetailProfileClickListener(private val fragment: ChatDetailFragment): (View) -> Unit {
    override fun invoke(view: View) {
        val userInfo = fragment.chatUserViewModel.userInfo
        // A missing user or id becomes 0, which skips navigation. A non-numeric id throws from
        // toLong.
        val userId = userInfo?.userId?.toLong() ?: 0L
        if (userId != 0L) {
            AppRouter.openUserPageHideChat("/app/userProfile", userId, fragment.activity, "im_card", false)
        }
    }
}
