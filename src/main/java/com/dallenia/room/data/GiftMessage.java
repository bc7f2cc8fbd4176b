/*
 * Holds a gift event aimed at a list of users, together with a user's nickname, userId and level,
 * a gift count, an optional sendBackTips flag, a text msg and the GiftInfo. writeToParcel lays
 * these out in field order. It encodes the nullable Boolean with a presence int, and the target
 * list as a count followed by one Parcelable per user. GiftMessageCreator reads the same layout
 * back, so a change to one side must be made to the other.
 */
package com.dallenia.room.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.data.game.data.GameUserInfo;
import com.common.data.game.data.GiftInfo;

import common.chat.message.base.model.BaseParcelableModel;

import java.util.ArrayList;

public final class GiftMessage extends BaseParcelableModel implements Parcelable {
  public static final Parcelable.Creator<GiftMessage> CREATOR = new GiftMessageCreator();

  private String nickname;
  private String userId;
  private int level;
  private int giftNum;
  /**
   * This flag may be null, and the parcel encoding keeps null distinct from false.
   */
  private Boolean sendBackTips;
  private String msg;
  private GiftInfo giftInfo;
  private ArrayList<GameUserInfo> target;

  public GiftMessage(String nickname, String userId, int level, int giftNum, Boolean sendBackTips, String msg, GiftInfo giftInfo, ArrayList<GameUserInfo> target) {
    super();
    this.nickname = nickname;
    this.userId = userId;
    this.level = level;
    this.giftNum = giftNum;
    this.sendBackTips = sendBackTips;
    this.msg = msg;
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

  public final String getMsg() {
    return this.msg;
  }

  public final Boolean getSendBackTips() {
    return this.sendBackTips;
  }

  public final ArrayList<GameUserInfo> getTarget() {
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
    // A null flag is written as a single 0; otherwise a 1 precedes the value.
    Boolean sendBackTips = this.sendBackTips;
    int value;
    if (sendBackTips == null) {
      value = 0;
    } else {
      // Example: Boolean.FALSE writes 1 then 0, while null writes only 0, which the reader takes
      // as absent without reading a second int.
      out.writeInt(1);
      if (sendBackTips) {
        value = 1;
      } else {
        value = 0;
      }
    }

    out.writeInt(value);
    out.writeString(this.msg);
    out.writeParcelable(this.giftInfo, flags);
    ArrayList<GameUserInfo> target = this.target;
    // The count tells the reader how large to make its list and how many Parcelables follow; an
    // empty list writes just 0.
    out.writeInt(target.size());
    for (GameUserInfo user : target) {
      out.writeParcelable(user, flags);
    }
  }

  static final class GiftMessageCreator implements Creator<GiftMessage> {
    @Override
    public final GiftMessage createFromParcel(Parcel parcel) {
      String nickname = parcel.readString();
      String userId = parcel.readString();
      int level = parcel.readInt();
      int giftNum = parcel.readInt();
      // The inner readInt runs only when the first int is nonzero, matching the one-int or two-int
      // layout written above.
      Boolean sendBackTips = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
      String msg = parcel.readString();
      GiftInfo giftInfo = (GiftInfo)parcel.readParcelable(GiftMessage.class.getClassLoader());
      int count = parcel.readInt();
      ArrayList<GameUserInfo> target = new ArrayList<GameUserInfo>(count);
      // Reads exactly count entries, so a count of 0 leaves the list empty. Each entry is read
      // with this class's loader.
      for (int index = 0; index != count; index++) {
        target.add(parcel.readParcelable(GiftMessage.class.getClassLoader()));
      }

      return new GiftMessage(nickname, userId, level, giftNum, sendBackTips, msg, giftInfo, target);
    }

    @Override
    public final GiftMessage[] newArray(int size) {
      return new GiftMessage[size];
    }
  }
}
