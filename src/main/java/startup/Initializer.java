package startup;

import android.app.Application;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * Start-up set-up of the libraries that must be ready before first use: the file downloader used
 * for gift and game resources.
 */
public final class Initializer {

    public static void init(Application application) {
        FileDownloader.setupOnApplicationOnCreate(application);
    }
}
