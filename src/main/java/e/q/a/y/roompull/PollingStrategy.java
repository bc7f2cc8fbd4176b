/*
 * Fetches room messages by polling. A Timer fires at a fixed interval, each tick moves to the
 * Android main thread and asks PullViewModel for messages after lastMsgSeq, and handleResult
 * processes the reply. Only enter-room and gift messages are parsed and forwarded to the callback.
 * After a non-empty reply, the timer restarts at 2 s if the reply held no gifts and at 60 s if it
 * held any, unless polling was stopped meanwhile.
 */
package e.q.a.y.roompull;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.ResponsibleMsg;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroomsignal.model.DataResult;

import app.user.info.UserManager;
import app.util.CollectionUtils;
import app.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 拉取方式
 */
public class PollingStrategy implements PullStrategy {

    public RoomPullCallback callback;
    public LifecycleOwner owner;
    /**
     * Sent as the last message id in each request; replaced by the reply's latest id after each
     * non-empty reply, and read by StrategyManager when it switches strategy.
     */
    public long lastMsgSeq;
    public Timer pollTimer;
    //快速轮询间隔
    public final long MAX_RETRY_INTERVAL_MS = 2000;
    /**
     * startPolling sets this to the current user's id, and PullViewModel sends it as the request's
     * uid.
     */
    public long serverTimeMs = 0;
    //慢速轮询间隔
    public final long CACHE_EXPIRED_INTERVAL_MS =  60000;
    public PullViewModel viewModel;
    public long roomId;

    public PollingStrategy(long roomId, long lastMsgSeq, boolean isReEnter, Fragment ownerFragment) {
        viewModel = new ViewModelProvider(ownerFragment).get(PullViewModel.class);
        this.roomId = roomId;
        this.owner = ownerFragment;
        reEnter = isReEnter;
        this.lastMsgSeq = lastMsgSeq;
        startPolling(MAX_RETRY_INTERVAL_MS);
    }

    /**
     * Passed to the callback with each forwarded message; the first successful reply, empty or
     * not, clears it, so only that reply's messages can carry true.
     */
    public boolean reEnter;
    /**
     * 拉取回调
     */
    private void handleResult(DataResult<ResponsibleMsg.SyncRsp> dataResult) {
        // A null or failed result leaves the timer and reEnter untouched, so polling goes on at
        // its current interval.
        if (dataResult == null) {
            return;
        }
        if (dataResult.isSucceed() && dataResult.getData() != null) {
            List<ResponsibleMsg.ResponsibleMessage> responsibleMessageList = dataResult.getData().getMessagesList();
            if (CollectionUtils.isEmpty(responsibleMessageList)) {
                Logger.logDefault("is ReEnter is"+reEnter);
                reEnter = false;
                return;
            }
            // Read before stopPolling: a null timer here means release or stopPolling ran while
            // the request was in flight, and polling must then stay stopped.
            boolean wasPolling = pollTimer != null;
            stopPolling();
            Logger.logDefault("房间拉取： 获取到消息数" + responsibleMessageList.size());
            lastMsgSeq = dataResult.getData().getLatestMsgId();
            int giftNumTotal = 0;
            //这里只解析进房和礼物消息
            for (ResponsibleMsg.ResponsibleMessage message : responsibleMessageList) {
                // Commands other than these two are skipped; a payload that fails to parse is
                // logged and skipped without ending the batch.
                try {
                    if (PushMsg.PushCmd.ENTER_ROOM.equals(message.getCmd())) {
                        PushMsg.EnterRoomMessage innerMsg;
                        innerMsg = PushMsg.EnterRoomMessage.parseFrom(message.getPushData());
                        if (null != callback) {
                            callback.onMessage(innerMsg, reEnter);
                        }
                    } else if (TextUtils.equals(PushMsg.PushCmd.SEND_GIFT.name(), message.getCmd().name())) {
                        PushMsg.GiftMessage innerMsg;
                        innerMsg = PushMsg.GiftMessage.parseFrom(message.getPushData());
                        if (null != callback) {
                            callback.onMessage(innerMsg, reEnter);
                        }
                        giftNumTotal++;
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }
            // Example: a reply with 2 enter-room and 3 gift messages gives giftNumTotal 3, so the
            // next tick comes after 60000 ms; a reply with only enter-room messages resumes at
            // 2000 ms.
            Logger.logDefault("房间拉取 获取的礼物数量： " + giftNumTotal);

            //根据礼物数量调整轮询间隔
            if (!wasPolling) {
                // polling was stopped while the request was in flight
            } else if (giftNumTotal == 0) {
                //快速轮询礼物
                startPolling(MAX_RETRY_INTERVAL_MS);
            } else {
                //有礼物时慢速轮询
                startPolling(CACHE_EXPIRED_INTERVAL_MS);
            }
            Logger.logDefault("is ReEnter is"+reEnter);
            reEnter = false;
        }

    }

    public final void requestMessages() {
        final LiveData<DataResult<ResponsibleMsg.SyncRsp>> liveData =
                viewModel.fetchSyncMessages(lastMsgSeq, roomId, serverTimeMs);
        liveData.observe(owner, new Observer<DataResult<ResponsibleMsg.SyncRsp>>() {
            @Override
            public void onChanged(DataResult<ResponsibleMsg.SyncRsp> dataResult) {
                if (dataResult != null) {
                    // Removing the observer once a non-null result arrives means each request's
                    // LiveData reaches handleResult once; every tick creates a new LiveData and
                    // observer.
                    liveData.removeObserver(this);
                }
                handleResult(dataResult);
            }
        });
    }

    /**
     * 停止当前计时器，开启指定的扫描频率
     * @param pollingIntervalMs 新的扫描频率
     */
    public final void startPolling(long pollingIntervalMs) {
        // Cancelling first keeps at most one timer alive, so repeated calls change the interval
        // instead of stacking timers.
        stopPolling();
        serverTimeMs = UserManager.getInstance().getUserId();
        pollTimer = new Timer();
        TimerTask pollTask = new TimerTask() {
            @Override
            public void run() {
                // The timer thread only posts this work, so requestMessages runs on the main
                // thread, where LiveData.observe must be called.
                AndroidSchedulers.mainThread().scheduleDirect(() -> tick());
            }

            private void tick() {
                requestMessages();
            }
        };
        pollTimer.schedule(pollTask, pollingIntervalMs, pollingIntervalMs);
    }

    /**
     * 停止当前轮询计时器
     */
    public final void stopPolling() {
        Logger.logDefault("房间拉取 停止轮训");
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    @Override
    public void fetchData() {
        // Restarts polling at the 2 s interval, replacing any 60 s schedule in effect.
        startPolling(MAX_RETRY_INTERVAL_MS);
    }

    @Override
    public long getLastSeq() {
        return lastMsgSeq;
    }

    @Override
    public void release() {
       stopPolling();
    }

    @Override
    public void setCallback(RoomPullCallback callback) {
        this.callback = callback;
    }
}
