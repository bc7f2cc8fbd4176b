/*
 * Carries a user's level progress between components as a Parcelable. writeToParcel writes five
 * numbers in a fixed order, and CREATOR reads them back in that same order.
 */
package com.common.data.user.data

import android.os.Parcel
import android.os.Parcelable

// 用户等级 (UserInfo.growth): level, next level, score and the score of the next level, charm credit
data class UserLevel(
    var level: Int = 0,
    var nextLevel: Int = 0,
    var score: Long = 0,
    var nextLevelScore: Long = 0,
    var credit: Long = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(level)
        out.writeInt(nextLevel)
        out.writeLong(score)
        out.writeLong(nextLevelScore)
        out.writeLong(credit)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserLevel> = object : Parcelable.Creator<UserLevel> {
            // Kotlin evaluates arguments left to right, so the reads meet the fields in write
            // order: level, nextLevel, score, nextLevelScore, credit. Reordering either side would
            // silently swap values.
            override fun createFromParcel(parcel: Parcel) =
                UserLevel(parcel.readInt(), parcel.readInt(), parcel.readLong(), parcel.readLong(), parcel.readLong())

            override fun newArray(size: Int): Array<UserLevel?> = arrayOfNulls(size)
        }
    }
}
