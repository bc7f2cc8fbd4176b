package com.dallenia.chatroom.room.view.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.star.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chatroom.anchor.sheet.BaseModelRoomFragment;
import backend.Backend;
import backend.FamilyApi;
import backend.RoomApi;

/** In a room, the streamer's family invite (FAMILY_INVITE push) is accepted or refused from its dialog. */
@RunWith(RobolectricTestRunner.class)
public class UserFamilyInviteDialogTest {

    /** Leaves a room the test left joined, as a user does (the room managers outlive the test). */
    @After
    public void leaveTheRoom() throws Exception {
        RoomHostAccess.leaveIfJoined();
    }

    @Test
    public void acceptedInviteJoinsTheFamily() throws Exception {
        FamilyApi.Fam f = inviteInRoom("Owls", R.id.tv_yes);
        assertTrue(Host.waitFor(() -> f.members.containsKey(myId)));
        assertTrue(f.invites.isEmpty());
        f.members.remove(myId); // the shared demo user leaves no family behind for later classes
    }

    @Test
    public void refusedInviteIsDropped() throws Exception {
        FamilyApi.Fam f = inviteInRoom("Larks", R.id.tv_no);
        assertTrue(Host.waitFor(f.invites::isEmpty));
        assertFalse(f.members.containsKey(myId));
    }

    private long myId;

    /** The signed-in user, in no family, enters a streamer's room; the streamer invites them; the answer is tapped. */
    private FamilyApi.Fam inviteInRoom(String family, int answer) throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        myId = Long.parseLong(me.userId);
        FamilyApi.Fam old = FamilyApi.familyOf(myId);
        if (old != null) old.members.remove(myId);
        Backend.User streamer = Host.user(backend, "streamer" + family, "pw1234", family + " host");
        RoomActivity activity = RoomHostAccess.enter(RoomApi.of(backend).addRoom(streamer, family + " room"));
        FamilyApi.Fam f = FamilyApi.addFamily(streamer, family, family.substring(0, 3).toUpperCase());

        FamilyApi.invite(streamer, f, myId);
        BaseModelRoomFragment<?> room = (BaseModelRoomFragment<?>) activity.roomFragment;
        assertTrue(Host.waitFor(() -> room.familyInviteDialog != null && room.familyInviteDialog.isShowing()));
        room.familyInviteDialog.findViewById(answer).performClick();
        assertTrue(Host.waitFor(() -> !room.familyInviteDialog.isShowing()));
        return f;
    }
}
