/*
 * Holds an emoji event: a name, two url strings, a GameUserInfo and an EmojiBean, and moves it
 * through a Parcel. writeToParcel writes the three strings, then the user as a Parcelable, then
 * the bean in serialized form, and EmojiMessageCreator reads them back in that same order. Only
 * emojiBean can be replaced after construction.
 */
package com.dallenia.room.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.data.game.data.GameUserInfo;
import com.dallenia.chatroomsignal.model.room.EmojiBean;

import common.chat.message.base.model.BaseParcelableModel;

public final class EmojiMessage extends BaseParcelableModel implements Parcelable {
  public static final Parcelable.Creator<EmojiMessage> CREATOR = new EmojiMessageCreator();

  private String name;
  private String url;
  private String gifUrl;
  private GameUserInfo user;
  private EmojiBean emojiBean;

  public EmojiMessage(String name, String url, String gifUrl, GameUserInfo user, EmojiBean emojiBean) {
    super();
    this.name = name;
    this.url = url;
    this.gifUrl = gifUrl;
    this.user = user;
    this.emojiBean = emojiBean;
  }

  public final EmojiBean getEmojiBean() {
    return this.emojiBean;
  }

  public final String getGifUrl() {
    return this.gifUrl;
  }

  public final String getName() {
    return this.name;
  }

  public final String getUrl() {
    return this.url;
  }

  public final GameUserInfo getUser() {
    return this.user;
  }

  /**
   * Replaces the bean in place, so the next writeToParcel serializes the new value.
   */
  public final void setEmojiBean(EmojiBean emojiBean) {
    this.emojiBean = emojiBean;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(this.name);
    out.writeString(this.url);
    out.writeString(this.gifUrl);
    out.writeParcelable(this.user, flags);
    out.writeSerializable(this.emojiBean);
  }

  static final class EmojiMessageCreator implements Creator<EmojiMessage> {
    @Override
    public final EmojiMessage createFromParcel(Parcel parcel) {
      // The read order must match writeToParcel: three strings, then the Parcelable user, then the
      // serialized bean. The class loader lets readParcelable resolve the stored user's class.
      return new EmojiMessage(parcel.readString(), parcel.readString(), parcel.readString(),
          (GameUserInfo)parcel.readParcelable(EmojiMessage.class.getClassLoader()),
          (EmojiBean)parcel.readSerializable());
    }

    @Override
    public final EmojiMessage[] newArray(int size) {
      return new EmojiMessage[size];
    }
  }
}
