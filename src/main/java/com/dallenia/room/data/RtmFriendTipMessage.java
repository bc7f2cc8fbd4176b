/*
 * Wraps one GameUserInfo in a parcelable chat message whose equality, hash and string form all
 * delegate to that object. The wrapped value is written as a nested parcelable and read back with
 * this class's loader, so GameUserInfo must itself be Parcelable.
 */
package com.dallenia.room.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.data.game.data.GameUserInfo;

import common.chat.message.base.model.BaseParcelableModel;

import kotlin.jvm.internal.Intrinsics;

public final class RtmFriendTipMessage extends BaseParcelableModel implements Parcelable {
	private GameUserInfo gameUserInfo;

	public RtmFriendTipMessage(GameUserInfo gameUserInfo) {
		Intrinsics.checkNotNullParameter(gameUserInfo, "gameUserInfo");
		this.gameUserInfo = gameUserInfo;
	}

	public static final Parcelable.Creator<RtmFriendTipMessage> CREATOR = new Parcelable.Creator<RtmFriendTipMessage>() {
		@Override
		public RtmFriendTipMessage createFromParcel(Parcel in) {
			Intrinsics.checkNotNullParameter(in, "parcel");
			// If the parcel holds a null entry, readParcelable returns null and the constructor's
			// not-null check throws. writeToParcel only writes what the checked constructor
			// stored.
			return new RtmFriendTipMessage((GameUserInfo) in.readParcelable(RtmFriendTipMessage.class.getClassLoader()));
		}

		@Override
		public RtmFriendTipMessage[] newArray(int size) {
			return new RtmFriendTipMessage[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		Intrinsics.checkNotNullParameter(out, "out");
		out.writeParcelable(gameUserInfo, flags);
	}

	public final GameUserInfo getGameUserInfo() {
		return gameUserInfo;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof RtmFriendTipMessage)) return false;
		RtmFriendTipMessage rtmFriendTipMessage = (RtmFriendTipMessage) o;

		if (!Intrinsics.areEqual(gameUserInfo, rtmFriendTipMessage.gameUserInfo)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Consistent with equals, which compares only gameUserInfo.
		int result = gameUserInfo.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "RtmFriendTipMessage(gameUserInfo=" + gameUserInfo + ")";
	}
}
