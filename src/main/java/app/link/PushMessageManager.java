/*
 * Routes pushed packets to the current activity, to LiveData kept per command, and to registered
 * listeners. For six notification-style commands, dispatch records an apppush_receive stat and
 * then hands the packet to the foreground activity if that activity is a PacketReceiver outside
 * the ignored list, stopping there. Task-finish and hall-invite packets that find no such activity
 * are queued so redispatchPending can retry them. Packets not taken by an activity are posted to
 * their command's LiveData on the main thread and passed to each listener.
 */
package app.link;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.collection.ArrayMap;

import com.zalrivo.model.pb.PushMsg;
import com.common.data.AppViewModel;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroomsignal.link.PacketData;
import com.dallenia.chatroomsignal.utils.AppActivityManager;
import com.dallenia.stat.StatEntity;

import app.context.Logger;
import app.chatroom.signal.receive.PacketReceiver;
import app.stat2.StatManager;
import app.util.MainThreadPoster;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushMessageManager {

    public interface MessageListener {
        void onMessageDispatch(PacketData packetData);
    }

    /**
     * Matched against the activity's simple class name, so a same-named class in any package is
     * also skipped.
     */
    public static final List<String> IGNORED_ACTIVITIES = Arrays.asList("ChatHalfActivity", "HalfTaskActivity",
            "GoogleBillingActivity", "ProxyBillingActivity", "ShareRoomHalfActivity", "SplashActivity");

    public final Map<String, MutableLiveData<PacketData>> liveDataByCommand = new ArrayMap<>();
    /**
     * register takes out and delivers the packet stored here for its command.
     */
    public final Map<String, PacketData> pendingPackets = new ArrayMap<>();
    /**
     * Copy-on-write, so listeners may add or remove themselves while dispatch iterates.
     */
    public final List<MessageListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Holds task-finish and hall-invite packets that no activity took; redispatchPending retries
     * only the newest.
     */
    public final Deque<PacketData> pendingTaskPackets = new ArrayDeque<>();

    public PushMessageManager() {
    }

    public static PushMessageManager getInstance() {
        return PushManagerHolder.getInstance();
    }

    public void dispatch(PacketData packetData) {
        Log.d("PushMessageManger", String.format("dispatch : command = %s", packetData.getCommand())); //得到Push指令
        String command = packetData.mCommand;
        if (TextUtils.equals(PushMsg.PushCmd.USER_MATCH_REQUEST.name(), command) || TextUtils.equals(PushMsg.PushCmd.FOLLOW_PUSH.name(), command)
                || TextUtils.equals(PushMsg.PushCmd.TASK_FINISH_MESSAGE.name(), command)|| TextUtils.equals(PushMsg.PushCmd.PUSH_TITLE_CONTENT_MESSAGE.name(), command)
                ||TextUtils.equals(PushMsg.PushCmd.HALL_ROOM_INVITE.name(), command)|| TextUtils.equals("notify_ludo_invite", command)
        ) {
            // For USER_MATCH_REQUEST and notify_ludo_invite no branch below runs, so type and
            // subject stay empty.
            String type = "";
            String suserType="";
            Activity currentActivity = AppActivityManager.getInstance().getCurrentActivity();
            try {
                if (TextUtils.equals(PushMsg.PushCmd.FOLLOW_PUSH.name(), command)){//signal follow
                    // type is set before parsing, so if the payload fails to parse, the stat still
                    // records follow with an empty subject; the task branch behaves the same way.
                    type = "follow";
                    PushMsg.FollowPushMessage followPushMessage = PushMsg.FollowPushMessage.parseFrom(packetData.getData());
                    if (followPushMessage != null){
                        suserType = String.valueOf(followPushMessage.getUid());
                    }
                }else if (TextUtils.equals(PushMsg.PushCmd.TASK_FINISH_MESSAGE.name(), command)){
                    type = "task";
                    PushMsg.TaskFinishMessage taskFinishMessage = PushMsg.TaskFinishMessage.parseFrom(packetData.getData());
                    if (taskFinishMessage != null){
                        // For task pushes the subject is the current user's id, not a field of the
                        // message.
                        suserType = AppViewModel.Companion.getUserId();
                    }
                }else if (TextUtils.equals(PushMsg.PushCmd.PUSH_TITLE_CONTENT_MESSAGE.name(),command)){
                        PushMsg.PushTitleContentMessage pushTitleContent = PushMsg.PushTitleContentMessage.parseFrom(packetData.getData());
                    if (pushTitleContent != null){
                        type = pushTitleContent.getLabel();
                        suserType = pushTitleContent.getRefer();
                    }

                }else  if (TextUtils.equals(PushMsg.PushCmd.HALL_ROOM_INVITE.name(),command)){
                    PushMsg.HallRoomInviteMessage hallRoomInviteMessage=PushMsg.HallRoomInviteMessage.parseFrom(packetData.getData());
                   type = "ssc_invite";
                    suserType=String.valueOf(hallRoomInviteMessage.getStreamerUid());
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
            // notify_ludo_invite skips the stat but still takes the delivery path below.
            if (!TextUtils.equals("notify_ludo_invite", command)){
                String activityName = currentActivity != null ? currentActivity.getClass().getSimpleName() : "";
                StatManager.INSTANCE.trackEvent("apppush_receive",new StatEntity(activityName,type,suserType));
            }

            if (currentActivity instanceof PacketReceiver && !IGNORED_ACTIVITIES.contains(currentActivity.getClass().getSimpleName())) {
                ((PacketReceiver) currentActivity).receive(packetData);
                // Drops the packet from the retry queue in case this was a redispatch; it has no
                // effect on a packet that was never queued.
                pendingTaskPackets.remove(packetData);
                // Returning here means LiveData and listeners never see a packet the activity
                // took.
                return;
            } else if (TextUtils.equals(PushMsg.PushCmd.TASK_FINISH_MESSAGE.name(), command)||TextUtils.equals(PushMsg.PushCmd.HALL_ROOM_INVITE.name(),command)) {
                // The contains check keeps a redispatched packet from being queued twice.
                if (!pendingTaskPackets.contains(packetData)) {
                    pendingTaskPackets.add(packetData);
                    Logger.d("PushMessageManger",String.valueOf(pendingTaskPackets.size()));
                }
            }
        }
        LiveData<PacketData> liveData = liveDataByCommand.get(command);
        if (liveData instanceof MutableLiveData) {
            PacketData pendingPacket = packetData;
            MutableLiveData<PacketData> mutableLiveData = (MutableLiveData<PacketData>) liveData;
            // setValue must run on the main thread, so it is posted there; an observer that is
            // inactive sees only the newest value once it becomes active.
            MainThreadPoster.post(() -> mutableLiveData.setValue(pendingPacket));
        }
        for (MessageListener listener : listeners) {
            if (listener != null) {
                listener.onMessageDispatch(packetData);
            }
        }
    }

    /**
     * Retries only the newest queued packet, through the full dispatch path, so the stat is
     * recorded again. Example: with the queue [A, B], B is dispatched; if an activity now takes
     * it, the queue becomes [A] and the next call retries A, otherwise B stays last and is retried
     * again.
     */
    public void redispatchPending() {
        if (!pendingTaskPackets.isEmpty()) {
            PacketData packetData = pendingTaskPackets.getLast();
            dispatch(packetData);
        }
    }

    /**
     * Returns the same LiveData to every caller for one command, so all observers share its latest
     * value.
     */
    public LiveData<PacketData> register(String command) {
        Log.d("PushMessageManger", String.format("register : command = %s", command));
        MutableLiveData<PacketData> result = liveDataByCommand.get(command);
        if (result == null) {
            result = new MutableLiveData<>();
            liveDataByCommand.put(command, result);
        } else {
            Log.d("PushMessageManger", String.format("register : value = %s", result.getValue()));
        }
        // A stored packet is removed as it is delivered, so only the first register after it
        // arrives gets it.
        PacketData pendingPacket = pendingPackets.remove(command);
        if (pendingPacket != null) {
            //主线程执行
            MutableLiveData<PacketData> mutableLiveData = result;
            MainThreadPoster.post(() -> mutableLiveData.setValue(pendingPacket));
        }
        return result;
    }

    /**
     * Null is ignored; adding the same listener twice makes it receive each packet twice.
     */
    public void addListener(MessageListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    public void removeListener(MessageListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    public static class PushManagerHolder {
        public static final PushMessageManager INSTANCE = new PushMessageManager();

        public static PushMessageManager getInstance() {
            return INSTANCE;
        }
    }
}
