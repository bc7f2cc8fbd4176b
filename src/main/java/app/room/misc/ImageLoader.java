package app.room.misc;

import android.content.Context;

import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Loads images into views through Fresco; init sets Fresco up once per process.
 */
public final class ImageLoader {

    public static void init(Context context) {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
    }

    /** Rounded avatar (as GiftAvatarView.loadAvatar); views that are not a SimpleDraweeView are ignored. */
    public static void loadAvatar(View view, String url, RoundingParams roundingParams) {
        if (view instanceof SimpleDraweeView) {
            SimpleDraweeView target = (SimpleDraweeView) view;
            target.setHierarchy(new GenericDraweeHierarchyBuilder(view.getResources()).setRoundingParams(roundingParams).build());
            target.setImageURI(url);
        }
    }
}
