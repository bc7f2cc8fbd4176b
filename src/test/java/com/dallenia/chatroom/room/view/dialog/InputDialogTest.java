/*
 * Tests the room's input dialog by entering a room owned by another user, opening the dialog from
 * the room fragment's action views and tapping its send button. Results are read from two sides:
 * the request paths the test backend records in backend.calls, and what the fragment's message
 * layout holds and draws. The horn test also seeds and rereads the user's horn counts in
 * RoomApi.horns. The emoji test recreates the activity and finds the dialog again by its tag.
 */
package com.dallenia.chatroom.room.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.chatroomgift.component.player.HornPlayer;
import com.dallenia.chatroomsignal.model.room.RoomMessage;
import com.dallenia.star.Host;
import com.dallenia.star.Taps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.chatroom.anchor.sheet.VoiceRoomFragment;
import backend.Backend;
import backend.RoomApi;

/** Chatting in a room from its input dialog; a blank message is not sent; a horn plays as a marquee. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InputDialogTest {

    /** Leaves a room the test left joined, as a user does (the room managers outlive the test). */
    @After
    public void leaveTheRoom() throws Exception {
        RoomHostAccess.leaveIfJoined();
    }

    @Test
    public void textReachesTheRoomAndBlankIsNotSent() throws Exception {
        Backend backend = Host.backend();
        RoomHostAccess.signIn(backend);
        Backend.User owner = Host.user(backend, "owner3", "pw", "Owner");
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(owner, "Chat room");
        RoomActivity activity = RoomHostAccess.enter(room);
        VoiceRoomFragment fragment = (VoiceRoomFragment) activity.roomFragment;

        // fragment.inputDialog is set some time after entering, so the wait comes before the tap
        // on the first action view that opens it.
        assertTrue(Host.waitFor(() -> fragment.inputDialog != null));
        Taps.tap(fragment.getFirstActionView());
        assertTrue(Host.waitFor(() -> fragment.inputDialog.getView() != null));
        EditText input = fragment.inputDialog.getView().findViewById(R.id.room_et);
        // Only spaces: the send must be dropped as blank, not sent as whitespace.
        input.setText("   ");
        Host.screenshot(fragment.inputDialog.getDialog().getWindow().getDecorView(), "room_input");
        Taps.tap(fragment.inputDialog.getView().findViewById(R.id.room_send_btn));
        // A fixed pause is used instead of a wait because the check is for something not
        // happening: after 300 ms, no send-message call may have been recorded.
        Host.idle(300);
        assertFalse(backend.calls.contains("client/zalrivo/room/sendmessage"));

        input.setText("hello room");
        Taps.tap(fragment.inputDialog.getView().findViewById(R.id.room_send_btn));
        // Two checks follow the send. shows looks at the message data and rowShows at the laid-out
        // row, so the text must be both stored and drawn.
        assertTrue(Host.waitFor(() -> backend.calls.contains("client/zalrivo/room/sendmessage")));
        assertTrue(Host.waitFor(() -> shows(fragment, "hello room")));
        assertTrue(Host.waitFor(() -> rowShows(fragment, "hello room")));
    }

    @Test
    public void regionHornUsesOneHornAndPlaysAsAMarquee() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        RoomApi api = RoomApi.of(backend);
        long uid = Long.parseLong(me.userId);
        // Seeds this user's horns as {1, 0}; at the end the first count is expected to have
        // dropped from 1 to 0 after one region horn is spent.
        api.horns.put(uid, new int[] {1, 0});
        Backend.User owner = Host.user(backend, "owner3", "pw", "Owner");
        RoomActivity activity = RoomHostAccess.enter(api.addRoom(owner, "Horn room"));
        VoiceRoomFragment fragment = (VoiceRoomFragment) activity.roomFragment;

        // The dialog comes 500 ms after the room, and the horns it shows come with each refresh of them.
        assertTrue(Host.waitFor(() -> fragment.inputDialog != null));
        // refreshHornInfo is called directly so the dialog gets the horn counts now, and the wait
        // below confirms they arrived before the dialog is opened.
        fragment.refreshHornInfo();
        assertTrue(Host.waitFor(() -> fragment.inputDialog.getUserHornInfo() != null));
        Taps.tap(fragment.getFirstActionView());
        assertTrue(Host.waitFor(() -> fragment.inputDialog.getView() != null));
        View dialog = fragment.inputDialog.getView();
        // The trumpet icon switches the dialog to horn mode, then llRegion picks the region horn;
        // the pauses let each switch settle before the text is typed.
        Taps.tap(dialog.findViewById(R.id.ivTrumpet));
        Host.idle(300);
        Taps.tap(dialog.findViewById(R.id.llRegion));
        Host.idle(300);
        ((EditText) dialog.findViewById(R.id.room_et)).setText("hear me");
        Taps.tap(dialog.findViewById(R.id.room_send_btn));

        assertTrue(Host.waitFor(() -> {
            // The horn player is searched for anywhere under the activity's decor view. It counts
            // as played once its name view reads the sender's nickname followed by a colon.
            HornPlayer horn = Host.find(activity.getWindow().getDecorView(), HornPlayer.class);
            return horn != null && (me.nickname + ":").contentEquals(horn.userNameView.getText());
        }));
        // The count goes from 1 before to 0 after, so exactly one horn was used for the message.
        assertEquals(0, api.horns.get(uid)[0]);
    }

    @Test
    public void emojiPanelIsShownAgainAfterTheScreenTurns() throws Exception {
        Backend backend = Host.backend();
        RoomHostAccess.signIn(backend);
        Backend.User owner = Host.user(backend, "owner3", "pw", "Owner");
        RoomActivity activity = RoomHostAccess.enter(RoomApi.of(backend).addRoom(owner, "Chat room"));
        VoiceRoomFragment fragment = (VoiceRoomFragment) activity.roomFragment;
        // the panel's pictures and packs come a moment after the room opens; a user's pause
        assertTrue(Host.waitFor(() -> backend.calls.contains("client/zalrivo/system/getuserpicturelist") && backend.calls.contains("client/zalrivo/emoji/list")));
        Host.idle(500);
        Taps.tap(fragment.getSecondActionView());
        // The emoji panel is a child fragment of the input dialog, so finding it there shows the
        // second action view opened it.
        assertTrue(Host.waitFor(() -> Host.find(fragment.inputDialog.getChildFragmentManager(), EmojiFragment.class) != null));

        // the screen turns: the room is built again, with the panel and its emoji tab the user had open
        RoomActivity turned = RoomHostAccess.turnScreen(activity);
        InputDialog[] shown = new InputDialog[1];
        // The rebuilt dialog is found by its tag "input_dialog" in the new activity's support
        // fragment manager; the test then waits for its view and its EmojiFragment child.
        assertTrue(Host.waitFor(() -> (shown[0] = (InputDialog) turned.getSupportFragmentManager().findFragmentByTag("input_dialog")) != null
                && shown[0].getView() != null && Host.find(shown[0].getChildFragmentManager(), EmojiFragment.class) != null));
        // what the user then types there reaches the room (the room asks for the panel's data again; a user's pause)
        assertTrue(Host.waitFor(() -> backend.calls.stream().filter("client/zalrivo/emoji/list"::equals).count() == 2));
        Host.idle(500);
        ((EditText) shown[0].requireView().findViewById(R.id.room_et)).setText("after the turn");
        Taps.tap(shown[0].requireView().findViewById(R.id.room_send_btn));
        assertTrue(Host.waitFor(() -> backend.calls.contains("client/zalrivo/room/sendmessage")));
    }

    /** The room's message list shows the text on a row, with a size. */
    private static boolean rowShows(VoiceRoomFragment fragment, String text) {
        // Looks only at laid-out children of the message list. A row counts when its user_msg_tv
        // is shown, has a width above zero and reads exactly text.
        RecyclerView list = fragment.getMessageLayout().findViewById(R.id.room_message_rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.user_msg_tv);
            if (row != null && row.isShown() && row.getWidth() > 0 && text.contentEquals(row.getText())) return true;
        }
        return false;
    }

    /**
     * Checks the message data rather than views. It is false while getLists() is null, and
     * messages without a getMessage() body are skipped, so only content exactly equal to text
     * matches.
     */
    private static boolean shows(VoiceRoomFragment fragment, String text) {
        if (fragment.getMessageLayout().getLists() == null) return false;
        for (RoomMessage m : fragment.getMessageLayout().getLists()) {
            if (m.getMessage() != null && text.equals(m.getMessage().content)) return true;
        }
        return false;
    }
}
