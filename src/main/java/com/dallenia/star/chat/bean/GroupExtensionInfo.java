/*
 * Parcelable value pairing an optional res string with a numeric id and a required tag. It writes
 * res, id and tag in that order, and the creator reads them back in the same order. equals,
 * hashCode and toString all cover the same three fields, so equal values hash alike.
 */
package com.dallenia.star.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import common.chat.message.base.model.BaseParcelableModel;

import kotlin.jvm.internal.Intrinsics;

public final class GroupExtensionInfo extends BaseParcelableModel implements Parcelable {
  public static final Parcelable.Creator<GroupExtensionInfo> CREATOR = new GroupExtensionInfoCreator();
  private final long id;
  private final String res;
  private String tag;

  /**
   * res may be null; only tag is checked, so a null tag, passed directly or read from a parcel,
   * throws.
   */
  public GroupExtensionInfo(String res, long id, String tag) {
    super();
    Intrinsics.checkNotNullParameter(tag, "tag");
    this.res = res;
    this.id = id;
    this.tag = tag;
  }

  public final long getId() {
    return this.id;
  }

  public final String getRes() {
    return this.res;
  }

  public final String getTag() {
    return this.tag;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof GroupExtensionInfo)) {
      return false;
    }
    GroupExtensionInfo info = (GroupExtensionInfo) o;
    if (!Intrinsics.areEqual(this.res, info.res)) {
      return false;
    }
    if (this.id != info.id) {
      return false;
    }
    if (!Intrinsics.areEqual(this.tag, info.tag)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    String res = this.res;
    // Combines the fields with the multiplier 31 and treats a null res as 0. For res null, id 5
    // and tag "a", it gives (0 * 31 + 5) * 31 + 97 = 252.
    return ((res == null ? 0 : res.hashCode()) * 31 + Long.hashCode(this.id)) * 31 + this.tag.hashCode();
  }

  @Override
  public String toString() {
    return "GroupExtensionInfo(res=" + this.res + ", id=" + this.id + ", tag=" + this.tag + ")";
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    out.writeString(this.res);
    out.writeLong(this.id);
    out.writeString(this.tag);
  }

  private static final class GroupExtensionInfoCreator implements Parcelable.Creator<GroupExtensionInfo> {
    @Override
    public final GroupExtensionInfo createFromParcel(Parcel in) {
      Intrinsics.checkNotNullParameter(in, "parcel");
      // Reads string, long, string from left to right, matching writeToParcel's order.
      return new GroupExtensionInfo(in.readString(), in.readLong(), in.readString());
    }

    @Override
    public final GroupExtensionInfo[] newArray(int size) {
      return new GroupExtensionInfo[size];
    }
  }
}
