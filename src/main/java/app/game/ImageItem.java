/*
 * A mutable pair of an image URI and an int position, used by the profile view model for the
 * default avatar and room-cover picks. The URI is rejected if null, both in the constructor and in
 * the setter.
 */
package app.game;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class ImageItem {
    public Uri imageUri;
    public int position;

    public ImageItem(Uri uri, int position) {
        Intrinsics.checkNotNullParameter(uri, "uri");

        this.imageUri = uri;
        this.position = position;

    }


    public final int getPosition() {
        return position;
    }

    public final Uri getImageUri() {
        return imageUri;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setImageUri(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "<set-?>");
        imageUri = uri;
    }
}
