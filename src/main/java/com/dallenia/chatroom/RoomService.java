/*
 * Runs a foreground service that keeps a room alive while the user is in it, and shows an ongoing
 * notification naming the room. Callers go through start, which packs the room id, name and info
 * into an intent. onStartCommand stores them and builds the notification, using a channel on
 * Android O and later and a plain builder before that. The room id and info sit in static fields,
 * so the nested RoomServiceIntent receiver, fired when the notification is tapped, can reopen that
 * room without a service instance. A stop action removes the notification and ends the service.
 */
package com.dallenia.chatroom;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.zalrivo.model.pb.Room;
import com.dallenia.chatroomsignal.router.EnterRoomSource;

import app.router.AppRouter;

/**
 * @Description: 房间前台服务必须有通知
 */
public class RoomService extends Service {
    public int notificationMode = 1;
    public String roomName;
    /**
     * Static so the notification's broadcast receiver can read it. It holds 0 before any start,
     * and -1 when the start intent carried no room id.
     */
    public static long roomId;
    /**
     * Static for the same reason as roomId, and null until the first start action arrives.
     */
    public static Room.RoomInfo roomInfo;
    public static long getRoomId() {
        return roomId;
    }

    public static Room.RoomInfo getRoomInfo() {
        return roomInfo;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("RoomService is not implements");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    // All three fields are overwritten on every start action, so a later start
                    // with another room moves both the notification text and the tap target to
                    // that room.
                    case "ACTION_START_FOREGROUND_SERVICE":
                        roomName = intent.getStringExtra("room_name");
                        roomId = intent.getLongExtra("room_id", -1L);
                        roomInfo =(Room.RoomInfo) intent.getSerializableExtra("room_info");
                        // With an empty or missing name no foreground notification is posted,
                        // though the id and info are still stored.
                        if (!TextUtils.isEmpty(roomName)) {
                            startForegroundNotification();
                        }
                        break;
                    case "ACTION_STOP_FOREGROUND_SERVICE":
                        stopForegroundService();
                        break;
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Creates or refreshes the channel, then posts the notification under id 1 and promotes the
     * service with the same id, so the two calls show a single notification rather than two. It is
     * called only on Android O and later, where NotificationChannel exists.
     */
    public final void createChannelNotification(String channelId, String channelName) {
        // Tapping the notification sends a broadcast to RoomServiceIntent. FLAG_IMMUTABLE is
        // required for pending intents when targeting Android 12, and FLAG_UPDATE_CURRENT keeps
        // one pending intent for request code 1001.
        PendingIntent intent = PendingIntent.getBroadcast(this, 1001, new Intent(this, RoomServiceIntent.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Default importance, with lights, vibration and sound all turned off, keeps the ongoing
        // notification silent.
        NotificationChannel channel = new NotificationChannel(channelId, channelName,
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.setLightColor(Color.BLUE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setSound(null,null);
        NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
        Bitmap icon = BitmapFactory.decodeResource(getResources(), com.dallenia.star.common.res.R.mipmap.ic_launcher);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        // Priority 1 is the value of NotificationCompat.PRIORITY_HIGH; on O and later the channel
        // importance decides instead.
        Notification notification = builder.setOngoing(true)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(Color.parseColor("#FBFFEC"))
                .setLargeIcon(icon)
                .setContentTitle(getString(R.string.room_service_name))
                .setContentText(getString(R.string.room_service_content, roomName))
                .setPriority(1)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setContentIntent(intent)
                .build();

        NotificationManagerCompat.from(this).notify(1, builder.build());
        startForeground(1, notification);
    }

    public void startForegroundNotification() {

        // Channels exist only from Android O, so older releases build the notification without
        // one, using the same request code 1001 and notification id 1 as the O path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "room_service";
            String channelName = "Room Background Service";
            createChannelNotification(channelId, channelName);
        } else {
            PendingIntent intent = PendingIntent.getBroadcast(this, 1001, new Intent(this, RoomServiceIntent.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder notification = new NotificationCompat.Builder(this);
            notification.setContentTitle(getString(R.string.room_service_name));
            notification.setContentText(getString(R.string.room_service_content, roomName));
            notification.setWhen(System.currentTimeMillis());
            notification.setSmallIcon(R.drawable.ic_notification);
            notification.setColor(Color.parseColor("#FBFFEC"));
            notification.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), com.dallenia.star.common.res.R.mipmap.ic_launcher));
            notification.setPriority(Notification.PRIORITY_MAX); //设置通知的优先级
            notification.setContentIntent(intent);
            notification.setSound(null);
            startForeground(1, notification.build());
        }
    }

    /**
     * Does nothing when either argument is null; otherwise it sends the start action, which
     * onStartCommand unpacks under the same extra keys.
     */
    public static void start(Context context, Room.RoomInfo roomInfo) {
        if (context != null && roomInfo != null)  {
            Intent intent = new Intent(context, RoomService.class);
            intent.setAction("ACTION_START_FOREGROUND_SERVICE");
            intent.putExtra("room_id", roomInfo.getRoomId());
            intent.putExtra("room_name", roomInfo.getName());
            intent.putExtra("room_info", roomInfo);
            context.startService(intent);
        }
    }

    /** The room's name changed: the running service's notification shows the new one. */
    public static void updateNotification(Context context, Room.RoomInfo roomInfo) {
        // Reuses the start action: onStartCommand overwrites the stored room and rebuilds the
        // notification under id 1, replacing the one shown.
        start(context, roomInfo);
    }

    /**
     * stopForeground(true) removes the notification before stopSelf ends the service.
     */
    public final void stopForegroundService() {
        stopForeground(true);
        stopSelf();
    }

    /**
     * Registered as the notification's tap target. It reads the static room id and info, so before
     * any start it passes 0 and null.
     */
    public static class RoomServiceIntent extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Opens the room through the router and marks the entry source as a push.
            AppRouter.openRoomDefault(
                    "/chatmoduler/enterRoom",
                    getRoomId(),
                    getRoomInfo(), 0L, -1L, EnterRoomSource.PUSH, 0L);
        }
    }
}
