/*
 * Carries a prize announcement for a chat room: the sender's nickname, user id, level and gender,
 * plus an optional list of won gifts, and moves it between processes as a Parcel. writeToParcel
 * and CREATOR.createFromParcel must use the same field order, so any added field needs matching
 * changes in both.
 */
package com.dallenia.room.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.data.game.data.GiftInfo;

import common.chat.message.base.model.BaseParcelableModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PrizeCommentMessage extends BaseParcelableModel implements Parcelable {

	private String nickname;
	private String userId;
	private int level;
	private int gender;

	/**
	 * May be null, and the parcel format keeps null distinct from an empty list.
	 */
	private ArrayList<GiftInfo> lotteryList;

	public PrizeCommentMessage(String nickname, String userId, int level, int gender, ArrayList<GiftInfo> lotteryList) {
		Intrinsics.checkNotNullParameter(nickname, "nickname");
		Intrinsics.checkNotNullParameter(userId, "userId");
		this.nickname = nickname;
		this.userId = userId;
		this.level = level;
		this.gender = gender;
		this.lotteryList = lotteryList;
	}

	public static final Parcelable.Creator<PrizeCommentMessage> CREATOR = new Parcelable.Creator<PrizeCommentMessage>() {
		@Override
		public PrizeCommentMessage createFromParcel(Parcel in) {
			Intrinsics.checkNotNullParameter(in, "parcel");
			String nickname = in.readString();
			String userId = in.readString();
			int level = in.readInt();
			int gender = in.readInt();
			ArrayList<GiftInfo> lotteryList = null;
			// A leading 0 means the list was null, and a 1 is followed by the element count. For
			// two gifts the stream holds 1, 2, then two parcelables. An empty list is written as
			// 1, 0 and reads back as an empty list, not null.
			if (in.readInt() != 0) {
				int count = in.readInt();
				lotteryList = new ArrayList<>(count);
				for (int i = 0; i != count; ++i) {
					// Each element is read with this class's loader, which resolves the GiftInfo
					// type written by writeParcelable.
					lotteryList.add(in.readParcelable(PrizeCommentMessage.class.getClassLoader()));
				}
			}
			return new PrizeCommentMessage(nickname, userId, level, gender, lotteryList);
		}

		@Override
		public PrizeCommentMessage[] newArray(int size) {
			return new PrizeCommentMessage[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		Intrinsics.checkNotNullParameter(out, "out");
		out.writeString(nickname);
		out.writeString(userId);
		out.writeInt(level);
		out.writeInt(gender);
		if (lotteryList == null) {
			out.writeInt(0);
		} else {
			out.writeInt(1);
			int size = lotteryList.size();
			out.writeInt(size);
			for (GiftInfo gift : lotteryList) {
				out.writeParcelable(gift, flags);
			}
		}
	}

	public final ArrayList<GiftInfo> getLotteryList() {
		return lotteryList;
	}

	public final int getGender() {
		return gender;
	}

	public final String getNickname() {
		return nickname;
	}
}
