/*
 * Tests the owner's online-list dialog, which openOwnerList brings up by tapping the online count
 * in the room header and then finding among the voice room fragment's children. One test switches
 * to the name page, types a new name and saves, then checks the name the backend holds for the
 * room. Another taps the room id and reads it from the system clipboard. The last recreates the
 * activity and checks that the dialog and its header come back.
 */
package com.dallenia.chatroom.room.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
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

/** The room's owner opens the online list from the room's header, copies the room's id and renames the room on its second page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OwerOnlineListDialogFragmentTest {

    @After
    public void leaveTheRoom() throws Exception {
        RoomHostAccess.leaveIfJoined();
    }

    @Test
    public void ownerRenamesTheRoomOnTheNamePage() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(me, "Old name");
        OwerOnlineListDialogFragment[] shown = {openOwnerList(RoomHostAccess.enter(room))};
        Taps.tap(shown[0].requireView().findViewById(R.id.tv_room));
        // A fixed pause lets the page switch finish before the name field is looked up; the assert
        // then requires the field to be both present and shown.
        Host.idle(500);
        EditText name = shown[0].requireView().findViewById(R.id.room_name_et);
        assertTrue("the name page is not shown", name != null && name.isShown());
        Host.screenshot(shown[0].getDialog().getWindow().getDecorView(), "room_owner_name_page");
        name.setText("Starlight");
        Taps.tap(shown[0].requireView().findViewById(R.id.online_save_btn));
        // Saving must change the backend's room.name and must also dismiss the dialog.
        assertTrue(Host.waitFor(() -> "Starlight".equals(room.name)));
        assertTrue(Host.waitFor(() -> !shown[0].isAdded()));
    }

    @Test
    public void tappedRoomIdIsCopied() throws Exception {
        Backend backend = Host.backend();
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(RoomHostAccess.signIn(backend), "Old name");
        OwerOnlineListDialogFragment list = openOwnerList(RoomHostAccess.enter(room));
        Taps.tap(list.requireView().findViewById(R.id.tv_room_id));
        ClipboardManager clipboard = (ClipboardManager) list.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.hasPrimaryClip());
        // The clip's first item must be the room id as plain decimal text, the same as
        // String.valueOf(room.roomId).
        assertEquals(String.valueOf(room.roomId), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void ownerListIsShownAgainAfterTheScreenTurns() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        RoomActivity activity = RoomHostAccess.enter(RoomApi.of(backend).addRoom(me, "Old name"));
        openOwnerList(activity);

        // the screen turns: the room is built again, with the list the user had open and its header
        RoomActivity turned = RoomHostAccess.turnScreen(activity);
        // Right after the turn the voice fragment may not exist yet; a null voice gives a null
        // list and the condition is retried. The header's tv_room_name must still read the
        // original name.
        assertTrue(Host.waitFor(() -> {
            VoiceRoomFragment voice = Host.find(turned.getSupportFragmentManager(), VoiceRoomFragment.class);
            OwerOnlineListDialogFragment list = voice == null ? null : Host.find(voice.getChildFragmentManager(), OwerOnlineListDialogFragment.class);
            return list != null && list.getView() != null
                    && "Old name".contentEquals(((TextView) list.requireView().findViewById(R.id.tv_room_name)).getText());
        }));
    }

    /** Taps the room's online count in its header, which shows the owner the list. */
    private static OwerOnlineListDialogFragment openOwnerList(RoomActivity activity) throws Exception {
        VoiceRoomFragment voice = (VoiceRoomFragment) activity.roomFragment;
        Taps.tap(voice.getInfoLayout().findViewById(R.id.online_layout));
        OwerOnlineListDialogFragment[] shown = new OwerOnlineListDialogFragment[1];
        // Returns only after the dialog has a view, so callers can call requireView at once.
        assertTrue(Host.waitFor(() -> (shown[0] = Host.find(voice.getChildFragmentManager(), OwerOnlineListDialogFragment.class)) != null
                && shown[0].getView() != null));
        return shown[0];
    }
}
