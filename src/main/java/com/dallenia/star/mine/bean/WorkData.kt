/*
 * Row type used by both AnchorWorkDataBean and GiftAnchor; durations and times stay strings, while
 * coins, days, profit and counts are integers.
 */
package com.dallenia.star.mine.bean

data class WorkData (
    val avatar: String,
    val gameDuration: String,
    val giftCoins: Int,
    val nikeName: String,
    val uid: String,
    val wheatTime: String,
    val workingDays: Int,
    val totalProfit: Int ,
    val peopleCount : Int,
    val giftGiverId : String,
    val giftGiverNickName : String,
    val giftGiverAvatar : String,
    val coins: Int
)
