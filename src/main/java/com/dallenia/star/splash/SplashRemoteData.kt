/*
 * Holds one splash-ad entry with its show limit, duration and deadline, and makes it Parcelable by
 * hand. writeToParcel and CREATOR must keep the same field order and types, or the values shift.
 */
package com.dallenia.star.splash

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * 开屏图数据
 */
@SuppressLint("ParcelCreator")
data class SplashRemoteData(
    /**开屏图ID**/
    var screenId: Int,
    /**开屏图展示次数控制**/
    var showTimes: Int,
    /**开屏图片**/
    var screenImg1: String,
    /**跳转 schema**/
    var schema: String,
    /**开屏图展示时长**/
    var showDuration: Int,
    /**投放截止时间 毫秒时间戳**/
    var endTime: Long,
    /**当前时间**/
    var currentTime: Long,
    /**国家**/
    var country: String,
    /**用户分组**/
    var userGroup: Int
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The write order is int, int, string, string, int, long, long, string, int.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(screenId)
		out.writeInt(showTimes)
		out.writeString(screenImg1)
		out.writeString(schema)
		out.writeInt(showDuration)
		out.writeLong(endTime)
		out.writeLong(currentTime)
		out.writeString(country)
		out.writeInt(userGroup)
	}

	companion object CREATOR : Parcelable.Creator<SplashRemoteData> {

		/**
		 * Reads the fields back in the order they were written. Each string is read with !!, so a
		 * null string in the parcel throws an exception.
		 */
		override fun createFromParcel(parcel: Parcel): SplashRemoteData = SplashRemoteData(
			parcel.readInt(),
			parcel.readInt(),
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readInt(),
			parcel.readLong(),
			parcel.readLong(),
			parcel.readString()!!,
			parcel.readInt()
		)

		override fun newArray(size: Int): Array<SplashRemoteData?> {
			return arrayOfNulls(size)
		}
	}
}
