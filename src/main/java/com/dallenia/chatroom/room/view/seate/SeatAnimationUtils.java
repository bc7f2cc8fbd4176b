/*
 * Runs the view animations for seat effects: a fade-in while a GIF loads, a grow-in from nothing,
 * a move from a seat rectangle to the screen center at double size and back, and a number pulse
 * whose size and length depend on the gift count. Every AnimatorSet started here is added to one
 * static list. The SimpleAnimatorListener base class removes a set from that list when it ends,
 * and clearAllAnimation cancels and empties it. Each method starts its set at once and returns, so
 * callers chain the steps through the listener they pass in.
 */
package com.dallenia.chatroom.room.view.seate;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.room.view.SeatAnimView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import app.util.CollectionUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class SeatAnimationUtils {
    /**
     * Holds each running set so clearAllAnimation can cancel them. A copy-on-write list is used
     * because listeners remove entries while the list is being iterated.
     */
    private static CopyOnWriteArrayList<AnimatorSet> animatorSetLists = new CopyOnWriteArrayList();

    public static void playGif(final SimpleDraweeView img, String url) {
        getRemoteGif(img);
        // The fade-in above starts before the image is requested, and the controller auto-plays
        // the animation once the final image is set.
        img.setController(((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setUri(Uri.parse(url)).setAutoPlayAnimations(true)).setControllerListener(new BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable animatable) {
                // Swap in a backend that loops the animation 100 times
                if (!(animatable instanceof AnimatedDrawable2)) {
                    return;
                }
                AnimatedDrawable2 drawable = (AnimatedDrawable2) animatable;
                drawable.setAnimationBackend(new LoopCountModifyingBackend(drawable.getAnimationBackend(), 100));
            }
        }).build());
    }

    public static void getRemoteGif(View gifImg) {
        // Both scale animators go from 1 to 1, so the visible effect of this set is only the 200
        // ms fade-in.
        ObjectAnimator animX = ObjectAnimator.ofFloat(gifImg, "scaleX", new float[]{1.0f, 1.0f});
        ObjectAnimator animY = ObjectAnimator.ofFloat(gifImg, "scaleY", new float[]{1.0f, 1.0f});
        animX.setDuration(200);
        animY.setDuration(200);
        ObjectAnimator animators = ObjectAnimator.ofFloat(gifImg, "alpha", new float[]{0.0f, 1.0f});
        animators.setDuration(200);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animX).with(animY).with(animators);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
        // The empty subclass keeps the base onAnimationEnd, which takes this set out of the shared
        // list when it ends.
        animatorSet.addListener(new SimpleAnimatorListener() {
        });
        animatorSetLists.add(animatorSet);
    }

    public static void getLocalAnimatorSet(View gifImg) {
        // Grows the view from zero to two thirds of its size while fading it in over 200 ms.
        ObjectAnimator animX = ObjectAnimator.ofFloat(gifImg, "scaleX", new float[]{0.0f, 0.67f});
        ObjectAnimator animY = ObjectAnimator.ofFloat(gifImg, "scaleY", new float[]{0.0f, 0.67f});
        animX.setDuration(200);
        animY.setDuration(200);
        ObjectAnimator animators = ObjectAnimator.ofFloat(gifImg, "alpha", new float[]{0.0f, 1.0f});
        animators.setDuration(200);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animX).with(animY).with(animators);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
        animatorSet.addListener(new SimpleAnimatorListener() {
        });
        animatorSetLists.add(animatorSet);
    }

    public static void clearAllAnimation() {
        if (CollectionUtils.isEmpty(animatorSetLists)) {
            return;
        }
        // On Android, cancel on a running set also fires onAnimationEnd, which removes the set
        // during this loop. The copy-on-write iterator walks a snapshot, so that removal does not
        // break iteration.
        for (AnimatorSet animatorSet : animatorSetLists) {
            animatorSet.cancel();
        }
        animatorSetLists.clear();
    }

    public static void playSeatToCenterAnimation(Rect seatLocationRect, View content, final SimpleAnimatorListener seatToCenterAnimatorListener) {
        Rect centerRect = getScreenRect(content.getContext());
        // The translation moves the rect's center onto the screen center. Example: width 1080
        // gives centerX 540; for a seat with left 100 and right 200, centerX is 150, so X goes to
        // 100 + (540 − 150) = 490, and 490..590 is centered on 540.
        float seatToCenterX = ((float) seatLocationRect.left) + (((float) centerRect.centerX()) - ((float) seatLocationRect.centerX()));
        float seatToCenterY = ((float) seatLocationRect.top) + (((float) centerRect.centerY()) - ((float) seatLocationRect.centerY()));
        ObjectAnimator translationX = ObjectAnimator.ofFloat(content, "translationX", new float[]{(float) seatLocationRect.left, seatToCenterX});
        ObjectAnimator translationY = ObjectAnimator.ofFloat(content, "translationY", new float[]{(float) seatLocationRect.top, seatToCenterY});
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(content, "scaleX", new float[]{1.0f, 2.0f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(content, "scaleY", new float[]{1.0f, 2.0f});
        ObjectAnimator alpha = ObjectAnimator.ofFloat(content, "alpha", new float[]{0.5f, 1.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{translationX, translationY, scaleX, scaleY, alpha});
        // One duration set on the AnimatorSet applies to all five child animators, so they move,
        // scale and fade in step over 700 ms.
        animatorSet.setDuration(700);
        animatorSet.start();
        // The caller's listener, through the base onAnimationEnd, removes this set from the shared
        // list when it finishes.
        animatorSet.addListener(seatToCenterAnimatorListener);
        animatorSetLists.add(animatorSet);
    }

    public static void playCenterToUserAnimation(Rect selfLocationRect, View content, final SimpleAnimatorListener seatToCenterAnimatorListener) {
        Rect centerRect = getScreenRect(content.getContext());
        float centerToUserX = ((float) selfLocationRect.left) + (((float) centerRect.centerX()) - ((float) selfLocationRect.centerX()));
        float centerToUserY = ((float) selfLocationRect.top) + (((float) centerRect.centerY()) - ((float) selfLocationRect.centerY()));
        // This is the reverse of the seat-to-center move. It starts at the same centred offset and
        // returns to the rect's left and top while shrinking from 2 to 1 and fading to half alpha.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(content, "translationX", new float[]{centerToUserX, (float) selfLocationRect.left});
        ObjectAnimator translationY = ObjectAnimator.ofFloat(content, "translationY", new float[]{centerToUserY, (float) selfLocationRect.top});
        ObjectAnimator alpha = ObjectAnimator.ofFloat(content, "alpha", new float[]{1.0f, 0.5f});
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(content, "scaleX", new float[]{2.0f, 1.0f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(content, "scaleY", new float[]{2.0f, 1.0f});
        AnimatorSet centerToUserAnimatorSet = new AnimatorSet();
        centerToUserAnimatorSet.playTogether(new Animator[]{translationX, translationY, scaleX, scaleY, alpha});
        centerToUserAnimatorSet.setDuration(700);
        centerToUserAnimatorSet.start();
        centerToUserAnimatorSet.addListener(seatToCenterAnimatorListener);
        animatorSetLists.add(centerToUserAnimatorSet);
    }

    public static Rect getScreenRect(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        // Covers the whole display in pixels. Callers use only its center.
        return new Rect(0, 0, dm.widthPixels, screenHeight);
    }

    public static void playCountAnimation(SeatAnimView content, Rect centerRect, int giftCount, int threshold, SimpleAnimatorListener simpleAnimatorListener) {
        if (giftCount == 1) {
            // A single gift skips the pulse. The listener is told at once with a null animation,
            // which the base onAnimationEnd ignores because there is no set to remove.
            simpleAnimatorListener.onAnimationEnd(null);
            return;
        }
        content.setTextVisibility(View.VISIBLE);
        content.setNumberText(giftCount);
        Rect countRect = getScreenRect(content.getContext());
        // This uses the same centring formula as the seat-to-center move, and scale 2 matches that
        // move's end state, so the number appears where the moved view ended.
        float countToCenterX = ((float) centerRect.left) + (((float) countRect.centerX()) - ((float) centerRect.centerX()));
        float countToCenterY = ((float) centerRect.top) + (((float) countRect.centerY()) - ((float) centerRect.centerY()));
        content.setTranslationX(countToCenterX);
        content.setTranslationY(countToCenterY);
        content.setScaleY(2.0f);
        content.setScaleX(2.0f);
        // The peak scale grows with the count and is capped at 1.7 below. Example: 5 gifts give
        // 1.3 + 0.2 = 1.5, and 10 or more gifts reach 1.7.
        float repeatEveryTime = 1.3f + (0.04f * ((float) giftCount));
        AnimatorSet countAnimatorSet = new AnimatorSet();
        ObjectAnimator countScaleX;
        ObjectAnimator countScaleY;
        // Counts above the threshold get a 600 ms pulse that holds the peak over the middle
        // keyframes. Otherwise the pulse is a 100 ms up-and-down.
        if (giftCount >= threshold + 1) {
            countAnimatorSet.setDuration(600);
            if (giftCount < 1000) {
                countScaleX = ObjectAnimator.ofFloat(content.getLlCount(), "scaleX", new float[]{1.0f, Math.min(repeatEveryTime, 1.7f), Math.min(repeatEveryTime, 1.7f), Math.min(repeatEveryTime, 1.7f), 1.0f});
                countScaleY = ObjectAnimator.ofFloat(content.getLlCount(), "scaleY", new float[]{1.0f, Math.min(repeatEveryTime, 1.7f), Math.min(repeatEveryTime, 1.7f), Math.min(repeatEveryTime, 1.7f), 1.0f});
            } else {
                // From 1000 gifts up, the peak is fixed at 1.35 instead of the count-based value.
                countScaleX = ObjectAnimator.ofFloat(content.getLlCount(), "scaleX", new float[]{1.0f, 1.35f, 1.35f, 1.35f, 1.0f});
                countScaleY = ObjectAnimator.ofFloat(content.getLlCount(), "scaleY", new float[]{1.0f, 1.35f, 1.35f, 1.35f, 1.0f});
            }
        } else {
            countScaleX = ObjectAnimator.ofFloat(content.getLlCount(), "scaleX", new float[]{1.0f, Math.min(repeatEveryTime, 1.7f), 1.0f});
            countScaleY = ObjectAnimator.ofFloat(content.getLlCount(), "scaleY", new float[]{1.0f, Math.min(repeatEveryTime, 1.7f), 1.0f});
            countAnimatorSet.setDuration(100);
        }
        countAnimatorSet.playTogether(new Animator[]{countScaleX, countScaleY});
        countAnimatorSet.start();
        // Added after start, but the listener still runs at the end of the pulse, and its base
        // onAnimationEnd drops the set from the list.
        countAnimatorSet.addListener(simpleAnimatorListener);
        animatorSetLists.add(countAnimatorSet);
    }

    /**
     * Every callback is a no-op except onAnimationEnd, which keeps the shared list free of
     * finished sets. Subclasses that override it need to call super to keep that removal.
     */
    public abstract static class SimpleAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (animation == null) {
                return;
            }
            // Nothing changes if the set is not in the list, for example after clearAllAnimation
            // has already emptied it.
            SeatAnimationUtils.animatorSetLists.remove(animation);
        }
    }
}
