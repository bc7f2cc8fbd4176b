package com.dallenia.chatroomsignal.match.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Streamer(
    val uid: Long,
    val profile: String,
) : Parcelable
