/*
 * Holds a follow flag for targetUid plus a success flag that defaults to true, and implements
 * Serializable.
 */
package com.dallenia.star.user.bean

import java.io.Serializable

data class UserAttention(
    var isFollow: Boolean = false,
    var targetUid: String = "",
    var success: Boolean = true
) : Serializable
