/*
 * Parcels two int type codes plus nullable frame and language strings. The writer and the private
 * creator use the order int, int, string, string.
 */
package com.common.data.user.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * avatarFrameSvga has no default, so callers must pass it even when they leave the other fields at
 * their defaults.
 */
@SuppressLint("ParcelCreator")
data class CustomInfo(
    var chessType: Int = 0,
    var diceType: Int = 0,
    var avatarFrameSvga: String?,
    var language: String? = "ar"
) : Parcelable {
    private class CustomInfoCreator : Parcelable.Creator<CustomInfo> {
        /**
         * Strings are read without !!, so a null written for the frame or the language comes back
         * as null instead of failing.
         */
        override fun createFromParcel(parcel: Parcel) = CustomInfo(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<CustomInfo?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(chessType)
        out.writeInt(diceType)
        out.writeString(avatarFrameSvga)
        out.writeString(language)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomInfo> = CustomInfoCreator()
    }
}
