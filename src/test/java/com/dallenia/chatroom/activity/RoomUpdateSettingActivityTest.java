/*
 * Opens the room settings page through AppRouter.openRoomUpdate for a room the signed-in user
 * owns, and waits until the room's current name is shown. A whitespace-only name must only bring
 * up the name warning and leave the room unchanged. The new name and rules are then saved, and the
 * page finishes. A second test removes the room from the server, so the page shows its retry
 * button. The room is put back, and a retry loads the name. The started helper drains started
 * intents until it meets one of the wanted class.
 */
package com.dallenia.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.dallenia.star.Host;
import com.dallenia.star.SignedIn;
import com.dallenia.star.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.router.AppRouter;
import backend.Backend;
import backend.RoomApi;

/** The owner (no anchor: no room label) edits the room's name and rules from its settings route (AppRouter.openRoomUpdate); an empty name is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomUpdateSettingActivityTest {

    @Test
    public void ownerRenamesRoom() throws Exception {
        Backend backend = Host.backend();
        SignedIn.home(backend, Host.ACCOUNT);
        // The room is owned by the signed-in account, so the page allows editing.
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(backend.findUser(Host.ACCOUNT), "Old name");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        AppRouter.openRoomUpdate(room.roomId);
        RoomUpdateSettingActivity page = Host.open(RoomUpdateSettingActivity.class, started(RoomUpdateSettingActivity.class));
        // Edits made before the loaded name arrives could be overwritten, so the test waits for
        // it.
        assertTrue(Host.waitFor(() -> "Old name".equals(page.getMBinding().etFirst.getText().toString())));
        // an empty name is refused before anything is sent (the tap does nothing until the balance has loaded)
        Host.screenshot(page, "roompages_update_room");
        // A single space counts as an empty name: the warning appears and nothing is sent.
        page.getMBinding().etFirst.setText(" ");
        String refused = page.getString(com.dallenia.chatroom.R.string.newcreateroom_warn_name);
        assertTrue(Host.waitFor(() -> {
            Taps.tap(page.getMBinding().tvThird);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return refused.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }));
        // The server room still has its old name after the refused tap.
        assertEquals("Old name", room.name);
        page.getMBinding().etFirst.setText("New name");
        page.getMBinding().etSecond.setText("Be kind");
        // the tap does nothing until the balance has loaded; the sent change disables the button until it is answered
        assertTrue(Host.waitFor(() -> {
            // Tapping only while enabled avoids taps made while the first change is still awaiting
            // its answer.
            if (page.getMBinding().tvThird.isEnabled()) Taps.tap(page.getMBinding().tvThird);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return "New name".equals(room.name);
        }));
        // The second field's text is saved as the room's playNotice.
        assertEquals("Be kind", room.playNotice);
        // The page finishes once the change has been answered.
        assertTrue(Host.waitFor(page::isFinishing));
    }

    @Test
    public void roomThatFailsToLoadOffersARetry() throws Exception {
        Backend backend = Host.backend();
        SignedIn.home(backend, Host.ACCOUNT);
        RoomApi api = RoomApi.of(backend);
        RoomApi.RoomState room = api.addRoom(backend.findUser(Host.ACCOUNT), "Old name");
        // Without the room on the server, the page's load fails.
        api.rooms.remove(room.roomId); // the server can't give the room for now

        AppRouter.openRoomUpdate(room.roomId);
        RoomUpdateSettingActivity page = Host.open(RoomUpdateSettingActivity.class, started(RoomUpdateSettingActivity.class));
        View[] retry = new View[1];
        // Waits for the retry button to be found and actually shown, not just present in the
        // layout.
        assertTrue(Host.waitFor(() -> (retry[0] = page.findViewById(com.dallenia.chatroom.R.id.refresh_btn)) != null && retry[0].isShown()));
        Host.screenshot(page, "roompages_update_room_retry");
        // The room is back, so the retry's load succeeds.
        api.rooms.put(room.roomId, room);
        Taps.tap(retry[0]);
        assertTrue(Host.waitFor(() -> "Old name".equals(page.getMBinding().etFirst.getText().toString())));
    }

    /**
     * Drains started intents until one of the given class appears; others read along the way are
     * consumed and lost.
     */
    private static Intent started(Class<?> type) throws Exception {
        Intent[] found = new Intent[1];
        assertTrue(Host.waitFor(() -> {
            Intent i = Host.nextStarted();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                found[0] = i;
            }
            return found[0] != null;
        }));
        return found[0];
    }
}
