package app.chatroom.anchor.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.star.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.RoomApi;

/** The owner opens the seat income counter from the room menu, the seats show it, closing it clears it. */
@RunWith(RobolectricTestRunner.class)
public class SeatIncomeTest {

    /** Leaves a room the test left joined, as a user does (the room managers outlive the test). */
    @After
    public void leaveTheRoom() throws Exception {
        RoomHostAccess.leaveIfJoined();
    }

    @Test
    public void ownerOpensIncomeSeatsShowItClosingClearsIt() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        Backend.User guest = Host.user(backend, "incomeGuest", "pw", "Guest");
        RoomApi rooms = RoomApi.of(backend);
        RoomApi.RoomState room = rooms.addRoom(me, "Income room");
        rooms.putOnSeat(room, me, 0);
        rooms.putOnSeat(room, guest, 1);
        VoiceRoomFragment f = (VoiceRoomFragment) RoomHostAccess.enter(room).roomFragment;
        TextView income = f.micSeatManagerLayout().getItems().get(1).getDataBind().attractionText;
        assertNotEquals(View.VISIBLE, income.getVisibility());

        // the room menu's "open income"
        f.roomInfoCallback.showClosePop(f.getInfoLayout());
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.room_settings_open_income).performClick();
        assertTrue(Host.waitFor(() -> income.getVisibility() == View.VISIBLE && f.isIncomeOpened()));
        assertEquals("0", income.getText().toString());

        // closing asks first, then the server clears the counter and the seats drop it
        f.roomInfoCallback.showClosePop(f.getInfoLayout());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.room_settings_open_income).performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.btnPositive).performClick();
        assertTrue(Host.waitFor(() -> income.getVisibility() != View.VISIBLE && !f.isIncomeOpened()));
        assertTrue(!room.seats[1].getRoomUserStatus().hasAttraction());
    }
}
