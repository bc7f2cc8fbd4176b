/*
 * Enters a room the signed-in user owns and opens the tools window twice, tapping a row by its
 * label each time. The settings row must start RoomUpdateSettingActivity, and the background row
 * SelectRoomBackgroundActivity, each with the room id in the room_id extra. Between the two it
 * waits for the first window to close, so the second openTools shows a new window. Finally the
 * background page is opened to see that one of its lists appears.
 */
package com.dallenia.chatroom.room2.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.activity.RoomUpdateSettingActivity;
import com.dallenia.chatroom.activity.SelectRoomBackgroundActivity;
import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.star.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.chatroom.anchor.sheet.VoiceRoomFragment;
import backend.Backend;
import backend.RoomApi;

/** The room's owner opens the room's tools from the bottom bar and reaches the room settings and background pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomOwnerBottomWindowTest {

    /** Leaves a room the test left joined, as a user does (the room managers outlive the test). */
    @After
    public void leaveTheRoom() throws Exception {
        RoomHostAccess.leaveIfJoined();
    }

    @Test
    public void ownerReachesSettingsAndBackgroundPages() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(me, "Tools room");
        RoomActivity activity = RoomHostAccess.enter(room);
        VoiceRoomFragment f = (VoiceRoomFragment) activity.roomFragment;
        // Waits for the info bar and the seat area to be laid out before the screenshot.
        assertTrue(Host.waitFor(() -> f.getInfoLayout().getHeight() > 0 && f.micSeatManagerLayout().getHeight() > 0));
        Host.screenshot(activity, "room_owner");

        RoomOwnerBottomWindow window = RoomHostAccess.openTools(f);
        RoomHostAccess.tapRow(window.mBinding.middleRecycler, activity.getString(R.string.voiceroom_setting_enter_button));
        Intent settings = RoomHostAccess.started(RoomUpdateSettingActivity.class);
        // 0 is the default for a missing extra, so this fails if the id was not passed.
        assertEquals(room.roomId, settings.getLongExtra("room_id", 0));
        // Choosing a row must also close the tools window.
        assertTrue(Host.waitFor(() -> !window.isShowing()));

        RoomOwnerBottomWindow again = RoomHostAccess.openTools(f);
        Host.screenshot(again.getContentView().getRootView(), "room_tools_window");
        RoomHostAccess.tapRow(again.mBinding.middleRecycler, activity.getString(R.string.room_manager_bg));
        Intent background = RoomHostAccess.started(SelectRoomBackgroundActivity.class);
        assertEquals(room.roomId, background.getLongExtra("room_id", 0));
        SelectRoomBackgroundActivity page = Host.open(SelectRoomBackgroundActivity.class, background);
        // Either list of backgrounds, free or paid, counts as the page having loaded.
        assertTrue(Host.waitFor(() -> page.findViewById(R.id.rv_free) != null || page.findViewById(R.id.rv_paid) != null));
    }
}
