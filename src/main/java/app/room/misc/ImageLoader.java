package app.room.misc;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Loads images into views through Fresco; init sets Fresco up once per process.
 */
public final class ImageLoader {

    public static void init(Context context) {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
    }
}
