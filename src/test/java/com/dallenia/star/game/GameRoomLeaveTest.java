/*
 * Opens game room g5 through GameRoomApi, enters its activity and waits for the signed-in user to
 * show up in the room's audience. It then presses back, screenshots the ChoiceDialog that follows
 * and taps its tv_cancel view. The checks read the same GameRoomApi.rooms map before and after.
 */
package com.dallenia.star.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.dallenia.star.Host;
import com.dallenia.star.R;
import com.dallenia.star.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.game.dialog.ChoiceDialog;
import backend.Backend;
import backend.GameRoomApi;

/** The game room's back asks whether to leave; its leave takes the user out of the room and closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameRoomLeaveTest {

    @Test
    public void backAsksAndItsLeaveEndsTheGameRoom() throws Exception {
        Backend b = Host.backend();
        GameRoomApi.open("g5", 1, "p1", "p2");
        GameRoomActivity room = GameRoomActivityTest.enter(b, "g5");
        String me = b.findUser(Host.ACCOUNT).userId;
        // Joining is confirmed first so the final assertFalse shows that leaving removed the user,
        // not that the user never got in.
        assertTrue(Host.waitFor(() -> GameRoomApi.rooms.get("g5").audience.contains(me)));
        Host.idle(600);
        room.onBackPressed();
        Dialog[] dialog = new Dialog[1];
        // The one-slot array lets the lambda keep the dialog it polls for, because a lambda may
        // only capture effectively final locals.
        assertTrue(Host.waitFor(() -> (dialog[0] = ShadowDialog.getLatestDialog()) instanceof ChoiceDialog && dialog[0].isShowing()));
        Host.screenshot(dialog[0].getWindow().getDecorView(), "game_leave");
        Taps.tap(dialog[0].findViewById(R.id.tv_cancel));
        // Here tv_cancel is the button that leaves: the activity must start finishing, and then
        // the user must be gone from g5's audience.
        assertTrue(Host.waitFor(room::isFinishing));
        assertFalse(GameRoomApi.rooms.get("g5").audience.contains(me));
    }
}
