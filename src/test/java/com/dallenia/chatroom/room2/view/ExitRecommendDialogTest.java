/*
 * Checks the dialog that recommends another room when the user leaves one. The test makes two
 * rooms and seats a host in "Busy room", leaving "Quiet corner" empty. It enters the quiet room
 * and sets tab type 1 before tapping leave in the menu. The dialog should name the busy room, and
 * tapping its card should start that room.
 */
package com.dallenia.chatroom.room2.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.common.data.AppViewModel;
import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.star.Host;
import com.dallenia.star.Taps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.ExitRecommendDialogBinding;
import backend.Backend;
import backend.RoomApi;

/** Leaving a room suggests another room with people in it (tab type 1, as the stand-in's app config sends authGray): its card enters that room. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExitRecommendDialogTest {

    @After
    public void leaveTheRoom() throws Exception {
        // Tab type goes back to 0 before the teardown leave, so that leave meets the plain
        // confirmation it expects rather than this dialog.
        AppViewModel.Companion.setTabType(0);
        RoomHostAccess.leaveIfJoined();
    }

    @Test
    public void leavingSuggestsABusyRoomWhoseCardEntersIt() throws Exception {
        Backend backend = Host.backend();
        RoomHostAccess.signIn(backend);
        RoomApi rooms = RoomApi.of(backend);
        // Clearing the rooms leaves these two as the only candidates for the recommendation.
        rooms.rooms.clear();
        Backend.User owner = Host.user(backend, "owner9", "pw", "Owner");
        RoomApi.RoomState quiet = rooms.addRoom(owner, "Quiet corner");
        Backend.User host = Host.user(backend, "host9", "pw", "Host");
        RoomApi.RoomState busy = rooms.addRoom(host, "Busy room");
        // Only the busy room gets a seated person, which is what makes it recommendable.
        rooms.putOnSeat(busy, host, 0);
        RoomActivity activity = RoomHostAccess.enter(quiet);
        Host.screenshot(activity, "room_with_hot_heads");
        // The tab type is set only after entering, because signIn resets it to 0.
        AppViewModel.Companion.setTabType(1);

        RoomHostAccess.tapMenu(activity, com.dallenia.chatroom.R.id.room_settings_leave_room);
        Dialog[] dialog = new Dialog[1];
        assertTrue(Host.waitFor(() -> (dialog[0] = ShadowDialog.getLatestDialog()) instanceof ExitRecommendDialog && dialog[0].isShowing()));
        // The binding is looked up on the close icon's grandparent, the dialog layout's root.
        ExitRecommendDialogBinding page = DataBindingUtil.getBinding((View) dialog[0].findViewById(com.dallenia.chatroom.R.id.iv_close).getParent().getParent());
        assertTrue(Host.waitFor(() -> "Busy room".contentEquals(page.titleText.getText())));
        Host.idle(2100);
        Host.screenshot(dialog[0].getWindow().getDecorView(), "exit_recommend");

        Taps.tap(page.rootLayout);
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].hasExtra("roomId")));
        // getLongExtra defaults to 0, which no room created here is expected to use.
        assertEquals(busy.roomId, next[0].getLongExtra("roomId", 0));
    }
}
