/*
 * Carries a game room's state between Android components through a Parcel. writeToParcel writes
 * the scalar fields in a fixed order, then the users list and then the seats list, each preceded
 * by its size, with every element written by GameUserInfo. CREATOR reads the values back in the
 * same order and builds a new instance from them. Adding, removing or reordering a field means
 * changing both sides together, or later reads pick up the wrong values.
 */
package com.common.data.game.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import common.chat.message.base.model.BaseParcelableModel

/**
 * 游戏房间信息
 */
@SuppressLint("ParcelCreator")
data class GameRoomInfo(
    var gameId: String = "",
    var roomId: String = "",
    var createTime: Long = 0L,
    var status: Int = 0,
    var audienceNum: Int = 0,
    var roundId: String = "",
    var token: String = "",
    var userId: String = "",
    var rtmToken: String = "",
    var rtcToken: String = "",
    var address: String = "",
    var roomSize: Int = 0,
    var countDown: Int = 0,
    var gameType: Int = 0,
    var onlineUserNum: Int = 0,
    var users: ArrayList<GameUserInfo>,
    var seats: ArrayList<GameUserInfo>,
) : BaseParcelableModel(), Parcelable {

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which is where the Android framework looks for
         * it when unparceling.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<GameRoomInfo> {
            override fun createFromParcel(source: Parcel): GameRoomInfo {
                // The !! throws if the parcel holds a null string here; writeToParcel writes these
                // non-null String properties, so a parcel it produced carries text in each slot.
                val gameId = source.readString()!!
                val roomId = source.readString()!!
                val createTime = source.readLong()
                val status = source.readInt()
                val audienceNum = source.readInt()
                val roundId = source.readString()!!
                val token = source.readString()!!
                val userId = source.readString()!!
                val rtmToken = source.readString()!!
                val rtcToken = source.readString()!!
                val address = source.readString()!!
                val roomSize = source.readInt()
                val countDown = source.readInt()
                val gameType = source.readInt()
                val onlineUserNum = source.readInt()
                // The size written before the users list tells how many GameUserInfo records
                // follow; for example, 2 means the next two records are read into userList.
                val userListCount = source.readInt()
                val userList: ArrayList<GameUserInfo> =
                    ArrayList<GameUserInfo>(userListCount).apply {
                        0.until(userListCount).forEach { _ ->
                            add(GameUserInfo.CREATOR.createFromParcel(source))
                        }
                    }
                // This is read only after every user record has been consumed, because the seat
                // count sits directly after those records in the parcel.
                val seatListCount = source.readInt()
                val seatList: ArrayList<GameUserInfo> =
                    ArrayList<GameUserInfo>(seatListCount).apply {
                        0.until(seatListCount).forEach { _ ->
                            add(GameUserInfo.CREATOR.createFromParcel(source))
                        }
                    }

                return GameRoomInfo(
                    gameId = gameId,
                    roomId = roomId,
                    createTime = createTime,
                    status = status,
                    audienceNum = audienceNum,
                    roundId = roundId,
                    token = token,
                    userId = userId,
                    rtmToken = rtmToken,
                    rtcToken = rtcToken,
                    address = address,
                    roomSize = roomSize,
                    countDown = countDown,
                    gameType = gameType,
                    onlineUserNum = onlineUserNum,
                    users = userList,
                    seats = seatList
                )
            }

            // Used when arrays of this type are unparceled; every slot starts as null.
            override fun newArray(size: Int): Array<GameRoomInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * flags is passed on unchanged to each nested GameUserInfo write.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(gameId)
        dest.writeString(roomId)
        dest.writeLong(createTime)
        dest.writeInt(status)
        dest.writeInt(audienceNum)
        dest.writeString(roundId)
        dest.writeString(token)
        dest.writeString(userId)
        dest.writeString(rtmToken)
        dest.writeString(rtcToken)
        dest.writeString(address)
        dest.writeInt(roomSize)
        dest.writeInt(countDown)
        dest.writeInt(gameType)
        dest.writeInt(onlineUserNum)
        // An empty list writes 0 and no records, which the reader turns back into an empty list.
        dest.writeInt(users.size)
        users.forEach { item ->
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(seats.size)
        seats.forEach { item ->
            item.writeToParcel(dest, flags)
        }
    }
}
