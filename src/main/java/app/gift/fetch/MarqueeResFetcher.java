/*
 * Fetches an animation resource for a URL string into an "anim" folder under the app files
 * directory and reports it through a ResourceLoader callback. load rejects an empty URL and
 * resolves the download and unpack paths. Then, on the main thread, it reuses an unpacked zip
 * folder holding an animation file, or removes the old zip and starts a download. Each download
 * stays in downloadTasks until it completes or fails. A completed .svga download is handed back as
 * it is through fetchLocalFile, and any other download is unzipped on an io thread and searched
 * for a .webp, .gif or .svga file. stop pauses tracked downloads and disposes the Rx work.
 */
package app.gift.fetch;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import app.context.AppContext;
import app.gift.anim.AnimResource;
import app.gift.anim.ResourceLoader;
import app.util.Logger;
import app.util.ZipUtils;

import com.liulishuo.filedownloader.FileDownloadListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.IOException;

/**
 * 礼物动画资源加载器
 * <p>
 */

public class MarqueeResFetcher implements ResourceLoader<String> {
    /**
     * Holds the subscriptions from load and unpackFile. After stop disposes it, RxJava disposes
     * later additions at once, so this instance delivers no further Rx results.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Downloads still running: each is added just before start, removed on completion or error,
     * and paused and emptied by stop.
     */
    private final java.util.List<com.liulishuo.filedownloader.BaseDownloadTask> downloadTasks = new java.util.ArrayList<>();

    @Override
    public void load(final String url, final Callback successListener) {
        // TextUtils.isEmpty treats null and empty URLs alike, and the failure is reported
        // synchronously.
        if (TextUtils.isEmpty(url)) {
            successListener.onFailed(new IllegalArgumentException("resource Url is null"));
            return;
        }

        final File downloadPath;
        final File unzipPath;
        try {
            // animTarget throws IllegalArgumentException when a path would fall outside the anim
            // folder. It is reported through onFailed before any thread switch.
            downloadPath = downloadTarget(url);
            unzipPath = unzipTarget(url);
        } catch (IllegalArgumentException e) {
            successListener.onFailed(e);
            return;
        }

        // The single emission only moves work: it is emitted on an io thread and handled on the
        // main thread, where the cache check and download start run.
        disposables.add(Observable.create(emitter -> {
            emitter.onNext(url);
            emitter.onComplete();
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(emitted -> {
                    // Any URL ending in "zip", dot or not, checks the unpacked cache first.
                    if (url.endsWith("zip")) {
                        File unzipFile = unzipPath;
                        if (unzipFile.exists()) {
                            Log.d("MarqueeResFetcher", "existed:" + unzipFile.getPath());
                            // The cached folder is used only if it holds an animation file.
                            // Otherwise the zip is fetched again.
                            File animFile = findAnimFile(unzipFile);
                            if (animFile != null && animFile.exists()) {
                                successListener.onFetched(new AnimResource(animFile, 1));
                                return;
                            }
                        }
                        File zipPath = downloadPath;
                        if (zipPath != null && zipPath.exists()) {
                            // Removes the earlier zip so the new download writes to a clear path.
                            zipPath.delete();
                        }
                    }
                    // Non-zip URLs, .svga included, skip the cache check and are downloaded again
                    // on every load.
                    downloadFile(downloadPath, url, successListener);
                }));

    }

    /**
     * Runs on an io thread inside Observable.create, so a ZipUtils exception becomes onError and
     * reaches callback.onFailed. Emits the folder path, or an empty string when no folder was
     * created.
     */
    private void unzipFile(String url, File file, ObservableEmitter emitter) throws Exception {
        Logger.logDefault("taskEnd 1");
        File unzipFile = unzipTarget(url);
        ZipUtils.unzip(file.getPath(), unzipFile.getPath());
        file.deleteOnExit();
        if (unzipFile.exists()) {
            emitter.onNext(unzipFile.getPath());
        } else {
            emitter.onNext("");
        }
    }

    /**
     * Both failures carry the same message, so a missing folder and a folder without an animation
     * file look alike to the caller.
     */
    private void onUnzipped(Callback callback, String realPath) throws Exception {
        Logger.logDefault("taskEnd 2");
        if (!realPath.isEmpty()) {
            Logger.logDefault("download finished: " + realPath);
            File animFile = findAnimFile(new File(realPath));
            if (animFile != null && animFile.exists()) {
                callback.onFetched(new AnimResource(animFile, 1));
            } else {
                callback.onFailed(new IllegalArgumentException("zip failed,file is null"));
            }
        } else {
            callback.onFailed(new IllegalArgumentException("zip failed,file is null"));
        }
    }

    /**
     * Searches only direct children and returns the first match in unsorted listFiles order.
     * Returns null when nothing matches or the path is not a readable directory.
     */
    public final File findAnimFile(File zipPath) {
        File[] items = zipPath.listFiles();
        if (items != null) {
            for (File item : items) {
                String itemName = item.getName();
                if (itemName.endsWith(".webp") || itemName.endsWith(".gif") || itemName.endsWith(".svga")) {
                    return item;
                }
            }
        }
        return null;
    }

    public final File downloadTarget(String url) {
        File zipPath = animTarget(url);
        return zipPath;
    }

    public final File unzipTarget(String url) {
        String[] nameAry = url.split("/");
        File zipPath = animTarget(nameAry[nameAry.length - 1].replace(".zip", ""));
        return zipPath;
    }

    /**
     * The canonical target must lie below the canonical anim folder plus a separator, which
     * rejects names such as ../x or the folder itself. IOException is rethrown as
     * IllegalArgumentException, the one type load catches.
     */
    private File animTarget(String name) {
        File animDir = new File(AppContext.getContext().getFilesDir(), "anim");
        File target = new File(animDir, name);
        try {
            String base = animDir.getCanonicalPath() + File.separator;
            if (!target.getCanonicalPath().startsWith(base)) {
                throw new IllegalArgumentException("resource path outside anim dir: " + name);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return target;
    }

    /**
     * 本地加载 带监听回调
     */
    @SuppressLint("CheckResult")
    public final void fetchLocalFile(final File localFile, Callback fetchListener) {
        // A null listener is only logged. An existing file is wrapped as it stands, with no check
        // on its type.
        if (fetchListener == null) {
            Log.e("MarqueeResFetcher", "fetchListener is null");
            return;
        }
        if (localFile.exists()) {
            fetchListener.onFetched(new AnimResource(localFile, 1));
            return;
        }
        // A missing download is reported through onFailed before logging.
        fetchListener.onFailed(new IllegalArgumentException("download failed, svga file is null"));
        Log.e("MarqueeResFetcher", "unpack file is null");
    }

    /**
     * 在线下载anim文件
     */
    public final void downloadFile(final File outFile, final String remoteUrl, final Callback callback) {
        com.liulishuo.filedownloader.FileDownloader.setup(AppContext.getContext());
        // The task is built first and kept in a variable so it can be tracked before it starts.
        com.liulishuo.filedownloader.BaseDownloadTask downloadTask = com.liulishuo.filedownloader.FileDownloader.getImpl().create(remoteUrl)
                .setPath(outFile.getPath())
                .setListener(new FileDownloadListener() {
                    @Override
                    public void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    public void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    public void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                        Log.d("MarqueeResFetcher", "download completed");
                        // Removed before dispatch, so stop no longer pauses a finished download.
                        downloadTasks.remove(task);
                        // For example, a URL ending a.svga goes to fetchLocalFile with the
                        // downloaded file, while a.zip or a.webp goes to unpackFile. A null task
                        // also takes the fetchLocalFile branch.
                        if (task != null && !remoteUrl.endsWith(".svga")) {
                            unpackFile(outFile, remoteUrl, callback);
                        } else {
                            fetchLocalFile(outFile, callback);
                        }
                    }

                    @Override
                    public void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {

                    }

                    @Override
                    public void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                        Log.e("MarqueeResFetcher", "download error: " + e);
                        // A failed download leaves the tracked list too, then the error goes to
                        // the caller unchanged.
                        downloadTasks.remove(task);
                        callback.onFailed(e);
                    }

                    @Override
                    public void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }
                });
        // Tracked before start, so a stop called any time after this line can pause it.
        downloadTasks.add(downloadTask);
        downloadTask.start();

    }

    /**
     * 解压文件
     */
    @SuppressLint("CheckResult")
    public final void unpackFile(File svgaFile, String remoteUrl, Callback callback) {
        // A missing file returns without calling the callback, so the caller is not told.
        if (!svgaFile.exists()) {
            Log.e("MarqueeResFetcher", "unpack file is null");
            return;
        }
        // Unzipping runs on an io thread and onUnzipped on the main thread. An exception at either
        // step reaches callback.onFailed.
        disposables.add(Observable.<String>create(emitter -> unzipFile(remoteUrl, svgaFile, emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(realPath -> onUnzipped(callback, realPath), callback::onFailed));

    }

    @Override
    public void stop() {
        // Pauses each download still tracked, then forgets them all before disposing the Rx work.
        for (com.liulishuo.filedownloader.BaseDownloadTask downloadTask : downloadTasks) {
            downloadTask.pause();
        }
        downloadTasks.clear();
        if (disposables != null) {
            try {
                disposables.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
