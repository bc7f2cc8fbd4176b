/*
 * Carries a user's profile, tokens and attached nested records as one mutable data class that
 * Android can pass between components through a Parcel. writeToParcel writes the fields in a fixed
 * order, and CREATOR.createFromParcel reads them back in exactly that order into the constructor,
 * so the two must always change together. Booleans travel as ints, and each nullable nested object
 * is preceded by an int flag telling the reader whether to call that type's own CREATOR. Nested
 * objects are written by their own writeToParcel, so their layout sits inside this one.
 */
package com.common.data.user.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class UserInfo(
        var userId: String = "", // 用户 Id
        var userToken: String = "", // 用户 token
        var yunXinToken: String = "", // 云信 token
        var yunXinAccount: String = "", // 云信 account
        var nickname: String = "", // 用户昵称
        var age: Int = 0, // 年龄
        var gender: Int = 0, // 性别
        var profilePhoto: String = "", // 头像
        var hdAvatar: String = "", // 高清头像
        var birth: String = "", // 出生年月日
        var bio: String = "", // 简介
        var weight: Float = 0f, // 体重
        var height: Float = 0f, // 身高
        var email: String = "", // 邮箱地址
        var followedStatus: Int = 0, // 是否关注
        var myself: Boolean = false, // 是否自己 是true 否false
        var registered: Boolean = false, // 是否注册 true 已注册 false 未注册
        var ironMan: Boolean = false, // 是否铁粉 true 铁粉 false 普通用户
        var goldenCoin: Long = 0,
        var smr: Boolean = false,
        var fresh: Boolean = false,
        var charm: Long = 0,
        var growth: UserLevel? = null,
        var gameData: ArrayList<GameData>? = null, // 游戏数据
        var countryInfo: CountryInfo? = null, // 国家信息
        var fresh2: Boolean = false,
        var vipInfo: VipInfo? = null, // VIP信息
        var prettyUid: String = "", // 靓号
        var userNobility: UserNobility? = null, // 贵族信息
        var custom: CustomInfo? = null,
        var taillights: List<String>? = null, // 拥有的车尾灯
        var medals: List<String>? = null, // 拥有的徽章
        var inviteCode: String? = null, // 邀请码
        var fresh1: Boolean = false,
        var bindPhone: String = "", // 绑定的手机号
        var bindFB: String = "", // 关联facebook
        var userMark: UserMark? = null,
        var isProxy: Boolean = false,//代理权限
        var orest: Int = 0
): Parcelable {
    // 浅拷贝全部字段
    fun copy(): UserInfo = UserInfo(userId, userToken, yunXinToken, yunXinAccount, nickname, age, gender,
            profilePhoto, hdAvatar, birth, bio, weight, height, email, followedStatus, myself, registered, ironMan,
            goldenCoin, smr, fresh, charm, growth, gameData, countryInfo, fresh2, vipInfo, prettyUid, userNobility,
            custom, taillights, medals, inviteCode, fresh1, bindPhone, bindFB, userMark, isProxy, orest)

    // Returns 0, so no special contents such as file descriptors are reported.
    override fun describeContents(): Int = 0

    // with(dest) sends every bare write call to dest. Each write here occupies one read position
    // in createFromParcel, and an added, removed or reordered write shifts every later read.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(userId)
        writeString(userToken)
        writeString(yunXinToken)
        writeString(yunXinAccount)
        writeString(nickname)
        writeInt(age)
        writeInt(gender)
        writeString(profilePhoto)
        writeString(hdAvatar)
        writeString(birth)
        writeString(bio)
        writeFloat(weight)
        writeFloat(height)
        writeString(email)
        writeInt(followedStatus)
        // Each Boolean becomes 1 for true and 0 for false. The reader treats any nonzero int as
        // true.
        writeInt(if(myself) 1 else 0)
        writeInt(if(registered) 1 else 0)
        writeInt(if(ironMan) 1 else 0)
        writeLong(goldenCoin)
        writeInt(if(smr) 1 else 0)
        writeInt(if(fresh) 1 else 0)
        writeLong(charm)
        // Null-flag pattern: 0 means absent and nothing else is written, while 1 is followed by
        // the object's own fields. When growth is null, only a single 0 is written, and the reader
        // consumes just that int and passes null.
        if(growth == null){
            writeInt(0)
        } else {
            writeInt(1)
            growth?.writeToParcel(dest, flags)
        }
        if (gameData == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The count comes before the elements so that the reader knows how many GameData
            // blocks to read. A two-item list writes 1, 2 and then both blocks. An empty list
            // writes 1, 0 and comes back as an empty list, not as null.
            writeInt(gameData!!.size)
            gameData?.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if(countryInfo == null){
            writeInt(0)
        } else {
            writeInt(1)
            countryInfo?.writeToParcel(dest, flags)
        }
        writeInt(if(fresh2) 1 else 0)
        if(vipInfo == null){
            writeInt(0)
        } else {
            writeInt(1)
            vipInfo?.writeToParcel(dest, flags)
        }
        writeString(prettyUid)
        if (userNobility == null) {
            writeInt(0)
        } else {
            writeInt(1)
            userNobility?.writeToParcel(dest, flags)
        }
        if(custom == null){
            writeInt(0)
        } else {
            writeInt(1)
            custom?.writeToParcel(dest, flags)
        }
        // A null list is written with a -1 length, so createStringArrayList returns null for it. A
        // non-null list comes back as an ArrayList.
        writeStringList(taillights)
        writeStringList(medals)
        // inviteCode is the only String? property, and it is read back without !!, so a null value
        // survives the round trip.
        writeString(inviteCode)
        writeInt(if(fresh1) 1 else 0)
        writeString(bindPhone)
        writeString(bindFB)
        if(userMark == null){
            writeInt(0)
        } else {
            writeInt(1)
            userMark?.writeToParcel(dest, flags)
        }
        writeInt(if(isProxy) 1 else 0)
        // orest is the last field written. A new field must be appended at the same position in
        // both this method and createFromParcel.
        writeInt(orest)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo>{
            override fun createFromParcel(source: Parcel): UserInfo {
                // The arguments are positional, in constructor order, which matches the write
                // order. Non-null Strings are read with !! because they were written from non-null
                // properties, so a null at one of those positions throws a NullPointerException.
                return UserInfo(
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readInt(),
                        source.readInt(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readFloat(),
                        source.readFloat(),
                        source.readString()!!,
                        source.readInt(),
                        source.readInt() != 0,
                        source.readInt() != 0,
                        source.readInt() != 0,
                        source.readLong(),
                        source.readInt() != 0,
                        source.readInt() != 0,
                        source.readLong(),
                        if(source.readInt() == 0)
                            null
                        else
                            UserLevel.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) {
                            null
                        } else {
                            // This reads the count written after the presence flag, and the
                            // ArrayList is created with exactly that capacity.
                            val size = source.readInt()
                            val gameData = ArrayList<GameData>(size)
                            for (i in 0 until size) {
                                // Each element is read by GameData's own CREATOR, which must
                                // consume exactly what GameData.writeToParcel wrote for that
                                // element.
                                val data = GameData.CREATOR.createFromParcel(source)
                                gameData.add(data)
                            }
                            // The list is the value of the if expression, so it becomes the
                            // gameData constructor argument.
                            gameData
                        },
                        if (source.readInt() == 0) {
                            null
                        } else {
                            // This is reached only when the flag read just before it is nonzero.
                            // It mirrors the writeInt(1) that precedes countryInfo's own fields.
                            CountryInfo.CREATOR.createFromParcel(source)
                        },

                        source.readInt() != 0,
                        if (source.readInt() == 0) {
                            null
                        } else {
                            VipInfo.CREATOR.createFromParcel(source)
                        },
                        source.readString()!!,
                        if (source.readInt() == 0) {
                            null
                        } else {
                            UserNobility.CREATOR.createFromParcel(source)
                        },
                        if (source.readInt() == 0) {
                            null
                        } else {
                            CustomInfo.CREATOR.createFromParcel(source)
                        },
                        source.createStringArrayList(),
                        source.createStringArrayList(),
                        source.readString(),
                        source.readInt() != 0,
                        source.readString()!!,
                        source.readString()!!,
                        if (source.readInt() == 0) {
                            null
                        } else {
                            UserMark.CREATOR.createFromParcel(source)
                        },
                        source.readInt() != 0,
                        source.readInt()
                )
            }

            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // requires for arrays of this type.
            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
