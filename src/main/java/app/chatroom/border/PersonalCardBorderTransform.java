/*
 * Rescales a loaded border bitmap for Glide by the ratio of the screen width to 1080 and hands the
 * new bitmap back through Glide's bitmap pool. The target view is held only weakly, and the input
 * is returned unscaled when that view is gone, the bitmap is empty, or its height is no more than
 * the view's borderSize. All instances compare equal, share one fixed hash code and write a fixed
 * byte string into the disk cache key, so Glide's caches treat every instance as one
 * transformation.
 */
package app.chatroom.border;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.dallenia.chatroom.widget.RoomPersonalCardBorderView;
import com.dallenia.chatroomsignal.utils.ScreenFitManager;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;

public class PersonalCardBorderTransform implements Transformation<Bitmap> {
    public WeakReference<RoomPersonalCardBorderView> viewRef;

    public PersonalCardBorderTransform(RoomPersonalCardBorderView view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PersonalCardBorderTransform;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource,
                                      int outputWidth, int outputHeight) {
        // Each of these cases hands Glide the original resource unchanged, so the output is never
        // smaller than borderSize in height through this method.
        if (viewRef == null || viewRef.get() == null || resource.get() == null
                || resource.get().getWidth() <= 0
                || resource.get().getHeight() <= RoomPersonalCardBorderView.borderSize) {
            return resource;
        }

        // Scale relative to a 1080px-wide design.
        float scale = ScreenFitManager.getInstance().getWidthPixels() * 1.0f / 1080;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap result = Bitmap.createBitmap(resource.get(), 0, 0, resource.get().getWidth(),
                resource.get().getHeight(), matrix, true);

        if (result != null) {
            // Tagging the bitmap with the device density makes it draw at its pixel size rather
            // than being rescaled again for density.
            result.setDensity(context.getResources().getDisplayMetrics().densityDpi);
        }

        return BitmapResource.obtain(result, Glide.get(context).getBitmapPool());
    }

    public static final byte[] cacheKey =
            "com.party.zalrivo.chat.widget.RoomPersonalCardBorderTransformation".getBytes(Key.CHARSET);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(cacheKey);
    }

    @Override
    public int hashCode() {
        return 206035083;
    }
}
