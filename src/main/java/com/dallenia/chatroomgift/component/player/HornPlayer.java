/*
 * Shows a trumpet marquee banner for each task. tryPlay turns a task away while one is showing,
 * binds the message's name, text, background, avatar and icon, then slides the container in from
 * the right edge. After the slide-in, the marquee starts flipping 1300 ms later. When the marquee
 * reports it has finished, slideOut waits that same delay, slides the container off to the left,
 * and finishPlay then hides the view and reports onCompleted. Views are looked up from the root
 * view in onFinishInflate, so that must run before any play, and stop cancels both animator sets
 * without firing their listeners and drops pending handler work.
 */
package com.dallenia.chatroomgift.component.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomgift.R;
import com.dallenia.chatroomgift.component.GiftAnimType;
import com.dallenia.chatroomsignal.model.marquee.MarqueeMessage;
import com.dallenia.chatroomsignal.model.marquee.TrumpetMarqueeMessage;
import com.dallenia.chatroomsignal.widgets.MarqueeView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.gift.anim.AnimPlayListener;
import app.gift.anim.AnimPlayer;
import app.gift.anim.AnimResource;
import app.gift.anim.AnimTask;
import app.gift.anim.ResourceLoader;
import app.gift.fetch.MarqueeResFetcher;
import app.util.DisplayUtils;
import app.context.Logger;
import com.opensource.svgaplayer.SVGADrawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class HornPlayer extends RelativeLayout implements AnimPlayer {

    /**
     * The pause before flipping starts after the slide-in, and also the start delay of the
     * slide-out.
     */
    public static final Long startDelayMs = 1300L;


    public MarqueeView marqueeView;
    public ConstraintLayout container;
    public LinearLayout textLayout;
    public SimpleDraweeView hornIcon;
    public SimpleDraweeView iconView;
    public SVGAImageView nobleIcon;
    public TextView userNameView;
    public AnimatorSet showAnimator;
    public AnimatorSet hideAnimator;
    public Handler handler = new Handler();
    public AnimPlayListener playListener;
    public AnimTask currentItem;

    public HornPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HornPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canHandle(AnimTask task) {
        return task.getAnimType() == GiftAnimType.SVGA;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        marqueeView = getRootView().findViewById(R.id.tvMarquee);
        container = getRootView().findViewById(R.id.rlWrapper);
        textLayout = getRootView().findViewById(R.id.ll_text_layout);
        hornIcon = getRootView().findViewById(R.id.ivHorn);
        iconView = getRootView().findViewById(R.id.sdIcon);
        nobleIcon = getRootView().findViewById(R.id.svgNobleIcon);
        userNameView = getRootView().findViewById(R.id.tvUserName);
    }

    @Override
    public boolean tryPlay(AnimTask task) {
        // Only one banner at a time: a busy player refuses the task, and the caller has to retry
        // later.
        if (currentItem != null) {
            return false;
        }
        currentItem = task;

        bindMessage(task.getMarqueeMessage());
        return slideIn();
    }

    /**
     * Only TrumpetMarqueeMessage is bound; any other type is only logged, so the views keep their
     * previous content.
     */
    public final void bindMessage(MarqueeMessage marqueeMessage) {
        if (marqueeMessage instanceof TrumpetMarqueeMessage) {
            TrumpetMarqueeMessage trumpetMarqueeMessage = (TrumpetMarqueeMessage) marqueeMessage;
            // Newlines in the nickname become spaces so the name stays on one line, followed by a
            // colon.
            userNameView.setText(marqueeMessage.getUser().getNickname().replaceAll("\n"," ") + ":");
            marqueeView.setText(trumpetMarqueeMessage.getContent());
            // Horn type number 1 gets the region background; every other number gets the all-room
            // background.
            if (trumpetMarqueeMessage.getHornTye().getNumber() == 1){
                this.textLayout.setBackgroundResource(R.drawable.horn_region_bg);
            }else {
                this.textLayout.setBackgroundResource(R.drawable.horn_all_bg);
            }
            if (marqueeMessage.getUser().hasAvatar()) {
                hornIcon.setImageURI(marqueeMessage.getUser().getAvatar());
                hornIcon.setVisibility(VISIBLE);
            } else {
                hornIcon.setVisibility(GONE);
            }

            // Posted to the handler, so the icon loads after this binding returns; stop drops it
            // if it is still pending.
            handler.post(() -> loadIcon(trumpetMarqueeMessage));

            if (marqueeMessage.getRoomInfo() != null) {
                container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                marqueeView.setOnClickListener((MarqueeView.OnClickListener) v -> {
                });
            }

        } else {
            Logger.log("TrumpetMarqueeMessage is null");
        }
    }

    private void loadIcon(TrumpetMarqueeMessage trumpetMarqueeMessage) {
        // An empty icon URL hides the noble icon.
        if (!TextUtils.isEmpty(trumpetMarqueeMessage.getIconUrl())) {
            String url = trumpetMarqueeMessage.getIconUrl();
            // Zipped icons are SVGA animations; anything else is loaded as a plain image
            if (url.endsWith(".zip")) {
                new MarqueeResFetcher().load(url, new ResourceLoader.Callback() {
                    @Override
                    public void onFetched(AnimResource resource) {
                        if (resource == null) return;
                        try {
                            SVGAParser svgaParser = new SVGAParser(getContext());
                            File file = resource.getFile();
                            svgaParser.decodeFromInputStream(new FileInputStream(file), file.getName(), new SVGAParser.ParseCompletion() {
                                @Override
                                public void onComplete(SVGAVideoEntity videoItem) {
                                    nobleIcon.setVisibility(VISIBLE);
                                    SVGADrawable drawable = new SVGADrawable(videoItem);
                                    nobleIcon.setImageDrawable(drawable);
                                    // A loop count of -1 keeps the icon animating for as long as
                                    // the banner is shown.
                                    nobleIcon.setLoops(-1);

                                    nobleIcon.startAnimation();
                                }

                                @Override
                                public void onError() {
                                    try {
                                        if (file.exists()) {
                                            // A file that failed to decode is deleted. An icon
                                            // fetch that fails leaves the icon as it was.
                                            file.delete();
                                        }
                                    } catch (Exception ignore) {
                                    }
                                }
                            }, true, null, null);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(Throwable error) {

                    }
                });
            } else {
                nobleIcon.setVisibility(VISIBLE);
                Glide.with(getContext()).load(trumpetMarqueeMessage.getIconUrl()).into(nobleIcon);
            }
        } else {
            nobleIcon.setVisibility(GONE);
        }
    }

    public final void finishPlay() {
        setVisibility(GONE);
        // Both sets exist here, because this is only reached from the slide-out's end. Cancelling
        // sets that have already ended has no effect.
        hideAnimator.cancel();
        showAnimator.cancel();
        AnimTask old = currentItem;
        currentItem = null;
        if (old != null && playListener != null) {
            playListener.onCompleted(old, null);
        }
    }

    public final boolean slideIn() {
        this.setVisibility(VISIBLE);
        // Slides the container from one screen width off to the right back to 0 over 800 ms, e.g.
        // from 1080 px to 0 on a 1080 px wide screen.
        ObjectAnimator showObjectAnimator = ObjectAnimator.ofFloat(container, "translationX", DisplayUtils.getScreenWidth(), 0);
        showAnimator = new AnimatorSet();
        showAnimator.playTogether(showObjectAnimator);
        showAnimator.setDuration(800);
        showAnimator.addListener(new AnimatorListenerAdapter() {

            private void startFlipping() {
                marqueeView.startFlipping();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Flipping starts 1300 ms after the slide-in ends, and the listener removes itself
                // so it runs only once.
                marqueeView.postDelayed(() -> startFlipping(), startDelayMs);
                showAnimator.removeListener(this);
                super.onAnimationEnd(animation);
            }
        });
        // The marquee's completion callback is what triggers slideOut; nothing else ends a banner.
        marqueeView.setListener(timeLapse -> onMarqueeFinished(timeLapse));

        showAnimator.start();
        // onStart is reported as soon as the slide-in begins, not when it ends, and the result is
        // always true.
        if (currentItem != null && playListener != null) {
            playListener.onStart(currentItem, null);
        }
        return true;
    }

    private void onMarqueeFinished(long timeLapse) {
        slideOut();
    }


    public void slideOut() {
        ObjectAnimator hideObjectAnimator = ObjectAnimator.ofFloat(container, "translationX", 0, -DisplayUtils.getScreenWidth());
        hideObjectAnimator.setDuration(800);
        hideAnimator = new AnimatorSet();
        hideAnimator.playTogether(hideObjectAnimator);
        // The container holds for 1300 ms, then moves to minus one screen width over 800 ms, so
        // finishPlay runs about 2100 ms after the marquee finishes. The set's duration overrides
        // its child's, both being 800 ms here.
        hideAnimator.setStartDelay(startDelayMs);
        hideAnimator.setDuration(800);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                hideAnimator.removeListener(this);
                // Clearing the text before finishPlay keeps the old message from showing when the
                // banner is next made visible.
                marqueeView.setText("");
                finishPlay();
            }

        });
        hideAnimator.start();
    }


    @Override
    public void setPlayListener(AnimPlayListener listener) {
        playListener = listener;
    }

    public void setTopMargin(int marginTop) {
        LayoutParams layoutParams = (LayoutParams) container.getLayoutParams();
        // Centres the container vertically on marginTop: for marginTop 300 and a height of 100 the
        // top margin becomes 250.
        layoutParams.topMargin = marginTop - layoutParams.height / 2;
        container.setLayoutParams(layoutParams);
    }

    @Override
    public void stop() {
        if (hideAnimator != null) {
            // Listeners are removed before cancelling because cancel also delivers onAnimationEnd,
            // which would otherwise run finishPlay and report onCompleted.
            hideAnimator.removeAllListeners();
            hideAnimator.cancel();
        }
        if (showAnimator != null) {
            showAnimator.removeAllListeners();
            showAnimator.cancel();
        }
        // Drops any icon load still queued by bindMessage.
        handler.removeCallbacksAndMessages(null);
    }
}
