/*
 * Passes a chat session's id, type and optional team or user profile between Android components as
 * a Parcel.
 */
package com.dallenia.star.chat.bean

import android.os.Parcel
import android.os.Parcelable
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

data class SessionInfo(
    val sessionId: String,
    val sessionType: SessionTypeEnum,
    var team: Team?,
    var nimUserInfo: NimUserInfo?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionInfo> = ParcelableCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sessionId)
        // Stored by enum name so createFromParcel can rebuild it with valueOf.
        out.writeString(sessionType.name)
        out.writeSerializable(team)
        out.writeSerializable(nimUserInfo)
    }

    class ParcelableCreator : Parcelable.Creator<SessionInfo> {
        /**
         * Reads follow writeToParcel's exact order; the constructor's non-null id and type justify
         * the !! calls.
         */
        override fun createFromParcel(parcel: Parcel): SessionInfo =
            SessionInfo(
                parcel.readString()!!,
                SessionTypeEnum.valueOf(parcel.readString()!!),
                parcel.readSerializable() as Team?,
                parcel.readSerializable() as NimUserInfo?
            )

        override fun newArray(size: Int): Array<SessionInfo?> =
            arrayOfNulls(size)
    }
}
