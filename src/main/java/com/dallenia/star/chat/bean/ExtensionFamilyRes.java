/*
 * Parcelable value holding two URL strings, url and urlbg, written in that order and read back by
 * the creator in the same order.
 */
package com.dallenia.star.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import common.chat.message.base.model.BaseParcelableModel;

import kotlin.jvm.internal.Intrinsics;

public final class ExtensionFamilyRes extends BaseParcelableModel implements Parcelable {
  public static final Parcelable.Creator<ExtensionFamilyRes> CREATOR = new ExtensionFamilyResCreator();
  private final String url;
  private final String urlbg;

  public ExtensionFamilyRes(String url, String urlbg) {
    super();
    // Both strings must be non-null, so a parcel holding null in either slot fails construction.
    Intrinsics.checkNotNullParameter(url, "url");
    Intrinsics.checkNotNullParameter(urlbg, "urlbg");
    this.url = url;
    this.urlbg = urlbg;
  }

  public final String getUrl() {
    return this.url;
  }

  public final String getUrlbg() {
    return this.urlbg;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    // Swapping these writes without also swapping the reads in createFromParcel would exchange the
    // two fields after a round trip.
    out.writeString(this.url);
    out.writeString(this.urlbg);
  }

  private static final class ExtensionFamilyResCreator implements Parcelable.Creator<ExtensionFamilyRes> {
    @Override
    public final ExtensionFamilyRes createFromParcel(Parcel in) {
      Intrinsics.checkNotNullParameter(in, "parcel");
      // Arguments evaluate left to right, so the first string read becomes url.
      return new ExtensionFamilyRes(in.readString(), in.readString());
    }

    @Override
    public final ExtensionFamilyRes[] newArray(int size) {
      return new ExtensionFamilyRes[size];
    }
  }
}
