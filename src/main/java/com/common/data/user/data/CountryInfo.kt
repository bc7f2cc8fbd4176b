/*
 * Moves an id, flag URL, code, name and dialing code, all nullable, through Parcels. The writer
 * and the private creator share a fixed order: a presence flag, an optional long for the id, then
 * four strings.
 */
package com.common.data.user.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class CountryInfo(
    var id: Long? = 0L,
    var flagUrl: String? = "",
    var code: String? = "",
    var name: String? = "",
    var dialingCode: String? = ""
) : Parcelable {
    private class CountryInfoCreator : Parcelable.Creator<CountryInfo> {
        /**
         * The int flag comes first. A 0 means the id was null and no long follows. Any other value
         * reads the long, so writing 1 and then 86 restores id 86.
         */
        override fun createFromParcel(parcel: Parcel) = CountryInfo(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<CountryInfo?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        id?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?:out.writeInt(0)
        out.writeString(flagUrl)
        out.writeString(code)
        out.writeString(name)
        out.writeString(dialingCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryInfo> = CountryInfoCreator()
    }
}
