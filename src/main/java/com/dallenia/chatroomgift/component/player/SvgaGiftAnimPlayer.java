/*
 * Plays SVGA gift animations inside an image view as one implementation of the gift player
 * contract. canHandle accepts only SVGA tasks. tryPlay stores the task in currentGift and starts
 * decoding its file. The parse callbacks either show and start the drawable or report an error.
 * The finish callback installed by initParser hides the view and reports completion. Listener,
 * parser and current task are shared fields read by these callbacks; after stop(), the next
 * tryPlay rebuilds the parser and callback.
 */
package com.dallenia.chatroomgift.component.player;

import android.content.Context;
import android.util.AttributeSet;

import com.dallenia.chatroomgift.component.GiftAnimType;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.gift.anim.AnimPlayListener;
import app.gift.anim.AnimPlayer;
import app.gift.anim.AnimResource;
import app.gift.anim.AnimTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class SvgaGiftAnimPlayer extends SVGAImageView implements AnimPlayer {
    /**
     * Receives start, error and completion events; it may be null, and every call site checks it
     * first.
     */
    public AnimPlayListener playListener;

    public SVGAParser parser;

    /**
     * Task being decoded or played, read by the asynchronous callbacks; set in tryPlay and cleared
     * on finish, decode error or a missing file.
     */
    public AnimTask currentGift;

    public SvgaGiftAnimPlayer(Context context) {
        super(context);
    }

    public SvgaGiftAnimPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SvgaGiftAnimPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the first call builds the parser and installs the finish callback. Later calls do
     * nothing while parser is set; stop() clears parser, so the callback it removes is put back here.
     */
    public final void initParser() {
        if (parser == null) {
            parser = new SVGAParser(getContext());
            // One loop, so onFinished ends each gift after a single pass.
            setLoops(1);
            setCallback(new SVGACallback() {
                @Override
                public void onFinished() {
                    setVisibility(GONE);
                    clear();
                    // currentGift is cleared before the listener runs, so a listener that starts
                    // the next gift from onCompleted does not have its new task wiped afterwards.
                    AnimTask animTask = currentGift;
                    currentGift = null;

                    if (animTask != null && playListener != null) {
                        playListener.onCompleted(animTask, null);
                    }
                }

                @Override
                public void onStep(int frame, double percentage) {

                }

                @Override
                public void onRepeat() {

                }
            });
        }
    }

    @Override
    public boolean canHandle(AnimTask animTask) {
        // Any other animation type is left to other players.
        return animTask.getAnimType() == GiftAnimType.SVGA;
    }

    @Override
    public boolean tryPlay(AnimTask animTask) {
        AnimResource animResource = animTask.getResource();
        // A task without a resource is rejected at once: the error is reported synchronously and
        // currentGift is left untouched.
        if (animResource == null) {
            AnimPlayListener listener = this.playListener;
            if (listener != null) {
                listener.onError(animTask);
            }

            return false;
        }

        // Needed on every call because stop() drops the parser and the finish callback.
        initParser();
        // Stored before decoding starts, since both parse callbacks read this field rather than
        // the local task.
        currentGift = animTask;

        try {
            File file = animResource.getFile();
            // The outcome arrives through the completion callback below, so returning true only
            // means decoding was started, not that playback began.
            parser.decodeFromInputStream(
                    new FileInputStream(file), file.getName(), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            setVisibility(VISIBLE);
                            SVGADrawable svgaDrawable = new SVGADrawable(videoItem);
                            setImageDrawable(svgaDrawable);
                            startAnimation();
                            // Reports the task held in currentGift when decoding completes, which
                            // is the field value at that time.
                            if (currentGift != null && playListener != null) {
                                playListener.onStart(currentGift, null);
                            }
                        }

                        @Override
                        public void onError() {
                            // Decode failure: report, then forget the task so the finish callback
                            // will not report it as completed.
                            if (currentGift != null && playListener != null) {
                                playListener.onError(currentGift);
                            }

                            currentGift = null;
                            // drop the file that could not be parsed
                            try {
                                if (file.exists()) {
                                    file.delete();
                                }
                            } catch (Exception e) {
                            }
                        }
                    }, true, null, null
            );
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Opening the file failed before any decoding, so the task is cleared and reported
            // here and false is returned.
            currentGift = null;
            AnimPlayListener listener = this.playListener;
            if (listener != null) {
                listener.onError(animTask);
            }

            return false;
        }

        return true;
    }

    @Override
    public void setPlayListener(AnimPlayListener listener) {
        this.playListener = listener;
    }

    @Override
    public void stop() {
        // Neither currentGift nor the listener is touched here, and with the callback removed no
        // completion is reported for an interrupted gift.
        stopAnimation(true);
        setCallback(null);
        parser = null;
        setImageDrawable(null);
    }
}
