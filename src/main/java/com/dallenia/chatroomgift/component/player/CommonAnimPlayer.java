/*
 * Plays SVGA gift animations inside a layout that must contain an SVGAImageView with id
 * svgaCommon. A task is accepted only while no other task is held. Its file is decoded by the
 * parser, and the decoded entity is then shown and started for one pass. Completion arrives
 * through the view callback, and failure through the decode callback or a missing file; each path
 * clears the held task and reports to the listener. stop() tears down the view state and drops the
 * parser, so the next play rebuilds both.
 */
package com.dallenia.chatroomgift.component.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallenia.chatroomgift.R;
import com.dallenia.chatroomgift.component.GiftAnimType;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.gift.anim.AnimPlayListener;
import app.gift.anim.AnimPlayer;
import app.gift.anim.AnimResource;
import app.gift.anim.AnimTask;
import app.util.Logger;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * 通用的动画播放器，负责播放svga
 */
public class CommonAnimPlayer extends RelativeLayout implements AnimPlayer {

    /**
     * Looked up in onFinishInflate, and ensureParser and playback dereference it, so the player
     * must be inflated from a layout before any task is played.
     */
    SVGAImageView imageView;

    @Nullable
    private SVGAParser parser;
    /**
     * Non-null from acceptance until finish, decode error or stop; tryPlay uses it as the busy
     * flag.
     */
    @Nullable
    private AnimTask currentAnim;
    @Nullable
    private AnimPlayListener listener;

    public CommonAnimPlayer(@NonNull Context context,
                            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonAnimPlayer(@NonNull Context context,
                            @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canHandle(@NonNull AnimTask animTask) {
        return animTask.getAnimType() == GiftAnimType.SVGA;
    }

    @Override
    public boolean tryPlay(@NonNull AnimTask animTask) {
        // Only one animation plays at a time; a second task is rejected, not queued.
        if (currentAnim != null) {
            return false;
        }
        currentAnim = animTask;
        return playAnim(animTask);
    }

    /**
     * The parser and the finish callback are created on first play and again after stop(). Later plays reuse them,
     * with the view set to a single loop.
     */
    private void ensureParser() {
        if (parser == null) {
            parser = new SVGAParser(getContext());
            imageView.setLoops(1);
            imageView.setCallback(new SVGACallback() {

                @Override
                public void onFinished() {
                    resetPlayer();
                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onStep(int step, double percentage) {

                }
            });
        }
    }

    private void resetPlayer() {
        imageView.setImageDrawable(null);
        // The task is read before the field is cleared, so the listener receives the finished
        // task, and a listener may accept the next task from inside onCompleted.
        AnimTask finishedTask = currentAnim;
        currentAnim = null;
        if (finishedTask != null && listener != null) {
            listener.onCompleted(finishedTask, null);
        }
    }

    private boolean playAnim(@NonNull AnimTask animTask) {
        AnimResource animResource = animTask.getResource();
        // A task without a resource clears the slot so the player stays free, and no listener
        // event is sent.
        if (animResource == null) {
            currentAnim = null;
            return false;
        }
        ensureParser();
        try {
            File animFile = animResource.getFile();
            // The outcome arrives later through the ParseCompletion callbacks; the return value of
            // playAnim only signals that the task was taken.
            parser.decodeFromInputStream(new FileInputStream(animFile),
                animFile.getName(),
                new SVGAParser.ParseCompletion() {
                    @Override
                    public void onError() {
                        if (currentAnim != null && listener != null) {
                            listener.onError(currentAnim);
                        }
                        currentAnim = null;
                        try {
                            // A file that fails to decode is deleted from disk, and any exception
                            // from the delete is swallowed so the error path still completes.
                            if (animFile.exists()) {
                                animFile.delete();
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        setVisibility(VISIBLE);
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        // With loops set to 1, the view's onFinished fires after one pass, and
                        // that calls resetPlayer.
                        imageView.setImageDrawable(drawable);
                        imageView.startAnimation();
                        if (currentAnim != null && listener != null) {
                            Logger.logDefault("parser load success");
                            listener.onStart(currentAnim, null);
                        }
                    }
                }, true, null, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A missing file is reported like a decode error, but playAnim still returns true
            // below.
            if (currentAnim != null && listener != null) {
                listener.onError(currentAnim);
            }
            currentAnim = null;
        }
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The search starts from the root view, so the SVGAImageView can sit anywhere in the
        // inflated hierarchy, not only under this layout.
        imageView = (SVGAImageView) getRootView().findViewById(R.id.svgaCommon);
    }

    @Override
    public void setPlayListener(@Nullable AnimPlayListener playListener) {
        listener = playListener;
    }

    @Override
    public void stop() {
        if (imageView != null) {
            imageView.stopAnimation(true);
            // Removing the callback here and nulling the parser below make ensureParser install a
            // fresh callback and loop count on the next play; no listener event is sent for the
            // stopped task.
            imageView.setCallback(null);
            imageView.setImageDrawable(null);
        }
        currentAnim = null;
        parser = null;
    }
}
