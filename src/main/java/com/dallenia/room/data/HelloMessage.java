/*
 * Wraps one GameUserInfo as a Parcelable message whose equality and hash come from that user
 * object. writeToParcel writes the user as a single Parcelable, and HelloMessageCreator reads it
 * back with this class's loader.
 */
package com.dallenia.room.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.data.game.data.GameUserInfo;

import common.chat.message.base.model.BaseParcelableModel;

import kotlin.jvm.internal.Intrinsics;

public final class HelloMessage extends BaseParcelableModel implements Parcelable {
  public static final Parcelable.Creator<HelloMessage> CREATOR = new HelloMessageCreator();

  private GameUserInfo gameUserInfo;

  public HelloMessage(GameUserInfo gameUserInfo) {
    super();
    this.gameUserInfo = gameUserInfo;
  }

  public final GameUserInfo getGameUserInfo() {
    return this.gameUserInfo;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof HelloMessage)) {
      return false;
    } else {
      HelloMessage message = (HelloMessage)other;
      // Intrinsics.areEqual returns true when both users are null and otherwise defers to
      // GameUserInfo.equals.
      return Intrinsics.areEqual(this.gameUserInfo, message.gameUserInfo);
    }
  }

  @Override
  public int hashCode() {
    return this.gameUserInfo.hashCode();
  }

  @Override
  public String toString() {
    return "HelloMessage(gameUserInfo=" + this.gameUserInfo + ")";
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // writeParcelable passes flags on to the user's own writeToParcel.
    out.writeParcelable(this.gameUserInfo, flags);
  }

  static final class HelloMessageCreator implements Creator<HelloMessage> {
    @Override
    public final HelloMessage createFromParcel(Parcel parcel) {
      // readParcelable needs a class loader to locate the stored object's class, so this class's
      // loader is passed.
      return new HelloMessage((GameUserInfo)parcel.readParcelable(HelloMessage.class.getClassLoader()));
    }

    @Override
    public final HelloMessage[] newArray(int size) {
      return new HelloMessage[size];
    }
  }
}
