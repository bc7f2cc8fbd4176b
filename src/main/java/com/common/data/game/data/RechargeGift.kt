/*
 * Holds a gift's id, snapUrl and originalPrice and parcels them as int, string, int in that order.
 * RechargeDialogInfo embeds it inside its own parcel after a presence flag.
 */
package com.common.data.game.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class RechargeGift(
    val id: Int,
    val snapUrl: String,
    val originalPrice: Int
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(snapUrl)
        out.writeInt(originalPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RechargeGift> {
        /**
         * Reads the three values in write order. A null snapUrl in the parcel makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): RechargeGift {
            return RechargeGift(
                parcel.readInt(), parcel.readString()!!, parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RechargeGift?> {
            return arrayOfNulls(size)
        }
    }
}
