/*
 * Launches the system image picker and the UCrop crop screen, and reads the cropped image's Uri
 * back, all through activity results that use request codes chosen by the caller. The picker's
 * result can supply the source Uri for startCrop. getCropResult then pulls the destination Uri out
 * of the Intent that the crop activity returns.
 */
package app.room;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import app.context.Logger;

import com.dallenia.chatroom.R;
import com.yalantis.ucrop.UCrop;

public final class PhotoUtils {
    /**
     * A single shared instance, which is all the callers need because the class keeps no fields.
     */
    public static final PhotoUtils INSTANCE = new PhotoUtils();

    /**
     * Produces a square crop with a 1:1 aspect ratio, capping the output at 600 by 600 pixels. The
     * bottom controls, grid and frame are hidden, and the status bar and toolbar both take the
     * black color resource. The result comes back through the activity's onActivityResult under
     * requestCode.
     */
    public final void startCrop(Activity activity, Uri uri, Uri cacheUri, int requestCode) {
        UCrop of = UCrop.of(uri, cacheUri);

        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setCircleDimmedLayer(false);
        options.setShowCropGrid(false);
        options.setShowCropFrame(false);

        int i = R.color.black;
        options.setStatusBarColor(ContextCompat.getColor(activity, i));
        options.setToolbarColor(ContextCompat.getColor(activity, i));

        // The options are attached before start so that they apply to the crop screen that is
        // launched.
        of.withOptions(options).withAspectRatio(1.0f, 1.0f).withMaxResultSize(600, 600);
        of.start(activity, requestCode);
    }

    public final Uri getCropResult(Intent data) {
        return UCrop.getOutput(data);
    }

    /**
     * If no app can handle the pick, or the launch throws a SecurityException, the error is only
     * logged. The caller then gets no activity result for requestCode at all.
     */
    public final void openAlbum(Activity activity, int requestCode) {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, requestCode);
        } catch (SecurityException e) {
            Logger.error("PhotoUtils", "openAlbum: " + e);
        } catch (ActivityNotFoundException e2) {
            Logger.error("PhotoUtils", "openAlbum: " + e2);
        }
    }
}
