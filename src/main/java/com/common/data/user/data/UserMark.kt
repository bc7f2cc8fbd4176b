/*
 * Parcels a user's mark as two strings, pic then title, and reads them back in the same order.
 */
package com.common.data.user.data

import android.os.Parcel
import android.os.Parcelable

// 认证标识 (UserInfo.userMark): icon and title
data class UserMark(
    var pic: String = "",
    var title: String? = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pic)
        out.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserMark> = object : Parcelable.Creator<UserMark> {
            // A null pic in the parcel becomes "", which keeps pic non-null. A null title stays
            // null.
            override fun createFromParcel(parcel: Parcel) = UserMark(parcel.readString() ?: "", parcel.readString())

            override fun newArray(size: Int): Array<UserMark?> = arrayOfNulls(size)
        }
    }
}
