/*
 * Holds one entry's avatar, account and nickname, each defaulting to an empty string.
 */
package com.dallenia.star.billing.bean

data class ServerItemData(var avatar: String = "", var account: String = "", var nickname: String = "")
