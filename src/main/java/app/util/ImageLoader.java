/*
 * Wraps Fresco's image pipeline to save a fetched image's encoded bytes to a file, look up a URI's
 * file in the main disk cache, bind URIs or resource IDs to SimpleDraweeViews and prefetch images
 * into the bitmap cache. The view loaders pass the view's current controller as the old one so
 * Fresco can reuse it. saveImageToFile reports through LoadCallback on the UI thread.
 */
package app.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import app.context.FileNameUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageLoader {

  /**
   * Called with true after the file is fully written, and with false when the fetch fails or
   * yields no bytes.
   */
  public interface LoadCallback {
    void onDone(boolean isSuccess);
  }

  public static void saveImageToFile(String url, File file,
      Object callerContext,
      final LoadCallback callback) {
    // A null target does nothing, and the callback is not called.
    if (file == null) {
      return;
    }

    Fresco.getImagePipeline()
        .fetchEncodedImage(
            ImageRequest.fromUri(url),
            callerContext)
        .subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
          @Override
          public void onNewResultImpl(
              DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
            CloseableReference<PooledByteBuffer> imageReference = dataSource.getResult();
            if (imageReference != null) {
              // The clone keeps the pooled buffer alive while it is streamed. Both the clone and
              // the reference from getResult are released in the finally block.
              CloseableReference<PooledByteBuffer> clonedReference = imageReference.clone();

              InputStream inputStream = null;
              OutputStream out = null;
              try {
                PooledByteBuffer pooledByteBuffer = clonedReference.get();
                inputStream = new PooledByteBufferInputStream(pooledByteBuffer);
                if (!FileNameUtils.createOrExistsFile(file)) {
                  return;
                }
                out = new FileOutputStream(file);
                int len = 0;
                // Copies in 8 KB chunks until read returns -1 at the end of the buffer.
                byte[] buffer = new byte[8192];
                while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
                  out.write(buffer, 0, len);
                }
                // The finally block still runs after this return, closing the streams and
                // references.
                callback.onDone(true);
                return;
              } catch (Exception e) {
                e.printStackTrace();
              } finally {
                // Streams are closed before the references are released, and a close failure is
                // only printed.
                try {
                  if (out != null) {
                    out.close();
                  }
                  if (inputStream != null) {
                    inputStream.close();
                  }

                } catch (IOException e) {
                  e.printStackTrace();
                }
                CloseableReference.closeSafely(clonedReference);
                CloseableReference.closeSafely(imageReference);
              }
            }
            // no result, or writing the file failed
            callback.onDone(false);
          }

          @Override
          public void onFailureImpl(
              DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
            callback.onDone(false);
          }
        }, com.facebook.common.executors.UiThreadImmediateExecutorService.getInstance());
  }

  /**
   * Looks up the main disk cache with a SimpleCacheKey made from the URI's string. It returns that
   * file's absolute path, or "" when nothing is stored under that key.
   */
  public static String getCachedFilePath(Uri uri) {

    FileBinaryResource result =
        (FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache().getResource(new SimpleCacheKey(uri.toString()));

    if (result == null || result.getFile() == null) {
      return "";
    }
    return result.getFile().getAbsolutePath();
  }

  public static void loadImage(SimpleDraweeView draweeView, Uri uri) {
    loadImageWithAutoPlay(draweeView, uri, true);
  }

  /**
   * animationAutoPlay controls whether animated images start playing as soon as they load.
   */
  public static void loadImageWithAutoPlay(SimpleDraweeView draweeView, Uri uri,
      boolean animationAutoPlay) {
    DraweeController controller = Fresco.newDraweeControllerBuilder()
      .setUri(uri)
      .setOldController(draweeView.getController())
      .setAutoPlayAnimations(animationAutoPlay)
      .build();
    draweeView.setController(controller);
  }

  /**
   * ResizeOptions asks the pipeline to decode the image downsampled toward width by height pixels.
   */
  public static void loadResizedImage(SimpleDraweeView draweeView, Uri uri, int width, int height) {
    ImageRequest imageRequest = ImageRequestBuilder
        .newBuilderWithSource(uri)
        .setResizeOptions(new ResizeOptions(width, height)).build();

    DraweeController draweeController = Fresco.newDraweeControllerBuilder()
        .setOldController(draweeView.getController())
        .setImageRequest(imageRequest)
        .build();
    draweeView.setController(draweeController);
  }

  public static void loadResImage(Context context, SimpleDraweeView draweeView, int resId) {
    String url = "res://" + context.getPackageName() + "/" + resId;
    draweeView.setImageURI(Uri.parse(url));
  }

  public static void loadAnimatedImage(SimpleDraweeView draweeView, final Uri uri,
      boolean animationAutoPlay) {
    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
    DraweeController controller = Fresco.newDraweeControllerBuilder()
        .setOldController(draweeView.getController())
        .setImageRequest(request)
        .setAutoPlayAnimations(animationAutoPlay)
        .build();
    draweeView.setController(controller);
  }

  /**
   * Empty URIs are skipped. The request is sized to the screen, auto-rotated from image metadata,
   * allowed to go to the network, set to high priority and reported to the listener. The decoded
   * bitmap is then kept in the memory cache.
   */
  public static void prefetchImage(Context context, String uri, com.facebook.imagepipeline.listener.RequestListener listener) {
    if (TextUtils.isEmpty(uri)) {
      return;
    }
    ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
      .setResizeOptions(new ResizeOptions(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight()))
      .setRotationOptions(com.facebook.imagepipeline.common.RotationOptions.autoRotate());

    ImageRequest imageRequest = builder
        .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
        .setRequestListener(listener)
        .setRequestPriority(Priority.HIGH)
        .build();
    ImagePipeline imagePipeline = Fresco.getImagePipeline();
    imagePipeline.prefetchToBitmapCache(imageRequest, context);
  }
}
