/*
 * Fetches the entry effect animation for an AnimTask. The URL comes from the mount action URL in
 * the task's user entry effects, and a missing effect or URL is reported through the callback.
 * From there load resolves paths inside the app's "anim" folder, reuses an unpacked zip folder
 * that holds an animation file, and otherwise downloads with FileDownloader. A completed zip
 * download is unzipped on an io thread and searched for a .webp, .gif or .svga file, while any
 * other download is returned directly. Rx work sits in disposables so stop can dispose it.
 */
package app.gift.fetch;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import app.context.AppContext;
import app.gift.anim.AnimResource;
import app.gift.anim.AnimTask;
import app.gift.anim.ResourceLoader;
import app.util.Logger;
import app.util.ZipUtils;

import com.zalrivo.model.pb.Room;

import com.liulishuo.filedownloader.FileDownloadListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.IOException;

/**
 * 礼物动画资源加载器
 * <p>
 */

public class SimpleGiftResFetcher implements ResourceLoader<AnimTask> {
    /**
     * Holds the subscriptions from load and unpackFile. After stop disposes it, RxJava disposes
     * later additions at once, so no further Rx results arrive.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void load(final AnimTask item, final Callback successListener) {
        // A task without entry effects fails synchronously, before any URL is read.
        Room.UserEntryEffects effect = item.getUserEntryEffects();
        if (effect == null) {
            successListener.onFailed(new IllegalArgumentException("entryAnimation is null"));
            return;
        }
        final String url;
        // The URL is taken only when both the mount info and its action URL are set. Otherwise the
        // empty value falls into the isEmpty check below, so either absence ends in the same
        // failure.
        if (effect.hasMountInfo() && effect.getMountInfo().hasMountActionUrl()) {
            url = effect.getMountInfo().getMountActionUrl();
        } else {
            url = "";
        }

        if (TextUtils.isEmpty(url)) {
            successListener.onFailed(new IllegalArgumentException("resource Url is null"));
            return;
        }

        final File downloadPath;
        final File unzipPath;
        try {
            // animTarget rejects a path outside the anim folder with IllegalArgumentException.
            // That exception becomes onFailed here, before any thread switch.
            downloadPath = downloadTarget(url);
            unzipPath = unzipTarget(url);
        } catch (IllegalArgumentException e) {
            successListener.onFailed(e);
            return;
        }

        // The single emission only moves work: it is emitted on an io thread and handled on the
        // main thread, where the cache check, callbacks and download start run.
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
                            Log.d("SimpleGiftResFetcher", "existed:" + unzipFile.getPath());
                            // A cached folder is used only if it holds an animation file. An empty
                            // or stale folder leads to a new download.
                            File animFile = findAnimFile(unzipFile);
                            if (animFile != null && animFile.exists()) {
                                successListener.onFetched(new AnimResource(animFile, 1));
                                return;
                            }
                        }
                        File zipPath = downloadPath;
                        if (zipPath != null && zipPath.exists()) {
                            // Removes the earlier zip before the download writes to the same path
                            // again.
                            zipPath.delete();
                        }
                    }
                    // Non-zip URLs reach here without a cache check, so they are downloaded on
                    // every load.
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
     * The two failures are told apart by message: "dir is null" for a missing folder, "file is
     * null" for a folder with no animation file.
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
            callback.onFailed(new IllegalArgumentException("zip failed,dir is null"));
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
     * rejects names such as ../x or the folder itself. IOException becomes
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
     * 在线下载anim文件
     */
    public final void downloadFile(final File outFile, final String remoteUrl, final Callback callback) {
        // setup runs before each download so the downloader has the app context.
        com.liulishuo.filedownloader.FileDownloader.setup(AppContext.getContext());
        com.liulishuo.filedownloader.FileDownloader.getImpl().create(remoteUrl)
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
                        // A null task skips both branches below, so the callback is never called.
                        Log.d("SimpleGiftResFetcher", "download completed");
                        // Zip downloads are unpacked; a plain .webp, .gif or .svga file is used as
                        // downloaded.
                        if (task != null) {
                            // Uses the same suffix test as load, with no dot required.
                            if (remoteUrl.endsWith("zip")) {
                                unpackFile(outFile, remoteUrl, callback);
                            } else {
                                callback.onFetched(new AnimResource(outFile, 1));
                            }
                        }
                    }

                    @Override
                    public void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {

                    }

                    @Override
                    public void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                        Log.e("SimpleGiftResFetcher", "download error: " + e);
                        // Download errors reach the caller as the downloader reported them.
                        callback.onFailed(e);
                    }

                    @Override
                    public void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }
                })
                .start();

    }

    /**
     * 解压文件
     */
    @SuppressLint("CheckResult")
    public final void unpackFile(File svgaFile, String remoteUrl, Callback callback) {
        // A missing file returns without calling the callback, so the caller is not told.
        if (!svgaFile.exists()) {
            Log.e("SimpleGiftResFetcher", "unpack file is null");
            return;
        }
        // Unzipping runs on an io thread and onUnzipped on the main thread. An exception at either
        // step ends in callback.onFailed.
        disposables.add(Observable.<String>create(emitter -> unzipFile(remoteUrl, svgaFile, emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(realPath -> onUnzipped(callback, realPath), e -> callback.onFailed(e)));

    }

    @Override
    public void stop() {
        // Only Rx work is cancelled. Downloads are not tracked here, so one already started keeps
        // running, and its later unpack result is not delivered.
        if (disposables != null) {
            try {
                disposables.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
