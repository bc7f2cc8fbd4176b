/*
 * Loads SVGA animations by URL into SvgaCallbacks, caching each download under cacheDir/svg/ with
 * a name built from an MD5 hex of the URL. loadAnimation decodes a cached file at once; otherwise
 * it starts one HttpDownloader download per file name and chains later requests for that name onto
 * the running DownloadTask. onSuccess then takes the chain and decodes the file once per chained
 * task, first unzipping it when the name lacks a .svga ending. Callbacks sit in callbacksById
 * keyed by hashCode, and decode results reach whatever callback is registered under that id when
 * decoding finishes.
 */
package app.room.misc;

import android.text.TextUtils;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.context.AppContext;
import app.context.Logger;
import app.lifecycle.HttpDownloader;
import app.net.api2.SvgaCallback;
import app.util.ZipUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.security.MessageDigest;
import java.util.concurrent.ConcurrentHashMap;

public class SvgaLoader implements HttpDownloader.DownloadListener {

    public static SvgaLoader INSTANCE = new SvgaLoader();

    /**
     * Two callbacks with equal hashCodes share one slot, and the first registered keeps it; this
     * class only adds entries.
     */
    public ConcurrentHashMap<Integer, SvgaCallback> callbacksById = new ConcurrentHashMap<>();

    /**
     * Maps a cache file name to the head DownloadTask of a running download; later requests for
     * the same name hang off its next chain.
     */
    public ConcurrentHashMap<String, DownloadTask> tasksByName = new ConcurrentHashMap<>();

    /**
     * Not assigned in this class, so it stays null unless other code sets it; onSuccess removes
     * the downloaded file's absolute path from it.
     */
    public ConcurrentHashMap<String, String> pendingDownloads;

    public static SvgaLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Hashes the URL's bytes in the default charset and hex-encodes the 16-byte digest to 32
     * characters; URLs ending in .svg or .svga get a .svga suffix, others none, so a .svg URL
     * yields 32 hex digits plus .svga. Any exception, including one from a null url, returns null.
     */
    public final String buildCacheFileName(String url) {
        String saveFileName = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(url.getBytes());
            String fileName = bytesToHex(messageDigest.digest());

            if (url.endsWith(".svg") || url.endsWith(".svga")) {
                saveFileName = fileName + ".svga";
            } else {
                saveFileName = fileName;
            }

        } catch (Exception e) {

        }
        return saveFileName;
    }


    /**
     * Writes each byte as two lowercase hex digits, high nibble first; the masks keep sign
     * extension out, so byte -89 (0xA7) becomes 0xFFFFFFA7, then 0xA0, shifted to 0xA giving a,
     * and the low nibble gives 7.
     */
    public String bytesToHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            int val = ((int) bytes[i]) & 0xf0;
            val = val >> 4;
            val = val & 0x0f;
            sb.append(Integer.toHexString(val));
            val = ((int) bytes[i]) & 0x0f;
            sb.append(Integer.toHexString(val));
        }
        return sb.toString();
    }

    /**
     * Decodes a local file on the shared SVGAParser and reports to whichever callback is
     * registered under id once parsing finishes. A null file returns silently, and a missing file
     * is only logged, so no callback is called in either case.
     */
    public final void decodeFromCache(File cacheFile, String tag, int id) {
        if (null == cacheFile) {
            return;
        }
        Logger.d("svg", "decodeFromCache file:" + cacheFile.getAbsolutePath());
        try {

            FileInputStream fileInputStream = new FileInputStream(cacheFile);
            SVGAParser.Companion.shareParser().init(AppContext.getContext());
            // A hash of the file path serves as the parser's cache key, and true asks the parser
            // to close the stream.
            SVGAParser.Companion.shareParser().decodeFromInputStream(fileInputStream, buildCacheFileName(cacheFile.getAbsolutePath()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoEntity) {
                    Logger.d("svg", "decodeFromCache onComplete");
                    // Looked up when decoding ends, not when it began; if nothing is registered
                    // under id, the animation is dropped without notice.
                    SvgaCallback callback = callbacksById.get(id);
                    if (callback != null) {
                        callback.onSvgaReady(tag, videoEntity);
                    }
                }

                @Override
                public void onError() {
                    Logger.d("svg", "decodeFromCache onError");
                    SvgaCallback callback = callbacksById.get(id);
                    if (callback != null) {
                        callback.onSvgaError(tag);
                    }
                }
            }, true, null, null);


        } catch (FileNotFoundException e) {
            Logger.d("svg", e.getMessage());
        }
    }

    /**
     * Builds cacheDir/svg/ plus the hashed name, creating the directory when absent. Returns null
     * when mkdirs reports failure, while a SecurityException is only logged and the File is still
     * returned. The file itself is not created, so callers use exists() to detect a cache hit.
     */
    public final File getCacheFile(String url) {
        String path = AppContext.getContext().getCacheDir().getAbsolutePath() + "/svg/";
        File dir = new File(path);
        if (!dir.exists()) {
            try {
                //按照指定的路径创建文件夹
                boolean mkdir = dir.mkdirs();
                if (!mkdir) {
                    return null;
                }
            } catch (SecurityException e) {
                Logger.d("svg", e.getMessage());
            }
        }
        return new File(dir, buildCacheFileName(url));
    }

    /**
     * Progress is only logged; no SvgaCallback receives progress events.
     */
    @Override
    public void onProgress(int progress) {
        Logger.d("svg", "onDownloading " + progress);
    }

    /**
     * Only logs the failure; no SvgaCallback is notified from here.
     */
    @Override
    public void onError(Exception e) {
        Logger.d("svg", "onDownloadFailed ");
    }

    /**
     * An empty url or a null callback is ignored. The callback is registered by hashCode; then a
     * cached file is decoded directly, or else the request joins a running download for the same
     * file name or starts a new one. Results arrive later through decodeFromCache's parser
     * completion.
     */
    public void loadAnimation(final String url, final String tag, final SvgaCallback callback) {
        if (TextUtils.isEmpty(url) || callback == null) {
            return;
        }
        // The hashCode doubles as the id carried through downloads and decode callbacks.
        int id = callback.hashCode();

        // Keeps the first callback stored for an id, so a different callback with the same
        // hashCode is not stored and results for that id go to the first one.
        if (!callbacksById.containsKey(id)) {
            callbacksById.put(id, callback);
        }

        File cacheFile = getCacheFile(url);
        Logger.d("svg", "loadAnimation file:" + cacheFile.getName());
        if (!cacheFile.exists()) {

            Logger.d("svg", "download...tag=" + tag + " id=" + id);

            DownloadTask task = new DownloadTask(tag, id);
            // Check and insert share the tasksByName lock with the removals in onSuccess and
            // onError, so joining a chain cannot interleave with the chain being taken.
            synchronized (tasksByName) {
                DownloadTask running = tasksByName.putIfAbsent(cacheFile.getName(), task);
                if (running != null) {
                    // A download for this URL is already running; this task is notified with it.
                    task.next = running.next;
                    running.next = task;
                    return;
                }
            }
            // Captured for the onError listener, which removes the entry only if it still maps to
            // this task.
            final String name = cacheFile.getName();
            // onSuccess finds the chain by the name of the File passed to it, so the chain is
            // found only when that name matches the cache file name used as the key.
            HttpDownloader.getInstance().download(url, cacheFile.getAbsolutePath(), new HttpDownloader.DownloadListener() {
                @Override
                public void onSuccess(File file) {
                    SvgaLoader.this.onSuccess(file);
                }

                @Override
                public void onProgress(int progress) {
                    SvgaLoader.this.onProgress(progress);
                }

                @Override
                public void onError(Exception e) {
                    // A failed download frees its URL, so a later load downloads it again.
                    synchronized (tasksByName) {
                        tasksByName.remove(name, task);
                    }
                    SvgaLoader.this.onError(e);
                }
            });

        } else {
            // A cached name ending in .svga, which buildCacheFileName gives to .svg and .svga
            // URLs, is decoded directly; any other cached file is treated as an archive, and if
            // extraction yields no existing file the callback gets nothing.
            if (cacheFile.getName().endsWith(".svg") || cacheFile.getName().endsWith(".svga")) {
                Logger.d("svg", "svg file!");
                decodeFromCache(cacheFile, tag, id);
            } else {
                Logger.d("svg", "not svg file!");
                File resultFile = unzipCacheFile(cacheFile);
                if (resultFile != null && resultFile.exists()) {
                    decodeFromCache(resultFile, tag, id);
                }
            }
        }
    }

    /**
     * Each archive extracts under its own cacheDir/svg/file_ path named after the archive. Returns
     * whatever ZipUtils yields, which may be null.
     */
    public final File unzipCacheFile(File cacheFile) {
        File unzipFile = null;
        String path = AppContext.getContext().getCacheDir().getAbsolutePath() + "/svg/";
        File dir = new File(path);
        File file = new File(dir, "file_" + cacheFile.getName());
        // Extraction runs on every call, cache hits included, since nothing here checks for an
        // earlier result.
        unzipFile = ZipUtils.unzipTo(cacheFile.getAbsolutePath(), file.getAbsolutePath(), false);
        if (unzipFile != null) {
            Logger.d("svg", "unzip unzipFile " + unzipFile.getAbsolutePath());
            Logger.d("svg", "resultFile exist " + unzipFile.exists());
        }
        return unzipFile;
    }

    /**
     * Takes the chain for the downloaded name under the lock, so requests arriving afterwards find
     * the file present and hit the cache. Each chained task gets its own decode: for an archive
     * with three waiting requests, the file is unzipped once and decoded three times. With no
     * chain under this name, decoding is skipped but pendingDownloads is still updated.
     */
    @Override
    public void onSuccess(File file) {
        Logger.d("svg", "onDownloadSuccess " + file.getAbsolutePath());
        DownloadTask task;
        synchronized (tasksByName) {
            task = tasksByName.remove(file.getName());
        }
        if (task != null) {
            if (file.getName().endsWith(".svg") || file.getName().endsWith(".svga")) {
                Logger.d("svg", "svg file!");
                for (DownloadTask t = task; t != null; t = t.next) {
                    decodeFromCache(file, t.tag, t.id);
                }
            } else {
                Logger.d("svg", "not svg file!");
                File resultFile = unzipCacheFile(file);
                if (resultFile != null && resultFile.exists()) {
                    for (DownloadTask t = task; t != null; t = t.next) {
                        decodeFromCache(resultFile, t.tag, t.id);
                    }
                }
            }
        }
        // Null unless set elsewhere; this map is keyed by the full absolute path, not by the
        // hashed file name.
        if (pendingDownloads != null) {
            pendingDownloads.remove(file.getAbsolutePath());
        }
    }

    /**
     * One waiting request in a singly linked chain: the callback id and tag to report with, and
     * the next request for the same file.
     */
    public class DownloadTask {
        public int id;
        public String tag;
        public DownloadTask next;

        public DownloadTask(String tag, int id) {
            this.id = id;
            this.tag = tag;
        }
    }
}
