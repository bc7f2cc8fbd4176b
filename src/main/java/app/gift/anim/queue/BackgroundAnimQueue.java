/*
 * Plays marquee tasks one at a time, fetching each marquee's background before play. playItem
 * either starts the player, marking the task current, or appends it to a FIFO queue; the player's
 * callbacks come back to this listener, which forwards them, clears current and polls the next
 * task. setPlayer must be called before the first task reaches the player, and after stop every
 * callback and poll is ignored.
 */
package app.gift.anim.queue;

import app.gift.anim.AnimPlayListener;
import app.gift.anim.AnimPlayer;
import app.gift.anim.AnimResource;
import app.gift.anim.AnimTask;
import app.gift.anim.PlayResult;
import app.gift.anim.ResourceLoader;
import app.gift.fetch.MarqueeResFetcher;
import app.util.Logger;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class BackgroundAnimQueue implements AnimPlayListener {

    public boolean autoPoll = true;
    public ResourceLoader loader;
    public AnimPlayListener listener;

    public AnimPlayer player;
    public AnimTask current;
    public Queue<AnimTask> queue;
    /**
     * Boxed flag; set by stop and never cleared in this class.
     */
    public Boolean stopped = false;

    public BackgroundAnimQueue() {
        loader = new MarqueeResFetcher();
        queue = new LinkedBlockingQueue<>();
    }

    @Override
    public void onError(AnimTask task) {
        if (stopped) return;
        if (listener != null) listener.onError(task);
        Logger.logDefault("onError");
        onItemFinished(task);
    }

    @Override
    public void onCompleted(AnimTask task, PlayResult result) {
        if (stopped) return;
        if (listener != null) listener.onCompleted(task, result);
        Logger.logDefault("onCompleted");
        onItemFinished(task);
    }

    public final void onItemFinished(AnimTask task) {
        if (task == current) {
            current = null;
        }

        // Finished IMAGE tasks do not pull the next task, so queued tasks wait until an animated
        // one finishes.
        if (autoPoll && task.isAnimated()) {
            pollNext();
        }
    }

    @Override
    public void onStart(AnimTask task, PlayResult result) {
        if (stopped) return;
        if (listener != null) listener.onStart(task, result);
    }

    public void playItem(AnimTask item) {

        // Reads the marquee message up front, so a task without one throws here; the url only
        // labels log lines.
        String url = item.getMarqueeMessage().getIconUrl();

        // After a fetch sets the resource, the recursive call below skips this branch and goes on
        // to play; a task that needs no resource plays without fetching.
        if (item.getResource() == null && item.isDisplayable()) {

            // Only the marquee's background is passed to the loader, not the task.
            loader.load(item.getMarqueeMessage().getBackground(), new ResourceLoader.Callback() {
                @Override
                public void onFetched(AnimResource resource) {
                    Logger.logDefault(url + "加载资源完毕");
                    item.setResource(resource);
                    playItem(item);
                }

                @Override
                public void onFailed(Throwable error) {
                    // On failure the task is reported as an error and the next task is polled.
                    Logger.logDefault(url + "加载资源失败" + error.getMessage());
                    error.printStackTrace();
                    onError(item);
                }
            });
        } else {
            // While a task is current, any item reaching this point, including one just polled,
            // goes to the queue tail.
            if (current != null) {
                enqueue(item);
                Logger.logDefault(url + "有正在播放的动画，加入排队");
            } else {
                boolean result = player.tryPlay(item);
                Logger.logDefault(url + "尝试播放");
                // A refused task is queued and only retried when a later animated task finishes.
                if (!result) {
                    enqueue(item);
                    Logger.logDefault(url + "播放失败加入排队");
                } else {
                    Logger.logDefault(url + "播放成功");
                    current = item;
                }
            }
        }
    }

    public final void enqueue(AnimTask item) {
        Logger.logDefault("queueGift");
        queue.offer(item);
    }

    public void pollNext() {
        if (stopped) return;
        AnimTask item = queue.poll();
        if (item != null) {
            playItem(item);
        }
    }

    public void setPlayer(AnimPlayer player) {
        this.player = player;
        this.player.setPlayListener(this);
    }

    public void stop() {
        if (loader != null) {
            loader.stop();
        }
        if (queue != null) {
            queue.clear();
        }
        if (player != null) {
            player.stop();
        }
        stopped = true;
    }
}
