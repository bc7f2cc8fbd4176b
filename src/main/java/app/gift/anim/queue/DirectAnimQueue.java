/*
 * Plays tasks one at a time with no fetching: playItem hands a task straight to the player or
 * queues it behind the current one. Player callbacks return here, are forwarded to the optional
 * listener, clear current and, for animated tasks, poll the next one. setPlayer must precede
 * playItem; stop clears the queue, stops loader and player, and silences later callbacks.
 */
package app.gift.anim.queue;

import app.gift.anim.AnimPlayListener;
import app.gift.anim.AnimPlayer;
import app.gift.anim.AnimTask;
import app.gift.anim.PlayResult;
import app.gift.anim.ResourceLoader;
import app.gift.fetch.SimpleGiftResFetcher;
import app.util.Logger;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class DirectAnimQueue implements AnimPlayListener {

    public boolean autoPoll = true;
    public ResourceLoader loader;
    public AnimPlayListener listener;

    public AnimPlayer player;
    public AnimTask current;
    public Queue<AnimTask> queue;
    /**
     * Checked first in every callback and in pollNext; nothing in this class clears it.
     */
    public Boolean stopped = false;

    public DirectAnimQueue(){
        loader = new SimpleGiftResFetcher();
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
        // A task built without an animType is treated as animated and so pulls the next task.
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

        // Example: with A current, B is queued; when A completes, current becomes null and
        // pollNext hands B to the player.
        if (current != null) {
            enqueue(item);
        } else {
            boolean result = player.tryPlay(item);
            // A refused task sits in the queue until some animated task finishes.
            if (!result) {
                enqueue(item);
            } else {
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

    public void setPlayer(AnimPlayer player){
        this.player = player;
        player.setPlayListener(this);
    }

    public void stop() {
        if(loader != null){
            loader.stop();
        }
        if(queue != null){
            queue.clear();
        }
        if(player != null){
            player.stop();
        }
        stopped = true;
    }
}
