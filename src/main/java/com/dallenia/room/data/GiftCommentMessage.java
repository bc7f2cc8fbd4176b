/*
 * Holds a gift event: a user's nickname, userId and level, a gift count, a GiftInfo and a single
 * target user. Fields are fixed at construction and exposed through getters.
 * GiftSendBackMessage.fillFromGiftComment copies every field except target. writeToParcel writes
 * two strings, two ints and two Parcelables, and GiftCommentMessageCreator reads them back in that
 * order.
 */
package com.dallenia.room.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.data.game.data.GameUserInfo;
import com.common.data.game.data.GiftInfo;

import common.chat.message.base.model.BaseParcelableModel;

public final class GiftCommentMessage extends BaseParcelableModel implements Parcelable {
  public static final Parcelable.Creator<GiftCommentMessage> CREATOR = new GiftCommentMessageCreator();

  private String nickname;
  private String userId;
  private int level;
  private int giftNum;
  private GiftInfo giftInfo;
  private GameUserInfo target;

  public GiftCommentMessage(String nickname, String userId, int level, int giftNum, GiftInfo giftInfo, GameUserInfo target) {
    super();
    this.nickname = nickname;
    this.userId = userId;
    this.level = level;
    this.giftNum = giftNum;
    this.giftInfo = giftInfo;
    this.target = target;
  }

  public final GiftInfo getGiftInfo() {
    return this.giftInfo;
  }

  public final int getGiftNum() {
    return this.giftNum;
  }

  public final int getLevel() {
    return this.level;
  }

  public final GameUserInfo getTarget() {
    return this.target;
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
    // giftInfo is written before target, and the reader passes its two readParcelable results to
    // the constructor in that same order.
    out.writeParcelable(this.giftInfo, flags);
    out.writeParcelable(this.target, flags);
  }

  static final class GiftCommentMessageCreator implements Creator<GiftCommentMessage> {
    @Override
    public final GiftCommentMessage createFromParcel(Parcel parcel) {
      // Java evaluates arguments left to right, so the reads follow the write order: nickname,
      // userId, level, giftNum, giftInfo, target.
      return new GiftCommentMessage(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), (GiftInfo)parcel.readParcelable(GiftCommentMessage.class.getClassLoader()), (GameUserInfo)parcel.readParcelable(GiftCommentMessage.class.getClassLoader()));
    }

    @Override
    public final GiftCommentMessage[] newArray(int size) {
      return new GiftCommentMessage[size];
    }
  }
}
