/*
 * Holds a user's VIP level and model string and lets them pass through an Android Parcel; the
 * private constructor reads the Int, then the String, in the order writeToParcel writes them.
 */
package com.common.data.user.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class VipInfo(
    var vipLevel: Int = 0,
    var vipModel: String? = ""
) : Parcelable {
    /**
     * If the read order differs from writeToParcel's, the values land in the wrong fields or the
     * read fails.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
    )


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(vipLevel)
        parcel.writeString(vipModel)
    }

    companion object CREATOR : Parcelable.Creator<VipInfo> {
        override fun createFromParcel(parcel: Parcel): VipInfo {
            return VipInfo(parcel)
        }

        override fun newArray(size: Int): Array<VipInfo?> {
            return arrayOfNulls(size)
        }

    }
}
