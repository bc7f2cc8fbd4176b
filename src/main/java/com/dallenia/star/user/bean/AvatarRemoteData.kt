/*
 * Holds one profile String in a mutable data class, with no default value.
 */
package com.dallenia.star.user.bean

data class AvatarRemoteData(
    var profile: String,
)
