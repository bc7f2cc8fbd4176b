/*
 * Fetches friend user info through the view model's friendProvider and posts the resulting list to
 * friendInfoList.
 */
package com.dallenia.imlib.contacts

import app.contacts.FriendViewModel

suspend fun FriendViewModel.loadAllFriends() {
    val list  = friendProvider.getAllFriends()
    friendInfoList.postValue(list)
}
