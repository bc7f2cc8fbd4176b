package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws a view into a bitmap sized to fit a share of the heap the runtime can still allocate.
 */
public class ViewSnapshotter {

    public View view;
    public float scale;

    public ViewSnapshotter(View view) {
        this(view, 0.5f);
    }
    public ViewSnapshotter(View view, float scale) {
        this.view = view;
        // A scale outside 0.1 to 0.9 falls back to 0.5. It is the fraction of unallocated heap one
        // snapshot may use.
        if (scale > 0.9f || scale < 0.1f) {
            scale = 0.5f;
        }
        this.scale = scale;
    }

    public Bitmap snapshot() {
    /*
     *  try ARGB first and down grade to rgb
     *  try scale the bitmap to be smaller if possible
     */
        BitmapSpec bm = computeViewSize(view);
        if (bm == null) {
            return null;
        }
        Bitmap snapshot = Bitmap.createBitmap(bm.width, bm.height, bm.config);
        Canvas canvas = new Canvas(snapshot);
        float scale = 1.0f;
        // Only width is compared, and the same factor scales both axes. For example, 1080 wide
        // sampled to 720 draws at about 0.667.
        if (bm.width != bm.originalWidth) {
            // If so, need to scale down the original view to desired size
            scale = (bm.width * 1.0f) / bm.originalWidth;
        }
        canvas.scale(scale, scale);
        view.draw(canvas);
        return snapshot;
    }

    public static final class BitmapSpec {
        public Bitmap.Config config;
        public int width;
        public int height;
        public int originalWidth;
        public int originalHeight;

        public BitmapSpec(Bitmap.Config config, int width, int height, int originalWidth, int originalHeight) {
            this.config = config;
            this.width = width;
            this.height = height;
            this.originalWidth = originalWidth;
            this.originalHeight = originalHeight;
        }
    }

    public final BitmapSpec computeSampledSize(final int width, final int height) {
        // The budget is scale times the heap not yet allocated; for example, 0.5 of 60 MB gives
        // about 30 MB.
        final long memory_max = Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory();
        final long memory_desired = (long) (this.scale * memory_max);
        int w = width;
        int h = height;
        while (true) {
            // ARGB takes 4 bytes per pixel and may use at most a third of the budget
            if (w * 4 * h <= memory_desired && w * 4 * h <= memory_desired / 3) {
                return new BitmapSpec(Bitmap.Config.ARGB_8888, w, h, width, height);
            }
            if (w * 2 * h <= memory_desired) {
                return new BitmapSpec(Bitmap.Config.RGB_565, w, h, width, height);
            }
            // Both sides shrink to two thirds only while the width divides by 3. For example, 1080
            // becomes 720, then 480, then 320, and 320 ends the loop.
            if (w % 3 == 0) {
                w = w * 2 / 3;
                h = h * 2 / 3;
            } else {
                break;
            }
        }
        // Width is kept, and height is cut to what fits the budget at 2 bytes per pixel, rounded
        // down to even. For example, 400,000 bytes at width 320 gives 625, then 624.
        h = (int)(memory_desired / 2 / w);
        h = h / 2 * 2;
        return new BitmapSpec(Bitmap.Config.RGB_565, w, h, width, height);
    }

    public final BitmapSpec computeViewSize(final View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Scale down the image in case it exceeds the maxmimum memory available
        return computeSampledSize(width, height);
    }

}
