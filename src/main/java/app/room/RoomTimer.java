/*
 * Sends a stay-time statistic every 30 seconds while a room is entered. enterRoom stores the room
 * id, mode flag, source and play type in static fields and arms a handler on the main looper. Each
 * tick reports those fields through uploadInfo and then schedules the next tick. leaveRoom stops
 * the loop only when its id and mode match the stored ones.
 */
package app.room;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.context.Logger;
import app.stat2.StatManager;
import app.util.RoomStatusUtils;

import com.zalrivo.model.pb.Constant;
import com.dallenia.stat.StatEntity;

public final class RoomTimer {
    public static final RoomTimer INSTANCE = new RoomTimer();
    /**
     * Bound to the main looper, so every tick and its read of the static fields runs on the main
     * thread.
     */
    public static final TimerHandler handler = new TimerHandler(Looper.getMainLooper());
    /**
     * Holds -1 until the first enterRoom call.
     */
    public static long roomId = -1;
    public static boolean maxMode = true;
    public static String roomFrom = "";
    public static Constant.RoomPlayType playType = Constant.RoomPlayType.ROOM_TYPE_8MIC;

    public static final class TimerHandler extends Handler {
        TimerHandler(Looper looper) {
            super(looper);
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                // Pending copies are removed before posting again, so at most one tick is ever
                // queued. Each tick fires 30000 ms, that is 30 seconds, after the previous one.
                removeMessages(1000);
                RoomTimer.tick(RoomTimer.INSTANCE);
                sendEmptyMessageDelayed(1000, 30000);
            }
        }
    }

    public static final void tick(RoomTimer roomTimer) {
        roomTimer.uploadInfo();
    }

    /**
     * Restarts the 30-second countdown from this moment. Entering again replaces the tracked room,
     * so a later leaveRoom for the earlier room no longer matches.
     */
    public final void enterRoom(long id, boolean isFloat, String from, Constant.RoomPlayType playType) {
        Logger.info("RoomTimer", "enterRoom, roomId = " + id + ", max = " + isFloat + ", this.id = " + roomId + ", this.max = " + maxMode);
        roomId = id;
        maxMode = isFloat;
        roomFrom = from;
        RoomTimer.playType = playType;
        TimerHandler timerHandler = handler;
        timerHandler.removeMessages(1000);
        timerHandler.sendEmptyMessageDelayed(1000, 30000);
    }

    public final void leaveRoom(long id, boolean isFloat) {
        Logger.info("RoomTimer", "leaveRoom, roomId = " + id + ", max = " + isFloat + ", this.id = " + roomId + ", this.max = " + maxMode);
        // The XOR is true when isFloat and maxMode differ. A leave for the other mode is therefore
        // ignored, just like a leave for another room id, and the timer keeps running.
        if (isFloat ^ maxMode) {
            return;
        }
        if (id != roomId) {
            return;
        }
        handler.removeMessages(1000);
    }

    public final void uploadInfo() {
        Logger.info("RoomTimer", "uploadInfo, id = " + roomId + ", max = " + maxMode);
        // The mode is reported as "max" or "mini", and the room id is sent as a decimal string.
        // For example, roomId 42 with maxMode false sends "42" and "mini".
        String modeName = maxMode ? "max" : "mini";

        StatManager statManager = StatManager.instance;
        String valueOf = String.valueOf(roomId);
        String from = roomFrom;
        String playTypeName = RoomStatusUtils.getPlayTypeName(playType);
        statManager.trackEvent("voiceroom_staytime", new StatEntity(null, valueOf, from, null, modeName, null, null, null, playTypeName, 233, null));
        FloatRoomManager.getInstance().reportFirstTime("fb_voiceroom_staytime");
    }
}
