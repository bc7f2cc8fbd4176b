package com.dallenia.chatroom.room.view.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.chatroomsignal.model.room.RoomMessage;
import com.dallenia.star.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chatroom.anchor.sheet.VoiceRoomFragment;
import backend.Backend;
import backend.RoomApi;

/** Job 19: chatting in a room from its input dialog; a blank message is not sent. */
@RunWith(RobolectricTestRunner.class)
public class InputDialogTest {

    @Test
    public void textReachesTheRoomAndBlankIsNotSent() throws Exception {
        Backend backend = Host.backend();
        RoomHostAccess.signIn(backend);
        Backend.User owner = backend.findUser("owner3") != null ? backend.findUser("owner3") : backend.addUser("owner3", "pw", "Owner");
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(owner, "Chat room");
        RoomActivity activity = RoomHostAccess.enter(room);
        VoiceRoomFragment fragment = (VoiceRoomFragment) activity.roomFragment;

        assertTrue(Host.waitFor(() -> fragment.inputDialog != null));
        fragment.getFirstActionView().performClick();
        assertTrue(Host.waitFor(() -> fragment.inputDialog.getView() != null));
        EditText input = fragment.inputDialog.getView().findViewById(R.id.room_et);
        input.setText("   ");
        fragment.inputDialog.getView().findViewById(R.id.room_send_btn).performClick();
        Host.idle(300);
        assertFalse(backend.calls.contains("client/zalrivo/room/sendmessage"));

        input.setText("hello room");
        fragment.inputDialog.getView().findViewById(R.id.room_send_btn).performClick();
        assertTrue(Host.waitFor(() -> backend.calls.contains("client/zalrivo/room/sendmessage")));
        assertTrue(Host.waitFor(() -> shows(fragment, "hello room")));
    }

    private static boolean shows(VoiceRoomFragment fragment, String text) {
        if (fragment.getMessageLayout().getLists() == null) return false;
        for (RoomMessage m : fragment.getMessageLayout().getLists()) {
            if (m.getMessage() != null && text.equals(m.getMessage().content)) return true;
        }
        return false;
    }
}
