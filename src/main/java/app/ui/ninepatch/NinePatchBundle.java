package app.ui.ninepatch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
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

    public NinePatchDrawable createDrawable(Resources res, String srcName) {
        if (null == bitmap) {
            return null;
        }
        if (null == chunk) {
            return new NinePatchDrawable(res, bitmap, null, new Rect(), srcName);
        } else {
            return new NinePatchDrawable(res, bitmap, chunk.toBytes(), chunk.padding, srcName);
        }
    }
}
