/*
 * Represents an event about one user, identified by userId and nickname, as a Parcelable with
 * value equality over both strings. writeToParcel writes the two strings in order, and
 * EnableVoiceMessageCreator reads them back in the same order. The no-argument constructor goes
 * through the masked constructor, so both fields start as empty strings rather than null.
 */
package com.dallenia.room.data;

import android.os.Parcel;
import android.os.Parcelable;

import common.chat.message.base.model.BaseParcelableModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EnableVoiceMessage extends BaseParcelableModel implements Parcelable {
  public static final Parcelable.Creator<EnableVoiceMessage> CREATOR = new EnableVoiceMessageCreator();

  private String userId;
  private String nickname;

  public EnableVoiceMessage(String userId, String nickname) {
    super();
    this.userId = userId;
    this.nickname = nickname;
  }

  public final String getNickname() {
    return this.nickname;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof EnableVoiceMessage)) {
      return false;
    } else {
      EnableVoiceMessage message = (EnableVoiceMessage)other;
      // Intrinsics.areEqual treats two nulls as equal, so messages read back with null strings
      // still compare equal field by field.
      if (!Intrinsics.areEqual(this.userId, message.userId)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.nickname, message.nickname);
      }
    }
  }

  @Override
  public int hashCode() {
    // A null field hashes to 0, matching the null-tolerant equals.
    // readString may return null.
    return (this.userId == null ? 0 : this.userId.hashCode()) * 31
        + (this.nickname == null ? 0 : this.nickname.hashCode());
  }

  @Override
  public String toString() {
    return "EnableVoiceMessage(userId=" + this.userId + ", nickname=" + this.nickname + ")";
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(this.userId);
    out.writeString(this.nickname);
  }

  // Each bit set in mask replaces the matching argument with an empty string.
  public EnableVoiceMessage(String userId, String nickname, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? "" : userId, (mask & 2) != 0 ? "" : nickname);
  }

  public EnableVoiceMessage() {
    // Mask 3 sets both bits 1 and 2, so both null arguments are replaced and the message starts
    // with userId and nickname as empty strings.
    this((String)null, (String)null, 3, (DefaultConstructorMarker)null);
  }

  static final class EnableVoiceMessageCreator implements Creator<EnableVoiceMessage> {
    @Override
    public final EnableVoiceMessage createFromParcel(Parcel parcel) {
      // The first string read becomes userId and the second becomes nickname, mirroring the write
      // order.
      return new EnableVoiceMessage(parcel.readString(), parcel.readString());
    }

    @Override
    public final EnableVoiceMessage[] newArray(int size) {
      return new EnableVoiceMessage[size];
    }
  }
}
