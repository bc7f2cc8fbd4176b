/*
 * Describes one home-page game entry and sends it as a Parcelable, using nullable strings. equals
 * and hashCode look only at type, so two configs with the same type count as equal even when their
 * other fields differ. Sets and maps will therefore keep one entry per type. Writing and reading
 * follow the same seven-field order.
 */
package com.common.data.game.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * 游戏入口配置数据
 */
@SuppressLint("ParcelCreator")
data class HomeGameConfig(
        var cover: String? = "",
        var url: String? = "",
        var name: String? = "",
        var type: Int = 0,
        var schema: String? = "",
        var resId: Int = 0,
        var function: Int = 0
        ) : Parcelable {
        // 仅按 type 判断相等
        override fun equals(other: Any?): Boolean {
                if (other == null) {
                        return false
                }

                // Example: configs with name "a" and name "b" that both have type 1 are equal. A
                // non-HomeGameConfig is never equal.
                return other is HomeGameConfig && other.type == type
        }

        /**
         * Hashing on type alone keeps the hash consistent with the type-only equals.
         */
        override fun hashCode(): Int = type

        override fun describeContents(): Int = 0

        /**
         * The order here, from cover to function, must match the constructor arguments in
         * createFromParcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(cover);
                out.writeString(url)
                out.writeString(name)
                out.writeInt(type)
                out.writeString(schema)
                out.writeInt(resId)
                out.writeInt(function)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<HomeGameConfig> = HomeGameConfigCreator()
        }

        private class HomeGameConfigCreator : Parcelable.Creator<HomeGameConfig> {
                override fun createFromParcel(parcel: Parcel): HomeGameConfig {
                        // Strings go straight into nullable fields, so a null written out reads
                        // back as null without a cast.
                        return HomeGameConfig(
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readInt(),
                                parcel.readString(),
                                parcel.readInt(),
                                parcel.readInt(),
                        )
                }

                override fun newArray(size: Int): Array<HomeGameConfig?> {
                        return arrayOfNulls<HomeGameConfig>(size)
                }
        }
}
