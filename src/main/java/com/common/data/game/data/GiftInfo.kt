/*
 * Holds one gift item as a mutable data class that Android can pass as a Parcelable. copyFrom
 * fills it from a BagInfo and returns the same instance. writeToParcel and
 * GiftInfoCreator.createFromParcel handle the same nine fields in the same order. Any field added,
 * removed or reordered has to change in both places, or reading will shift values into the wrong
 * fields.
 */
package com.common.data.game.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class GiftInfo(
        var id: String = "",//商品id
        var coins: Int = 0,
        var svga: String = "",//动效
        var img: String = "",//商品图标
        var name: String = "",//商品名称
        var mSelect: Boolean = false,
        var mCount: Int = 0,
        var zip: String = "",
        var ashSetting: Int = 0
): Parcelable {
        /**
         * Overwrites seven fields in place and leaves mCount and ashSetting as they were, then
         * returns this so the call can be chained.
         */
        fun copyFrom(bagInfo: BagInfo): GiftInfo {
                id = bagInfo.id
                coins = bagInfo.coins
                svga = bagInfo.svga
                img = bagInfo.img
                name = bagInfo.name
                mSelect = bagInfo.mSelect
                zip = bagInfo.zip
                return this
        }

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(id)
                out.writeInt(coins)
                out.writeString(svga)
                out.writeString(img)
                out.writeString(name)
                // Parcel has no boolean here, so true becomes 1 and false becomes 0. Reading uses
                // != 0, so any nonzero value reads back as true.
                out.writeInt(if (mSelect) 1 else 0)
                out.writeInt(mCount)
                out.writeString(zip)
                out.writeInt(ashSetting)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<GiftInfo> = GiftInfoCreator()
        }

        private class GiftInfoCreator : Parcelable.Creator<GiftInfo> {
                override fun createFromParcel(parcel: Parcel): GiftInfo {
                        // Arguments follow the write order exactly. If a string in the parcel is
                        // null, the `as String` cast throws.
                        return GiftInfo(
                                parcel.readString() as String,
                                parcel.readInt(),
                                parcel.readString() as String,
                                parcel.readString() as String,
                                parcel.readString() as String,
                                parcel.readInt() != 0,
                                parcel.readInt(),
                                parcel.readString() as String,
                                parcel.readInt()
                        )
                }

                override fun newArray(size: Int): Array<GiftInfo?> {
                        return arrayOfNulls<GiftInfo>(size)
                }
        }

        override fun toString(): String {
                // Lists all nine fields in declaration order.
                return "GiftInfo(id=$id, coins=$coins, svga=$svga, img=$img, name=$name, mSelect=$mSelect, mCount=$mCount, zip=$zip, ashSetting=$ashSetting)"
        }


}
