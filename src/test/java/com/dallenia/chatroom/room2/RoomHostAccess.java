package com.dallenia.chatroom.room2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.dallenia.chatroomsignal.router.EnterRoomSource;
import com.dallenia.star.Host;
import com.dallenia.star.SignedIn;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;

import org.robolectric.RuntimeEnvironment;

import app.chatroom.anchor.sheet.VoiceRoomFragment;
import com.dallenia.imlib.IMAssistant;
import com.dallenia.imlib.login.IMLoginManager;
import app.router.AppRouter;
import backend.Backend;
import backend.RoomApi;

/** The room tests' way in: the demo user's home shell with its IM login, then a room entered through AppRouter. */
public final class RoomHostAccess {
    private RoomHostAccess() {
    }

    private static Backend backend;

    public static Backend.User signIn(Backend b) throws Exception {
        backend = b;
        Backend.User u = backend.findUser(Host.ACCOUNT);
        SignedIn.home(backend, Host.ACCOUNT);
        IMAssistant.INSTANCE.saveYxCredentials(u.yunXinAccount, u.yunXinToken);
        // a start's IM client is signed out (the stand-in's status outlives earlier test classes)
        NIMClient.getService(AuthService.class).logout();
        IMLoginManager.Companion.getInstance().autoLogin();
        assertTrue(Host.waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED));
        return u;
    }

    /** Enters the room as its list does (AppRouter, with the audio permissions granted) and waits for the join. */
    public static RoomActivity enter(RoomApi.RoomState room) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_CONNECT);
        AppRouter.enterRoomBySource(String.valueOf(room.roomId), EnterRoomSource.ROOM_LIST);
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].hasExtra("roomId")));
        RoomActivity activity = Host.open(RoomActivity.class, next[0]);
        boolean joined = Host.waitFor(() -> activity.roomFragment instanceof VoiceRoomFragment && activity.joinCompleted);
        assertTrue("fragment=" + activity.roomFragment + " joined=" + activity.joinCompleted + " finishing=" + activity.isFinishing()
                + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " calls=" + backend.calls, joined);
        return activity;
    }
}
