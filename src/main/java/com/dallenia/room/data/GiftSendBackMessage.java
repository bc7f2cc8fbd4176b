/*
 * Holds a gift send-back event: a user's nickname, userId and level, a gift count and a GiftInfo.
 * It can be built directly, from defaults through the masked constructor, or filled from a
 * GiftCommentMessage by fillFromGiftComment, which returns the same instance for chaining.
 * writeToParcel writes two strings, two ints and one Parcelable, which GiftSendBackMessageCreator
 * reads back in that order.
 */
package com.dallenia.room.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.data.game.data.GiftInfo;

import common.chat.message.base.model.BaseParcelableModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GiftSendBackMessage extends BaseParcelableModel implements Parcelable {
  public static final Parcelable.Creator<GiftSendBackMessage> CREATOR = new GiftSendBackMessageCreator();

  private String nickname;
  private String userId;
  private int level;
  private int giftNum;
  private GiftInfo giftInfo;

  public GiftSendBackMessage(String nickname, String userId, int level, int giftNum, GiftInfo giftInfo) {
    super();
    this.nickname = nickname;
    this.userId = userId;
    this.level = level;
    this.giftNum = giftNum;
    this.giftInfo = giftInfo;
  }

  public final GiftInfo getGiftInfo() {
    return this.giftInfo;
  }

  public final int getGiftNum() {
    return this.giftNum;
  }

  public final GiftSendBackMessage fillFromGiftComment(GiftCommentMessage message) {
    // Overwrites this object's fields in place rather than making a copy; the comment message's
    // target is not carried over.
    this.nickname = message.getNickname();
    this.userId = message.getUserId();
    this.level = message.getLevel();
    this.giftNum = message.getGiftNum();
    this.giftInfo = message.getGiftInfo();
    return this;
  }

  public final String getNickname() {
    return this.nickname;
  }

  public final String getUserId() {
    return this.userId;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(this.nickname);
    out.writeString(this.userId);
    out.writeInt(this.level);
    out.writeInt(this.giftNum);
    out.writeParcelable(this.giftInfo, flags);
  }

  // Each bit set in mask replaces the matching argument with its default value.
  public GiftSendBackMessage(String nickname, String userId, int level, int giftNum, GiftInfo giftInfo, int mask, DefaultConstructorMarker marker) {
    // The defaults are an empty string for nickname and userId, 0 for level, 1 for giftNum and
    // null for giftInfo. Example: mask 6 (2+4) keeps nickname, giftNum and giftInfo, and sets
    // userId to an empty string and level to 0.
    this((mask & 1) != 0 ? "" : nickname, (mask & 2) == 0 ? userId : "", (mask & 4) != 0 ? 0 : level, (mask & 8) != 0 ? 1 : giftNum,
        (mask & 16) != 0 ? null : giftInfo);
  }

  public GiftSendBackMessage() {
    // Mask 31 (1+2+4+8+16) sets all five bits, so none of these arguments is kept and giftNum
    // starts at 1, not 0.
    this((String)null, (String)null, 0, 0, (GiftInfo)null, 31, (DefaultConstructorMarker)null);
  }

  static final class GiftSendBackMessageCreator implements Creator<GiftSendBackMessage> {
    @Override
    public final GiftSendBackMessage createFromParcel(Parcel parcel) {
      return new GiftSendBackMessage(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), (GiftInfo)parcel.readParcelable(GiftSendBackMessage.class.getClassLoader()));
    }

    @Override
    public final GiftSendBackMessage[] newArray(int size) {
      return new GiftSendBackMessage[size];
    }
  }
}
