/*
 * Builds storage locations: an app folder under external storage, and a pic folder inside the
 * app's external cache directory that holds the shared-photo file.
 */
package app.util;

import android.os.Environment;

import app.context.AppContext;

import java.io.File;

public final class StorageUtils {
    public static final StorageUtils INSTANCE = new StorageUtils();

    public static final String getAppCachePath() {
        // The result ends with a separator, as in root + "/zalrivo/".
        String root = String.valueOf(getExternalStorageRoot());
        String separator = File.separator;
        return root + separator + "zalrivo" + separator;
    }

    public static final File getPicDir() {
        // The external cache directory can be null when external storage is unavailable, and then
        // no folder or file is returned.
        File cacheDir = AppContext.getContext().getExternalCacheDir();
        if (cacheDir == null) {
            return null;
        }

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        File picDir = new File(cacheDir, "/pic");
        if (!picDir.exists()) {
            picDir.mkdirs();
        }

        return picDir;
    }

    public static final File getSharePhotoFile() {
        File picDir = getPicDir();
        return picDir == null ? null : new File(picDir, "photo_share.jpg");
    }

    public static final String getExternalStorageRoot() {
        boolean mountedSD = false;
        try {
            // "mounted" is the value Android uses for Environment.MEDIA_MOUNTED. An exception is
            // logged through Logger and treated as not mounted, which gives null.
            mountedSD = "mounted".equals(Environment.getExternalStorageState());
        } catch (Exception e) {
            String message = "sd卡未挂载" + e.getMessage();
            Logger.logDefault(message);
        }

        return mountedSD ? Environment.getExternalStorageDirectory().getAbsolutePath() : null;
    }


}
