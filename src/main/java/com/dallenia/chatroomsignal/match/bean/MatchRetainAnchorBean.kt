/*
 * Parcels a room ID together with a nested UserInfo object, written as a long and then as a
 * Parcelable, and read back in that same order.
 */
package com.dallenia.chatroomsignal.match.bean

import android.os.Parcel
import android.os.Parcelable
import com.common.data.user.data.UserInfo

data class MatchRetainAnchorBean(var roomId: Long, var userDetailDTO: UserInfo) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(roomId)
        // writeParcelable records the object's class name so the reader can find the matching
        // CREATOR.
        out.writeParcelable(userDetailDTO, flags)
    }

    class MatchRetainAnchorBeanCreator : Parcelable.Creator<MatchRetainAnchorBean> {
        override fun createFromParcel(parcel: Parcel): MatchRetainAnchorBean {
            // This bean's class loader is used to resolve the UserInfo class named in the parcel.
            return MatchRetainAnchorBean(parcel.readLong(), parcel.readParcelable<UserInfo>(MatchRetainAnchorBean::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<MatchRetainAnchorBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchRetainAnchorBean> = MatchRetainAnchorBeanCreator()
    }
}
