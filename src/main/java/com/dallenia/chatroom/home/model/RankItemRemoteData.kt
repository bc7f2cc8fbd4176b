/*
 * Holds an optional list of RankItem entries, null unless one is supplied.
 */
package com.dallenia.chatroom.home.model

data class RankItemRemoteData(var list: ArrayList<RankItem>? = null)
