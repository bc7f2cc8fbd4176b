package app.util;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.zalrivo.model.pb.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import app.context.AppContext;
import e.l.b0.h.a;
import e.l.d0.b_2;
import e.l.g0.a.a.c_2;
import e.l.j0.a.a.d_2;

public final class FrescoUtils {

    /**
     * GIF avatars go through ImageLoader only when the user has enabled them. Otherwise the avatar
     * URL is normalized for the requested size.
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
     * Any URL ending in ".gif" goes through ImageLoader with no setting checked. The suffix test
     * is case-sensitive, so ".GIF" takes the resized path. url must not be null.
     */
    public static final void setImageFromUrl(SimpleDraweeView view, String url, int size) {
        if (url.endsWith(".gif")) {
            ImageLoader.loadImage(view, Uri.parse(url));
        } else {
            view.setImageURI(UrlUtils.normalizeUrlPath(url, size));
        }
    }

    /**
     * Same as setImageFromUrl, but the GIF path is taken only when enableGifAvatar is true.
     */
    public static final void setImageFromUrlIfEnabled(SimpleDraweeView view, String url, boolean enableGifAvatar, int size) {
        if (url.endsWith(".gif") && enableGifAvatar) {
            ImageLoader.loadImage(view, Uri.parse(url));
        } else {
            view.setImageURI(UrlUtils.normalizeUrlPath(url, size));
        }
    }

    /**
     * For a GIF URL the image is fetched and shown from a callback. Any other URL is set at once
     * through a newly built controller.
     */
    public static final void loadGifIntoView(final SimpleDraweeView view, final String url) {
        if (url.endsWith(".gif")) {
            Uri uri = Uri.parse(url);
            e.l.j0.e.h_2 imagePipeline = c_2.a();
            ImageRequest imageRequest = ImageRequestBuilder.s(uri).a();
            b_2<a<e.l.j0.j.c_2>> fetchSource = imagePipeline.e(imageRequest, AppContext.getApp());
            fetchSource.c(new e.l.d0.a<a<e.l.j0.j.c_2>>() {

                @Override
                public void onNewResultImpl(b_2<a<e.l.j0.j.c_2>> dataSource) {
                    if (!dataSource.a()) {
                        return;
                    }
                    a<e.l.j0.j.c_2> imageReference = dataSource.getResult();
                    if (imageReference != null) {
                        // Both the result and its clone are closed in the finally block, so every
                        // path through this handler releases them.
                        a<e.l.j0.j.c_2> closeableReference = imageReference.clone();
                        try {
                            e.l.j0.j.c_2 image = closeableReference.n();
                            if (image instanceof e.l.j0.j.a) {
                                d_2 imageInfo = ((e.l.j0.j.a) image).i();
                                if (imageInfo != null && imageInfo.f() != null) {
                                    int width = imageInfo.f().getWidth();
                                    int height = imageInfo.f().getHeight();
                                    // The bitmap takes the full frame size at 4 bytes per pixel;
                                    // for example, 480x360 needs 691,200 bytes.
                                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                    // Render the first frame of the animation into the bitmap
                                    imageInfo.f().e(0).a(width, height, bitmap);
                                    try {
                                        // insertImage adds a new gallery entry on every call. Any
                                        // failure here, including a null return that Uri.parse
                                        // rejects, is only logged, and the view keeps its old
                                        // image.
                                        Uri mImageCloseableImageUri = Uri.parse(MediaStore.Images.Media.insertImage(view.getContext()
                                                .getContentResolver(), bitmap, null, null));
                                        e.l.g0.c.a controller = c_2.g()
                                                .B(ImageRequestBuilder.s(mImageCloseableImageUri).A(new e.l.j0.p.a(10, 10)).a())
                                                .b(view.getController()).build();
                                        view.setController(controller);
                                    } catch (Exception ex) {
                                        Logger.logDefault("url=" + url + ",exception = " + ex.getMessage());
                                    }
                                }
                            } else if (image instanceof e.l.j0.j.b_2) {
                                Bitmap bitmap = ((e.l.j0.j.b_2) image).i();
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    // Show a copy because the references holding the decoded
                                    // bitmap are closed below.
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

                // Failures are ignored; the view keeps whatever it already shows.
                @Override
                public void onFailureImpl(b_2<a<e.l.j0.j.c_2>> dataSource) {
                }
            }, e.l.b0.b.g_2.g());
        } else {
            view.setController(((e.l.g0.a.a.e_2) c_2.g().b(view.getController()))
                    .B(ImageRequestBuilder.s(Uri.parse(url)).A(new e.l.j0.p.a(5, 10)).a()).build());
        }

    }

    /**
     * Always takes the resized path, even for GIF URLs.
     */
    public static final void setResizedImage(SimpleDraweeView view, String url, int size) {
        view.setImageURI(UrlUtils.normalizeUrlPath(url, size));
    }
}
