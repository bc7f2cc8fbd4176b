/*
 * Holds one month's gift totals, its per-day entries and an expand flag.
 */
package com.dallenia.chatroom.room2.bean

data class GiftDataItem(
    var yearMonth: String,
    var coinsCount: Int,    //月Coin总数(钻石数)
    var dayList: MutableList<GiftDataDayItem>,  //日信息列表
    var isExpandAll: Boolean = false    //展开标识
)
