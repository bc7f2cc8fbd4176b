/*
 * Parcelable value holding the URL of an avatar frame. It writes the URL as one string, and its
 * creator reads that string back into a new instance.
 */
package com.dallenia.star.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import common.chat.message.base.model.BaseParcelableModel;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarFrame extends BaseParcelableModel implements Parcelable {
  public static final Parcelable.Creator<AvatarFrame> CREATOR = new AvatarFrameCreator();
  private final String url;

  public AvatarFrame(String url) {
    super();
    // A null url, including one read back from a parcel, makes this check throw, so the object
    // never holds null.
    Intrinsics.checkNotNullParameter(url, "url");
    this.url = url;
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
  }

  private static final class AvatarFrameCreator implements Parcelable.Creator<AvatarFrame> {
    @Override
    public final AvatarFrame createFromParcel(Parcel in) {
      Intrinsics.checkNotNullParameter(in, "parcel");
      return new AvatarFrame(in.readString());
    }

    @Override
    public final AvatarFrame[] newArray(int size) {
      return new AvatarFrame[size];
    }
  }
}
