/*
 * Shows remote images in Fresco SimpleDraweeView instances. Most methods choose between two paths
 * by the URL suffix: ".gif" URLs go to ImageLoader with the full URI, and all others go through
 * UrlUtils.normalizeUrlPath with a size. loadGifIntoView instead shows a blurred image: for a GIF
 * it fetches the decoded animation, renders its first frame into a PNG in the app cache and blurs
 * that file, while any other URL is blurred straight from the network request. The suffix test is
 * case-sensitive, so ".GIF" takes the static path.
 */
package app.util;

import android.graphics.Bitmap;
import android.net.Uri;

import com.zalrivo.model.pb.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import app.context.AppContext;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.animated.base.AnimatedImageResult;

import java.io.File;
import java.io.FileOutputStream;

public final class FrescoUtils {

    /**
     * A GIF avatar is animated only when the user has enableGifAvatar set; otherwise even a ".gif"
     * avatar is loaded through the sized static path.
     */
    public static final void setAvatarImage(SimpleDraweeView view, User.UserInfo user, int size) {
        String it = user.getAvatar();
        if (it.endsWith(".gif") && user.getEnableGifAvatar()) {
            ImageLoader.loadImage(view, Uri.parse(user.getAvatar()));
        } else {
            view.setImageURI(UrlUtils.normalizeUrlPath(user.getAvatar(), size));
        }
    }

    /**
     * Unlike setAvatarImage, any ".gif" URL is animated, with no per-user flag; url must be
     * non-null because endsWith is called on it.
     */
    public static final void setImageFromUrl(SimpleDraweeView view, String url, int size) {
        if (url.endsWith(".gif")) {
            ImageLoader.loadImage(view, Uri.parse(url));
        } else {
            view.setImageURI(UrlUtils.normalizeUrlPath(url, size));
        }
    }

    /**
     * Same choice as setAvatarImage, but the URL and the GIF flag come from the caller rather than
     * from a User.UserInfo.
     */
    public static final void setImageFromUrlIfEnabled(SimpleDraweeView view, String url, boolean enableGifAvatar, int size) {
        if (url.endsWith(".gif") && enableGifAvatar) {
            ImageLoader.loadImage(view, Uri.parse(url));
        } else {
            view.setImageURI(UrlUtils.normalizeUrlPath(url, size));
        }
    }

    /**
     * The GIF branch finishes asynchronously: the callback runs on the UI thread through
     * UiThreadImmediateExecutorService, so it may touch the view directly. A result that is
     * neither an animation nor a bitmap is ignored.
     */
    public static final void loadGifIntoView(final SimpleDraweeView view, final String url) {
        if (url.endsWith(".gif")) {
            Uri uri = Uri.parse(url);
            com.facebook.imagepipeline.core.ImagePipeline imagePipeline = Fresco.getImagePipeline();
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
            DataSource<CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> fetchSource = imagePipeline.fetchDecodedImage(imageRequest, AppContext.getApp());
            fetchSource.subscribe(new com.facebook.datasource.BaseDataSubscriber<CloseableReference<com.facebook.imagepipeline.image.CloseableImage>>() {

                @Override
                public void onNewResultImpl(DataSource<CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
                    // Intermediate results are skipped, so the frame is extracted once, from the
                    // final result.
                    if (!dataSource.isFinished()) {
                        return;
                    }
                    CloseableReference<com.facebook.imagepipeline.image.CloseableImage> imageReference = dataSource.getResult();
                    if (imageReference != null) {
                        // The clone is a second reference to the same image; the finally block
                        // closes both the clone and the original, so the pipeline can release the
                        // image after this callback.
                        CloseableReference<com.facebook.imagepipeline.image.CloseableImage> closeableReference = imageReference.clone();
                        try {
                            com.facebook.imagepipeline.image.CloseableImage image = closeableReference.get();
                            if (image instanceof com.facebook.imagepipeline.image.CloseableAnimatedImage) {
                                AnimatedImageResult imageInfo = ((com.facebook.imagepipeline.image.CloseableAnimatedImage) image).getImageResult();
                                if (imageInfo != null && imageInfo.getImage() != null) {
                                    int width = imageInfo.getImage().getWidth();
                                    int height = imageInfo.getImage().getHeight();
                                    // The bitmap matches the animation's intrinsic size, so frame
                                    // 0 is rendered at full resolution and not scaled.
                                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                    // Render the first frame of the animation into the bitmap
                                    com.facebook.imagepipeline.animated.base.AnimatedImageFrame frame = imageInfo.getImage().getFrame(0);
                                    try {
                                        frame.renderFrame(width, height, bitmap);
                                    } finally {
                                        // The frame is disposed even if rendering throws.
                                        frame.dispose();
                                    }
                                    try {
                                        // The frame goes to one cache file per URL, which the
                                        // blur request reads. Any failure here is only logged,
                                        // and the view keeps its old image.
                                        File frameFile = new File(view.getContext().getCacheDir(), "gif_frame_" + url.hashCode() + ".png");
                                        try (FileOutputStream out = new FileOutputStream(frameFile)) {
                                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                                        }
                                        Uri mImageCloseableImageUri = Uri.fromFile(frameFile);
                                        // The blur request reads the PNG just written.
                                        // IterativeBoxBlurPostProcessor(10, 10) runs 10 iterations
                                        // with a radius of 10, which is heavier than the 5
                                        // iterations used for non-GIF URLs below. Passing the old
                                        // controller lets Drawee reuse it.
                                        com.facebook.drawee.controller.AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(mImageCloseableImageUri).setPostprocessor(new com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor(10, 10)).build())
                                                .setOldController(view.getController()).build();
                                        view.setController(controller);
                                    } catch (Exception ex) {
                                        Logger.logDefault("url=" + url + ",exception = " + ex.getMessage());
                                    }
                                }
                            } else if (image instanceof com.facebook.imagepipeline.image.CloseableBitmap) {
                                Bitmap bitmap = ((com.facebook.imagepipeline.image.CloseableBitmap) image).getUnderlyingBitmap();
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    // The pipeline's bitmap belongs to the references closed in
                                    // the finally block, so an immutable copy is handed to the
                                    // view instead. Unlike the other two paths, this one applies
                                    // no blur.
                                    Bitmap copy = bitmap.copy(bitmap.getConfig(), false);
                                    view.setImageBitmap(copy);
                                }
                            }
                        } finally {
                            imageReference.close();
                            closeableReference.close();
                        }
                    }
                }

                // A failed fetch is ignored, and the view keeps whatever it was showing.
                @Override
                public void onFailureImpl(DataSource<CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
                }
            }, com.facebook.common.executors.UiThreadImmediateExecutorService.getInstance());
        } else {
            // Non-GIF URLs are blurred straight from the network request, with 5 iterations and a
            // radius of 10.
            view.setController(((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setOldController(view.getController()))
                    .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setPostprocessor(new com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor(5, 10)).build()).build());
        }

    }

    /**
     * Always takes the sized static path, even for a ".gif" URL.
     */
    public static final void setResizedImage(SimpleDraweeView view, String url, int size) {
        view.setImageURI(UrlUtils.normalizeUrlPath(url, size));
    }
}
