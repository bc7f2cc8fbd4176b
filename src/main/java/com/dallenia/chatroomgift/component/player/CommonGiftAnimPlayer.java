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

import e.l.g0.a.a.e_2;
import e.l.j0.j.g_2;

/**
 * Plays GIF and WEBP files by loading the file URI into this drawee view. It is visible while
 * playing and GONE after a tracked animation ends.
 */
public class CommonGiftAnimPlayer extends SimpleDraweeView implements AnimPlayer {

    @Nullable
    private AnimTask currentAnim;
    @Nullable
    private AnimPlayListener playListener;
    @Nullable
    private e.l.h0.a.c.a animatable;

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
        // There is no busy check here: a new task replaces the current one.
        currentAnim = animTask;
        AnimResource animRes = animTask.getResource();
        if (animRes != null) {
            showAnim(animRes.getFile().toURI().toString());
            return true;
        }
        currentAnim = null;
        // A missing resource is reported to the listener as an error, and the task is refused.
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
        // Clearing animatable makes any later handleAnimStop for that animation return early, so a
        // stopped task gets no onCompleted.
        if (animatable != null) {
            animatable.stop();
        }
        if (animatable != null) {
            animatable.a();
        }
        animatable = null;
    }

    private void handleAnimStop(@NonNull e.l.h0.a.c.a anim) {
        // Both b() and the delayed call end up here. Whichever comes second finds animatable
        // already cleared and returns, so completion is reported once.
        if (animatable != anim) {
            return;
        }
        Logger.logDefault("anim stop");
        setVisibility(GONE);
        animatable.a();
        animatable = null;
        // currentAnim is already null when the listener runs, so it can start the next task.
        AnimTask oldAnim = currentAnim;
        currentAnim = null;
        if (playListener != null && oldAnim != null) {
            playListener.onCompleted(oldAnim, null);
        }
    }

    private void loadAnimUri(String iconUri) {
        e_2 controller = (e_2) e.l.g0.a.a.c_2.g().a(Uri.parse(iconUri))
            .b(this.getController())
            .y(true);
        setController(controller.A(new e.l.g0.c.b_2<g_2>() {
            @Override
            public void onFinalImageSet(String id, @Nullable g_2 imageInfo,
                                        @Nullable Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                e.l.h0.a.c.a anim = (e.l.h0.a.c.a) animatable;
                anim.j(new e.l.h0.a.c.b_2() {

                    private void scheduleStop(e.l.h0.a.c.a anim) {
                        handleAnimStop(anim);
                    }

                    @Override
                    public void a(e.l.h0.a.c.a anim) {
                        Logger.logDefault("anim start");
                        // The animation is only tracked from this point on, so handleAnimStop
                        // ignores it before a() has run.
                        CommonGiftAnimPlayer.this.animatable = anim;
                        playListener.onStart(currentAnim, null);
                        // The forced stop runs 200 ms after the value from e(). For example, e() =
                        // 3000 schedules it 3200 ms after a() fires.
                        CommonGiftAnimPlayer.this.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scheduleStop(anim);
                            }
                        }, anim.e() + 200L);
                    }

                    @Override
                    public void b(e.l.h0.a.c.a anim) {
                        handleAnimStop(anim);
                    }

                    @Override
                    public void d(e.l.h0.a.c.a anim) {

                    }

                    @Override
                    public void c(e.l.h0.a.c.a anim, int progress) {

                    }
                });
            }
        }).build());
    }

    private void showAnim(String animUri) {
        Logger.logInternal("post anim: %s", animUri);
        setVisibility(VISIBLE);
        loadAnimUri(animUri);
    }

}
