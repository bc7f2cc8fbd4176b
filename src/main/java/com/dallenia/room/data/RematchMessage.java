/*
 * Wraps a single round id in a parcelable chat message, with equality and hash based on that id
 * alone. The no-argument constructor goes through the default-arguments constructor, so it yields
 * the default round id rather than null.
 */
package com.dallenia.room.data;

import android.os.Parcel;
import android.os.Parcelable;

import common.chat.message.base.model.BaseParcelableModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RematchMessage extends BaseParcelableModel implements Parcelable {
	private String roundId;

	// Default-arguments constructor: a set bit in mask selects the default value.
	public RematchMessage(String roundId, int mask, DefaultConstructorMarker marker) {
		// Only bit 1 is read. With it set, as from the no-argument constructor, the roundId
		// argument is ignored.
		this((mask & 1) != 0 ? "" : roundId);
	}

	public RematchMessage(String roundId) {
		Intrinsics.checkNotNullParameter(roundId, "roundId");
		this.roundId = roundId;
	}

	public RematchMessage() {
		this(null, 1, null);
	}

	public static final Parcelable.Creator<RematchMessage> CREATOR = new Parcelable.Creator<RematchMessage>() {
		@Override
		public RematchMessage createFromParcel(Parcel in) {
			Intrinsics.checkNotNullParameter(in, "parcel");
			// readString can return null, and the constructor's not-null check then throws.
			// writeToParcel writes roundId, which only the checked constructor assigns, so parcels
			// written by this class hold a non-null id.
			return new RematchMessage(in.readString());
		}

		@Override
		public RematchMessage[] newArray(int size) {
			return new RematchMessage[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		Intrinsics.checkNotNullParameter(out, "out");
		out.writeString(roundId);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof RematchMessage)) return false;
		RematchMessage rematchMessage = (RematchMessage) other;

		if (!Intrinsics.areEqual(roundId, rematchMessage.roundId)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = roundId.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "RematchMessage(roundId=" + roundId + ")";
	}
}
