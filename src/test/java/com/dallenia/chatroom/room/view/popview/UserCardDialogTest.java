package com.dallenia.chatroom.room.view.popview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.star.Host;
import com.dallenia.star.Taps;
import com.zalrivo.model.pb.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.chatroom.anchor.sheet.VoiceRoomFragment;
import backend.Backend;
import backend.RoomApi;

/** Job 23: the room's owner opens a seated user's card from the online list and kicks the user out of the room. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserCardDialogTest {

    /** Leaves a room the test left joined, as a user does (the room managers outlive the test). */
    @After
    public void leaveTheRoom() throws Exception {
        RoomHostAccess.leaveIfJoined();
    }

    @Test
    public void ownerKicksAUserOutFromTheUserCard() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        Backend.User guest = Host.user(backend, "guest6", "pw", "Guest");
        RoomApi api = RoomApi.of(backend);
        RoomApi.RoomState room = api.addRoom(me, "Mine");
        api.putOnSeat(room, guest, 3);
        long guestId = Long.parseLong(guest.userId);
        RoomActivity activity = RoomHostAccess.enter(room);
        VoiceRoomFragment fragment = (VoiceRoomFragment) activity.roomFragment;
        assertTrue(Host.waitFor(RoomUserStatus.INSTANCE::isManager));

        // as the online list's row click does
        fragment.showUserPopWindow(User.UserInfo.newBuilder().setUid(guestId).setImId(guest.yunXinAccount).build(), false, "");
        UserCardDialog[] card = new UserCardDialog[1];
        assertTrue(Host.waitFor(() -> (card[0] = (UserCardDialog) activity.getSupportFragmentManager().findFragmentByTag("UserCardDialog")) != null
                && card[0].getView() != null && card[0].getView().findViewById(R.id.layoutRaisedRoom).getVisibility() == View.VISIBLE));
        Host.screenshot(card[0].getDialog().getWindow().getDecorView(), "user_card");
        Taps.tap(card[0].getView().findViewById(R.id.raise_tv));
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.btnPositive).performClick();

        assertTrue(Host.waitFor(() -> !room.members.containsKey(guestId)));
        assertTrue(room.settings.get(guestId).hasKickout());
    }
}
