/*
 * A Parcelable check result made of a code and three strings, with defaults of 0 and empty
 * strings. writeToParcel writes code, message, text and schema in that order, and
 * WebViewCheckCreator must read them back in the same order.
 */
package com.dallenia.chatroomweb.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class WebViewCheckRemoteData(
    val code: Int = 0,
    val message: String = "",
    val text: String = "",
    val schema: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(code)
        out.writeString(message)
        out.writeString(text)
        out.writeString(schema)
    }

    private class WebViewCheckCreator : Parcelable.Creator<WebViewCheckRemoteData> {
        override fun createFromParcel(parcel: Parcel): WebViewCheckRemoteData {
            // Each readString() is asserted non-null with !!. This holds because writeToParcel
            // only writes the non-null String properties.
            return WebViewCheckRemoteData(parcel.readInt(), parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WebViewCheckRemoteData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebViewCheckRemoteData> = WebViewCheckCreator()
    }
}
