/*
 * Routes tasks to the first registered player that can handle them, fetching resources for
 * animated tasks first. Static tasks play at once; animated ones play when nothing is current,
 * otherwise they join a FIFO queue whose growth and draining are reported to an optional
 * QueueListener. Players report back through this class, which forwards to the listener; addPlayer
 * and setListener must both run before tasks arrive, since playItem walks the players list and
 * callbacks call listener without a null check.
 */
package app.gift.anim.queue;

import app.gift.anim.AnimPlayListener;
import app.gift.anim.AnimPlayer;
import app.gift.anim.AnimResource;
import app.gift.anim.AnimTask;
import app.gift.anim.PlayResult;
import app.gift.anim.ResourceLoader;
import app.gift.fetch.GiftResourceFetcher;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class GiftAnimQueue implements AnimPlayListener {

    public boolean autoPoll = true;
    public ResourceLoader loader;
    public AnimPlayListener listener;

    public List<AnimPlayer> players;
    public AnimTask current;
    public Queue<AnimTask> queue;
    public QueueListener queueListener;
    public Boolean stopped = false;

    public interface QueueListener<T>{
        void onQueueOffer(Queue<T> queue);
        void onQueuePull(Queue<T> queue);
    }

    public GiftAnimQueue(){
        loader = new GiftResourceFetcher();
        queue = new LinkedBlockingQueue<>();
    }

    /**
     * Lazily creates the list and registers this queue as the player's listener.
     */
    public void addPlayer(AnimPlayer player){
        if(players == null) players = new ArrayList<>();
        players.add(player);
        player.setPlayListener(this);
    }

    @Override
    public void onError(AnimTask task) {
        if(stopped) return;
        listener.onError(task);
        Logger.logDefault("onError");
        onItemFinished(task);
    }

    @Override
    public void onCompleted(AnimTask task, PlayResult result) {
        if(stopped) return;
        // Only forwards; current is left set and no next task is polled from here.
        listener.onCompleted(task,result);
        Logger.logDefault("onCompleted");

    }

    public void onItemFinished(AnimTask task) {
        if (task == current) {
            current = null;
        }

        if (autoPoll && task.isAnimated()) {
            pollNext();
        }
    }

    @Override
    public void onStart(AnimTask task, PlayResult result) {
        if(stopped) return;
        listener.onStart(task,result);
    }

    public void playItem(AnimTask item) {
        // A task no player can handle falls through the loop and is dropped.
        for (AnimPlayer player : players) {
            if (!player.canHandle(item)) continue;

            // IMAGE tasks bypass current and the queue, and tryPlay's result is ignored.
            if (!item.isAnimated()) {
                player.tryPlay(item);
                return;
            }

            // loaded is set on success and on failure, so the recursive call never fetches twice;
            // after a failed fetch the task plays with a null resource.
            if (item.isDisplayable() && !item.isLoaded() && item.getResource() == null) {
                // The whole task goes to the loader, unlike the marquee queue, which passes only a
                // background.
                loader.load(item,new ResourceLoader.Callback() {
                    @Override
                    public void onFetched(AnimResource resource) {
                        item.setLoaded(true);
                        item.setResource(resource);
                        playItem(item);
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        Logger.logDefault("加载资源失败" + error.getMessage());
                        error.printStackTrace();
                        item.setLoaded(true);
                        playItem(item);
                    }
                });
                return;
            }

            if (current != null) {
                enqueue(item);
            } else {
                if (!player.tryPlay(item)) {
                    enqueue(item);
                } else {
                    Logger.logDefault("start anim");
                    current = item;
                }
            }
            // Only the first capable player is tried, even if it refuses the task.
            break;
        }
    }

    public final void enqueue(AnimTask item) {
        Logger.logDefault("queueGift");
        queue.offer(item);
        if(queueListener != null) queueListener.onQueueOffer(queue);
    }

    public void pollNext() {
        if(stopped) return;
        AnimTask item = queue.poll();
        // Reported after every poll, even when the queue was already empty.
        if(queueListener != null) queueListener.onQueuePull(queue);
        if (item != null) {
            playItem(item);
        }
    }

    public void setListener(AnimPlayListener listener) {
        this.listener = listener;
    }

    public void setQueueListener(QueueListener queueListener) {
        this.queueListener = queueListener;
    }

    public void stop() {
        if(loader != null){
            loader.stop();
        }
        // Set before the players stop, so callbacks they raise while stopping are ignored.
        stopped = true;
        queue.clear();
        if(players != null && !players.isEmpty()){
            for(AnimPlayer player : players){
                if(player != null){
                    player.stop();
                }
            }
        }
    }
}
