/*
 * Parcels a user's nobility as its id followed by its name and medal, then reads them back in that
 * order. Both strings may be null.
 */
package com.common.data.user.data

import android.os.Parcel
import android.os.Parcelable

// 贵族信息 (UserInfo.userNobility)
data class UserNobility(
    var nobilityId: Int = 0,
    var nobilityName: String? = "",
    var nobilityMedal: String? = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(nobilityId)
        out.writeString(nobilityName)
        out.writeString(nobilityMedal)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserNobility> = object : Parcelable.Creator<UserNobility> {
            // The reads must follow the write order: id, name, medal. Swapping the two readString
            // calls would silently exchange name and medal.
            override fun createFromParcel(parcel: Parcel) =
                UserNobility(parcel.readInt(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<UserNobility?> = arrayOfNulls(size)
        }
    }
}
