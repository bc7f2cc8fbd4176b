/*
 * Pairs a bitmap with its parsed nine-patch chunk and turns them into a drawable. It produces a
 * stretchable nine-patch when a chunk exists and a plain bitmap drawable otherwise.
 */
package app.ui.ninepatch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.dallenia.chatroomsignal.utils.ninepath.NinePatchChunk;

/**
 * 包含 NinePatch 图和信息的类
 */
public class NinePatchBundle {

    /**
     * 9.png 图
     */
    public final Bitmap bitmap;

    /**
     * 解析后的 9.png 边框
     */
    public final NinePatchChunk chunk;

    public NinePatchBundle(Bitmap bitmap, NinePatchChunk chunk) {
        this.bitmap = bitmap;
        this.chunk = chunk;
    }

    public Drawable createDrawable(Resources res, String srcName) {
        // With no bitmap there is no drawable, whatever the chunk holds.
        if (null == bitmap) {
            return null;
        }
        if (null == chunk) {
            // Without a chunk the bitmap is stretched whole.
            return new BitmapDrawable(res, bitmap);
        } else {
            // The chunk is turned back into bytes and its padding is passed along; srcName only
            // names the drawable's source.
            return new NinePatchDrawable(res, bitmap, chunk.toBytes(), chunk.padding, srcName);
        }
    }
}
