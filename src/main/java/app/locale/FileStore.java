/*
 * Resolves app storage directories and keeps the chosen language as a single integer in a text
 * file. getDir picks external storage when asked and it is available, then falls back to internal
 * files or cache, and finally to a path built from the package name. getSubDir builds a child of
 * the cache root, and both language methods go through its "lan" folder to the file lanType.txt.
 * readLanguageType and writeLanguageType share only that file, and both quietly give up, returning
 * -1 or doing nothing, when the context is null or the folder does not exist.
 */
package app.locale;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.List;

import kotlin.io.TextStreamsKt;

public final class FileStore {
    public static final FileStore instance = new FileStore();

    /**
     * Any type other than "files" falls back to the internal cache dir, so getDir(ctx, "lan",
     * false) returns getCacheDir(), not a "lan" folder.
     */
    public final File getDir(Context context, String type, boolean external) {
        if (context == null) {
            return null;
        }
        File baseDir = null;
        if (external) {
            baseDir = getExternalDir(context, type);
        }
        // Also reached when external storage was requested but getExternalDir returned null, for
        // example when storage is unmounted.
        if (baseDir == null) {
            baseDir = TextUtils.equals(type, "files") ? context.getFilesDir() : context.getCacheDir();
        }
        if (baseDir == null) {
            // Last resort when the Context reports no internal dir; the result of mkdirs is
            // ignored, so the returned File may not exist.
            baseDir = new File("/data/data/" + context.getPackageName() + File.separator + type + File.separator);
            if (!baseDir.exists()) {
                baseDir.mkdirs();
            }
        }
        return baseDir;

    }

    public final File getCacheRoot(Context context) {
        return getDir(context, "cache", true);
    }

    /**
     * Uses mkdir, not mkdirs, so it only succeeds when the cache root already exists; the language
     * methods check exists() on the result for that reason.
     */
    public final File getSubDir(Context context, String type) {
        File dir = new File(getCacheRoot(context), type);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }

    /**
     * "files" maps to the root of external files, "cache" to the external cache, and any other
     * type to a folder of that name under external files. It returns null when storage is
     * unavailable, the folder cannot be created or the call throws.
     */
    public final File getExternalDir(Context context, String type) {
        try {
            File dir;
            if (TextUtils.equals(type, "files")) {
                File externalFilesDir = context.getExternalFilesDir("");
                dir = externalFilesDir;
            } else if (TextUtils.equals(type, "cache")) {
                File externalCacheDir = context.getExternalCacheDir();
                dir = externalCacheDir;
            } else {
                File externalFilesDir2 = context.getExternalFilesDir(type);
                dir = externalFilesDir2;
            }
            if (dir != null) {
                if (dir.exists() || dir.mkdirs()) {
                    return dir;
                }
                return null;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the stored integer, or -1 when there is no context, no folder, an empty file, or
     * content that is not an integer, because parseInt throws NumberFormatException, which is
     * caught below.
     */
    public final int readLanguageType(Context context) {
        if (context == null) {
            return -1;
        }
        File languageDir = getLanguageDir(context);
        if (languageDir != null && languageDir.exists()) {
            InputStreamReader inputStreamReader = null;
            try {
                File file = new File(languageDir.getPath() + File.separator + "lanType.txt");
                if (!file.exists()) {
                    // On first read this creates an empty file, which then yields no lines and so
                    // -1.
                    file.createNewFile();
                }
                String path = file.getPath();
                inputStreamReader = new InputStreamReader(new FileInputStream(path), "UTF-8");
                List<String> lines = TextStreamsKt.readLines(inputStreamReader);
                if (lines != null && !lines.isEmpty()) {
                    // Only the first line counts, so a file holding "2" then "x" gives 2.
                    return Integer.parseInt(lines.get(0));
                }
                return -1;
            } catch (Exception e2) {
                e2.printStackTrace();
                return -1;
            } finally {
                if (inputStreamReader != null) {
                    try {
                        inputStreamReader.close();
                    } catch (IOException closeError) {
                        // A close failure is rethrown unchecked, so it escapes the method even
                        // though read errors are swallowed.
                        throw rethrow(closeError);
                    }
                }
            }
        } else {
            return -1;
        }
    }

    public final File getLanguageDir(Context context) {
        return getSubDir(context, "lan");
    }

    /**
     * The stored type wins, otherwise the holder's value is used; 1 gives "ar", 2 gives "tr", and
     * everything else, including -1 and 3, gives "en".
     */
    public final String getLanguageCode(Context context) {
        if (context == null) {
            return "en";
        }
        int languageType = readLanguageType(context);
        if (languageType < 0) {
            languageType = LanguageTypeHolder.instance.getLanguageType();
        }
        if (languageType != 1) {
            return languageType != 2 ? "en" : "tr";
        }
        return "ar";
    }

    public final void writeLanguageType(Context context, int languageType) {
        if (context == null) {
            return;
        }
        File languageDir = getLanguageDir(context);
        if (languageDir == null || !languageDir.exists()) {
            return;
        }
        OutputStreamWriter outputStreamWriter = null;
        try {
            File file = new File(languageDir.getPath() + File.separator + "lanType.txt");
            if (!file.exists()) {
                file.createNewFile();
            }
            String path = file.getPath();
            // Passing append=false truncates the file, so it always holds only the last value
            // written, for example "3".
            outputStreamWriter = new OutputStreamWriter(new FileOutputStream(path, false), "UTF-8");
            outputStreamWriter.write(String.valueOf(languageType));
            outputStreamWriter.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStreamWriter != null) {
                try {
                    outputStreamWriter.close();
                } catch (IOException closeError) {
                    throw rethrow(closeError);
                }
            }
        }
    }

    //抛出受检异常而无需声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
