/*
 * Builds a one-file ludo zip in memory and publishes it on the backend under a version. It then
 * runs the splash's app-config request with the installed version 0.4.0.16. For a newer version,
 * the app queues one DownloadManager request and stores its id in SpUtils under
 * "ludo_<version>.zip". The test then acts as the download service: it copies the file from the
 * request URI to its destination, marks the request successful and broadcasts completion. After
 * that, the app records game_ver, and ObneTroManager unpacks the package from the download folder.
 * For an equal version, or one that is only older by number, no request is queued.
 */
package com.common.data.game.up;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.common.data.AppViewModel;
import com.dallenia.star.Host;
import com.obnetro.cocos.bootstrap.ObneTroManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.context.SpUtils;
import app.base.BaseApplication;
import backend.Backend;
import backend.GameApi;

/** The app config offers a newer ludo package, which is downloaded, checked, recorded and unpacked; an equal one is not fetched. */
@RunWith(RobolectricTestRunner.class)
public class GamePackageUpdateTest {

    /**
     * For "ludo/main.js" this writes a folder entry "ludo/" and then the entry "ludo/main.js"
     * holding the text.
     */
    private static byte[] zip(String name, String text) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bo)) {
            z.putNextEntry(new ZipEntry(name.substring(0, name.lastIndexOf('/') + 1))); // its folder first, as zip tools write it
            z.putNextEntry(new ZipEntry(name));
            z.write(text.getBytes());
        }
        return bo.toByteArray();
    }

    /** What the splash does at start: ask the app config with the installed game version (none stored: 0.4.0.16). */
    private static ShadowDownloadManager start(Backend backend) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted up front, so the app's permission checks pass when it
        // handles the config answer.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The application, cast to BaseApplication, is the ViewModelStoreOwner, so the
        // AppViewModel is scoped to the application.
        AppViewModel model = new ViewModelProvider((BaseApplication) app,
                ViewModelProvider.AndroidViewModelFactory.getInstance(app)).get(AppViewModel.class);
        model.requestAppConfig("0.4.0.16", 0L, false);
        // This only confirms the backend served the config request; the download may be queued
        // later, which is why callers wait on the request count.
        assertTrue(Host.waitFor(() -> backend.calls.contains("ludo/home/config")));
        // Callers count and read download requests through this shadow of the application's
        // DownloadManager.
        return shadowOf(app.getSystemService(DownloadManager.class));
    }

    @Test
    public void newerPackageIsDownloadedRecordedAndUnpacked() throws Exception {
        Backend backend = Host.backend();
        GameApi.publish(backend, "0.4.0.17", zip("ludo/main.js", "ludo 17"));
        ShadowDownloadManager downloads = start(backend);
        // Exactly one request: the newer package is fetched once.
        assertTrue(Host.waitFor(() -> downloads.getRequestCount() == 1));

        // the system's download service: fetch the file, mark it done, tell the app
        long id = SpUtils.getDefault().getLong("ludo_0.4.0.17.zip");
        // The request id is found through the SpUtils key the app derived from the package file
        // name.
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
        File target = new File(request.getDestination().getPath());
        target.getParentFile().mkdirs();
        // Fetches the published zip from the request's URI with a plain URL stream and writes it
        // where the request asked.
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, target.toPath());
        }
        // The status is set before the broadcast, so a receiver that queries this request sees it
        // as successful.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // game_ver changes only once the finished download has been handled.
        assertTrue(Host.waitFor(() -> "0.4.0.17".equals(SpUtils.getDefault().getString("game_ver"))));

        // a game start unpacks the recorded package from the download folder (AppBaseActivity.preloadGame)
        Application app = RuntimeEnvironment.getApplication();
        // Points the game manager at the folder the download was written to, which is where
        // preloadByGameId looks for the package.
        ObneTroManager.getInstance().setRemoteGameDirPath(target.getParent());
        ObneTroManager.getInstance().preloadByGameId(app, "ludo", "0.4.0.17");
        // The unpacked main.js holding "ludo 17" proves the files came from the published archive.
        assertEquals("ludo 17", new String(Files.readAllBytes(new File(ObneTroManager.getGameRootPath(), "ludo/main.js").toPath())));
        // trim() allows for whitespace around the stored version text.
        assertEquals("0.4.0.17", ObneTroManager.getInstance().getVersionByGameId(app, "ludo").trim());
    }

    @Test
    public void equalOrOlderPackageIsNotFetched() throws Exception {
        Backend backend = Host.backend();
        // The published version equals the installed one, 0.4.0.16.
        GameApi.publish(backend, "0.4.0.16", zip("ludo/main.js", "ludo 16"));
        ShadowDownloadManager downloads = start(backend);
        // older by number though "0.4.0.9" sorts above "0.4.0.16" as text
        GameApi.publish(backend, "0.4.0.9", zip("ludo/main.js", "ludo 9"));
        // Cleared so the second start's wait finds a fresh config call instead of the first one's
        // record.
        backend.calls.clear();
        start(backend);
        // The shadow from the first start counts requests from both starts, so 0 means neither the
        // equal nor the older version was fetched.
        Host.idle(500);
        assertEquals(0, downloads.getRequestCount());
    }
}
