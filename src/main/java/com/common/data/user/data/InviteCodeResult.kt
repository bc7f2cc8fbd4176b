/*
 * Parcels an invite code, a link string, and month and day ints. The writer and the private
 * creator must share the fixed order string, string, int, int.
 */
package com.common.data.user.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class InviteCodeResult(
    var inviteCode: String = "",
    var dLink: String = "",
    var month: Int = 0,
    var day: Int = 0
) : Parcelable {
    private class InviteCodeResultCreator : Parcelable.Creator<InviteCodeResult> {
        /**
         * Reading in any other order would put the link into inviteCode or swap month and day. The
         * !! throws if a string slot holds null.
         */
        override fun createFromParcel(parcel: Parcel) = InviteCodeResult(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<InviteCodeResult?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(inviteCode)
        out.writeString(dLink)
        out.writeInt(month)
        out.writeInt(day)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InviteCodeResult> = InviteCodeResultCreator()
    }
}
