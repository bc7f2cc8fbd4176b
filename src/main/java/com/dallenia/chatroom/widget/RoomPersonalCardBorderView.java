/*
 * Shows a border image loaded with Glide as this frame's background, as a nine-patch that
 * stretches one column at the horizontal centre and one row borderSize pixels above the bottom
 * edge. setVipBorder tags the view with the URL and starts the load. BorderBackgroundTarget drops
 * results whose URL no longer matches the tag, applies the background, sets the view's width to
 * the bitmap width and clears the inner view's background.
 */
package com.dallenia.chatroom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.utils.ScreenFitManager;
import com.dallenia.chatroomsignal.utils.ninepath.Div;
import com.dallenia.chatroomsignal.utils.ninepath.NinePatchChunk;

import app.chatroom.border.PersonalCardBorderTransform;
import app.ui.ninepatch.NinePatchBundle;

import java.lang.ref.WeakReference;

/**9.png：从边框上是计算剪切点
 */
public class RoomPersonalCardBorderView extends FrameLayout {

    public View innerView;

    /** 边框尺寸，以切点为参照 */
    public static int borderSize = 70;

    static {
        // Computed once at class load from the screen width: a screen narrower than 1080 pixels
        // scales the base 70 proportionally, so 720 gives 46, and wider screens use 80.
        if (ScreenFitManager.getInstance().getWidthPixels() < 1080) {
            borderSize = (int) (borderSize * (ScreenFitManager.getInstance().getWidthPixels() * 1.0F / 1080));
        } else {
            borderSize = 80;
        }
    }

    public RoomPersonalCardBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomPersonalCardBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @SuppressLint("ResourceType")
    public final void initAttributes(AttributeSet attrs) {
    }

    public static NinePatchChunk buildBorderChunk(Bitmap bitmap) {
        return createBorderChunk(bitmap);
    }

    /**
     * The stretch row sits at height - borderSize - 1, so a 300-pixel-high bitmap with borderSize
     * 80 stretches rows 219 to 220; the stretch column is at width / 2.
     */
    public static NinePatchChunk createBorderChunk(Bitmap bitmap) {
        NinePatchChunk chunk;

        int top = bitmap.getHeight() - borderSize - 1;
        int width = bitmap.getWidth();

        chunk = NinePatchChunk.createEmptyChunk();
        {
            // 需要保持切点均衡
            chunk.xDivs.add(new Div(width / 2, width / 2 + 1));
            chunk.yDivs.add(new Div(top, top + 1));
            // Nine colour entries, one for each of the 3x3 regions that the single x div and
            // single y div create.
            chunk.colors = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1};
        }

        return chunk;
    }

    /**
     * Holds the view weakly so a pending request does not keep it alive.
     */
    public static class BorderBackgroundTarget extends CustomTarget<Bitmap> {
        public WeakReference<RoomPersonalCardBorderView> layoutRef;
        public String url;

        public BorderBackgroundTarget(RoomPersonalCardBorderView view, String url) {
            layoutRef = new WeakReference<>(view);
            this.url = url;
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            if (null != layoutRef && layoutRef.get() != null) {
                // A result for a URL the view has since been retagged away from is dropped.
                if (!TextUtils.equals(url, String.valueOf(layoutRef.get().getTag(R.id.roommessagebubble)))) {
                    return;
                }

                // Height must exceed borderSize + 1 so the stretch row index is at least 1;
                // smaller bitmaps are shown as a plain BitmapDrawable.
                if (resource.getWidth() > 0 && resource.getHeight() > borderSize + 1) {
                    NinePatchChunk ninePatchChunk = buildBorderChunk(resource);

                    NinePatchBundle ninePatchBundle = new NinePatchBundle(resource, ninePatchChunk);

                    layoutRef.get().setBackground(ninePatchBundle.createDrawable(layoutRef.get().getResources(), null));
                } else {
                    layoutRef.get().setBackground(new BitmapDrawable(layoutRef.get().getResources(), resource));
                }

                // The view takes the bitmap's width, so the border is drawn at its own width;
                // layout is requested only when the width actually differs.
                int width = resource.getWidth();
                if (layoutRef.get().getLayoutParams() != null &&
                        width != layoutRef.get().getLayoutParams().width) {
                    layoutRef.get().getLayoutParams().width = width;
                    layoutRef.get().requestLayout();
                }

                // Once the border is showing, the inner view's own background is removed.
                if (RoomPersonalCardBorderView.getInnerView(layoutRef.get()) != null) {
                    RoomPersonalCardBorderView.getInnerView(layoutRef.get()).setBackground(null);
                }
            }
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {

        }
    }

    public static View getInnerView(RoomPersonalCardBorderView layout) {
        return layout.innerView;
    }

    /**
     * Loads at original size in ARGB_8888, without animation and through
     * PersonalCardBorderTransform, so the target receives the transformed full-size bitmap.
     */
    public void setVipBorder(final String bgUrl) {
        setTag(R.id.roommessagebubble, bgUrl);

        Glide.with(getContext())
                .asBitmap()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .dontAnimate()
                .transform(new PersonalCardBorderTransform(this))
                .load(bgUrl)
                .into(new BorderBackgroundTarget(this, bgUrl));
    }
}
