/*
 * Shows a user avatar as a Fresco SimpleDraweeView filling a StrokeCardView, so the image gets a
 * border and rounded or circular corners. The constructor reads the styled attributes into the
 * real* fields, sets up the drawee hierarchy with center-crop scaling and any placeholder, failure
 * and background images, then adds the drawee and applies stroke and radius to the card. onMeasure
 * stores the measured width in realWidth, which every setImageURI overload passes to FrescoUtils,
 * and it recomputes the corner radius. Until the first measure pass, realWidth stays 0 unless
 * setRealWidth was called.
 */
package com.dallenia.chatroomsignal.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zalrivo.model.pb.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.R;

import app.util.FrescoUtils;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

public class AvatarView extends StrokeCardView {
    private final SimpleDraweeView sdAvatar;
    private int realStrokeColor;
    private float realStrokeWidth;
    private int realFailureImage;
    private int realPlaceholderImage;
    private int realBackgroundImage;
    /**
     * -1 is a sentinel for no explicit radius; onMeasure then uses half the measured width, which
     * makes the card a circle.
     */
    private float realCornerRadius = -1f;
    /**
     * Measured width in pixels, given to FrescoUtils as the size to load the image at.
     */
    private int realWidth;


    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        sdAvatar = new SimpleDraweeView(context);

        // A view built in code has no attributes, so the fields keep their Java defaults: stroke
        // color 0 (transparent), stroke width 0, no images and radius -1.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AvatarView);
            // Defaults when an attribute is absent: opaque white stroke, view_dimen_6 width,
            // resource id 0 for each image, and radius -1.
            realStrokeColor = typedArray.getColor(R.styleable.AvatarView_avatarStrokeColor, 0xffffffff);
            realStrokeWidth = typedArray.getDimension(R.styleable.AvatarView_avatarStrokeWidth, (float) getResources().getDimensionPixelOffset(R.dimen.view_dimen_6));
            realFailureImage = typedArray.getResourceId(R.styleable.AvatarView_avatarFailureImage, 0);
            realPlaceholderImage = typedArray.getResourceId(R.styleable.AvatarView_avatarPlaceholderImage, 0);
            realBackgroundImage = typedArray.getResourceId(R.styleable.AvatarView_avatarBackgroundImage, 0);
            realCornerRadius = typedArray.getDimension(R.styleable.AvatarView_avatarCornerRadius, -1f);
            typedArray.recycle();
        }

        GenericDraweeHierarchy hierarchy = sdAvatar.getHierarchy();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // Resource id 0 means the image was not set, so that drawee layer keeps its default.
        if (getRealPlaceholderImage() != 0) {
            hierarchy.setPlaceholderImage(getRealPlaceholderImage());
        }
        if (getRealFailureImage() != 0) {
            hierarchy.setFailureImage(getRealFailureImage());
        }
        if (getRealBackgroundImage() != 0) {
            hierarchy.setBackgroundImage(androidx.core.content.ContextCompat.getDrawable(context, getRealBackgroundImage()));
        }
        setCardElevation(0);
        addView(sdAvatar, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setStrokeColor(realStrokeColor);
        setStrokeWidth(realStrokeWidth);
        // This radius only lasts until measurement: with no radius given, view_dimen_100 is used
        // now, and onMeasure replaces it with half the width.
        setRadius(realCornerRadius == -1f ? getResources().getDimensionPixelOffset(R.dimen.view_dimen_100) : realCornerRadius);
    }

    /**
     * Set avatar image with url
     *
     * @param url image url
     */
    public final void setImageURI(@NonNull String url, boolean isBase) {
        FrescoUtils.setImageFromUrlIfEnabled(sdAvatar, url, isBase, realWidth);
    }

    /** Set avatar image with url */
    public final void setImageURI(@NonNull String url) {
        FrescoUtils.setImageFromUrl(sdAvatar, url, realWidth);
    }

    /** Set avatar image with user info */
    public final void setImageURI(@NonNull User.UserInfo userInfo) {
        FrescoUtils.setAvatarImage(sdAvatar, userInfo, realWidth);
    }

    /**
     * This builds a whole new hierarchy, so the failure and background images set by the
     * constructor are not carried over.
     */
    public final void setPlaceholderImage(int resId) {
        sdAvatar.setHierarchy(
                new GenericDraweeHierarchyBuilder(getResources())
                        .setPlaceholderImage(resId)
                        .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                        .build()
        );
    }

    /**
     * The fields and the card are updated together so the getters report what is drawn.
     */
    public final void setBorder(int color, float width) {
        realStrokeColor = color;
        realStrokeWidth = width;

        setStrokeColor(realStrokeColor);
        setStrokeWidth(realStrokeWidth);
    }

    public final void setActualImageResource(int resourceId) {
        sdAvatar.setActualImageResource(resourceId);
    }

    public final void setHierarchy(@NonNull GenericDraweeHierarchy hierarchy) {
        sdAvatar.setHierarchy(hierarchy);
    }

    public final void setAvatarStrokeColor(int color) {
        realStrokeColor = color;

        setStrokeColor(realStrokeColor);
    }

    public final void setAvatarStrokeWidth(float with) {
        realStrokeWidth = with;

        setStrokeWidth(realStrokeWidth);
    }
    /**
     * Storing the radius makes onMeasure keep it instead of falling back to the circle; passing -1
     * brings back the circle at the next measure.
     */
    public final void setAvatarRadius(float radius) {
        realCornerRadius = radius;

        setRadius(realCornerRadius);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: with a measured width of 120 px and no radius set, the radius becomes 60
        // (integer division) and the avatar is drawn as a circle.
        realWidth = getMeasuredWidth();
        setRadius(realCornerRadius == -1f ? realWidth / 2 : realCornerRadius);
    }

    public final float getRealCornerRadius() {
        return realCornerRadius;
    }

    /**
     * This only stores the value; unlike setAvatarRadius it does not call setRadius, so the change
     * shows at the next onMeasure.
     */
    public final void setRealCornerRadius(float realCornerRadius) {
        this.realCornerRadius = realCornerRadius;
    }

    public final SimpleDraweeView getSdAvatar() {
        return this.sdAvatar;
    }

    public final float getRealStrokeWidth() {
        return realStrokeWidth;
    }

    /**
     * This only stores the value; the drawn border changes only through setBorder or
     * setAvatarStrokeWidth.
     */
    public final void setRealStrokeWidth(float realStrokeWidth) {
        this.realStrokeWidth = realStrokeWidth;
    }

    public final int getRealStrokeColor() {
        return realStrokeColor;
    }

    public final void setRealStrokeColor(int realStrokeColor) {
        this.realStrokeColor = realStrokeColor;
    }

    public final int getRealWidth() {
        return realWidth;
    }

    /**
     * The width is used for loads until the next onMeasure overwrites it.
     */
    public final void setRealWidth(int realWidth) {
        this.realWidth = realWidth;
    }

    public final int getRealFailureImage() {
        return realFailureImage;
    }

    /**
     * The hierarchy reads the image ids only in the constructor, so this setter and the two below
     * do not change layers already set up.
     */
    public final void setRealFailureImage(int realFailureImage) {
        this.realFailureImage = realFailureImage;
    }

    public final int getRealPlaceholderImage() {
        return realPlaceholderImage;
    }

    public final void setRealPlaceholderImage(int realPlaceholderImage) {
        this.realPlaceholderImage = realPlaceholderImage;
    }

    public final int getRealBackgroundImage() {
        return realBackgroundImage;
    }

    public final void setRealBackgroundImage(int realBackgroundImage) {
        this.realBackgroundImage = realBackgroundImage;
    }
}
