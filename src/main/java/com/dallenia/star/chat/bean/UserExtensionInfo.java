/*
 * Parcelable value holding an optional avatar frame and an optional chat bubble, compared by both.
 * When parcelled, each part is preceded by an int flag, 0 for absent and 1 for present, followed
 * by that part's own fields. The creator reads each flag and builds the part only when the flag is
 * non-zero.
 */
package com.dallenia.star.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import common.chat.message.base.model.BaseParcelableModel;

import kotlin.jvm.internal.Intrinsics;

public final class UserExtensionInfo extends BaseParcelableModel implements Parcelable {
  public static final Parcelable.Creator<UserExtensionInfo> CREATOR = new UserExtensionInfoCreator();
  private final AvatarFrame avatarFrame;
  private final ChatBubble chatBubble;

  public UserExtensionInfo(AvatarFrame avatarFrame, ChatBubble chatBubble) {
    this.avatarFrame = avatarFrame;
    this.chatBubble = chatBubble;
  }

  public final AvatarFrame getAvatarFrame() {
    return this.avatarFrame;
  }

  public final ChatBubble getChatBubble() {
    return this.chatBubble;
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
    if (!(o instanceof UserExtensionInfo)) {
      return false;
    }
    UserExtensionInfo info = (UserExtensionInfo) o;
    if (!Intrinsics.areEqual(this.avatarFrame, info.avatarFrame)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.chatBubble, info.chatBubble)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    AvatarFrame frame = this.avatarFrame;
    // A null part counts as 0, so with both parts null the hash is 0.
    int result = (frame == null ? 0 : frame.hashCode()) * 31;
    ChatBubble bubble = this.chatBubble;
    return result + (bubble != null ? bubble.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "UserExtensionInfo(avatarFrame=" + this.avatarFrame + ", chatBubble=" + this.chatBubble + ")";
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    // For a null frame with a bubble present, the parcel holds int 0, int 1, the bubble url, then
    // its fontColor.
    AvatarFrame frame = this.avatarFrame;
    if (frame == null) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      frame.writeToParcel(out, flags);
    }
    ChatBubble bubble = this.chatBubble;
    if (bubble == null) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      bubble.writeToParcel(out, flags);
    }
  }

  private static final class UserExtensionInfoCreator implements Parcelable.Creator<UserExtensionInfo> {
    @Override
    public final UserExtensionInfo createFromParcel(Parcel in) {
      Intrinsics.checkNotNullParameter(in, "parcel");
      // Arguments evaluate left to right, so the frame's flag and fields are consumed before the
      // bubble's flag is read. Reordering these reads would put the parcel out of step with
      // writeToParcel.
      return new UserExtensionInfo(in.readInt() == 0 ? null : AvatarFrame.CREATOR.createFromParcel(in), in.readInt() == 0 ? null : ChatBubble.CREATOR.createFromParcel(in));
    }

    @Override
    public final UserExtensionInfo[] newArray(int size) {
      return new UserExtensionInfo[size];
    }
  }
}
