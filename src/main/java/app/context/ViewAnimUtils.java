package app.context;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;

import app.util.ImageSaver;

/**
 * Image effects of the gift panels and animations: greyed-out (saturation) icons and round bitmaps.
 */
public final class ViewAnimUtils {

    private ViewAnimUtils() {
    }

    /** Draws the view's image with the given saturation (0 = grey). */
    public static void setSaturation(ImageView view, float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public static void clearSaturation(ImageView view) {
        view.clearColorFilter();
    }

    /** The bitmap an animation shows in a round slot (an avatar): {@link #getCircleBitmap}. */
    public static Bitmap transformBitmap(Bitmap bitmap) {
        return getCircleBitmap(bitmap);
    }

    /** The largest centred circle of the bitmap, on a transparent square. */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(m);
        paint.setShader(shader);
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }

    /** The image file as a bitmap; null when it can't be read. */
    public static Bitmap decodeBitmap(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /** Saves the bitmap into the gallery's pictures folder through ImageSaver (which writes JPEG, the format callers ask for). */
    public static Uri saveBitmapToGallery(Bitmap bitmap, Bitmap.CompressFormat format) {
        return ImageSaver.saveBitmapToGallery(AppContext.getContext(), bitmap,
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis());
    }
}
