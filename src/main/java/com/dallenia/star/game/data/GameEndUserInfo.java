/*
 * Describes one player's end-of-game result: an id, a score, a hang-up count, display name, avatar
 * and gender. It is built either from explicit values or from a Parcel, and writeToParcel and
 * CREATOR must keep the same six-field order, since the reader decodes purely by position. Avatar,
 * nickname and gender can be changed after creation through setters, while id, score and hang-up
 * count have no setters.
 */
package com.dallenia.star.game.data;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

@SuppressLint("ParcelCreator")
public final class GameEndUserInfo implements Parcelable {

    private String userId;
    /**
     * hangUpTimes has no getter; it is visible only through equals, hashCode, toString and
     * parceling.
     */
    private int score, hangUpTimes;
    private String nickname;
    private String avatar;
    private int gender;

    public final String getAvatar() {
        return this.avatar;
    }

    public final int getGender() {
        return this.gender;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final int getScore() {
        return this.score;
    }

    public final String getUserId() {
        return this.userId;
    }

    public GameEndUserInfo(String userId, int score, int hangUpTimes, String nickname, String avatar, int gender) {
        this.userId = userId;
        this.score = score;
        this.hangUpTimes = hangUpTimes;
        this.nickname = nickname;
        this.avatar = avatar;
        this.gender = gender;
    }

    /**
     * Avatar, gender and nickname feed hashCode, so changing them on an instance already held in a
     * hash-based collection leaves it filed under its old hash.
     */
    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setGender(int gender) {
        this.gender = gender;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public GameEndUserInfo() {
        this("", 0, 0, "", "", 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof GameEndUserInfo)) return false;

        GameEndUserInfo otherObj = (GameEndUserInfo) other;

        if (!Objects.equals(userId, otherObj.userId)) return false;
        if (score != otherObj.score) return false;
        if (hangUpTimes != otherObj.hangUpTimes) return false;
        if (!Objects.equals(nickname, otherObj.nickname)) return false;
        if (!Objects.equals(avatar, otherObj.avatar)) return false;
        if (gender != otherObj.gender) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field, in the same order
        // as equals checks them.
        int result = userId.hashCode();
        result = 31 * result + score;
        result = 31 * result + hangUpTimes;
        result = 31 * result + nickname.hashCode();
        result = 31 * result + avatar.hashCode();
        result = 31 * result + gender;
        return result;
    }

    @Override
    public String toString() {
        return "GameEndUserInfo(userId=" + userId + ", score=" + score + ", hangUpTimes=" + hangUpTimes + ", nickname=" + nickname + ", avatar=" + avatar + ", gender=" + gender + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here is the contract with createFromParcel: strings and ints interleave, so
        // swapping two lines would misread every later field.
        dest.writeString(userId);
        dest.writeInt(score);
        dest.writeInt(hangUpTimes);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeInt(gender);
    }

    public static final Creator<GameEndUserInfo> CREATOR = new Creator<GameEndUserInfo>() {
        public GameEndUserInfo createFromParcel(Parcel source) {
            // Arguments are evaluated left to right, matching the write order above.
            return new GameEndUserInfo(
                    source.readString(),
                    source.readInt(),
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readInt()
            );
        }

        public GameEndUserInfo[] newArray(int size) {
            return new GameEndUserInfo[size];
        }
    };

}
