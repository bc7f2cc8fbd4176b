/*
 * Checks the new-user guide a room shows on entry. The first test marks the signed-in user as not
 * finished on the backend and sets the guide's picture, gift id and text. It then enters a room,
 * finds the guide dialog by its tag, checks the text and that RoomGuideHelper now holds gift id
 * 31, confirms, and waits for the backend to record the user as finished and the dialog to go. The
 * second test asks for the guide of a room id the backend does not know, and checks that the
 * failure leaves the stored gift id unchanged.
 */
package com.dallenia.chatroom.room2.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.chatroom.room2.fragment.NewUserRoomGuideDialogFragment;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.star.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;
import backend.RoomApi;
import backend.RoomGuideApi;

/** A new user entering a room is shown the server's guide; confirming it reports the guide finished. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomGuideHelperTest {

    /** Leaves a room the test left joined, as a user does (the room managers outlive the test). */
    @After
    public void leaveTheRoom() throws Exception {
        RoomHostAccess.leaveIfJoined();
    }

    @Test
    public void firstEntryShowsGuideAndConfirmReportsIt() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        Backend.User owner = Host.user(backend, "owner1", "pw", "Owner");
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(owner, "Guide room");
        RoomGuideApi guide = RoomGuideApi.of(backend);
        long uid = Long.parseLong(me.userId);
        // Taking the user out of the finished set makes the backend offer the guide again.
        guide.finished.remove(uid);
        guide.picUrl = "http://127.0.0.1/guide.png";
        guide.giftId = 31;
        guide.text = "Send your first gift";
        try {
            RoomActivity activity = RoomHostAccess.enter(room);
            Fragment[] shown = new Fragment[1];
            assertTrue(Host.waitFor(() -> (shown[0] = activity.roomFragment.getChildFragmentManager()
                    .findFragmentByTag("NewUserRoomGuideDialogFragment")) != null && shown[0].getView() != null));
            assertTrue(shown[0] instanceof NewUserRoomGuideDialogFragment);
            assertEquals("Send your first gift", ((android.widget.TextView) shown[0].getView().findViewById(R.id.tv_desc)).getText().toString());
            // The helper keeps the gift id from the server's guide answer.
            assertEquals(31L, RoomGuideHelper.getRoomGuideGiftId());
            // Waits for the dialog to be laid out so the screenshot is not empty.
            assertTrue(Host.waitFor(() -> shown[0].getView().getHeight() > 0));
            Host.screenshot(shown[0].getView().getRootView(), "room_guide");

            shown[0].getView().findViewById(R.id.tv_ok).performClick();
            // Confirming must reach the backend, which then lists the user as finished.
            assertTrue(Host.waitFor(() -> guide.finished.contains(uid)));
            assertTrue(Host.waitFor(() -> activity.roomFragment.getChildFragmentManager().findFragmentByTag("NewUserRoomGuideDialogFragment") == null));
            RoomHostAccess.leave(activity);
        } finally {
            // Resets the guide text even when an assertion above fails.
            guide.text = null;
        }
    }

    /** A query the server refuses (no such room) reaches the room as a failure, and the stored guide gift stays. */
    @Test
    public void refusedQueryFailsAndKeepsStoredGift() throws Exception {
        RoomHostAccess.signIn(Host.backend());
        // Whatever gift id an earlier query stored; the refused query must leave it as it is.
        long before = RoomGuideHelper.getRoomGuideGiftId();
        DataResult<?>[] got = new DataResult<?>[1];
        // 999999 is a room id this backend never created, so the server refuses the query.
        RoomGuideHelper.requestRoomGuide(999999L, r -> got[0] = r);
        assertTrue(Host.waitFor(() -> got[0] != null));
        assertFalse(got[0].isSucceed());
        assertEquals(before, RoomGuideHelper.getRoomGuideGiftId());
    }
}
