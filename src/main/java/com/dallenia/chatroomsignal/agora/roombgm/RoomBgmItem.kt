/*
 * Holds one background-music track's metadata and implements Parcelable by hand, so a track can be
 * passed through Bundles and Intents.
 */
package com.dallenia.chatroomsignal.agora.roombgm

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class RoomBgmItem(
    val name: String,
    val author: String,
    val duration: Long,
    val icon: Uri?,
    val playPath: String,
    val providerPath: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RoomBgmItem> {
        /**
         * Fields are read in the same order writeToParcel writes them. The strings are asserted
         * non-null, and icon may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = RoomBgmItem(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readParcelable(RoomBgmItem::class.java.classLoader),
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<RoomBgmItem>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(author)
        parcel.writeLong(duration)
        parcel.writeParcelable(icon, flags)
        parcel.writeString(playPath)
        parcel.writeString(providerPath)
    }
}
