/*
 * Plays a chat-room entry animation for one user at a time: either a mount entry (an SVGA clip
 * plus a sliding name card) or a plain user-entry banner. tryPlay claims the view by setting
 * currentGift, then showMountEnter or showUserEnter builds an enter set and a delayed slide-out
 * set. Those sets are started after the SVGA decodes (loadSvga) or at once (startAnimations). The
 * slide-out end sets animEnded and the SVGA end sets svgaFinished; checkAndHide resets the view
 * and reports onCompleted once the flags that the task type needs are set. In an Arabic locale,
 * images are mirrored and slide directions reversed.
 */
package com.dallenia.chatroomgift.component.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zalrivo.model.pb.User;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomgift.R;
import com.dallenia.chatroomgift.component.GiftAnimType;
import com.dallenia.chatroomsignal.widgets.draweetext.DraweeTextView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextHelper;
import com.dallenia.chatroomsignal.widgets.rank.PlainLevelTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.gift.anim.AnimPlayListener;
import app.gift.anim.AnimPlayer;
import app.gift.anim.AnimResource;
import app.gift.anim.AnimTask;
import app.gift.enter.EnterBackgroundHelper;
import app.locale.LocaleManager;
import app.util.DisplayUtils;
import app.util.Logger;
import app.context.StatusBarHelper;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * A non-null currentGift marks the player as busy, so it plays at most one task at a time.
 */
public class EnterAnimPlayer extends RelativeLayout implements AnimPlayer {
    public RelativeLayout mountLayout;
    public RelativeLayout contentLayout;
    public SVGAImageView svgaImage;
    public DraweeTextView userNameView;
    public ImageView lightView;
    public LinearLayout contentRow;

    /**
     * Created lazily by ensureSvgaParser; startAnimations nulls it, so the next mount entry builds
     * a fresh parser and registers the finish callback again.
     */
    public SVGAParser svgaParser;
    /**
     * Slides the card off screen after a start delay; its end sets animEnded.
     */
    public AnimatorSet delayAnimSet;
    public AnimatorSet enterAnimSet;
    /**
     * Only built for effects type 1 with a user level above 90; otherwise it stays null.
     */
    public AnimatorSet lightAnimSet;

    public AnimTask currentGift;

    /**
     * Set by the SVGA callback; a mount task needs both this and animEnded before it hides.
     */
    public boolean svgaFinished = false;
    public boolean animEnded = false;
    public RelativeLayout mountContentLayout;
    public TextView mountUserNameView;
    public PlainLevelTextView mountLevelView;
    public TextView mountNameView;
    public SimpleDraweeView mountBgView;
    public SimpleDraweeView enterBgView;

    public EnterAnimPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The bottom padding equals the navigation bar height, which keeps content above the bar, and
     * it is added only when the context itself is an AppCompatActivity that reports a navigation
     * bar.
     */
    public EnterAnimPlayer(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            boolean isConfirm = StatusBarHelper.hasNavigationBar(activity);
            int padding = isConfirm ? StatusBarHelper.getNavigationBarHeight() : 0;
            setPadding(0, 0, 0, padding);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Views are looked up from getRootView(), the top of the hierarchy this view belongs to at
        // inflate time, so the ids need not be this layout's direct children.
        mountLayout = getRootView().findViewById(R.id.rlMount);
        contentLayout = getRootView().findViewById(R.id.rlContent);
        svgaImage = getRootView().findViewById(R.id.svgaImage);
        userNameView = getRootView().findViewById(R.id.tvUserName);
        lightView = getRootView().findViewById(R.id.ivLight);
        contentRow = getRootView().findViewById(R.id.llContent);

        mountContentLayout = getRootView().findViewById(R.id.rlMountContent);
        mountUserNameView = getRootView().findViewById(R.id.tvMountUserName);
        mountLevelView = getRootView().findViewById(R.id.mountLevelView);
        mountNameView = getRootView().findViewById(R.id.tvMountName);
        mountBgView = getRootView().findViewById(R.id.sdMountBg);
        enterBgView = getRootView().findViewById(R.id.sdEnterBg);
    }

    /**
     * Does work only while svgaParser is null: it creates the parser, limits playback to one loop
     * and installs the finish callback.
     */
    public final void ensureSvgaParser() {
        if (svgaParser == null) {
            svgaParser = new SVGAParser(getContext());
            svgaImage.setLoops(1);
            svgaImage.setCallback(new SVGACallback() {
                // On the single loop's end, marks the clip done and lets checkAndHide decide
                // whether the card animation has also ended.
                @Override
                public void onFinished() {
                    svgaFinished = true;
                    checkAndHide();
                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onStep(int i, double v) {

                }
            });
        }
    }

    /**
     * Prepares views and animators only; nothing starts here, because loadSvga starts the sets
     * once the SVGA has decoded.
     */
    public final void showMountEnter(AnimTask animTask, User.UserInfo userInfo) {
        mountContentLayout.setVisibility(VISIBLE);
        contentLayout.setVisibility(GONE);

        // Newlines become spaces so a nickname stays on one line.
        mountUserNameView.setText(userInfo.getNickname() != null ? userInfo.getNickname().replaceAll("\n", " ") : "");
        mountLevelView.setRank(userInfo.getLevel().getLevel());

        // The mount name and background are set only when mount info is present; otherwise the
        // views keep whatever they showed before.
        if (animTask.isDisplayable() && animTask.getUserEntryEffects() != null
                && animTask.getUserEntryEffects().hasMountInfo()) {
            if (animTask.getUserEntryEffects().getMountInfo().hasMountName()) {
                mountNameView.setText(animTask.getUserEntryEffects().getMountInfo().getMountName());
            }
            if (animTask.getUserEntryEffects().getMountInfo().hasMountBgUrl()) {
                String imgUrl = animTask.getUserEntryEffects().getMountInfo().getMountBgUrl();

                // In Arabic the background is mirrored to match the reversed slide direction.
                if (LocaleManager.isArabic(getContext())) {
                    loadFlippedImage(getContext(), imgUrl, mountBgView);
                } else {
                    mountBgView.setImageURI(imgUrl);
                }
            }
        }

        // Reset to the start pose: hidden, shifted down by view_dimen_20, and with X back at 0
        // because the previous slide-out left the card a full screen width away.
        mountContentLayout.setAlpha(0f);
        mountContentLayout.setTranslationY(getResources().getDimensionPixelOffset(R.dimen.view_dimen_20));
        mountContentLayout.setTranslationX(0f);

        enterAnimSet = new AnimatorSet();
        delayAnimSet = new AnimatorSet();

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mountContentLayout, "alpha", 0f, 1f);
        alphaAnimator.setDuration(500);
        ObjectAnimator translationAnimator1 = ObjectAnimator.ofFloat(mountContentLayout, "translationY",
                getResources().getDimensionPixelOffset(R.dimen.view_dimen_20), 0f);
        alphaAnimator.setDuration(500);

        // Slides right for Arabic and left otherwise, moving a full screen width.
        ObjectAnimator translationAnimator2 = ObjectAnimator.ofFloat(mountContentLayout, "translationX", 0f,
                LocaleManager.isArabic(getContext()) ? DisplayUtils.getScreenWidth() : -DisplayUtils.getScreenWidth());
        alphaAnimator.setDuration(500);

        // AnimatorSet.setDuration applies 500 ms to each child, so fade and rise finish together.
        enterAnimSet.playTogether(alphaAnimator, translationAnimator1);
        enterAnimSet.setDuration(500);

        delayAnimSet.playTogether(translationAnimator2);
        // Both sets start together, so the card is in by 500 ms, holds until 2500 ms and is gone
        // by 3000 ms.
        delayAnimSet.setStartDelay(2500);
        delayAnimSet.setDuration(500);

        // The listener removes itself on first end, so a later end event from this set cannot call
        // checkAndHide again.
        delayAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animEnded = true;
                super.onAnimationEnd(animation);
                delayAnimSet.removeListener(this);
                checkAndHide();
            }
        });
    }

    /**
     * Returns without touching views or animators when there are no entry effects or the effects
     * type is 2; tryPlay checks the same condition and completes the task without starting
     * anything.
     */
    public final void showUserEnter(AnimTask animTask, User.UserInfo userInfo) {
        if (animTask.getUserEntryEffects() == null) {
            return;
        }

        if (animTask.getUserEntryEffects().hasEffectsType()
                && animTask.getUserEntryEffects().getEffectsType() == 2) {
            return;
        }

        mountContentLayout.setVisibility(GONE);
        contentLayout.setVisibility(VISIBLE);

        // A missing certificate or nobility gives an empty URL.
        String markPicUrl = userInfo.hasMarkCertificate() ? userInfo.getMarkCertificate().getPic() : "";
        String nobleMedalUrl = userInfo.hasUserNobility() ? userInfo.getUserNobility().getNobilityInfo().getNobilityMedal() : "";

        // The nickname, level and badges are combined into one styled string by LevelTextHelper.
        userNameView.setText(LevelTextHelper.INSTANCE.getLevelString
                (userInfo.getNickname() != null ? userInfo.getNickname().replaceAll("\n", " ") : "", userInfo.getLevel().getLevel(),
                        userInfo.hasLiangNumber(), markPicUrl, 0, nobleMedalUrl, true));

        // The start pose is hidden and shifted down by view_dimen_86; X is reset after the
        // previous slide-out.
        contentLayout.setAlpha(0f);
        contentLayout.setTranslationY(getResources().getDimensionPixelOffset(R.dimen.view_dimen_86));
        contentLayout.setTranslationX(0f);

        enterAnimSet = new AnimatorSet();
        delayAnimSet = new AnimatorSet();

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(contentLayout, "alpha", 0f, 1f);
        alphaAnimator.setDuration(200);
        ObjectAnimator translationAnimator1 = ObjectAnimator.ofFloat(contentLayout, "translationY",
                getResources().getDimensionPixelOffset(R.dimen.view_dimen_86), 0f);
        alphaAnimator.setDuration(400);

        ObjectAnimator translationAnimator2 = ObjectAnimator.ofFloat(contentLayout,
                "translationX", 0f, LocaleManager.isArabic(getContext()) ? DisplayUtils.getScreenWidth() : -DisplayUtils.getScreenWidth());
        alphaAnimator.setDuration(400);

        enterAnimSet.playTogether(alphaAnimator, translationAnimator1);
        // Timeline: in by 400 ms, the exit starts at 1600 ms and ends at 2000 ms, when animEnded
        // is set.
        enterAnimSet.setDuration(400);

        delayAnimSet.playTogether(translationAnimator2);
        delayAnimSet.setStartDelay(1600);
        delayAnimSet.setDuration(400);

        delayAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animEnded = true;
                super.onAnimationEnd(animation);
                delayAnimSet.removeListener(this);
                checkAndHide();
            }
        });

        // The row's start margin and background depend on the effects type; the params are written
        // back after the branches.
        LayoutParams layoutParams = (LayoutParams) contentRow.getLayoutParams();

        // Type 1 uses a background applied by EnterBackgroundHelper and hides the image
        // background.
        if (animTask.getUserEntryEffects().getEffectsType() == 1) {
            layoutParams.setMarginStart(DisplayUtils.dpToPx(3f));
            EnterBackgroundHelper.applyEnterBackground(contentRow, animTask);
            enterBgView.setVisibility(GONE);

            int userLevel = animTask.getUserEntryEffects().getUserLevel();

            // Above level 90 a light sweeps across: 600 ms per pass with repeat count 2 gives
            // three passes, so it runs from 400 ms to 2200 ms. That is past the 2000 ms exit, and
            // hideAndReset cancels it.
            if (userLevel > 90) {
                lightView.setVisibility(VISIBLE);
                lightAnimSet = new AnimatorSet();

                // The sweep runs toward negative X in Arabic, mirroring the default direction.
                ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(lightView, "translationX", 0f, LocaleManager.isArabic(getContext()) ?
                        -getResources().getDimensionPixelOffset(R.dimen.view_dimen_300) :
                        getResources().getDimensionPixelOffset(R.dimen.view_dimen_300));
                ObjectAnimator alphaAnimator1 = ObjectAnimator.ofFloat(lightView, "alpha", 0f, 0.6f, 0f);

                alphaAnimator1.setDuration(600);
                translationAnimator.setDuration(600);

                alphaAnimator1.setRepeatCount(2);
                translationAnimator.setRepeatCount(2);

                lightAnimSet.playTogether(alphaAnimator1, translationAnimator);
                lightAnimSet.setStartDelay(400);
            }
        } else if (animTask.getUserEntryEffects().getEffectsType() == 3) {
            layoutParams.setMarginStart(DisplayUtils.dpToPx(50f));
            contentRow.setBackground(null);
            enterBgView.setVisibility(VISIBLE);

            String bgUrl = animTask.getUserEntryEffects().getEffectsInfo().getEffectsBgUrl();

            if (LocaleManager.isArabic(getContext())) {
                loadFlippedImage(getContext(), bgUrl, enterBgView);
            } else {
                enterBgView.setImageURI(bgUrl);
            }
        }
        contentRow.setLayoutParams(layoutParams);
    }

    // Loads the image mirrored horizontally; falls back to the plain URL when the load is cleared.
    public final void loadFlippedImage(Context context, String url, SimpleDraweeView target) {
        // Returns without loading when the context, URL or target is missing. The load uses this
        // view's context, and both callbacks hold the context and view weakly and do nothing once
        // either has been collected.
        if (context == null || TextUtils.isEmpty(url) || target == null) {
            return;
        }
        final WeakReference<Context> contextRef = new WeakReference(context);
        final WeakReference<SimpleDraweeView> viewRef = new WeakReference(target);

        Glide.with(getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                // When the load is cleared, the unmirrored URL is handed to the view to load
                // itself.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                if (contextRef.get() == null || viewRef.get() == null) {
                    return;
                }
                viewRef.get().setImageURI(Uri.parse(url));
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                                   @Nullable Transition<? super Bitmap> transition) {
                if (contextRef.get() == null || viewRef.get() == null) {
                    return;
                }
                // Scaling X by -1 mirrors horizontally; createBitmap applies the matrix and
                // returns a bitmap of the same size without filtering.
                Matrix mx = new Matrix();
                mx.postScale(-1f, 1f);
                Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), mx, false);
                viewRef.get().setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Only SVGA-type tasks are offered to this player.
     */
    @Override
    public boolean canHandle(AnimTask task) {
        return task.getAnimType() == GiftAnimType.SVGA;
    }

    /**
     * A false result means the task was not taken, either because a task is already playing or
     * because it has no user info.
     */
    @Override
    public boolean tryPlay(AnimTask task) {
        if (currentGift != null) { // not available
            return false;
        }

        User.UserInfo userInfo = task.getUserInfo();
        if (userInfo == null) {
            return false;
        }

        // The flags are cleared before setup so a leftover true from an earlier task cannot end
        // this one early.
        currentGift = task;
        svgaFinished = false;
        animEnded = false;
        if (task.isDisplayable()) { // 可以展示坐骑
            showMountEnter(task, userInfo);
            // loadSvga returns false only when the task has no resource; decode failures arrive
            // later through onError.
            return loadSvga(task);
        } else {
            showUserEnter(task, userInfo);
            if (task.getUserEntryEffects() == null || (task.getUserEntryEffects().hasEffectsType()
                    && task.getUserEntryEffects().getEffectsType() == 2)) {
                // Nothing to show. Posted, so the queue has taken the task before it completes.
                post(() -> {
                    currentGift = null;
                    if (playListener != null) {
                        playListener.onCompleted(task, null);
                    }
                });
                return true;
            }
            // The user-entry path starts the animators at once, since there is no clip to wait
            // for.
            return startAnimations();
        }
    }

    /**
     * With no current task it still resets the view. A mount task hides only when both the clip
     * and the slide-out have ended; a user entry needs only the slide-out.
     */
    public final void checkAndHide() {
        if (currentGift == null) {
            hideAndReset();
            return;
        }

        if (currentGift.isDisplayable()) {
            if (svgaFinished && animEnded) {
                hideAndReset();
            }
        } else {
            if (animEnded) {
                hideAndReset();
            }
        }
    }

    /**
     * currentGift is cleared before onCompleted, so a listener that calls tryPlay from the
     * callback finds the player free.
     */
    public final void hideAndReset() {
        setVisibility(GONE);
        delayAnimSet.cancel();
        enterAnimSet.cancel();
        if (lightAnimSet != null) {
            lightAnimSet.cancel();
            lightAnimSet = null;
        }
        lightView.setVisibility(GONE);

        animEnded = false;
        svgaFinished = false;

        svgaImage.setImageDrawable(null);

        AnimTask animTaskBefore = currentGift;
        currentGift = null;
        if (animTaskBefore != null && playListener != null) {
            playListener.onCompleted(animTaskBefore, null);
        }
    }

    /**
     * May be null; every callback site checks it first.
     */
    public AnimPlayListener playListener;

    @Override
    public void setPlayListener(@Nullable AnimPlayListener listener) {
        playListener = listener;
    }

    /**
     * Centres contentLayout on y: with y = 600 and a layout height of 100, the top margin becomes
     * 550. The mount layout's top sits view_dimen_50 above y.
     */
    public void setTopMargin(int y) {
        LayoutParams layoutParams = (LayoutParams) contentLayout.getLayoutParams();
        layoutParams.topMargin = y - layoutParams.height / 2;
        contentLayout.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mountLayout.getLayoutParams();
        layoutParams.setMargins(0, y - getResources().getDimensionPixelOffset(R.dimen.view_dimen_50), 0, 0);
        mountLayout.setLayoutParams(layoutParams);
    }

    /**
     * Listeners are removed before each cancel, so cancelling fires no checkAndHide. The SVGA
     * callback is detached and the drawable dropped. currentGift and the flags are left as they
     * are, and the play listener hears nothing.
     */
    @Override
    public void stop() {
        if (svgaImage != null) {
            svgaImage.stopAnimation(true);
            svgaImage.setCallback(null);
            svgaImage.setImageDrawable(null);
        }
        if (delayAnimSet != null) {
            delayAnimSet.removeAllListeners();
            delayAnimSet.cancel();
        }

        if (enterAnimSet != null) {
            enterAnimSet.removeAllListeners();
            enterAnimSet.cancel();
        }

        if (lightAnimSet != null) {
            lightAnimSet.removeAllListeners();
            lightAnimSet.cancel();
        }
    }

    /**
     * Starting enter and delay together is enough, because the delay set's own start delay times
     * the exit. onStart is reported right away.
     */
    public final boolean startAnimations() {
        svgaParser = null;
        svgaImage.setImageDrawable(null);
        setVisibility(VISIBLE);
        enterAnimSet.start();
        delayAnimSet.start();
        if (lightAnimSet != null) {
            lightAnimSet.start();
        }

        if (currentGift != null && playListener != null) {
            playListener.onStart(currentGift, null);
        }

        return true;
    }

    /**
     * A local file decodes from disk; otherwise the clip is fetched from the mount action URL. The
     * result is true whenever a resource exists, because any failure is reported asynchronously.
     */
    public final boolean loadSvga(final AnimTask task) {
        final AnimResource resource = task.getResource();
        if (resource == null) {
            return false;
        }
        ensureSvgaParser();
        try {
            final File file = resource.getFile();
            final SVGAParser.ParseCompletion callback = new SVGAParser.ParseCompletion() {
                // Shows the view, installs and starts the clip, and starts the card sets at the
                // same moment, so the card's 3000 ms timeline runs alongside the SVGA.
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    setVisibility(VISIBLE);
                    SVGADrawable svgaDrawable = new SVGADrawable(videoItem);
                    svgaImage.setImageDrawable(svgaDrawable);
                    svgaImage.startAnimation();

                    Logger.logDefault("mountLayout.height = " + mountLayout.getMeasuredHeight());

                    mountContentLayout.setVisibility(VISIBLE);
                    if (enterAnimSet != null) {
                        enterAnimSet.start();
                    }
                    if (delayAnimSet != null) {
                        delayAnimSet.start();
                    }
                    if (currentGift != null && playListener != null) {
                        Logger.logDefault("parser load success");
                        playListener.onStart(currentGift, null);
                    }
                }

                // Reports the error and frees the player, then deletes the local file; any
                // exception from the delete is ignored.
                @Override
                public void onError() {
                    if (currentGift != null && playListener != null) {
                        playListener.onError(currentGift);
                    }
                    currentGift = null;
                    try {
                        if (file.exists()) {
                            file.delete();
                        }
                    } catch (Exception ignore) {

                    }
                }
            };
            if (file != null) { // 离线坐骑
                svgaParser.decodeFromInputStream(new FileInputStream(file), file.getName(),
                        callback, true, null, null);
            } else { // 在线坐骑
                // A malformed URL throws here and is handled by the catch below.
                URL url = new URL(task.getUserEntryEffects().getMountInfo().getMountActionUrl());
                svgaParser.decodeFromURL(url,
                        callback, null);
            }
        } catch (FileNotFoundException | MalformedURLException e) {
            e.printStackTrace();
            // Posted, so the queue has taken the task before it hears of the error.
            post(() -> {
                currentGift = null;
                if (playListener != null) {
                    playListener.onError(task);
                }
            });
        }
        // True here also covers a synchronous failure, whose error is delivered by the posted
        // runnable.
        return true;
    }
}
