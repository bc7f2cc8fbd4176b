/*
 * Bundles the ab parameters, product reference, countdown, bonus coins and optional gift for a
 * recharge dialog into one Parcelable. The nested PaymentData and RechargeGift are written inline
 * through their own writeToParcel, each after an int presence flag. createFromParcel rebuilds them
 * through their CREATOR objects from the same parcel position.
 */
package com.common.data.game.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * 充值框封装信息
 */
@SuppressLint("ParcelCreator")
data class RechargeDialogInfo(
    // ab相关参数
    val abId: String,
    val groupId: String,
    val strategyCode: String,
    // 商品id
    val productId: String,
    val productType: Int,
    var productDTO: PaymentData? = null,
    // 商品倒计时
    var leftTime: Long = 0,
    // 商品额外赠送的金币
    val bonusGoldenCoin: Int,
    // 带礼包的商品额外赠送信息
    val giftId: Int,
    val gift: RechargeGift? = null,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(abId)
        out.writeString(groupId)
        out.writeString(strategyCode)
        out.writeString(productId)
        out.writeInt(productType)
        // A null productDTO writes only a single 0. Otherwise a 1 is followed by all eleven
        // PaymentData fields, so the reader can tell whether to read them.
        productDTO?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeLong(leftTime)
        out.writeInt(bonusGoldenCoin)
        out.writeInt(giftId)
        gift?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RechargeDialogInfo> {
        override fun createFromParcel(parcel: Parcel): RechargeDialogInfo {
            // When a flag reads 0, the nested object is null and nothing more is read for it. For
            // example, with no productDTO the next readLong lands directly on leftTime.
            return RechargeDialogInfo(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readInt(),
                if (parcel.readInt() == 0) null else PaymentData.CREATOR.createFromParcel(parcel),
                parcel.readLong(), parcel.readInt(), parcel.readInt(),
                if (parcel.readInt() == 0) null else RechargeGift.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RechargeDialogInfo?> {
            return arrayOfNulls(size)
        }
    }
}
