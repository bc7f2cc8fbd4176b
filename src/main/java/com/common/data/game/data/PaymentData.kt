/*
 * Holds one product's fields and writes them to an Android Parcel so they can pass between
 * components. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads
 * them back in that same order, so any change to one must be matched in the other.
 */
package com.common.data.game.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PaymentData(
    var productId: String,
    var name: String = "",
    var price: Double = 0.0,
    var goldenCoin: Int = 0,
    var desc: String? = "",
    var newCustomerProduct: Boolean = false,// true:new; false:not
    var bonusGoldenCoin: Int = 0,
    var expire: Long = 0,
    var status: Int = 0,
    var mPrice: String = "",
    var mGold: String = ""
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productId)
        out.writeString(name)
        out.writeDouble(price)
        out.writeInt(goldenCoin)
        out.writeString(desc)
        // The boolean travels as an int: true is written as 1 and false as 0.
        out.writeInt(if (newCustomerProduct) 1 else 0)
        out.writeInt(bonusGoldenCoin)
        out.writeLong(expire)
        out.writeInt(status)
        out.writeString(mPrice)
        out.writeString(mGold)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentData> {
        override fun createFromParcel(parcel: Parcel): PaymentData {
            // Each read takes the next value in write order. If any string other than desc comes
            // back null, !! throws. Any nonzero flag int reads as true.
            return PaymentData(
                parcel.readString()!!, parcel.readString()!!, parcel.readDouble(),
                parcel.readInt(), parcel.readString(), parcel.readInt() != 0,
                parcel.readInt(), parcel.readLong(), parcel.readInt(),
                parcel.readString()!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PaymentData?> {
            return arrayOfNulls(size)
        }
    }
}
