/*
 * Holds the same isFollow and targetUid fields as UserAttention but has no success flag, and also
 * implements Serializable.
 */
package com.dallenia.star.user.bean

import java.io.Serializable

data class UserAttentionStatus(
    var isFollow: Boolean = false,
    var targetUid: String = "",
) : Serializable
