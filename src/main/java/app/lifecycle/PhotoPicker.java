/*
 * Evicts a URI from Fresco's caches and starts gallery-pick and square-crop activities whose
 * results come back through onActivityResult under the caller's request code. getCropResult reads
 * the cropped image URI from that result intent.
 */
package app.lifecycle;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.yalantis.ucrop.UCrop;

import app.context.Logger;

import xiaofei.library.hermes.R;

public final class PhotoPicker {
    public static final PhotoPicker INSTANCE = new PhotoPicker();
    /**
     * This is a second name for the same object as INSTANCE.
     */
    public static final PhotoPicker instance = INSTANCE;

    /**
     * Despite its name, this method only evicts the URI from the memory and disk caches, so the
     * next load of that URI fetches it again.
     */
    public final void prefetchImage(Uri uri) {
        com.facebook.imagepipeline.core.ImagePipeline imagePipeline = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline();
        imagePipeline.evictFromMemoryCache(uri);
        imagePipeline.evictFromDiskCache(uri);
        imagePipeline.evictFromCache(uri);
    }

    public final void openAlbum(Activity activity, int requestCode) {
        try {
            // Picks from the shared-storage image collection. If no activity handles the intent
            // or permission is denied, this is only logged and no result arrives.
            Intent pickIntent = new Intent("android.intent.action.PICK");
            pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(pickIntent, requestCode);
        } catch (SecurityException e) {
            Logger.debug("PhotoUtils", "openAlbum: " + e);
        } catch (ActivityNotFoundException e) {
            Logger.debug("PhotoUtils", "openAlbum: " + e);
        }
    }

    /**
     * The crop is fixed at a 1:1 aspect ratio with an 800x800 maximum output. The bottom controls,
     * grid and frame are hidden, and the status bar and toolbar are black. UCrop writes the result
     * to cacheUri.
     */
    public final void launchCrop(Activity activity, Uri uri, Uri cacheUri, int requestCode) {
        UCrop uCrop = UCrop.of(uri, cacheUri);
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        if (requestCode == 1011) {
            options.setCircleDimmedLayer(false);
        } else {
            options.setCircleDimmedLayer(false);
        }
        options.setShowCropGrid(false);
        options.setShowCropFrame(false);
        options.setStatusBarColor(ContextCompat.getColor(activity, R.color.black));
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.black));
        uCrop.withOptions(options).withAspectRatio(1.0f, 1.0f).withMaxResultSize(800, 800);
        uCrop.start(activity, requestCode);
    }

    public final Uri getCropResult(Intent data) {
        return UCrop.getOutput(data);
    }
}
