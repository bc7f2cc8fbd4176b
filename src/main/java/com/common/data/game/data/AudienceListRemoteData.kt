/*
 * Carries an audience flag and a list of GameUserInfo through a Parcel. writeToParcel stores the
 * flag as an int, then the list size, then each user in order, and CREATOR reads that same
 * sequence back, so both sides must change together.
 */
package com.common.data.game.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

@SuppressLint("ParcelCreator")
data class AudienceListRemoteData(
    var audience: Boolean,
    var audienceList: ArrayList<GameUserInfo>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (audience) 1 else 0)
        // The size lets createFromParcel know how many entries follow; an empty list writes 0 and
        // nothing after it.
        dest.writeInt(audienceList.size)
        audienceList.forEach { gameUserInfo ->
            gameUserInfo.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR: Parcelable.Creator<AudienceListRemoteData> {
        override fun createFromParcel(source: Parcel): AudienceListRemoteData {
            val audience = source.readInt() != 0
            val size = source.readInt()
            val audienceList = ArrayList<GameUserInfo>(size)
            for (i in 0 until size) {
                // Each entry is read with GameUserInfo's own creator, matching the per-item
                // writeToParcel call.
                audienceList.add(GameUserInfo.CREATOR.createFromParcel(source))
            }
            return AudienceListRemoteData(audience, audienceList)
        }

        override fun newArray(size: Int): Array<AudienceListRemoteData?> = arrayOfNulls(size)
    }
}
