/*
 * Parcels a result code, an optional Streamer and an optional uuid string, in that order, and
 * handles the nested Streamer through its own CREATOR.
 */
package com.dallenia.chatroomsignal.match.bean

import android.os.Parcel
import android.os.Parcelable

data class MatchedResult(
    val code: Int,
    val streamer: Streamer?,
    val uuid: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(code)
        // A null streamer is written as a null marker and comes back as null from readParcelable.
        out.writeParcelable(streamer, flags)
        out.writeString(uuid)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MatchedResult> {
            override fun createFromParcel(parcel: Parcel) = MatchedResult(
                parcel.readInt(), parcel.readParcelable(Streamer::class.java.classLoader), parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<MatchedResult>(size)
        }
    }
}
