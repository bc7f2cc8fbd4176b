/*
 * Moves a count and a list of streamer ID strings through a Parcel, and the creator must read the
 * int before the list to mirror writeToParcel.
 */
package com.dallenia.chatroomsignal.match.bean

import android.os.Parcel
import android.os.Parcelable

data class MatchAnchorsBean(val user_amount: Int, val streamer: List<String>) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(user_amount)
        out.writeStringList(streamer)
    }

    class MatchAnchorsBeanCreator : Parcelable.Creator<MatchAnchorsBean> {
        override fun createFromParcel(parcel: Parcel): MatchAnchorsBean {
            // streamer is non-null, so the list is never written as null and the !! only narrows
            // the result to the non-null type.
            return MatchAnchorsBean(parcel.readInt(), parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<MatchAnchorsBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchAnchorsBean> = MatchAnchorsBeanCreator()
    }
}
