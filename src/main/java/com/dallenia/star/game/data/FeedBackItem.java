/*
 * Holds a resource id paired with a string key and can be passed between Android components as a
 * Parcelable. writeToParcel writes the int and then the string, and CREATOR reads them back in
 * that same order to build a new instance; equals and hashCode both compare the two fields.
 */
package com.dallenia.star.game.data;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

@SuppressLint("ParcelCreator")
public final class FeedBackItem implements Parcelable {

    private int resId;
    private String key;

    public FeedBackItem(int resId, String key) {
        this.resId = resId;
        this.key   = key;
    }

    public final String getKey() {
        return key;
    }

    public final int getResId() {
        return resId;
    }

    public FeedBackItem() {
        this(0, "");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof FeedBackItem)) return false;

        FeedBackItem otherObj = (FeedBackItem) other;

        if (resId != otherObj.resId) return false;
        if (!Objects.equals(key, otherObj.key)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two fields with multiplier 31: for resId 2 and key "a" (hash 97) the result
        // is 31 * 2 + 97 = 159.
        int result = resId;
        result = 31 * result + key.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "FeedBackItem(resId=" + resId + ", key=" + key + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resId);
        dest.writeString(key);
    }

    public static final Creator<FeedBackItem> CREATOR = new Creator<FeedBackItem>() {
        public FeedBackItem createFromParcel(Parcel source) {
            // Java evaluates the arguments left to right, so the int is read before the string,
            // matching the write order.
            return new FeedBackItem(
                source.readInt(),
                source.readString()
            );

        }

        public FeedBackItem[] newArray(int size) {
            return new FeedBackItem[size];
        }
    };

}
