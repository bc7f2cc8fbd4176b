/*
 * Checks that a room owner can kick a seated guest out through the user card. The path is: tap the
 * guest's seat, tap the gift panel's profile entry, tap the card's raise button, then confirm in
 * the popup. The guest sits on seat 3 of the owner's room in the backend, and the final asserts
 * read that backend room state. On the way it checks that the card shows the guest's id with
 * enough contrast against the card's border colour.
 */
package com.dallenia.chatroom.room.view.popview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.seatmanager.NewMicSeatManagerLayout;
import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.star.Host;
import com.dallenia.star.baselib.ui.view.UidTextView;
import com.dallenia.star.Taps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.chatroom.anchor.sheet.VoiceRoomFragment;
import backend.Backend;
import backend.RoomApi;

/** The room's owner opens a seated user's card (its seat, then the gift panel's profile entry) and kicks the user out of the room. */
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
        // Seat index 3 here is the same position the test taps below.
        api.putOnSeat(room, guest, 3);
        // The backend room keys members and settings by the numeric id, while the user record
        // holds it as a string.
        long guestId = Long.parseLong(guest.userId);
        RoomActivity activity = RoomHostAccess.enter(room);
        VoiceRoomFragment fragment = (VoiceRoomFragment) activity.roomFragment;
        // Manager status reaches RoomUserStatus asynchronously, so the test waits for it before
        // acting as the owner.
        assertTrue(Host.waitFor(RoomUserStatus.INSTANCE::isManager));

        // the guest's seat
        NewMicSeatManagerLayout seats = fragment.micSeatManagerLayout();
        assertTrue(Host.waitFor(() -> seats.getItemByPosition(3).getSeatLayout().isShown()));
        Taps.tap(seats.getItemByPosition(3).getSeatLayout());
        // it opens the gift panel for the guest, whose profile entry opens the card
        assertTrue(Host.waitFor(() -> fragment.giftPopWindow != null && fragment.giftPopWindow.userProfileClick.isShown()));
        Taps.tap(fragment.giftPopWindow.userProfileClick);
        // A one-element array lets the wait's lambda keep the fragment it finds, since a lambda
        // can only capture effectively final locals.
        UserCardDialog[] card = new UserCardDialog[1];
        // The card counts as loaded once the fragment tagged "UserCardDialog" has a view and its
        // raised-room layout is VISIBLE.
        assertTrue(Host.waitFor(() -> (card[0] = (UserCardDialog) activity.getSupportFragmentManager().findFragmentByTag("UserCardDialog")) != null
                && card[0].getView() != null && card[0].getView().findViewById(R.id.layoutRaisedRoom).getVisibility() == View.VISIBLE));
        Host.screenshot(card[0].getDialog().getWindow().getDecorView(), "user_card");
        // The id under the name reads on the card
        TextView uid = card[0].getView().<UidTextView>findViewById(R.id.tv_uid).getMBinding().tvUid;
        // For a guest id of 42 the expected text is "ID: 42"; contentEquals compares it with the
        // CharSequence the view holds.
        assertTrue(Host.waitFor(() -> ("ID: " + guestId).contentEquals(uid.getText())));
        // 4.5 is the WCAG AA minimum contrast ratio for normal text, measured between the id's
        // text colour and the border view's colour.
        assertTrue(ColorUtils.calculateContrast(uid.getCurrentTextColor(), Host.colour(card[0].getView().findViewById(R.id.v_default_border))) >= 4.5);
        Taps.tap(card[0].getView().findViewById(R.id.raise_tv));
        // The confirmation is read as the last popup window the shadow application recorded, so no
        // other popup may open after the tap.
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.btnPositive).performClick();

        // The kick reaches the backend asynchronously after the confirm click, so membership is
        // polled rather than read once.
        assertTrue(Host.waitFor(() -> !room.members.containsKey(guestId)));
        assertTrue(room.settings.get(guestId).hasKickout());
    }
}
