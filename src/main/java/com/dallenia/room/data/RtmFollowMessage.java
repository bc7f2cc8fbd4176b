/*
 * Holds a follow event between chat users (avatar, user id, nickname, yunXinAccount and whether
 * both follow each other) as a parcelable with value equality. Instances come from the
 * five-argument constructor, from the no-argument constructor with every field defaulted, or by
 * filling an existing instance from a CommonMessage through fromCommonMessage. The parcel layout
 * is four strings followed by an int flag, and writeToParcel and createFromParcel must keep that
 * order.
 */
package com.dallenia.room.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.data.user.data.CommonMessage;

import common.chat.message.base.model.BaseParcelableModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RtmFollowMessage extends BaseParcelableModel implements Parcelable {
	private String avatar;
	private String userId;
	private String nickname;
	private String yunXinAccount;
	private boolean isBothFollowing;

	// Default-arguments constructor: a set bit in mask selects the default value.
	public RtmFollowMessage(String avatar, String userId, String nickname, String yunXinAccount, boolean isBothFollowing, int mask, DefaultConstructorMarker marker) {
		// Each bit maps to one parameter in declaration order: 1 avatar, 2 userId, 4 nickname, 8
		// yunXinAccount, 0x10 isBothFollowing. A mask of 6, for example, defaults userId and
		// nickname and keeps the other three arguments.
		this((mask & 1) != 0 ? "" : avatar, (mask & 2) != 0 ? "" : userId, (mask & 4) != 0 ? "" : nickname, (mask & 8) != 0 ? "" : yunXinAccount, (mask & 0x10) != 0 ? false : isBothFollowing);
	}

	public RtmFollowMessage(String avatar, String userId, String nickname, String yunXinAccount, boolean isBothFollowing) {
		Intrinsics.checkNotNullParameter(avatar, "avatar");
		Intrinsics.checkNotNullParameter(userId, "userId");
		Intrinsics.checkNotNullParameter(nickname, "nickname");
		Intrinsics.checkNotNullParameter(yunXinAccount, "yunXinAccount");
		this.avatar = avatar;
		this.userId = userId;
		this.nickname = nickname;
		this.yunXinAccount = yunXinAccount;
		this.isBothFollowing = isBothFollowing;
	}

	public RtmFollowMessage() {
		// 31 is 0x1F, which sets all five bits, so every string takes its default and
		// isBothFollowing is false.
		this(null, null, null, null, false, 31, null);
	}

	public static final Parcelable.Creator<RtmFollowMessage> CREATOR = new Parcelable.Creator<RtmFollowMessage>() {
		@Override
		public RtmFollowMessage createFromParcel(Parcel in) {
			Intrinsics.checkNotNullParameter(in, "parcel");
			// Java evaluates arguments left to right, so the four reads fill avatar, userId,
			// nickname and yunXinAccount in the order writeToParcel wrote them. The final int is
			// nonzero for true.
			return new RtmFollowMessage(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() != 0);
		}

		@Override
		public RtmFollowMessage[] newArray(int size) {
			return new RtmFollowMessage[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Overwrites all five fields of this instance in place and returns it, so it can be chained
	 * after new RtmFollowMessage(). The values are assigned directly, without the constructor's
	 * not-null checks.
	 */
	public final RtmFollowMessage fromCommonMessage(CommonMessage commonMessage) {
		Intrinsics.checkNotNullParameter(commonMessage, "commonMessage");
		avatar = commonMessage.getAvatar();
		userId = commonMessage.getUserId();
		nickname = commonMessage.getNickname();
		yunXinAccount = commonMessage.getYunXinAccount();
		isBothFollowing = commonMessage.getIsBothFollowing();
		return this;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		Intrinsics.checkNotNullParameter(out, "out");
		out.writeString(avatar);
		out.writeString(userId);
		out.writeString(nickname);
		out.writeString(yunXinAccount);
		out.writeInt(isBothFollowing ? 1 : 0);
	}

	public final boolean isBothFollowing() {
		return isBothFollowing;
	}

	public final String getNickname() {
		return nickname;
	}

	public final String getUserId() {
		return userId;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof RtmFollowMessage)) return false;
		RtmFollowMessage rtmFollowMessage = (RtmFollowMessage) other;

		if (!Intrinsics.areEqual(avatar, rtmFollowMessage.avatar)) return false;
		if (!Intrinsics.areEqual(userId, rtmFollowMessage.userId)) return false;
		if (!Intrinsics.areEqual(nickname, rtmFollowMessage.nickname)) return false;
		if (!Intrinsics.areEqual(yunXinAccount, rtmFollowMessage.yunXinAccount)) return false;
		if (isBothFollowing != rtmFollowMessage.isBothFollowing) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = avatar.hashCode();
		result = 31 * result + userId.hashCode();
		result = 31 * result + nickname.hashCode();
		result = 31 * result + yunXinAccount.hashCode();
		result = 31 * result + (isBothFollowing ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		return "RtmFollowMessage(avatar=" + avatar + ", userId=" + userId + ", nickname=" + nickname + ", yunXinAccount=" + yunXinAccount + ", isBothFollowing=" + isBothFollowing + ")";
	}
}
