/*
 * Describes one bag item and makes it Parcelable by writing its ten fields in declaration order,
 * then rebuilding it from reads in that same order.
 */
package com.common.data.game.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * 背包信息
 */
@SuppressLint("ParcelCreator")
data class BagInfo(
    var id: String="",
    var coins: Int=0,
    var svga: String="",
    var img: String="",
    var name: String="",
    var amount: Int=0,
    var type:Int=0,
    var zip:String="",
    var mSelect:Boolean=false,
    var ashSetting:Int=0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(coins)
        dest.writeString(svga)
        dest.writeString(img)
        dest.writeString(name)
        dest.writeInt(amount)
        dest.writeInt(type)
        dest.writeString(zip)
        // The Boolean goes in as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (mSelect) 1 else 0)
        dest.writeInt(ashSetting)
    }

    companion object CREATOR : Parcelable.Creator<BagInfo> {
        /**
         * The argument order must mirror writeToParcel exactly, and each !! throws
         * NullPointerException if a string read comes back null.
         */
        override fun createFromParcel(source: Parcel): BagInfo = BagInfo(source.readString()!!, source.readInt(), source.readString()!!, source.readString()!!, source.readString()!!, source.readInt(),source.readInt(),source.readString()!!,source.readInt() != 0,source.readInt())

        override fun newArray(size: Int): Array<BagInfo?> = arrayOfNulls(size)
    }
}
