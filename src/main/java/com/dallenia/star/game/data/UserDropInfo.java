/*
 * Records a user dropping out, keyed by user, room, game and round ids plus a reason string, and
 * moves it between Android components as a Parcelable. All five values are strings written and
 * read back in one fixed order, and only the user id and reason have getters; the other three
 * surface only through equals, hashCode, toString and the parcel.
 */
package com.dallenia.star.game.data;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

@SuppressLint("ParcelCreator")
public final class UserDropInfo implements Parcelable {

    private String userId, roomId, gameId, reason, roundId;

    public final String getReason() {
        return this.reason;
    }

    public final String getUserId() {
        return this.userId;
    }

    public UserDropInfo(String userId, String roomId, String gameId, String reason, String roundId) {
        this.userId = userId;
        this.roomId = roomId;
        this.gameId = gameId;
        this.reason = reason;
        this.roundId = roundId;
    }

    /**
     * No-argument form fills all four ids and the reason with empty strings.
     */
    public UserDropInfo() {
        this("", "", "", "", "");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof UserDropInfo)) return false;

        UserDropInfo otherObj = (UserDropInfo) other;

        if (!Objects.equals(userId, otherObj.userId)) return false;
        if (!Objects.equals(roomId, otherObj.roomId)) return false;
        if (!Objects.equals(gameId, otherObj.gameId)) return false;
        if (!Objects.equals(reason, otherObj.reason)) return false;
        if (!Objects.equals(roundId, otherObj.roundId)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the five string hashes with multiplier 31 in declaration order, the same fields
        // equals compares, so equal objects get equal hashes.
        int result = userId.hashCode();
        result = 31 * result + roomId.hashCode();
        result = 31 * result + gameId.hashCode();
        result = 31 * result + reason.hashCode();
        result = 31 * result + roundId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "UserDropInfo(userId=" + userId + ", roomId=" + roomId + ", gameId=" + gameId + ", reason=" + reason + ", roundId=" + roundId + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is a string, so a reordering here would not fail when read but would
        // silently swap values such as roomId and gameId; keep this order in step with
        // createFromParcel.
        dest.writeString(userId);
        dest.writeString(roomId);
        dest.writeString(gameId);
        dest.writeString(reason);
        dest.writeString(roundId);
    }

    public static final Parcelable.Creator<UserDropInfo> CREATOR = new Parcelable.Creator<UserDropInfo>() {
        public UserDropInfo createFromParcel(Parcel source) {
            return new UserDropInfo(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
            );
        }

        public UserDropInfo[] newArray(int size) {
            return new UserDropInfo[size];
        }
    };

}
