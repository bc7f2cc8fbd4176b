/*
 * Holds a userId string, an int reason and a GameUserInfo as a Parcelable with value equality over
 * all three fields. writeToParcel writes the string, the int and the Parcelable in that order.
 * LeaveMessageCreator reads them back in the same order to rebuild the message.
 */
package com.dallenia.room.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.data.game.data.GameUserInfo;

import common.chat.message.base.model.BaseParcelableModel;

import kotlin.jvm.internal.Intrinsics;

public final class LeaveMessage extends BaseParcelableModel implements Parcelable {
  public static final Parcelable.Creator<LeaveMessage> CREATOR = new LeaveMessageCreator();

  private String userId;
  private int reason;
  private GameUserInfo userInfo;

  public LeaveMessage(String userId, int reason, GameUserInfo userInfo) {
    super();
    this.userId = userId;
    this.reason = reason;
    this.userInfo = userInfo;
  }

  public final int getReason() {
    return this.reason;
  }

  public final GameUserInfo getUserInfo() {
    return this.userInfo;
  }

  public final String getUserId() {
    return this.userId;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof LeaveMessage)) {
      return false;
    } else {
      LeaveMessage message = (LeaveMessage)other;
      // userId and userInfo are compared with Intrinsics.areEqual, which treats two nulls as
      // equal, while reason is compared as a plain int.
      if (!Intrinsics.areEqual(this.userId, message.userId)) {
        return false;
      } else if (this.reason != message.reason) {
        return false;
      } else {
        return Intrinsics.areEqual(this.userInfo, message.userInfo);
      }
    }
  }

  @Override
  public int hashCode() {
    // A null userId or userInfo hashes to 0, matching the null-tolerant equals. Example: userId
    // "a" (hash 97) and reason 2 give (97*31+2)*31 = 93279, plus userInfo's hash.
    return ((this.userId == null ? 0 : this.userId.hashCode()) * 31 + this.reason) * 31
        + (this.userInfo == null ? 0 : this.userInfo.hashCode());
  }

  @Override
  public String toString() {
    return "LeaveMessage(userId=" + this.userId + ", reason=" + this.reason + ", userInfo=" + this.userInfo + ")";
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(this.userId);
    out.writeInt(this.reason);
    // userInfo may be null: writeParcelable records that, and readParcelable on the other side
    // then returns null.
    out.writeParcelable(this.userInfo, flags);
  }

  static final class LeaveMessageCreator implements Creator<LeaveMessage> {
    @Override
    public final LeaveMessage createFromParcel(Parcel parcel) {
      // This class's loader is handed to readParcelable so it can resolve the user's class. The
      // arguments follow the write order of string, int, Parcelable.
      return new LeaveMessage(parcel.readString(), parcel.readInt(),
          (GameUserInfo)parcel.readParcelable(LeaveMessage.class.getClassLoader()));
    }

    @Override
    public final LeaveMessage[] newArray(int size) {
      return new LeaveMessage[size];
    }
  }
}
