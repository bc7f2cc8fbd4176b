/*
 * Keeps the signed-in user's presence alive on the server and watches the instant-messaging login.
 * startHeartBeatTimer schedules HeartBeatTask on a main-looper handler, which sends one heartbeat
 * after 2 seconds and then one every 30 seconds; each heartbeat also starts an automatic IM login
 * when the user is not logged in. updateRetry(true) runs RetryTask, which logs an event while IM
 * stays logged out and stops once it is logged in or its count reaches 35. reportBackground
 * separately tells the server when the app moves to or from the background.
 */
package app.room.misc;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zalrivo.model.pb.User;
import com.common.data.AppViewModel;
import com.dallenia.chatroom.room.request.RoomRequest;
import com.dallenia.imlib.login.IMLoginManager;
import com.dallenia.stat.StatEntity;
import com.netease.nimlib.sdk.NIMClient;

import app.context.ActivityLifecycleTracker;
import app.context.Logger;
import app.util.MainThreadPoster;
import app.context.ProcessHelper;
import app.stat2.StatManager;

public final class HeartBeatManager {
    public final class HeartBeatTask implements Runnable {

        @Override
        public void run() {
            sendHeartBeat();
            // The task reposts itself, so one start keeps a 30-second chain going;
            // startHeartBeatTimer removes pending runs first, so a second start does not double
            // the rate.
            getHandler().postDelayed(this, 1000 * 30);
        }
    }

    public final class RetryTask implements Runnable{
        @Override
        public void run() {
            if (!IMLoginManager.Companion.getInstance().isLoggedIn()) {
                StatManager.Companion.trackEvent(
                        "im_no_login",
                        new StatEntity(
                                String.valueOf(retryCount),
                                NIMClient.getStatus().toString(),
                                null, null,
                                null, null,
                                null, null,
                                null));
                // Trace from updateRetry: the task runs at about 5, 15, 25 and 35 seconds with
                // counts 5, 15, 25 and 35; the fourth run reaches 35 and stops. The count
                // therefore tracks elapsed seconds and is logged with the IM status.
                if (retryCount >= 35) {
                    stopRetryTimer();
                } else {
                    getHandler().postDelayed(this, 10 * 1000);
                    retryCount += 10;
                }
            } else {
                stopRetryTimer();
            }
        }
    }

    /**
     * Both tasks are posted to this main-looper handler, so they run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private HeartBeatTask heartBeatTask = new HeartBeatTask();
    private RetryTask retryTask = new RetryTask();
    /**
     * Seconds waited so far by the retry chain: 5 when it starts, 10 more per retry, and 0 after
     * it stops.
     */
    private int retryCount;

    public final Handler getHandler(){
        return handler;
    }

    public final void sendHeartBeat(){
        // Heartbeats are sent only from the main process; other processes log heart_error with the
        // reason "process".
        boolean ret = ProcessHelper.Companion.isMainProcess();
        if(ret == false) {
            StatManager.Companion.trackEvent(
                    "heart_error",
                    new StatEntity(
                        "process",
                        null,
                        null, null,
                        null, null,
                        null, null,
                        null));
            return;
        }
        if(TextUtils.isEmpty(AppViewModel.Companion.getUserId())){
            StatManager.Companion.trackEvent("heart_error",
                    new StatEntity(
                        "uid",
                        null,
                        null, null,
                        null, null,
                        null, null,
                        null));
            return;
        }
        // The heartbeat below is still sent in this same call, after autoLogin returns.
        if (!IMLoginManager.Companion.getInstance().isLoggedIn()){
            Logger.debug("dallenia", "heartBeat doIMLogin loginIM!...");
            IMLoginManager.Companion.getInstance().autoLogin();
        }
        // 2 means background and 1 means foreground, the same coding that reportBackground uses.
        int status = ActivityLifecycleTracker.Companion.getInstance().isInBackground(false)
                ? 2 : 1;
        com.zalrivo.model.pb.System.UserHeartBeatReq request = com.zalrivo.model.pb.System.UserHeartBeatReq.newBuilder()
                // an empty uid is sent as 0
                .setUid(TextUtils.isEmpty(AppViewModel.Companion.getUserId()) ?
                        0 : Long.parseLong(AppViewModel.Companion.getUserId()))
                .setBackground(status)
                .build();

        new RoomRequest<>()
        .setRequest(request,"zalrivo.system.userheartbeat")
                .setListener((data) ->{
                    Logger.info("dallenia", "heartBeat Success");
                    // Success and failure both post onHeartBeatDone to the main thread, and its
                    // body is empty.
                    MainThreadPoster.post(() -> onHeartBeatDone());
                }).setFailureListener((failureType, message, code, extra) ->{
                    Logger.info("dallenia", "heartBeat Failure " + code);
                    MainThreadPoster.post(() -> onHeartBeatDone());
                })
                .send();
    }

    private static void onHeartBeatDone() {
    }

    public final void updateRetry(boolean start) {
        if (start) {
            // When the user is already logged in, nothing is scheduled.
            if (!IMLoginManager.Companion.getInstance().isLoggedIn()) {
                handler.removeCallbacks(retryTask);
                // Pending retries are removed first, so repeated starts keep a single chain; the
                // first check runs after 5 seconds.
                handler.postDelayed(retryTask, 5 * 1000);
                retryCount = 5;
            }
        } else {
            stopRetryTimer();
        }
    }

    public final void startHeartBeatTimer() {
        Logger.info("dallenia", "heartBeat startHeartBeatTimer");
        handler.removeCallbacks(heartBeatTask);
        handler.postDelayed(heartBeatTask, 1000 * 2);
    }

    private void stopRetryTimer() {
        handler.removeCallbacks(retryTask);
        retryCount = 0;
    }

    public final void reportBackground(boolean isBack) {
        // Without a user ID nothing is sent; a non-numeric ID would make Long.parseLong throw
        // NumberFormatException.
        if(TextUtils.isEmpty(AppViewModel.Companion.getUserId())){
            return;
        }
        int status = isBack ? 2 : 1;
        User.ChangeUserBackgroundReq request =
                User.ChangeUserBackgroundReq.newBuilder()
                .setUid(Long.parseLong(AppViewModel.Companion.getUserId()))
                .setUserBackground(status)
                .build();
        new RoomRequest<>()
        .setRequest(request, "zalrivo.user.background")
                .setListener((data) ->{
                    Logger.info("dallenia", "switchToBackground Success");
                }).setFailureListener((failureType, message, code, extra) ->{
                    Logger.info("dallenia", "switchToBackground Failure " + code);
                })
                .send();
    }
}
