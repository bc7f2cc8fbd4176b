package com.dallenia.chatroomsignal.match.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MatchedResult(
    val code: Int,
    val streamer: Streamer?,
    val uuid: String?
) : Parcelable
