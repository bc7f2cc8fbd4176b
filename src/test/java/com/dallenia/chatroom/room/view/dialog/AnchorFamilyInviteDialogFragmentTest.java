/*
 * Runs the whole invite flow in one Robolectric process. The signed-in chief takes the three users
 * out of any family, creates Hawks, seats Ana and Ben in a room he owns, and sends the invite from
 * the tools window. The process then switches its sign-in to Ana and restarts the IM login, so the
 * pending invitation appears over the open room. fam.invites maps each invitee to the inviter's
 * id, and fam.members records who joined. The finally block takes the chief and Ana back out of
 * Hawks, so a later test starts without them there.
 */
package com.dallenia.chatroom.room.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.chatroom.room2.view.RoomOwnerBottomWindow;
import com.common.data.AppViewModel;
import com.dallenia.imlib.IMAssistant;
import com.dallenia.imlib.login.IMLoginManager;
import com.dallenia.star.Host;
import com.dallenia.star.SignedIn;
import com.dallenia.star.Taps;
import com.dallenia.star.chat.ui.ChatTestSupport;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import app.api.ServiceApi;
import app.chatroom.anchor.sheet.VoiceRoomFragment;
import backend.Backend;
import backend.FamilyApi;
import backend.RoomApi;

/**
 * A family's chief, owner of a room, invites two of the room's listeners to the family from the room's tools;
 * a listener who signs in sees the invitation and accepts it.
 */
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
        // Each of the three is taken out of any family an earlier test left them in. The dialog
        // can then show exactly the one family created next.
        for (long uid : new long[] {myId, Long.parseLong(ana.userId), Long.parseLong(ben.userId)}) {
            FamilyApi.Fam old = FamilyApi.familyOf(uid);
            if (old != null) old.members.remove(uid);
        }
        FamilyApi.Fam fam = FamilyApi.addFamily(me, "Hawks", "HWK");
        try {
            RoomApi.RoomState room = RoomApi.of(backend).addRoom(me, "Family room");
            // Seating Ana and Ben on seats 2 and 3 supplies the two member rows that the dialog
            // wait below expects.
            RoomApi.of(backend).putOnSeat(room, ana, 2);
            RoomApi.of(backend).putOnSeat(room, ben, 3);
            RoomActivity activity = RoomHostAccess.enter(room);
            VoiceRoomFragment f = (VoiceRoomFragment) activity.roomFragment;

            RoomOwnerBottomWindow window = RoomHostAccess.openTools(f);
            RoomHostAccess.tapRow(window.mBinding.topRecycler, activity.getString(R.string.invite));
            AnchorFamilyInviteDialogFragment[] dialog = new AnchorFamilyInviteDialogFragment[1];
            // The dialog's lists bind after it shows, so the wait checks for one family row and
            // two member rows as well as the view.
            assertTrue(Host.waitFor(() -> (dialog[0] = Host.find(f.getChildFragmentManager(), AnchorFamilyInviteDialogFragment.class)) != null
                    && dialog[0].getView() != null && dialog[0].mBinding.familyRecycler.getChildCount() == 1
                    && dialog[0].mBinding.membersRecycler.getChildCount() == 2));
            Host.screenshot(dialog[0].getView().getRootView(), "room_family_invite");
            RecyclerView members = dialog[0].mBinding.membersRecycler;
            // Sending with no family, then with no member chosen, asks for one.
            Taps.tap(dialog[0].mBinding.okText);
            assertTrue(Host.waitFor(() -> "Choose one first".equals(ShadowToast.getTextOfLatestToast())));
            // With the family chosen, only the member choice is still missing on the next send.
            dialog[0].mBinding.familyRecycler.getChildAt(0).performClick();
            Taps.tap(dialog[0].mBinding.okText);
            assertTrue(Host.waitFor(() -> "Choose a member to invite".equals(ShadowToast.getTextOfLatestToast())));
            // Both listeners are picked, so one send must create two invites.
            members.getChildAt(0).performClick();
            members.getChildAt(1).performClick();
            Taps.tap(dialog[0].mBinding.okText);

            assertTrue(Host.waitFor(() -> fam.invites.size() == 2));
            assertEquals(Set.of(Long.parseLong(ana.userId), Long.parseLong(ben.userId)), fam.invites.keySet());
            // The invite's value is the inviter's id, so Ana's entry must record the chief.
            assertEquals(Long.valueOf(myId), fam.invites.get(Long.parseLong(ana.userId)));
            // After a successful send the dialog removes itself.
            assertTrue(Host.waitFor(() -> !dialog[0].isAdded()));

            // Ana, a listener of the room not signed in when invited, signs in (one device here, with the room on its
            // screen): the session sign-in stores, then the app's IM login, which hands on what the IM kept for her
            SignedIn.store(backend, "ana1");
            // The API header now carries Ana's id and token, so later requests go out as her.
            ServiceApi.getInstance().updateHeader(ana.userId, ana.userToken);
            AppViewModel.Companion.setUserId(ana.userId);
            IMAssistant.INSTANCE.saveYxCredentials(ana.yunXinAccount, ana.yunXinToken);
            // Her IM credentials are saved before the logout, so autoLogin starts a fresh login as
            // Ana.
            NIMClient.getService(AuthService.class).logout();
            IMLoginManager.Companion.getInstance().autoLogin();
            // The invitation appears as the room fragment's familyInviteDialog over the same room
            // screen, not as a new activity.
            assertTrue(Host.waitFor(() -> f.familyInviteDialog != null && f.familyInviteDialog.isShowing()));
            View invitation = f.familyInviteDialog.getWindow().getDecorView();
            Host.screenshot(invitation, "room_family_invite_listener");
            assertTrue(ChatTestSupport.shows(invitation, "Hawks"));
            // Accepting with tv_yes must add Ana to Hawks's members. The wait covers the request
            // made after the tap.
            Taps.tap(invitation.findViewById(R.id.tv_yes));
            assertTrue(Host.waitFor(() -> fam.members.containsKey(Long.parseLong(ana.userId))));
        } finally {
            // Ben was invited but never accepted, so only the chief and Ana are removed from the
            // members.
            fam.members.remove(myId);
            fam.members.remove(Long.parseLong(ana.userId));
        }
    }
}
