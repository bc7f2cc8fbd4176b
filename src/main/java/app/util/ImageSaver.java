/*
 * Writes a bitmap as a JPEG into a given directory and registers it with the MediaStore so that it
 * appears in the gallery. Saving first deletes any MediaStore row for the same absolute path, then
 * writes the file, then inserts a fresh row. It returns the new content URI, or null when the
 * bitmap is null, the write fails or the insert fails.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;

import app.context.FileNameUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {
    /**
     * 保存bitmap到ContentResolver
     *
     * @param context 上下文
     * @param bitmap  数据源
     * @param dir     保存路径
     * @param name    保存名称
     */
    public static Uri saveBitmapToGallery(Context context, Bitmap bitmap, File dir, String name) {

        // A null bitmap returns null before any directory or file is touched.
        if (bitmap == null) return null;
        if (!FileNameUtils.isFileExists(dir)) {
            FileNameUtils.createDir(dir);
        }
        File image = new File(dir, name + ".jpg");
        // The old row is removed before the file is rewritten, so saving twice under the same name
        // leaves one gallery entry and not two.
        deleteFromMediaStore(context, image);
        try {
            image.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(image);
            // Quality 50 trades image detail for a smaller file; the extension is always ".jpg" to
            // match the JPEG format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream);
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file is deleted, and image is set to null, so no MediaStore row is
            // inserted for it.
            image.delete();
            image = null;
        }

        Uri mediaUri = null;
        if (image != null && image.exists()) {
            // The title doubles as the display name, and the description is empty.
            mediaUri = insertIntoMediaStore(context, image, name, "", bitmap.getWidth(), bitmap.getHeight());
        }
        return mediaUri;
    }

    // Removes any existing MediaStore entry for this file path
    public static final int deleteFromMediaStore(Context context, File file) {
        ContentResolver cr = context.getContentResolver();
        int count = 0;
        try {
            // Rows are matched by their DATA column, the absolute file path, which is the same
            // value insertIntoMediaStore writes.
            count = cr.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ImageColumns.DATA + "=?", new
                    String[]{file.getAbsolutePath()});
        } catch (Exception e) {
        }
        // Any exception from the delete is swallowed, and 0 is returned as if no row matched.
        return count;
    }

    public static final Uri insertIntoMediaStore(Context context, File file, String title, String desc,
                                                 int width, int height) {

        ContentValues values = new ContentValues();
        ContentResolver cr = context.getContentResolver();
        long now = file.lastModified();
        // DATE_TAKEN keeps milliseconds, but DATE_ADDED and DATE_MODIFIED are in seconds; for
        // example, lastModified 12_345_678 gives 12_345.
        long date = now / 1000;
        values.put(ImageColumns.TITLE, title);
        values.put(ImageColumns.DISPLAY_NAME, title);
        values.put(ImageColumns.DESCRIPTION, desc);
        values.put(ImageColumns.MIME_TYPE, "image/jpeg");
        values.put(ImageColumns.WIDTH, width);
        values.put(ImageColumns.HEIGHT, height);
        values.put(ImageColumns.SIZE, file.length());
        values.put(ImageColumns.DATA, file.getAbsolutePath());
        values.put(ImageColumns.DATE_TAKEN, now);
        values.put(ImageColumns.DATE_ADDED, date);
        values.put(ImageColumns.DATE_MODIFIED, date);
        Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return null;
        // The request makes the platform build the mini thumbnail for the new row. The returned
        // bitmap itself isn't used, so it is recycled at once.
        Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(cr, ContentUris.parseId(uri), MediaStore
                .Images.Thumbnails.MINI_KIND, null);
        if (bitmap != null) {
            bitmap.recycle();
        }
        return uri;
    }
}
