/*
 * Holds two GameUserInfo objects, kicked and initiator, plus an int payment, as a Parcelable with
 * value equality over all three. writeToParcel writes kicked, then initiator, then payment, and
 * KickUserMessageCreator reads them back in that order. Only kicked and payment have getters;
 * initiator is reached only through equals, hashCode, toString and the parcel.
 */
package com.dallenia.room.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.data.game.data.GameUserInfo;

import common.chat.message.base.model.BaseParcelableModel;

import kotlin.jvm.internal.Intrinsics;

public final class KickUserMessage extends BaseParcelableModel implements Parcelable {
  public static final Parcelable.Creator<KickUserMessage> CREATOR = new KickUserMessageCreator();

  private GameUserInfo kicked;
  private GameUserInfo initiator;
  private int payment;

  public KickUserMessage(GameUserInfo kicked, GameUserInfo initiator, int payment) {
    super();
    this.kicked = kicked;
    this.initiator = initiator;
    this.payment = payment;
  }

  public final GameUserInfo getKicked() {
    return this.kicked;
  }

  public final int getPayment() {
    return this.payment;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof KickUserMessage)) {
      return false;
    } else {
      KickUserMessage message = (KickUserMessage)other;
      // Fields are compared in declaration order, and the first mismatch returns false; areEqual
      // lets two null users match.
      if (!Intrinsics.areEqual(this.kicked, message.kicked)) {
        return false;
      } else if (!Intrinsics.areEqual(this.initiator, message.initiator)) {
        return false;
      } else {
        return this.payment == message.payment;
      }
    }
  }

  @Override
  public int hashCode() {
    int kickedHash = this.kicked.hashCode();
    GameUserInfo initiator = this.initiator;
    int initiatorHash;
    // A null initiator adds 0 to the hash.
    if (initiator != null) {
      initiatorHash = initiator.hashCode();
    } else {
      initiatorHash = 0;
    }

    // Example: a kicked hash of 2, an initiator hash of 3 and a payment of 5 give (2*31+3)*31+5 =
    // 2020.
    return (kickedHash * 31 + initiatorHash) * 31 + this.payment;
  }

  @Override
  public String toString() {
    return "KickUserMessage(kicked=" + this.kicked + ", initiator=" + this.initiator + ", payment=" + this.payment + ")";
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeParcelable(this.kicked, flags);
    out.writeParcelable(this.initiator, flags);
    out.writeInt(this.payment);
  }

  static final class KickUserMessageCreator implements Creator<KickUserMessage> {
    @Override
    public final KickUserMessage createFromParcel(Parcel parcel) {
      // Arguments are evaluated left to right, so the two readParcelable calls yield kicked and
      // then initiator, matching the write order.
      return new KickUserMessage((GameUserInfo)parcel.readParcelable(KickUserMessage.class.getClassLoader()),
          (GameUserInfo)parcel.readParcelable(KickUserMessage.class.getClassLoader()), parcel.readInt());
    }

    @Override
    public final KickUserMessage[] newArray(int size) {
      return new KickUserMessage[size];
    }
  }
}
