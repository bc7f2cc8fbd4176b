/*
 * Packs an accept flag and two optional lists of user ID strings into a Parcel and rebuilds them,
 * reading the fields in the exact order they were written.
 */
package com.dallenia.chatroomsignal.match.bean

import android.os.Parcel
import android.os.Parcelable

data class AnchorActionBean(var accept: Boolean, var imUserIds: List<String>?, var chatUserIds: List<String>?) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Stored as 1 or 0, and the creator treats any nonzero int as true.
        out.writeInt(if (accept) 1 else 0)
        // A null list is written as length -1, which createStringArrayList reads back as null.
        out.writeStringList(imUserIds)
        out.writeStringList(chatUserIds)
    }

    class AnchorActionBeanCreator : Parcelable.Creator<AnchorActionBean> {
        override fun createFromParcel(parcel: Parcel): AnchorActionBean {
            return AnchorActionBean(
                parcel.readInt() != 0,
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<AnchorActionBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnchorActionBean> = AnchorActionBeanCreator()
    }
}
