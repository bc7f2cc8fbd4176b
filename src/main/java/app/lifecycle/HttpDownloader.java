/*
 * Downloads a URL to a file path on OkHttp's asynchronous queue, streaming the body to disk and
 * reporting progress, success or error to a listener. One shared client is reused through a lazily
 * created instance. The listener runs on OkHttp's callback thread, not the caller's, and every
 * listener call is skipped when the listener is null.
 */
package app.lifecycle;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpDownloader {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static HttpDownloader instance;
    public final OkHttpClient client;
    public interface DownloadListener {
        void onSuccess(File file) throws IOException;
        void onProgress(int progress);
        void onError(Exception e);
    }

    public HttpDownloader() {
        client = new OkHttpClient();
    }

    public static HttpDownloader getInstance() {
        if (instance == null) {
            instance = new HttpDownloader();
        }
        return instance;
    }

    public void download(final String url, final String path, final DownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            // The streams are callback fields so that the finally block in onResponse can close
            // whichever of them was opened.
            InputStream is = null;
            FileOutputStream fos = null;

            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onError(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                byte[] buf = new byte[2048];
                int len;
                long total = 0L;
                long sum = 0;

                File file = new File(path);
                // The parent directory is created before the file is opened. The result is not
                // checked, so a failed mkdirs surfaces later as an open error passed to onError.
                ensureParentDir(file);
                try {
                    is = response.body().byteStream();
                    // For a non-2xx status, the error is raised before the output file is opened,
                    // so no file is created and the listener gets onError.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected HTTP status " + response.code());
                    }
                    // OkHttp reports -1 when the length is unknown. The total > 0 guard then
                    // suppresses progress calls, while the download itself continues.
                    total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Progress is a truncated percentage. For example, 512000 of 1024000 bytes
                        // gives 50.
                        int progress = (int) (sum * 1.0f / total * 100);

                        if (listener != null && total > 0) {
                            listener.onProgress(progress);
                        }
                    }
                    fos.flush();

                    // onSuccess runs after flush but before the streams are closed in finally. An
                    // exception it throws is passed to onError as well.
                    if (listener != null) {
                        listener.onSuccess(file);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onError(e);
                    }
                } finally {
                    closeQuietly(is);
                    closeQuietly(fos);
                }
            }
        });
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable e) {
        }
    }

    /**
     * Returns true if the file or its parent already exists. Otherwise it returns the result of
     * mkdirs on the parent.
     */
    public static boolean ensureParentDir(File file) {
        if (!file.exists()) {
            File dir = file.getParentFile();
            if (!dir.exists()) {
                return dir.mkdirs();
            }
        }
        return true;
    }
}
