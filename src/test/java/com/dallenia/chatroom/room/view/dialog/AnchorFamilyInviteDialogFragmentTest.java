package com.dallenia.chatroom.room.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.chatroom.room2.view.RoomOwnerBottomWindow;
import com.dallenia.star.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Set;

import app.chatroom.anchor.sheet.VoiceRoomFragment;
import backend.Backend;
import backend.FamilyApi;
import backend.RoomApi;

/** Job 47: a family's chief, owner of a room, invites two of the room's listeners to the family from the room's tools. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnchorFamilyInviteDialogFragmentTest {

    /** Leaves a room the test left joined, as a user does (the room managers outlive the test). */
    @After
    public void leaveTheRoom() throws Exception {
        RoomHostAccess.leaveIfJoined();
    }

    @Test
    public void chiefInvitesTwoListeners() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        long myId = Long.parseLong(me.userId);
        Backend.User ana = Host.user(backend, "ana1", "pw", "Ana");
        Backend.User ben = Host.user(backend, "ben1", "pw", "Ben");
        for (long uid : new long[] {myId, Long.parseLong(ana.userId), Long.parseLong(ben.userId)}) {
            FamilyApi.Fam old = FamilyApi.familyOf(uid);
            if (old != null) old.members.remove(uid);
        }
        FamilyApi.Fam fam = FamilyApi.addFamily(me, "Hawks", "HWK");
        try {
            RoomApi.RoomState room = RoomApi.of(backend).addRoom(me, "Family room");
            RoomApi.of(backend).putOnSeat(room, ana, 2);
            RoomApi.of(backend).putOnSeat(room, ben, 3);
            RoomActivity activity = RoomHostAccess.enter(room);
            VoiceRoomFragment f = (VoiceRoomFragment) activity.roomFragment;

            RoomOwnerBottomWindow window = RoomHostAccess.openTools(f);
            RoomHostAccess.tapRow(window.mBinding.topRecycler, activity.getString(R.string.invite));
            AnchorFamilyInviteDialogFragment[] dialog = new AnchorFamilyInviteDialogFragment[1];
            assertTrue(Host.waitFor(() -> (dialog[0] = Host.find(f.getChildFragmentManager(), AnchorFamilyInviteDialogFragment.class)) != null
                    && dialog[0].getView() != null && dialog[0].mBinding.familyRecycler.getChildCount() == 1
                    && dialog[0].mBinding.membersRecycler.getChildCount() == 2));
            Host.screenshot(dialog[0].getView().getRootView(), "room_family_invite");
            RecyclerView members = dialog[0].mBinding.membersRecycler;
            dialog[0].mBinding.familyRecycler.getChildAt(0).performClick();
            members.getChildAt(0).performClick();
            members.getChildAt(1).performClick();
            dialog[0].mBinding.okText.performClick();

            assertTrue(Host.waitFor(() -> fam.invites.size() == 2));
            assertEquals(Set.of(Long.parseLong(ana.userId), Long.parseLong(ben.userId)), fam.invites.keySet());
            assertEquals(Long.valueOf(myId), fam.invites.get(Long.parseLong(ana.userId)));
            assertTrue(Host.waitFor(() -> !dialog[0].isAdded()));
        } finally {
            fam.members.remove(myId);
        }
    }
}
