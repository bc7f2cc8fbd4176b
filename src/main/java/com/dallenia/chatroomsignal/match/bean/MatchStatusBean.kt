/*
 * Wraps a single int named show so it can be passed through a Parcel, where it is written and read
 * as one int.
 */
package com.dallenia.chatroomsignal.match.bean

import android.os.Parcel
import android.os.Parcelable

data class MatchStatusBean(var show: Int) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(show)
    }

    class MatchStatusBeanCreator : Parcelable.Creator<MatchStatusBean> {
        override fun createFromParcel(parcel: Parcel): MatchStatusBean {
            // Reading one int mirrors writeToParcel, so any added field must be written and read
            // on both sides in the same order.
            return MatchStatusBean(parcel.readInt())
        }

        override fun newArray(size: Int): Array<MatchStatusBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchStatusBean> = MatchStatusBeanCreator()
    }
}
