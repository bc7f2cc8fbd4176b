/*
 * Parcels a game record: id, level, badge, score, rounds and victory count. The write and read
 * order must match exactly: string, int, string, long, int, int. Score is the only long, so
 * swapping it with an int would misread every later field.
 */
package com.common.data.user.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class GameData(
    var gameId: String = "",
    var level: Int = 0,
    var badge: String = "",
    var score: Long = 0,
    var rounds: Int = 0,
    var victory: Int = 0
) : Parcelable {
    private class GameDataCreator : Parcelable.Creator<GameData> {
        /**
         * Both strings use !! because the fields are non-null and writeToParcel never writes null
         * for them.
         */
        override fun createFromParcel(parcel: Parcel) = GameData(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<GameData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(gameId)
        out.writeInt(level)
        out.writeString(badge)
        out.writeLong(score)
        out.writeInt(rounds)
        out.writeInt(victory)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameData> = GameDataCreator()
    }
}
