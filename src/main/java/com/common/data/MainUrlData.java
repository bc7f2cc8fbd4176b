/*
 * Holds a URL with a title and a width and height, and carries them across Android Parcels.
 * writeToParcel and MainUrlDataCreator.createFromParcel use the same order, url, title, width,
 * height, which is also the constructor's parameter order, so the four values come back in their
 * own fields.
 */
package com.common.data;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Silences Android lint's ParcelCreator check; CREATOR is declared here but only assigned in the
 * static initializer at the end.
 */
@SuppressLint("ParcelCreator")
public final class MainUrlData implements Parcelable {
    /**
     * Android's Parcel code looks this field up to rebuild instances; it is set once, when the
     * class is initialized.
     */
    public static final Parcelable.Creator<MainUrlData> CREATOR;
    private final String title;
    private String url;
    private final int width;
    private final int height;

    public MainUrlData(String url, String title, int width, int height) {
        this.url = url;
        this.title = title;
        this.width = width;
        this.height = height;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    // Default-arguments constructor: a set bit in mask replaces the matching argument with its default value
    public MainUrlData(String url, String title, int width, int height, int mask, DefaultConstructorMarker marker) {
        // Bit 4 resets width and bit 8 resets height, both to 0, while url and title are always
        // taken as passed. For mask 12, both sizes become 0 whatever values were given.
        this(url, title, (mask & 4) != 0 ? 0 : width, (mask & 8) != 0 ? 0 : height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.url);
        parcel.writeString(this.title);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
    }

    public static final class MainUrlDataCreator implements Parcelable.Creator<MainUrlData> {
        @Override
        public final MainUrlData createFromParcel(Parcel parcel) {
            // Java evaluates the arguments left to right, so url is read before title, then width
            // before height, matching writeToParcel.
            return new MainUrlData(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public final MainUrlData[] newArray(int size) {
            return new MainUrlData[size];
        }
    }

    static {
        CREATOR = new MainUrlDataCreator();
    }
}
