/*
 * Carries one friend room id, which defaults to an empty string.
 */
package com.common.data.game.data

data class FriendRoomRemoteData(
    var roomId: String = "",
)
