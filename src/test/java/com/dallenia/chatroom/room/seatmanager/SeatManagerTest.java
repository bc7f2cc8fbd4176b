package com.dallenia.chatroom.room.seatmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.star.Host;
import com.zalrivo.model.pb.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chatroom.anchor.sheet.VoiceRoomFragment;
import backend.Backend;
import backend.RoomApi;

/**
 * The room's owner takes a seat from the seat's menu; a seat taken or locked by the time
 * the menu's "join" is pressed is refused as the server answers, and the user stays off it.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatManagerTest {

    /** Leaves a room the test left joined, as a user does (the room managers outlive the test). */
    @After
    public void leaveTheRoom() throws Exception {
        RoomHostAccess.leaveIfJoined();
    }

    @Test
    public void aFreeSeatIsTakenAndATakenOrLockedOneIsRefused() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        RoomApi api = RoomApi.of(backend);
        Backend.User singer = Host.user(backend, "singer", "pw", "Singer");
        RoomApi.RoomState room = api.addRoom(me, "Seats");
        RoomActivity activity = RoomHostAccess.enter(room);
        NewMicSeatManagerLayout seats = ((VoiceRoomFragment) activity.roomFragment).micSeatManagerLayout();
        assertTrue(Host.waitFor(RoomUserStatus.INSTANCE::isManager));
        long uid = Long.parseLong(me.userId);

        // seat 2 is taken by another user while its menu is open
        join(seats, 2, () -> api.putOnSeat(room, singer, 2));
        // seat 3 is locked while its menu is open
        join(seats, 3, () -> room.seats[3].setSeatState(Constant.SeatState.LOCKED));
        Host.idle(500);
        assertEquals(-1, room.members.get(uid).position);
        assertEquals(Constant.SeatState.LOCKED, room.seats[3].getSeatState());

        join(seats, 5, () -> { });
        assertTrue(Host.waitFor(() -> room.members.get(uid).position == 5));
        assertEquals(Constant.SeatState.BUSY, room.seats[5].getSeatState());
    }

    /** Taps the idle seat, lets meanwhile happen on the server, then presses the menu's join. */
    private static void join(NewMicSeatManagerLayout seats, int position, Runnable meanwhile) throws Exception {
        // a user's pause first: the seats share one click guard of 500 ms (ClickGuard)
        com.dallenia.star.Taps.tap(seats.getItemByPosition(position).getSeatLayout());
        assertTrue(Host.waitFor(() -> seats.invitePopWindow != null && seats.invitePopWindow.isShowing()));
        View join = seats.invitePopWindow.getContentView().findViewById(R.id.apply_tv);
        assertEquals(View.VISIBLE, join.getVisibility());
        meanwhile.run();
        join.performClick();
        Host.idle(300);
    }
}
