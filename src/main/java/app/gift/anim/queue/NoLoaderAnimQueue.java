/*
 * Plays marquee tasks one at a time without fetching anything: a task goes to the player when
 * nothing is current, otherwise to the tail of a FIFO queue. Player callbacks come back here,
 * reach the optional listener, clear current and, for animated tasks, poll the next one. setPlayer
 * must be called before playItem, and after stop callbacks and polls are ignored.
 */
package app.gift.anim.queue;

import app.gift.anim.AnimPlayListener;
import app.gift.anim.AnimPlayer;
import app.gift.anim.AnimTask;
import app.gift.anim.PlayResult;
import app.util.Logger;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class NoLoaderAnimQueue implements AnimPlayListener {

    public boolean autoPoll = true;
    public AnimPlayListener listener;

    public AnimPlayer player;
    public AnimTask current;
    public Queue<AnimTask> queue;
    public Boolean stopped = false;

    public NoLoaderAnimQueue(){
        queue = new LinkedBlockingQueue<>();
    }

    @Override
    public void onError(AnimTask task) {
        if(stopped) return;
        if(listener != null) listener.onError(task);
        Logger.logDefault("onError");
        onItemFinished(task);
    }

    @Override
    public void onCompleted(AnimTask task, PlayResult result) {
        if(stopped) return;
        if(listener != null) listener.onCompleted(task,result);
        Logger.logDefault("onCompleted");
        onItemFinished(task);
    }

    public final void onItemFinished(AnimTask task) {
        if (task == current) {
            current = null;
        }
        // Finishing an IMAGE task leaves the queue untouched until an animated task finishes.
        if (autoPoll && task.isAnimated()) {
            pollNext();
        }
    }

    @Override
    public void onStart(AnimTask task, PlayResult result) {
        if(stopped) return;
        if(listener != null) listener.onStart(task,result);
    }

    public void playItem(AnimTask item) {
        // The marquee message is required: a task without one throws before anything is queued or
        // played.
        String url = item.getMarqueeMessage().getIconUrl();
        if (current != null) {
            enqueue(item);
            Logger.logDefault(url + "有正在播放的动画，加入排队");
        } else {
            boolean result = player.tryPlay(item);
            Logger.logDefault(url + "尝试播放");
            // A refused task is not retried now; it waits at the queue tail.
            if (!result) {
                enqueue(item);
                Logger.logDefault(url + "播放失败加入排队");
            } else {
                Logger.logDefault(url + "播放成功");
                current = item;
            }
        }
    }

    public final void enqueue(AnimTask item) {
        Logger.logDefault("queueGift");
        queue.offer(item);
    }

    public void pollNext() {
        if(stopped) return;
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
        if(queue != null){
            queue.clear();
        }
        if(player != null){
            player.stop();
        }
        // Set last; nothing in this class clears it again.
        stopped = true;
    }
}
