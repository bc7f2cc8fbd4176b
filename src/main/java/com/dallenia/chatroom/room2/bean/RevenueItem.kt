/*
 * Holds one revenue row; @JvmOverloads gives Java callers constructors that leave out trailing
 * arguments.
 */
package com.dallenia.chatroom.room2.bean

data class RevenueItem @JvmOverloads constructor(
    var time: String = "",
    var yearStr: String = "",
    var gameCount: Int = 0,
    var profit: Int = 0,
    var coinStatus: Int = 0
)
