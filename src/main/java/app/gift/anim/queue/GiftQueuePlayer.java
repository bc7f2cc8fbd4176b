/*
 * Plays gift animation tasks one at a time. play fetches a missing resource for a displayable task
 * through resFetcher, then calls itself again once the resource arrives. A task that has its
 * resource is offered to the bound player, and it waits in queue when another task is current or
 * tryPlay refuses it. The player reports back through the AnimPlayListener methods, which forward
 * to listener and then call finishItem; that clears current and, with autoPlay on, polls the next
 * task. bindPlayer has to run before any task reaches tryPlay, because player starts null, and
 * release ends further work by setting stopped.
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

/**
 * 礼物动画，队列控制类
 * <p>
 * 按顺序播放动画队列
 */

public class GiftQueuePlayer implements AnimPlayListener {

    public boolean autoPlay = true; //播放完成后，自动处理下一任务

    /**
     * Set only by release and never reset, so after release both playNext and the three callbacks
     * return at once and the instance does not resume.
     */
    public Boolean stopped = false;

    public Queue<AnimTask> queue;

    public AnimPlayer player;

    /**
     * Task the player accepted. While it is non-null, play queues new tasks instead of offering
     * them to the player.
     */
    public AnimTask current;

    public AnimPlayListener listener;

    public ResourceLoader resFetcher;

    public GiftQueuePlayer() {
        resFetcher = new MarqueeResFetcher();
        queue = new LinkedBlockingQueue<>();
    }

    /**
     * current is cleared only when the finished item is the one playing, so a fetch failure for a
     * waiting task leaves the playing task in place. The queue advances only when autoPlay is on
     * and the item reports isAnimated; otherwise nothing is polled here.
     */
    public final void finishItem(AnimTask item) {
        if (item == current) {
            current = null;
        }
        if (autoPlay && item.isAnimated()) {
            playNext();
        }
    }

    public void play(final AnimTask task) {
        final String name = task.getNobilityInfo().getEffect();
        // A resource is fetched only for a displayable task that lacks one. A non-displayable task
        // with no resource goes straight to the player branch.
        if (task.getResource() == null && task.isDisplayable()) {
            resFetcher.load(name, new ResourceLoader.Callback() {
                @Override
                public void onFailed(Throwable e) {
                    Logger.logDefault(name + "加载资源失败" + e.getMessage());
                    e.printStackTrace();
                    // The failure goes through onError, so listener hears of it and finishItem can
                    // move the queue on.
                    onError(task);
                }

                @Override
                public void onFetched(AnimResource resource) {
                    if (resource == null) {
                        // A null resource ends the load silently: the task is neither played nor
                        // reported.
                        return;
                    }
                    Logger.logDefault(name + "加载资源完毕"  );
                    task.setResource(resource);
                    // The task now has a resource, so this second pass takes the player branch.
                    play(task);
                }
            });
        } else {
            if(current != null)
            {
                enqueue(task);
                Logger.logDefault(name + "有正在播放的动画，加入排队"  );
            }else {
                // A false result means the player declined. The task is queued and is tried again
                // only when a later finishItem leads to playNext.
                boolean flag = player.tryPlay(task);
                Logger.logDefault(name + "尝试播放"  );
                if (flag) {
                    Logger.logDefault(name + "播放成功"  );
                    current = task;
                } else {
                    enqueue(task);
                    Logger.logDefault(name + "播放失败加入排队"  );
                }
            }
        }
    }

    /**
     * Same flow as play, but each fetch uses a new MarqueeResFetcher, so release stopping
     * resFetcher does not cancel it. Once loaded, the task continues through play rather than
     * playFresh.
     */
    public void playFresh(final AnimTask task) {
        final String name = task.getNobilityInfo().getEffect();
        if (task.getResource() == null && task.isDisplayable()) {
            // 使用新的加载器实例，不替换 resFetcher
            new MarqueeResFetcher().load(name, new ResourceLoader.Callback() {
                @Override
                public void onFailed(Throwable e) {
                    Logger.logDefault(name + "加载资源失败" + e.getMessage());
                    e.printStackTrace();
                    onError(task);
                }

                @Override
                public void onFetched(AnimResource resource) {
                    if(resource == null)
                    {
                        return;
                    }
                    Logger.logDefault(name + "加载资源完毕"  );
                    task.setResource(resource);
                    play(task);
                }
            });
        } else {
            if(current != null)
            {
                enqueue(task);
                Logger.logDefault(name + "有正在播放的动画，加入排队"  );
            }else {
                boolean flag = player.tryPlay(task);
                Logger.logDefault(name + "尝试播放"  );
                if (flag) {
                    Logger.logDefault(name + "播放成功"  );
                    current = task;
                } else {
                    enqueue(task);
                    Logger.logDefault(name + "播放失败加入排队"  );
                }
            }
        }
    }
    public final void enqueue(AnimTask task) {
        Logger.logDefault("queueGift"  );
        // The LinkedBlockingQueue was created without a capacity, so offer does not turn tasks
        // away, and tasks leave in the order they arrived.
        queue.offer(task);
    }

    public void playNext() {
        if (stopped) return;
        // poll returns null on an empty queue, which leaves the player idle until play is called
        // again.
        AnimTask next = queue.poll();
        if (next != null) {
            play(next);
        }
    }

    /**
     * 绑定player
     */
    public void bindPlayer(AnimPlayer player) {
        this.player = player;
        // Registering this object as the player's listener is what lets completions and errors
        // drive finishItem and the queue.
        player.setPlayListener(this);
    }

    public void release() {
        if (resFetcher != null) {
            resFetcher.stop();
        }
        if (queue != null) {
            queue.clear();
        }
        if (player != null) {
            player.stop();
        }
        stopped = true;
    }

    @Override
    public void onStart(AnimTask item, PlayResult result) {
        if (stopped) return;
        if (listener != null) {
            listener.onStart(item, result);
        }
    }

    @Override
    public void onCompleted(AnimTask item, PlayResult result) {
        if (stopped) return;
        if (listener != null) {
            listener.onCompleted(item, result);
        }
        Logger.logDefault("onCompleted"  );
        // The outer listener sees the item before finishItem may start the next task.
        finishItem(item);
    }

    @Override
    public void onError(AnimTask item) {
        if (stopped) return;
        if (listener != null) {
            listener.onError(item);
        }
        Logger.logDefault("onError"  );
        finishItem(item);
    }
}
