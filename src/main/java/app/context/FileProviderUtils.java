package app.context;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** Content URIs for the app's files, through its FileProvider (authority: package + ".fileprovider"). */
public final class FileProviderUtils {
    private FileProviderUtils() {
    }

    public static Uri getUriFromFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
