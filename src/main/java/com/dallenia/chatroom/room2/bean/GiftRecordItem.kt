/*
 * Holds one received gift record: sender, send date and time, gift icon, count and per-gift coin
 * value.
 */
package com.dallenia.chatroom.room2.bean

data class GiftRecordItem(
    var id: Long,
    var date: String,
    var time: String,
    var userId: Long,
    var nickname: String,
    var avatar: String,
    var giftCount: Int, //礼物个数
    var giftIcon: String,
    var giftCoins: Int  //单个礼物钻石价值
)
