/*
 * Parcels a streamer's uid as a long followed by its profile string, and is nested inside
 * MatchedResult.
 */
package com.dallenia.chatroomsignal.match.bean

import android.os.Parcel
import android.os.Parcelable

data class Streamer(
    val uid: Long,
    val profile: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
        out.writeString(profile)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Streamer> {
            // profile is non-null, so writeString never stores null here and the !! only narrows
            // the type.
            override fun createFromParcel(parcel: Parcel) = Streamer(parcel.readLong(), parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<Streamer>(size)
        }
    }
}
