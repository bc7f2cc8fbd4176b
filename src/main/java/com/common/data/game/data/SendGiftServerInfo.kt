/*
 * Parcels a gift-sending request whose targets are plain strings rather than user objects. A
 * private creator reads id, type, amount and the target list back in the order writeToParcel
 * writes them.
 */
package com.common.data.game.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

@SuppressLint("ParcelCreator")
data class SendGiftServerInfo(
    var id: String,
    var type: Int,
    var amount: Int,
    var target: ArrayList<String>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(type)
        out.writeInt(amount)
        out.writeStringList(target)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SendGiftServerInfo> = SendGiftServerInfoCreator()
    }

    private class SendGiftServerInfoCreator : Parcelable.Creator<SendGiftServerInfo> {
        override fun createFromParcel(parcel: Parcel): SendGiftServerInfo {
            // createStringArrayList mirrors writeStringList; the !! throws if a null list was
            // written.
            return SendGiftServerInfo(parcel.readString()!!, parcel.readInt(),
                parcel.readInt(), parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<SendGiftServerInfo?> {
            return arrayOfNulls(size)
        }
    }

}
