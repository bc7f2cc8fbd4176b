/*
 * Carries a gift-sending record through an Android Parcel, writing the scalars first and then the
 * nested GiftInfo and each GameUserInfo target inline. The creator reads the fields back in the
 * same order that writeToParcel writes them, so any change to one must be mirrored in the other.
 */
package com.common.data.game.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

@SuppressLint("ParcelCreator")
data class SendGiftInfo(
    var id: String,
    var type: Int,
    var amount: Int,
    var balance: Long,
    var giftInfo: GiftInfo,
    var target: ArrayList<GameUserInfo>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(type)
        out.writeInt(amount)
        out.writeLong(balance)
        giftInfo.writeToParcel(out, flags)
        // The count lets the creator presize the list and know how many targets follow; an empty
        // list writes 0 and no entries.
        out.writeInt(target.size)
        for (t in target) {
            t.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SendGiftInfo> = SendGiftInfoCreator()
    }

    private class SendGiftInfoCreator : Parcelable.Creator<SendGiftInfo> {
        override fun createFromParcel(parcel: Parcel): SendGiftInfo {
            // The !! throws if a null string sits at this position.
            val id = parcel.readString()!!
            val type = parcel.readInt()
            val amount = parcel.readInt()
            val balance = parcel.readLong()
            // GiftInfo is written inline with no class name, so it is read straight through its
            // own CREATOR.
            val giftInfo = GiftInfo.CREATOR.createFromParcel(parcel)
            val targetSize = parcel.readInt()
            val target = ArrayList<GameUserInfo>(targetSize)
            for (i in 0 until targetSize) {
                target.add(GameUserInfo.CREATOR.createFromParcel(parcel))
            }
            return SendGiftInfo(id, type, amount, balance, giftInfo, target)
        }

        override fun newArray(size: Int): Array<SendGiftInfo?> {
            return arrayOfNulls(size)
        }
    }
}
