/*
 * Signs in, has another user own a room, enters it and taps the minimise menu item with overlay
 * drawing allowed. It then checks that the room page finishes while FloatRoomManager reports a
 * floating room. The user stays in the chat room's members, the RTC channel holds one entry, and
 * the floating view lays out its close button. Tapping that close button must take the user out of
 * the server room, the chat room and the RTC channel, and clear the floating state. The @After
 * step leaves any room still joined, so a failed assertion does not carry a joined room into the
 * next test.
 */
package app.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.star.Host;
import com.dallenia.star.Taps;
import com.netease.nimlib.sdk.chatroom.ChatRoomCore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import backend.Backend;
import backend.RoomApi;
import io.agora.rtc.RtcEngine;

/** Minimising a room to the floating window keeps it joined; closing the window leaves the room. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FloatRoomTest {

    /** Leaves a room the test left joined, as a user does (the room managers outlive the test). */
    @After
    public void leaveTheRoom() throws Exception {
        RoomHostAccess.leaveIfJoined();
    }

    @Test
    public void minimiseKeepsTheRoomAndCloseLeavesIt() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        Backend.User owner = Host.user(backend, "owner7", "pw", "Owner");
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(owner, "Night radio");
        String conference = String.valueOf(room.conferenceId);
        RoomActivity activity = RoomHostAccess.enter(room);
        // Overlay drawing is allowed before the minimise tap, since the floating window is drawn
        // over other screens.
        ShadowSettings.setCanDrawOverlays(true);

        RoomHostAccess.tapMenu(activity, com.dallenia.chatroom.R.id.room_settings_minimize);
        // Minimising finishes the room page instead of leaving the room; the checks below prove
        // the membership survives.
        assertTrue(Host.waitFor(activity::isFinishing));
        FloatRoomManager floating = FloatRoomManager.getInstance();
        assertTrue(floating.isRoomFloat());
        assertTrue(ChatRoomCore.members(conference).contains(me.yunXinAccount));
        // A single entry in the conference's RTC channel shows the minimised room still holds its
        // one audio connection.
        assertEquals(1, RtcEngine.channel(conference).size());
        // Waits for the view to be on screen and for the close button to have a non-zero width, so
        // the screenshot and the later tap both hit a laid-out button.
        assertTrue(Host.waitFor(() -> floating.floatView.isShown() && floating.floatView.closeButton.getWidth() > 0));
        Host.screenshot(floating.floatView, "float_room");

        Taps.tap(floating.floatView.closeButton);
        // The server room keys its members by numeric user id, so the string id is parsed.
        long uid = Long.parseLong(me.userId);
        // Leaving runs asynchronously after the tap, so the test waits for the server-side
        // membership to drop before checking the other services.
        assertTrue(Host.waitFor(() -> !room.members.containsKey(uid)));
        assertFalse(ChatRoomCore.members(conference).contains(me.yunXinAccount));
        assertTrue(RtcEngine.channel(conference).isEmpty());
        assertFalse(floating.isRoomFloat());
    }
}
