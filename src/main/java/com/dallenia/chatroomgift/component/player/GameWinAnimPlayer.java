/*
 * Plays a one-shot SVGA celebration for SVGA-type tasks: it downloads the task's SVGA from a URL,
 * fills two named image slots with the sender's avatar and a game icon, and runs the animation
 * once. tryPlay records the task as currentItem and hands it to playSvga, which first lets
 * initParser lazily create the parser and the finish callback. When parsing completes, the view is
 * shown, the animation starts, the listener gets onStart and a stat event is tracked. The single
 * loop's end runs finishPlay, which hides the view and reports onCompleted, while URL or parse
 * failures report onError instead. onFinishInflate must have run before any play, because svgaView
 * is only looked up there and initParser dereferences it.
 */
package com.dallenia.chatroomgift.component.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.facebook.imagepipeline.request.ImageRequest;
import com.dallenia.chatroomgift.R;
import com.dallenia.chatroomgift.component.GiftAnimType;
import com.dallenia.stat.StatEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.gift.anim.AnimPlayListener;
import app.gift.anim.AnimPlayer;
import app.gift.anim.AnimTask;
import app.context.Logger;
import app.context.ScreenUtils;
import app.context.ViewAnimUtils;
import app.stat2.StatManager;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;

import java.io.IOException;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GameWinAnimPlayer extends RelativeLayout implements AnimPlayer {


    public SVGAImageView svgaView;
    public SVGAParser parser;

    public AnimPlayListener playListener;
    public AnimTask currentItem;

    public GameWinAnimPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameWinAnimPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canHandle(AnimTask task) {
        return task.getAnimType() == GiftAnimType.SVGA;
    }

    @Override
    public boolean tryPlay(AnimTask task) {
        // Every task is accepted, even while another is playing; currentItem is simply replaced,
        // and the result is always true because playSvga never returns false.
        currentItem = task;
        return playSvga(task);
    }


    /**
     * Fetches the decoded image through Fresco's image pipeline and, on the given executor, stores
     * it in the dynamic entity under imageKey. A failed fetch is ignored, so that slot is left
     * without an image.
     */
    public static void downloadImage(String imageURL, String imageKey, SVGADynamicEntity bitmapCollector, Context context, Executor executor, boolean isCircle) {
        com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> closeableReferenceDataSource = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(imageURL), context);
        closeableReferenceDataSource.subscribe(new com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                Logger.d("downloadImages",imageKey);
                if(isCircle){
                    // The circle-cropped bitmap is what gets stored, so the avatar shows as a
                    // round image.
                    bitmapCollector.setDynamicImage(ViewAnimUtils.getCircleBitmap(bitmap),imageKey);
                }else {
                    // The subscriber's bitmap is only valid inside this callback, so a copy is
                    // kept; copy needs a config, so ARGB_8888 is used when the bitmap reports
                    // none.
                    bitmapCollector.setDynamicImage(bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false), imageKey);
                }
            }

            @Override
            public void onFailureImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> datasource) {
            }
        }, executor);
    }


    /**
     * Runs its body only once, on the first play. One loop makes onFinished fire after a single
     * pass, and that drives finishPlay.
     */
    public final void initParser(){
        if (parser == null) {
            parser = new SVGAParser(getContext());
            svgaView.setLoops(1);
            svgaView.setCallback(new SVGACallback() {
                @Override
                public void onFinished() {
                    finishPlay();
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

    public final void finishPlay() {
        setVisibility(GONE);
        svgaView.setImageDrawable(null);
        // The task is saved before the field is cleared so the listener still receives the
        // finished task.
        AnimTask old = currentItem;
        currentItem = null;
        if (old != null && playListener != null) {
            playListener.onCompleted(old, null);
        }
    }

    public final boolean playSvga(AnimTask task){
        // initParser must come first: parser is null until then.
        initParser();
        String avatar= task.getAnimationMessage().getUser().getAvatar();
        String gameIcon=task.getAnimationMessage().getGameIcon();
        String svgaUrl = task.getAnimationMessage().getSvga();
        try {
            // A malformed URL throws MalformedURLException, an IOException, which is caught below;
            // the listener gets onError in that case.
            URL url = new URL(svgaUrl);
            parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    setVisibility(VISIBLE);
                    SVGADynamicEntity bitmapCollector = new SVGADynamicEntity();
                    // A new cached pool is created for each successful parse and runs the two
                    // image downloads.
                    ExecutorService executors = Executors.newCachedThreadPool();
                    // Fill the animation's image slots with the avatar (cropped to a circle) and the game icon
                    downloadImage(avatar, "img_27", bitmapCollector, svgaView.getContext(), executors, true);
                    downloadImage(gameIcon, "img_30", bitmapCollector, svgaView.getContext(), executors, false);
                    SVGADrawable drawable = new SVGADrawable(videoItem, bitmapCollector);
                    svgaView.setImageDrawable(drawable);
                    svgaView.startAnimation();
                    // currentItem may already be null here, for example after a later error
                    // cleared it, and then onStart is skipped.
                    if (currentItem != null && playListener != null) {
                        app.context.Logger.log("parser load success");
                        playListener.onStart(currentItem, null);
                    }
                    // The stat event carries the SVGA id, the task timestamp as a string, an empty
                    // field and the game name.
                    final String sendId = task.getAnimationMessage().getSvgaId();
                    StatManager statManager = StatManager.instance;
                    statManager.trackEvent("voiceroom_ssc_effect_show",
                            new StatEntity(sendId, "" + task.getTimestamp(), "", task.getAnimationMessage().getGameName()));
                }

                @Override
                public void onError() {
                    // Clearing the field after reporting means a later onComplete or finishPlay
                    // for this task reports nothing more.
                    if (currentItem != null && playListener != null) {
                        playListener.onError(currentItem);
                    }
                    currentItem = null;
                }
            }, null);
        } catch (IOException e) {
            e.printStackTrace();
            // Posted, so the queue has taken the task before it hears of the error.
            post(() -> {
                currentItem = null;
                if (playListener != null) {
                    playListener.onError(task);
                }
            });
        }
        return true;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The view is found from the root view rather than inside this layout.
        svgaView = getRootView().findViewById(R.id.svgaCommon);
        RelativeLayout.LayoutParams lp = (LayoutParams) svgaView.getLayoutParams();
        // The SVGA view is half the screen tall, e.g. 1200 px on a 2400 px screen.
        lp.height = ScreenUtils.getScreenHeight()/2;
        svgaView.setLayoutParams(lp);
    }

    @Override
    public void setPlayListener(AnimPlayListener listener) {
        playListener = listener;
    }

    @Override
    public void stop() {
        if (svgaView != null) {
            svgaView.stopAnimation(true);
            // Removing the callback keeps a stopped animation from reaching finishPlay. The null
            // check covers a stop before inflation.
            svgaView.setCallback(null);
            svgaView.setImageDrawable(null);
        }
    }
}
