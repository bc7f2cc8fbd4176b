/*
 * Holds one player's profile and room or seat state, and carries it between Android components as
 * a Parcelable. writeToParcel writes every field in a fixed order, and CREATOR.createFromParcel
 * reads the fields back in exactly that order. Because of this, any field added, removed or
 * reordered must change in both places together. Booleans travel as ints, and each nullable value
 * is preceded by a 1/0 presence flag. Nested UserLevel, CustomInfo, GameData, UserMark and VipInfo
 * objects are written by their own writeToParcel and rebuilt by their own CREATOR.
 */
package com.common.data.game.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.common.data.user.data.CustomInfo
import com.common.data.user.data.GameData
import com.common.data.user.data.UserLevel
import com.common.data.user.data.UserMark
import com.common.data.user.data.VipInfo
import common.chat.message.base.model.BaseParcelableModel

@SuppressLint("ParcelCreator")
data class GameUserInfo(
        var userId: String = "",
        var pos: Int = 0,
        var nickname: String = "",
        var avatar: String = "",
        var hdAvatar: String = "",
        var gender: Int = 0,
        /**
         * 可以上座位
         */
        var ip: Boolean = false,

        /**
         * 可以看到房间的人
         */
        var audience: Boolean = false,

        /**
         * 房间新人
         */
        var fresh: Boolean = false,

        /**
         * 云信account
         */
        var yunXinAccount: String = "",

        var birth: String = "",

        var vipLevel: Int = 0,
        var kickPrice: Long = 0,
        /**
         * 给他开启了智能推荐按钮
         */
        var smr: Boolean = false,

        var ot: Int = 0,

        /**
         * 必选 true 是
         */
        var mSelect: Boolean = false,


        /**
         * 是否关注
         */
        var isFollow: Boolean? = false,

        /**
         * 魅力值
         */
        var charm: Long = 0,
        /**
         * 座位数
         */
        var seatPos: Int = 0,
        /**
         * true 就放开mic
         */
        var micStatus: Boolean? = false,

        var growth: UserLevel? = null,
        var custom: CustomInfo? = null,

        var gameData: ArrayList<GameData>? = null,

        //尾灯(铭牌)
        var taillights: List<String>? = null,
        var prettyUid: String = "",
        var userMark: UserMark? = null,
        var vipInfo: VipInfo? = null
        ):BaseParcelableModel(), Parcelable {

    /**
     * Passes the current references to the constructor, so the copy shares growth, custom,
     * gameData, taillights, userMark and vipInfo with this instance. Mutating one of those objects
     * shows through both instances.
     */
    fun copy(): GameUserInfo = GameUserInfo(userId, pos, nickname, avatar, hdAvatar, gender, ip, audience, fresh,
            yunXinAccount, birth, vipLevel, kickPrice, smr, ot, mSelect, isFollow, charm, seatPos, micStatus, growth,
            custom, gameData, taillights, prettyUid, userMark, vipInfo)

    /**
     * Returns true only when all three of userId, nickname and avatar are empty. For example, an
     * empty userId and nickname with avatar "a.png" gives false.
     */
    fun isEmpty(): Boolean = (TextUtils.isEmpty(userId) && TextUtils.isEmpty(nickname) && TextUtils.isEmpty(avatar))


    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order here is the contract that createFromParcel depends on. Writing a field in a
     * different position shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeInt(pos)
        out.writeString(nickname)
        out.writeString(avatar)
        out.writeString(hdAvatar)
        out.writeInt(gender)
        // A boolean is written as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(if (ip) 1 else 0)
        out.writeInt(if (audience) 1 else 0)
        out.writeInt(if (fresh) 1 else 0)
        out.writeString(yunXinAccount)
        out.writeString(birth)
        out.writeInt(vipLevel)
        out.writeLong(kickPrice)
        out.writeInt(if (smr) 1 else 0)
        out.writeInt(ot)
        out.writeInt(if (mSelect) 1 else 0)
        // A nullable Boolean takes one or two ints: true writes 1,1, false writes 1,0 and null
        // writes only 0. This keeps null distinct from false after the round trip.
        isFollow?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        }?: kotlin.run { out.writeInt(0) }
        out.writeLong(charm)
        out.writeInt(seatPos)
        micStatus?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        }?: kotlin.run {
            out.writeInt(0) }
        // The 1 flag is followed by the nested object's own fields. The reader checks this flag
        // before it calls UserLevel.CREATOR.
        growth?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        }?: kotlin.run { out.writeInt(0) }
        custom?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        }?: kotlin.run { out.writeInt(0) }
        // The list is written as a flag, then its size, then each element. An empty list writes
        // 1,0 and is read back as an empty list, while null writes only 0 and is read back as
        // null.
        gameData?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { data ->
                data.writeToParcel(out, flags)
            }
        } ?: kotlin.run { out.writeInt(0) }

        // writeStringList accepts null, and createStringArrayList then returns null, so no
        // separate presence flag is needed here.
        out.writeStringList(taillights)
        out.writeString(prettyUid)
        userMark?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: kotlin.run { out.writeInt(0) }
        vipInfo?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: kotlin.run { out.writeInt(0) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameUserInfo> = object : Parcelable.Creator<GameUserInfo> {
            // The reads mirror writeToParcel step for step. The !! on each string throws if the
            // parcel holds a null string there, which cannot happen for values written from the
            // non-null String fields.
            override fun createFromParcel(parcel: Parcel): GameUserInfo? {
                val userId = parcel.readString()
                val pos = parcel.readInt()
                val nickname = parcel.readString()
                val avatar = parcel.readString()
                val hdAvatar = parcel.readString()
                val gender = parcel.readInt()
                val ip = parcel.readInt() != 0
                val audience = parcel.readInt() != 0
                val fresh = parcel.readInt() != 0
                val yunXinAccount = parcel.readString()
                val birth = parcel.readString()
                val vipLv = parcel.readInt()
                val kickPrice = parcel.readLong()
                val smr = parcel.readInt() != 0
                val ot = parcel.readInt()
                val mSelect = parcel.readInt() != 0
                // A leading 0 means the writer had null and wrote no value int. Otherwise the next
                // int is the boolean itself.
                val isFollow = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                val charm = parcel.readLong()
                val seatPos = parcel.readInt()
                val micStatus = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                val level = if (parcel.readInt() == 0) {
                    null
                } else {
                    UserLevel.CREATOR.createFromParcel(parcel)
                }
                val custom = if (parcel.readInt() == 0) {
                    null
                } else {
                    CustomInfo.CREATOR.createFromParcel(parcel)
                }
                // The size is read only after a non-zero flag. A size of 0 skips the loop and
                // yields an empty list.
                val gameData = if (parcel.readInt() == 0) {
                    null
                } else {
                    arrayListOf<GameData>().apply {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            add(GameData.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
                val stringList = parcel.createStringArrayList()
                val prettyUid = parcel.readString()
                // userImage is the local for the userMark field and is passed by name below.
                val userImage = if (parcel.readInt() == 0) {
                    null
                } else {
                    UserMark.CREATOR.createFromParcel(parcel)
                }
                val vipInfo = if (parcel.readInt() == 0) {
                    null
                } else {
                    VipInfo.CREATOR.createFromParcel(parcel)
                }
                // The local names vipLv, level, stringList and userImage differ from the field
                // names, so the named arguments carry out the mapping.
                return GameUserInfo(
                    userId = userId!!,
                    pos = pos,
                    nickname = nickname!!,
                    avatar = avatar!!,
                    hdAvatar = hdAvatar!!,
                    gender = gender,
                    ip = ip,
                    audience = audience,
                    fresh = fresh,
                    yunXinAccount = yunXinAccount!!,
                    birth = birth!!,
                    vipLevel = vipLv,
                    kickPrice = kickPrice,
                    smr = smr,
                    ot = ot,
                    mSelect = mSelect,
                    isFollow = isFollow,
                    charm = charm,
                    seatPos = seatPos,
                    micStatus = micStatus,
                    growth = level,
                    custom = custom,
                    gameData = gameData,
                    taillights = stringList,
                    prettyUid = prettyUid!!,
                    userMark = userImage,
                    vipInfo = vipInfo
                )
            }

            // Used by Parcel when reading arrays of GameUserInfo. The slots start as null.
            override fun newArray(size: Int) = arrayOfNulls<GameUserInfo>(size)
        }
    }
}
