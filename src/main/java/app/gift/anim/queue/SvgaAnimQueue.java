/*
 * Plays entry-effect mount animations one at a time, fetching each task's resource before play.
 * playItem fetches when the task has no resource yet, then recurses; with a resource, or when none
 * is needed, it starts the player or queues the task behind the current one. Player callbacks are
 * forwarded to the optional listener, clear current and poll the next animated task. setPlayer
 * must precede playItem, and stop silences everything afterwards.
 */
package app.gift.anim.queue;

import android.text.TextUtils;

import app.gift.anim.AnimPlayListener;
import app.gift.anim.AnimPlayer;
import app.gift.anim.AnimResource;
import app.gift.anim.AnimTask;
import app.gift.anim.PlayResult;
import app.gift.anim.ResourceLoader;
import app.gift.fetch.SimpleGiftResFetcher;
import app.util.Logger;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class SvgaAnimQueue implements AnimPlayListener {

    public boolean autoPoll = true;
    public ResourceLoader loader;
    public AnimPlayListener listener;

    public AnimPlayer player;
    public AnimTask current;
    public Queue<AnimTask> queue;
    public Boolean stopped = false;

    public SvgaAnimQueue(){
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

        // The mount name only labels logs; a task whose userEntryEffects is null throws here.
        String name = item.getUserEntryEffects().getMountInfo().getMountName();

        // Once a fetch sets the resource, the recursive call skips this branch; a task whose
        // isDisplayable is false plays without a fetch.
        if (item.getResource() == null && item.isDisplayable()) {
            loader.load(item, new ResourceLoader.Callback() {
                @Override
                public void onFetched(AnimResource resource) {
                    Logger.logDefault(name+"加载资源完毕");
                    item.setResource(resource);
                    playItem(item);
                }

                @Override
                public void onFailed(Throwable error) {
                    // A failed fetch for a url ending in "svga" still plays, with a resource that
                    // has no file. Any other failure reports an error and moves on to the next task.
                    String url = item.getUserEntryEffects().getMountInfo().getMountActionUrl();
                    if(!TextUtils.isEmpty(url) && url.endsWith("svga")){
                        // Example: for a url ending in ".svga", the resource is new
                        // AnimResource(null, 0); being non-null, it sends the recursive call
                        // straight to play.
                        AnimResource animResource = new AnimResource(null,0);
                        item.setResource(animResource);
                        playItem(item);
                    }else{
                        Logger.logDefault(name+"加载资源失败" + error.getMessage());
                        error.printStackTrace();
                        onError(item);
                    }
                }
            });
        } else {
            // Example: with mount A current, B is queued here; when A completes, onItemFinished
            // clears current and pollNext replays B, whose resource is already set.
            if (current != null) {
                enqueue(item);
                Logger.logDefault(name + "有正在播放的动画，加入排队");
            } else {
                boolean result = player.tryPlay(item);
                Logger.logDefault(name + "尝试播放");
                // A refused task waits at the tail until an animated task finishes.
                if (!result) {
                    enqueue(item);
                    Logger.logDefault(name + "播放失败加入排队");
                } else {
                    Logger.logDefault(name + "播放成功");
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
        if(stopped) return;
        AnimTask item = queue.poll();
        if (item != null) {
            playItem(item);
        }
    }

    /**
     * The listener is optional; every callback checks it for null.
     */
    public void setListener(AnimPlayListener listener) {
        this.listener = listener;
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
        // Callbacks and polls after this return at once; nothing here clears the flag.
        stopped = true;
    }
}
