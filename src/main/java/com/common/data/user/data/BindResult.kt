/*
 * Carries a gift id, a gift URL and a seconds count across Android Parcels. The writer and the
 * private creator must keep the same field order: two strings, then an int.
 */
package com.common.data.user.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class BindResult(
    var giftId: String = "",
    var giftUrl: String = "",
    var staySeconds: Int = 5
) : Parcelable {
    private class BindResultCreator : Parcelable.Creator<BindResult> {
        override fun createFromParcel(parcel: Parcel) = BindResult(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<BindResult?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(giftId)
        out.writeString(giftUrl)
        out.writeInt(staySeconds)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BindResult> = BindResultCreator()
    }
}
