/*
 * Plays GIF and animated WebP gift files through Fresco in a drawee view. tryPlay turns the task's
 * file into a file URI and loads it with autoplay. When Fresco delivers the final image, a
 * non-animated result is reported as completed at once. An animated result is tracked in the
 * animatable field and ended either by the drawable's own stop event or by a timer set to one loop
 * plus 200 ms. handleAnimStop finishes a play only for the drawable it currently tracks, so the
 * first of the two triggers reports completion and the other is ignored.
 */
package com.dallenia.chatroomgift.component.player;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomgift.component.GiftAnimType;

import app.gift.anim.AnimPlayListener;
import app.gift.anim.AnimPlayer;
import app.gift.anim.AnimResource;
import app.gift.anim.AnimTask;
import app.util.Logger;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.imagepipeline.image.ImageInfo;

public class CommonGiftAnimPlayer extends SimpleDraweeView implements AnimPlayer {

    /**
     * tryPlay overwrites this without checking, so a new task replaces one that is still playing.
     */
    @Nullable
    private AnimTask currentAnim;
    @Nullable
    private AnimPlayListener playListener;
    /**
     * The drawable now playing; it is set in onAnimationStart and cleared on stop or finish, and
     * that is how stale stop events are told apart.
     */
    @Nullable
    private com.facebook.fresco.animation.drawable.AnimatedDrawable2 animatable;

    public CommonGiftAnimPlayer(Context context) {
        super(context);
        init();
    }

    public CommonGiftAnimPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonGiftAnimPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    @Override
    public boolean canHandle(@NonNull AnimTask animTask) {
        return animTask.getAnimType() == GiftAnimType.GIF
            || animTask.getAnimType() == GiftAnimType.WEBP;
    }

    @Override
    public boolean tryPlay(@NonNull AnimTask animTask) {
        currentAnim = animTask;
        AnimResource animRes = animTask.getResource();
        // A null resource is reported as an error right away, and the method returns false.
        if (animRes != null) {
            showAnim(animRes.getFile().toURI().toString());
            return true;
        }
        currentAnim = null;
        if (playListener != null) {
            playListener.onError(animTask);
        }
        return false;
    }

    @Override
    public void setPlayListener(@Nullable AnimPlayListener playListener) {
        this.playListener = playListener;
    }

    @Override
    public void stop() {
        if (animatable != null) {
            animatable.stop();
        }
        if (animatable != null) {
            animatable.dropCaches();
        }
        // Clearing the field makes any pending timer or later stop event for this drawable fail
        // the identity check in handleAnimStop.
        animatable = null;
    }

    private void handleAnimStop(@NonNull com.facebook.fresco.animation.drawable.AnimatedDrawable2 anim) {
        // Example: the timer completes the task and nulls the field, then a later onAnimationStop
        // for the same drawable sees a mismatch and returns, so onCompleted is sent only once.
        if (animatable != anim) {
            return;
        }
        Logger.logDefault("anim stop");
        setVisibility(GONE);
        animatable.dropCaches();
        animatable = null;
        // The task is read before it is cleared, so the listener gets the finished task and can
        // accept another from inside onCompleted.
        AnimTask oldAnim = currentAnim;
        currentAnim = null;
        if (playListener != null && oldAnim != null) {
            playListener.onCompleted(oldAnim, null);
        }
    }

    private void loadAnimUri(String iconUri) {
        PipelineDraweeControllerBuilder controller = (PipelineDraweeControllerBuilder) com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(Uri.parse(iconUri))
            .setOldController(this.getController())
            .setAutoPlayAnimations(true);
        setController(controller.setControllerListener(new com.facebook.drawee.controller.BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo,
                                        @Nullable Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                // A static image or a null animatable has nothing to play, so the task is treated
                // as completed right away and the view is hidden.
                if (!(animatable instanceof com.facebook.fresco.animation.drawable.AnimatedDrawable2)) {
                    setVisibility(GONE);
                    AnimTask oldAnim = currentAnim;
                    currentAnim = null;
                    if (playListener != null && oldAnim != null) {
                        playListener.onCompleted(oldAnim, null);
                    }
                    return;
                }
                com.facebook.fresco.animation.drawable.AnimatedDrawable2 anim = (com.facebook.fresco.animation.drawable.AnimatedDrawable2) animatable;
                anim.setAnimationListener(new com.facebook.fresco.animation.drawable.BaseAnimationListener() {

                    private void scheduleStop(com.facebook.fresco.animation.drawable.AnimatedDrawable2 anim) {
                        handleAnimStop(anim);
                    }

                    @Override
                    public void onAnimationStart(com.facebook.fresco.animation.drawable.AnimatedDrawable2 anim) {
                        Logger.logDefault("anim start");
                        // The drawable is recorded here rather than in onFinalImageSet, so the
                        // identity check in handleAnimStop only matches a drawable that has
                        // actually started.
                        CommonGiftAnimPlayer.this.animatable = anim;
                        if (playListener != null) {
                            playListener.onStart(currentAnim, null);
                        }
                        // The timer ends the play after a single loop, whatever loop count the
                        // file asks for. Example: a 1500 ms loop schedules the stop at 1700 ms,
                        // and whichever of this timer and onAnimationStop fires first completes
                        // the task.
                        CommonGiftAnimPlayer.this.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scheduleStop(anim);
                            }
                        }, anim.getLoopDurationMs() + 200L);
                    }

                    @Override
                    public void onAnimationStop(com.facebook.fresco.animation.drawable.AnimatedDrawable2 anim) {
                        handleAnimStop(anim);
                    }

                    @Override
                    public void onAnimationRepeat(com.facebook.fresco.animation.drawable.AnimatedDrawable2 anim) {

                    }

                    @Override
                    public void onAnimationFrame(com.facebook.fresco.animation.drawable.AnimatedDrawable2 anim, int progress) {

                    }
                });
            }
        }).build());
    }

    private void showAnim(String animUri) {
        Logger.logInternal("post anim: %s", animUri);
        // The view is made visible before loading because both handleAnimStop and the static-image
        // path hide it again.
        setVisibility(VISIBLE);
        loadAnimUri(animUri);
    }

}
