/*
 * Checks how a voice room is entered and left against the backend, the IM chat room and the RTC
 * channel. The first test enters through AppRouter. It finds the signed-in user in all three
 * places, then leaves through the room menu and finds them gone. The other two tests enter by
 * tapping, once from the chat room list as a guest and once from the home tab's my-room icon as
 * owner. Each waits for the join line and checks that no toast appeared. The guest test also seeds
 * a gift so the room's top-givers row has an avatar to match.
 */
package com.dallenia.chatroom.room2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.R;
import com.dallenia.star.Host;
import com.dallenia.star.Taps;
import com.dallenia.star.home.HomeFragment;
import com.dallenia.star.home.RoomListFragmentNew;
import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nimlib.sdk.chatroom.ChatRoomCore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.room2.ChatRoomListFragment;
import app.ui.binding.HomeBinding;
import app.ui.binding.RoomListBinding;
import backend.AccountApi;
import backend.Backend;
import backend.RevenueApi;
import backend.RoomApi;
import io.agora.rtc.RtcEngine;

/**
 * Entering a voice room from its route loads it, enters its IM chat room and joins its RTC channel; leaving exits all
 * three. Entered by a tap, as owner or guest, the room toasts no error and shows the user's own join line (the user's business
 * info), the host's welcome naming the user and the room, and today's top givers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnterRoomTest {

    /** Leaves a room the test left joined, as a user does (the room managers outlive the test). */
    @After
    public void leaveTheRoom() throws Exception {
        RoomHostAccess.leaveIfJoined();
    }

    @Test
    public void enterJoinsImAndRtcAndLeaveExitsThem() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        Backend.User owner = Host.user(backend, "owner1", "pw", "Owner");
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(owner, "Evening talk");
        // The room's conference id, as a string, keys both the IM chat room and the RTC channel.
        String conference = String.valueOf(room.conferenceId);

        RoomActivity activity = RoomHostAccess.enter(room);

        assertTrue(room.members.containsKey(Long.parseLong(me.userId)));
        // IM membership is keyed by the user's yunXin account and arrives asynchronously.
        assertTrue(Host.waitFor(() -> ChatRoomCore.members(conference).contains(me.yunXinAccount)));
        // Only the signed-in user joined the channel, because the owner never enters through the
        // app, so the size is exactly 1.
        assertEquals(1, RtcEngine.channel(conference).size());

        RoomHostAccess.leave(activity);
        assertTrue(Host.waitFor(() -> !room.members.containsKey(Long.parseLong(me.userId))));
        // These are checked without waiting, because once the backend membership is gone the IM
        // and RTC exits are expected to have happened.
        assertFalse(ChatRoomCore.members(conference).contains(me.yunXinAccount));
        assertTrue(RtcEngine.channel(conference).isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGuestEntersFromTheChatRoomListWithoutAnError() throws Exception {
        Backend backend = Host.backend();
        // The room list is cleared so the list below can wait for exactly one row, this room.
        RoomApi.of(backend).rooms.clear();
        Backend.User owner = Host.user(backend, "owner1", "pw", "Owner");
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(owner, "Evening talk");
        // a gift given in the room today puts its giver on the room's top list
        Backend.User giver = Host.user(backend, "giver1", "pw", "Giver");
        // The avatar URL is kept so the givers row's image controller can later be matched against
        // it.
        String photo = backend.url() + "ludo/media/file?key=avatar_giver1";
        AccountApi.account(giver).profilePhoto = photo;
        // The gift is timestamped now, so it falls within today's top givers.
        RevenueApi.of(backend).give(room.roomId, Long.parseLong(owner.userId), giver, 300, System.currentTimeMillis());
        RoomHostAccess.signIn(backend);
        // A tap entry skips RoomHostAccess.enter, so the audio permissions are granted here
        // instead.
        RoomHostAccess.grantAudio();

        RoomListFragmentNew[] tabs = new RoomListFragmentNew[1];
        assertTrue(Host.waitFor(() -> (tabs[0] = Host.find(RoomHostAccess.home.getSupportFragmentManager(), RoomListFragmentNew.class)) != null
                && tabs[0].getView() != null && tabs[0].getView().isShown()));
        RoomListBinding bar = DataBindingUtil.getBinding(tabs[0].requireView());
        // The first tab of the room list bar shows the chat room list.
        Taps.tap(bar.mTabOne);
        ChatRoomListFragment[] list = new ChatRoomListFragment[1];
        assertTrue(Host.waitFor(() -> (list[0] = Host.find(RoomHostAccess.home.getSupportFragmentManager(), ChatRoomListFragment.class)) != null
                && list[0].getView() != null && list[0].getView().isShown() && list[0].getRecyclerView().getChildCount() == 1));
        Taps.tap(list[0].getRecyclerView().getChildAt(0));
        // Picks up the room intent the row tap started and waits for the join.
        RoomActivity activity = RoomHostAccess.joinStarted();

        View page = activity.roomFragment.requireView();
        // The expected join line has two spaces between the name and "joined"; Host.shown needs
        // the text exactly as rendered.
        assertTrue(Host.waitFor(() -> Host.shown(page, "Demo  joined the room") != null));
        // the host's welcome names the guest and the room, the guest's name coloured up to its end
        android.widget.TextView[] welcome = new android.widget.TextView[1];
        assertTrue(Host.waitFor(() -> (welcome[0] = Host.shown(page, "@Demo, welcome to Evening talk")) != null));
        Spanned line = (Spanned) welcome[0].getText();
        // For "@Demo" the first colour span must end at index 5, so the colour covers the mention
        // and stops at the name's end.
        assertEquals("@Demo".length(), line.getSpanEnd(line.getSpans(0, line.length(), ForegroundColorSpan.class)[0]));
        RecyclerView givers = activity.roomFragment.getInfoLayout().findViewById(R.id.room_hot_rv);
        // The first giver's avatar controller, read as a string, must contain the seeded photo
        // URL, which proves the row shows that giver.
        assertTrue(Host.waitFor(() -> givers.getChildCount() > 0
                && String.valueOf(Host.find(givers.getChildAt(0), SimpleDraweeView.class).getController()).contains(photo)));
        Host.screenshot(activity, "room_entered_guest");
        // A null latest toast means no toast at all was shown during the entry.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOwnerEntersByTheMyRoomIconWithoutAnError() throws Exception {
        Backend backend = Host.backend();
        RoomApi.of(backend).rooms.clear();
        // Host.ACCOUNT is the account signIn uses, so the only room belongs to the signed-in user.
        RoomApi.of(backend).addRoom(backend.findUser(Host.ACCOUNT), "Demo's corner");
        RoomHostAccess.signIn(backend);
        RoomHostAccess.grantAudio();

        HomeFragment[] home = new HomeFragment[1];
        assertTrue(Host.waitFor(() -> (home[0] = Host.find(RoomHostAccess.home.getSupportFragmentManager(), HomeFragment.class)) != null
                && home[0].getView() != null));
        HomeBinding bar = DataBindingUtil.getBinding(home[0].requireView());
        // Waits until the first tab icon is built from ic_home_my_room before tapping it.
        assertTrue(Host.waitFor(() -> bar.tabIcon1.getDrawable() != null
                && shadowOf(bar.tabIcon1.getDrawable()).getCreatedFromResId() == com.dallenia.star.R.drawable.ic_home_my_room));
        Taps.tap(bar.tabIcon1);
        RoomActivity activity = RoomHostAccess.joinStarted();

        View page = activity.roomFragment.requireView();
        assertTrue(Host.waitFor(() -> Host.shown(page, "Demo  joined the room") != null));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
