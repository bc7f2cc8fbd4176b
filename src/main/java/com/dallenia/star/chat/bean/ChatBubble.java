/*
 * Parcelable value holding a bubble image URL and a font color string. Both are written as strings
 * in the order url then fontColor, and the creator reads them back in the same order into the
 * constructor.
 */
package com.dallenia.star.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import common.chat.message.base.model.BaseParcelableModel;

import kotlin.jvm.internal.Intrinsics;

public final class ChatBubble extends BaseParcelableModel implements Parcelable {
  public static final Parcelable.Creator<ChatBubble> CREATOR = new ChatBubbleCreator();
  private final String fontColor;
  private final String url;

  public ChatBubble(String url, String fontColor) {
    super();
    // Both values must be non-null, so a null read from a parcel throws here.
    Intrinsics.checkNotNullParameter(url, "url");
    Intrinsics.checkNotNullParameter(fontColor, "fontColor");
    this.url = url;
    this.fontColor = fontColor;
  }

  public final String getFontColor() {
    return this.fontColor;
  }

  public final String getUrl() {
    return this.url;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    out.writeString(this.url);
    out.writeString(this.fontColor);
  }

  private static final class ChatBubbleCreator implements Parcelable.Creator<ChatBubble> {
    @Override
    public final ChatBubble createFromParcel(Parcel in) {
      Intrinsics.checkNotNullParameter(in, "parcel");
      // Java evaluates arguments left to right, so the first string read becomes url, matching
      // writeToParcel's order.
      return new ChatBubble(in.readString(), in.readString());
    }

    @Override
    public final ChatBubble[] newArray(int size) {
      return new ChatBubble[size];
    }
  }
}
