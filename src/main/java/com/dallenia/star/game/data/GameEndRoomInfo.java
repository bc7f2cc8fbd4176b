/*
 * Carries a room id and an ordered list of per-player end-of-game entries across Android component
 * boundaries. writeToParcel emits the room id, the list size and then each GameEndUserInfo's own
 * fields inline, with no class tag, so createFromParcel must rebuild each entry through
 * GameEndUserInfo.CREATOR in the same order. Equality and hashing cover both the id and the list
 * contents.
 */
package com.dallenia.star.game.data;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressLint("ParcelCreator")
public final class GameEndRoomInfo implements Parcelable {

    private String roomId;
    /**
     * Order is kept through parceling, since entries are written and read back by index.
     */
    private ArrayList<GameEndUserInfo> gameRank;

    public GameEndRoomInfo(String roomId, ArrayList<GameEndUserInfo> gameRank) {
        this.roomId = roomId;
        this.gameRank = gameRank;
    }

    public final ArrayList<GameEndUserInfo> getGameRank() {
        return gameRank;
    }

    public final String getRoomId() {
        return roomId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof GameEndRoomInfo)) return false;

        GameEndRoomInfo otherObj = (GameEndRoomInfo) other;

        if (!Objects.equals(roomId, otherObj.roomId)) return false;
        if (!Objects.equals(gameRank, otherObj.gameRank)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = roomId.hashCode();
        result = 31 * result + gameRank.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "GameEndRoomInfo(roomId=" + roomId + ", gameRank=" + gameRank + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);

        // Viewing the list as Parcelables lets each entry serialize itself; for two entries the
        // parcel holds the room id, the int 2, then two user records back to back.
        List<? extends Parcelable> obj = gameRank;

        dest.writeInt(obj.size());
        for (Parcelable elm : obj) {
            elm.writeToParcel(dest, flags);
        }
    }

    public static final Creator<GameEndRoomInfo> CREATOR = new Creator<GameEndRoomInfo>() {
        public GameEndRoomInfo createFromParcel(Parcel source) {
            String roomId = source.readString();
            // The rank list is written as its size followed by each entry
            int size = source.readInt();
            ArrayList<GameEndUserInfo> gameRank = new ArrayList<>(size);
            for (int i = 0; i != size; i++) {
                gameRank.add(GameEndUserInfo.CREATOR.createFromParcel(source));
            }
            return new GameEndRoomInfo(roomId, gameRank);

        }

        public GameEndRoomInfo[] newArray(int size) {
            return new GameEndRoomInfo[size];
        }
    };

}
