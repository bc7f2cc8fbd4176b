/*
 * Fetches the animation resource for a gift message and hands it to a ResourceLoader callback.
 * requestResource waits on an io thread while the pre-download service still reports the url as
 * current; then, on the main thread, fetchResource reuses an already unpacked folder or downloads
 * the url with FileDownloader into files/anim. A finished download is unzipped on an io thread,
 * and the first .webp, .gif or .svga file in the unpacked folder goes to onFetched, while bad
 * paths, download errors and folders without such a file go to onFailed. Every Rx subscription
 * sits in one CompositeDisposable, which stop() disposes.
 */
package app.gift.fetch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import app.context.AppContext;
import app.util.Logger;
import app.util.ZipUtils;
import app.gift.anim.AnimResource;
import app.gift.anim.AnimTask;
import app.gift.anim.ResourceLoader;

import com.zalrivo.model.pb.PushMsg;
import com.dallenia.chatroomgift.GiftsPreDownloadService;

import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.IOException;

public class GiftResourceFetcher implements ResourceLoader<AnimTask> {

    /**
     * Owns the subscriptions from requestResource and unpackZip; after stop() disposes it,
     * CompositeDisposable disposes anything added later at once, so no new request runs.
     */
    public io.reactivex.disposables.CompositeDisposable disposables;

    public GiftResourceFetcher() {
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    private void fetchResource(String sourceUrl, Callback callback, PushMsg.GiftMessage giftMessage, String emittedUrl)
            throws Exception {
        File resFile;
        GiftsPreDownloadService.addCachedUrl(sourceUrl);

        // Both path helpers throw IllegalArgumentException when the resolved path would leave the
        // anim folder, so they are called first only to validate the url before any file is
        // touched.
        try {
            getAnimFile(sourceUrl);
            if (sourceUrl.endsWith("zip")) {
                getZipFile(sourceUrl);
            }
        } catch (IllegalArgumentException e) {
            Log.e("SimpleGiftResFetcher", "invalid resource url: " + sourceUrl);
            callback.onFailed(e);
            return;
        }

        // For a zip url, a previously unpacked folder that still holds an animation file is reused
        // without downloading, e.g. a/b/box.zip is looked up in files/anim/box.
        if (sourceUrl.endsWith("zip")) {
            // zip类型
            resFile = getZipFile(sourceUrl);
            if (resFile.exists()) {
                Log.d("SimpleGiftResFetcher", "existed:" + resFile.getPath());
                File animFile = findAnimFile(resFile);
                if (animFile != null && animFile.exists()) {
                    callback.onFetched(new AnimResource(animFile, 1));
                    return;
                }
            }

            // zip文件未解压，动画文件为null
            File realFile = getAnimFile(sourceUrl);
            // A leftover downloaded file from an earlier attempt is removed before downloading
            // again.
            if (realFile != null && realFile.exists()) {
                realFile.delete();
            }
        }

        // Non-zip urls always reach this download, and a completed download always goes on to
        // unpackZip.
        downloadZip(getAnimFile(sourceUrl), giftMessage, callback);
    }

    /**
     * Emits the unpacked folder's path, or an empty string when the folder does not exist after
     * unzipping. onUnzipped reports the empty string through onFailed.
     */
    private void unzipResource(PushMsg.GiftMessage pack, File downloadedFile, ObservableEmitter<String> emitter)
            throws Exception {
        Logger.logDefault("taskEnd 1");
        File unzipFile = getZipFile(pack.getGift().getResourceUrl());
        // Runs on an io thread inside unpackZip's Observable; an exception here reaches that
        // subscription's error handler, which calls onFailed.
        ZipUtils.unzip(downloadedFile.getPath(), unzipFile.getPath());

        //解压结束，删除zip文件
        downloadedFile.deleteOnExit();
        if (unzipFile.exists()) {
            emitter.onNext(unzipFile.getPath());
        } else {
            emitter.onNext("");
        }
    }

    /**
     * An empty path or a folder without an animation file is reported through onFailed.
     */
    private void onUnzipped(Callback callback, String realPath)
            throws Exception {
        Logger.logDefault("taskEnd 2");
        // Runs on the main thread; realPath is empty only when unzipResource found no folder after
        // unzipping.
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

    @Override
    public void load(AnimTask key, Callback callback) {
        // Only the task's gift message is used to locate the resource.
        requestResource(key.getGiftMessage(), callback);
    }

    /**
     * The emitter body waits until GiftsPreDownloadService.isCurrentUrl returns false for this url, then
     * emits the url once, and fetchResource runs with it. The returned handle is kept in
     * disposables for stop().
     */
    public final void requestResource(PushMsg.GiftMessage giftMessage, Callback callback) {
        String sourceUrl = giftMessage.getGift().getResourceUrl();
        disposables.add(Observable
                .create((ObservableEmitter<String> emitter) -> {
                    // Tracks whether any wait happened, only so that one log line is written after
                    // it.
                    boolean processed = false;
                    // wait while the preload service is still downloading this url
                    while (GiftsPreDownloadService.isCurrentUrl(sourceUrl)) {
                        // Called again on every 50 ms poll while the url is still current.
                        GiftsPreDownloadService.disableThrottle();
                        processed = true;
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            // An interrupt after the subscription was disposed, as by stop(), ends
                            // the body without emitting anything.
                            if (emitter.isDisposed()) {
                                return;
                            }
                            throw e;
                        }
                    }
                    if (processed) {
                        Logger.logInternal("SimpleGiftResFetcher",
                                "该礼物列表正在预加载列表中下载，等待-完成");
                    }
                    // Emits the url once; observeOn moves the delivery to the main thread, where
                    // fetchResource runs.
                    emitter.onNext(sourceUrl);
                    emitter.onComplete();
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(path -> fetchResource(sourceUrl, callback, giftMessage, path))
        );
    }

    /**
     * Returns the first child ending in .webp, .gif or .svga in listFiles order, which is not
     * guaranteed; returns null when the folder cannot be listed or has no match.
     */
    public final File findAnimFile(File animFolder) {
        File[] content = animFolder.listFiles();
        if (content != null) {
            String name;
            for (File child : content) {
                name = child.getName();
                if (name.endsWith(".webp") || name.endsWith(".gif") || name.endsWith(".svga")) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * The whole url string, not just its last segment, is the relative path under files/anim; an
     * IllegalArgumentException comes from resolveInAnimDir if it leaves that folder.
     */
    public final File getAnimFile(String url) {
        Context context = AppContext.getInstance();
        File filesDir = context.getFilesDir();
        // path the zip is downloaded to
        return resolveInAnimDir(filesDir, url);
    }

    /**
     * Compares canonical paths, with a trailing separator on the base so a sibling such as anim2
     * does not pass, e.g. name ../x resolves to files/x and throws. An IOException while
     * canonicalizing also ends in the throw.
     */
    private static File resolveInAnimDir(File filesDir, String name) {
        File base = new File(filesDir, "anim");
        File target = new File(base, name);
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            if (target.getCanonicalPath().startsWith(basePath)) {
                return target;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        throw new IllegalArgumentException("resource path outside anim folder: " + name);
    }

    public final File getZipFile(String url) {
        Context context = AppContext.getInstance();
        File filesDir = context.getFilesDir();

        // Takes the text after the last slash and removes every ".zip" in it, e.g. a/b/box.zip
        // gives folder files/anim/box; a url with no slash is used whole.
        String[] strs = url.split("/");
        // folder the zip is unpacked into
        return resolveInAnimDir(filesDir, strs[strs.length - 1].replace(".zip", ""));
    }

    public final void downloadZip(File downloadedFile, PushMsg.GiftMessage pack, Callback callback) {
        // A message whose gift has an empty resource url is only logged.
        if (pack.getGift() != null && !pack.getGift().getResourceUrl().isEmpty()) {
            Logger.logDefault("start task :" + pack.getGift().getResourceUrl());
            // Setup is repeated on every call, and the download is written straight to
            // downloadedFile's path.
            FileDownloader.setup(AppContext.getInstance());
            FileDownloader
                    .getImpl()
                    .create(pack.getGift().getResourceUrl())
                    .setPath(downloadedFile.getPath())
                    .setListener(new FileDownloadListener() {
                        @Override
                        public void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                            Log.d("SimpleGiftResFetcher", "download completed");
                            if (task != null) {
                                unpackZip(downloadedFile, pack, callback);
                            }
                        }

                        @Override
                        public void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        public void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        public void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        public void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
                        }

                        @Override
                        public void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                            Log.e("SimpleGiftResFetcher", "download error: " + e);
                            // Download errors go straight to onFailed; the paused, pending,
                            // progress and warn events are ignored.
                            callback.onFailed(e);
                        }
                    }).start();
        } else {
            Log.e("SimpleGiftResFetcher", "gift msg invalidated");
        }
    }

    @SuppressLint("CheckResult")
    public final void unpackZip(File downloadedFile, PushMsg.GiftMessage pack, Callback callback) {
        // A missing downloaded file is only logged, with no callback.
        if (!downloadedFile.exists()) {
            Log.e("SimpleGiftResFetcher", "unpack file is null");
            return;
        }
        // Unzips on an io thread and delivers the folder path on the main thread; any exception
        // from the unzip step becomes onFailed.
        disposables.add(
                Observable.create((ObservableEmitter<String> emitter) -> unzipResource(pack, downloadedFile, emitter))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(realPath -> onUnzipped(callback, realPath), e -> callback.onFailed(e))
        );
    }

    @Override
    public void stop() {
        // Exceptions from disposing are printed and swallowed so they do not propagate out of
        // stop.
        if (disposables != null) {
            try {
                disposables.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
