/*
 * Covers random matching from the home match panel and match requests pushed to a room owner, all
 * run under Robolectric against the in-process Backend. Each test seeds the backend's streamers,
 * match counts or answers through HomeApi, signs in, and taps the panel found through roomList or
 * answers a pushed request through Rpc.push. It then polls for the next started intent, dialog or
 * popup. The host-side tests read back what the client sent from HomeApi.answers and the backend's
 * call log.
 */
package com.dallenia.star.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.MainFragment;
import com.dallenia.star.R;
import com.dallenia.star.SignedIn;
import com.dallenia.star.home.RoomListFragmentNew;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.chatroom.anchor.sheet.VoiceRoomFragment;
import app.databinding.RoomMainBinding;
import app.ui.bindings.DialogMatchNotifyBinding;
import app.ui.binding.MatchingBinding;
import app.ui.binding.RoomListBinding;
import backend.Backend;
import backend.HomeApi;
import backend.RoomApi;
import backend.Rpc;

import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.chatroomsignal.widgets.dialog.MatchNotifyDialog;
import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.User;
import org.robolectric.shadows.ShadowDialog;

/** Random match from the home match panel (a free host accepts and the result button takes the user into the host's room), and a host taking a match request into its room. */
@RunWith(RobolectricTestRunner.class)
public class MatchingFragmentTest {

    /** Leaves a room the test left joined, as a user does (the room managers outlive the test). */
    @After
    public void leaveTheRoom() throws Exception {
        // Runs after every test, so a room entered by one test is not still joined when the next
        // begins.
        RoomHostAccess.leaveIfJoined();
    }

    /** The home shell's room-list page, as the home tab shows it, and its binding (the match panel). */
    private static RoomListBinding roomList(MainActivity main) throws InterruptedException {
        // Waits until the RoomListFragmentNew is attached with a shown view, then returns its data
        // binding; mMiddlePanel on that binding is the match panel.
        RoomListFragmentNew[] page = new RoomListFragmentNew[1];
        assertTrue(Host.waitFor(() -> (page[0] = Host.find(main.getSupportFragmentManager(), RoomListFragmentNew.class)) != null
                && page[0].getView() != null && page[0].getView().isShown()));
        // the page has settled (a tap within a second of the last one is dropped as a double tap)
        Host.idle(1500);
        return DataBindingUtil.getBinding(page[0].requireView());
    }

    /**
     * A host with a room is put on the streamers list and the account's match history is cleared.
     * Opening the panel must show MatchingFragment, call ludo/match/status and, once the host
     * accepts, show the host's name. The result button must then start that host's room.
     */
    @Test
    public void matchPanelOpensMatchAndResultEntersHostRoom() throws Exception {
        Backend b = Host.backend();
        Backend.User host = Host.user(b, "hana", "pw1234", "Hana");
        long roomId = RoomApi.of(b).addRoom(host, "Hana's room").roomId;
        HomeApi.of(b).streamers.clear();
        HomeApi.of(b).streamers.put(host, roomId);
        HomeApi.of(b).matches.clear();
        MainActivity main = SignedIn.home(b, Host.ACCOUNT);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        View panel = roomList(main).mMiddlePanel;
        assertTrue(panel.isShown() && panel.getWidth() > 0 && panel.getHeight() > 0);

        panel.performClick();
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof MatchingFragment));
        // b.calls records the paths the client requested, so this shows the status request went
        // out when the page opened.
        assertTrue(b.calls.contains("ludo/match/status"));
        MatchingBinding page = DataBindingUtil.getBinding(Host.current(main).requireView());
        // The host's acceptance arrives: the result shows the host and its button.
        assertTrue(Host.waitFor(() -> page.mNameLeft.isShown() && "Hana".contentEquals(page.mNameRight.getText())));
        // Its button counts down to going in by itself: "Let's go(4)".
        assertTrue(Host.waitFor(() -> page.mNameLeft.getText().toString().matches("Let's go\\(\\d+\\)")));
        page.mNameLeft.performClick();
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].hasExtra("roomId")));
        assertEquals(roomId, next[0].getLongExtra("roomId", 0));
    }

    /**
     * Signs in through RoomHostAccess, whose joinStarted opens the RoomActivity the match result
     * started. While tvSecond still shows the countdown, back must neither leave nor ask. Once
     * llRoot is hidden, back must open the leave popup, whose btnPositive finishes the activity.
     */
    @Test
    public void matchedUserCannotLeaveWhileTheCountdownShows() throws Exception {
        Backend b = Host.backend();
        Backend.User host = Host.user(b, "hana", "pw1234", "Hana");
        long roomId = RoomApi.of(b).addRoom(host, "Hana's room").roomId;
        HomeApi.of(b).streamers.clear();
        HomeApi.of(b).streamers.put(host, roomId);
        HomeApi.of(b).matches.clear();
        RoomHostAccess.signIn(b);
        RoomHostAccess.grantAudio();
        roomList(RoomHostAccess.home).mMiddlePanel.performClick();
        assertTrue(Host.waitFor(() -> Host.current(RoomHostAccess.home) instanceof MatchingFragment));
        MatchingBinding page = DataBindingUtil.getBinding(Host.current(RoomHostAccess.home).requireView());
        assertTrue(Host.waitFor(() -> page.mNameLeft.getText().toString().matches("Let's go\\(\\d+\\)")));
        page.mNameLeft.performClick();
        RoomActivity activity = RoomHostAccess.joinStarted();
        // The room fragment is cast to VoiceRoomFragment to reach its binding and the countdown
        // views.
        RoomMainBinding room = ((VoiceRoomFragment) activity.roomFragment).mBinding;
        // While the countdown still shows 1, back keeps the user in the room and asks nothing.
        assertTrue(Host.waitFor(() -> room.llRoot.isShown() && "1".contentEquals(room.tvSecond.getText())));
        activity.onBackPressed();
        // Checked straight after back, with no wait, to prove no leave popup came up.
        assertFalse(leavePopShown());
        // Once it is over, back asks to leave.
        assertTrue(Host.waitFor(() -> !room.llRoot.isShown()));
        activity.onBackPressed();
        assertTrue(Host.waitFor(MatchingFragmentTest::leavePopShown));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.dallenia.chatroomsignal.R.id.btnPositive).performClick();
        assertTrue(Host.waitFor(activity::isFinishing));
    }

    /**
     * True only when the latest popup exists, is showing and holds a btnPositive view, so an
     * earlier unrelated popup does not count. The same check serves an immediate assertFalse and a
     * polled assertTrue.
     */
    private static boolean leavePopShown() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing()
                && popup.getContentView().findViewById(com.dallenia.chatroomsignal.R.id.btnPositive) != null;
    }

    /**
     * A USER_MATCH_REQUEST push names the account's own room, a 15-second expiry and the
     * requesting user. The MatchNotifyDialog's tv_chat must start that room. The backend must then
     * get an answer whose text holds "accept":true and the requester's id.
     */
    @Test
    public void hostTakesMatchRequestIntoOwnRoom() throws Exception {
        Backend b = Host.backend();
        Backend.User me = b.findUser(Host.ACCOUNT);
        Backend.User lina = Host.user(b, "lina", "pw1234", "Lina");
        long myRoom = RoomApi.of(b).addRoom(me, "Demo's stage").roomId;
        HomeApi.of(b).answers.clear();
        MainActivity main = SignedIn.home(b, Host.ACCOUNT);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        Host.idle(1500);
        // The server asks the host to take a user who wants to chat.
        Rpc.push("USER_MATCH_REQUEST", PushMsg.UserMatchReqMessage.newBuilder().setType(PushMsg.MatchType.CHAT_ROOM).setUuid("m-1")
                .setRoomId(myRoom).setExpireTime(System.currentTimeMillis() + 15000)
                .setUser(User.UserInfo.newBuilder().setUid(Long.parseLong(lina.userId)).setNickname("Lina")).build());
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MatchNotifyDialog && ShadowDialog.getLatestDialog().isShowing()));
        MatchNotifyDialog ask = (MatchNotifyDialog) ShadowDialog.getLatestDialog();
        View chat = ask.findViewById(R.id.tv_chat);
        // Waiting for a click listener as well as a laid-out view makes sure performClick reaches
        // the handler.
        assertTrue(Host.waitFor(() -> chat.isShown() && chat.getWidth() > 0 && chat.hasOnClickListeners()));
        chat.performClick();
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].hasExtra("roomId")));
        assertEquals(myRoom, next[0].getLongExtra("roomId", 0));
        // Each recorded answer is a map whose answer value is text, so the check matches
        // substrings rather than parsing it.
        assertTrue(Host.waitFor(() -> HomeApi.of(b).answers.stream().anyMatch(a -> a.get("answer").contains("\"accept\":true")
                && a.get("answer").contains(lina.userId))));
    }

    /**
     * Two requests reach the same MatchNotifyDialog: the first, set to expire in 15 s, is refused,
     * and the second expires in 60 s. The second countdown must start near 60, proving it is timed
     * from its own expiry.
     */
    @Test
    public void aSecondMatchRequestCountsDownToItsOwnExpiry() throws Exception {
        Backend b = Host.backend();
        Backend.User me = b.findUser(Host.ACCOUNT);
        Backend.User lina = Host.user(b, "lina", "pw1234", "Lina");
        long myRoom = RoomApi.of(b).addRoom(me, "Demo's stage").roomId;
        SignedIn.home(b, Host.ACCOUNT);
        Host.idle(1500);
        // The host refuses a first request that had 15 seconds to run.
        Rpc.push("USER_MATCH_REQUEST", PushMsg.UserMatchReqMessage.newBuilder().setType(PushMsg.MatchType.CHAT_ROOM).setUuid("m-1")
                .setRoomId(myRoom).setExpireTime(System.currentTimeMillis() + 15000)
                .setUser(User.UserInfo.newBuilder().setUid(Long.parseLong(lina.userId)).setNickname("Lina")).build());
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MatchNotifyDialog && ShadowDialog.getLatestDialog().isShowing()));
        MatchNotifyDialog ask = (MatchNotifyDialog) ShadowDialog.getLatestDialog();
        View refuse = ask.findViewById(R.id.tv_refuse);
        assertTrue(Host.waitFor(() -> refuse.isShown() && refuse.getWidth() > 0 && refuse.hasOnClickListeners()));
        Host.idle(1500);
        refuse.performClick();
        assertTrue(Host.waitFor(() -> !ask.isShowing()));
        // The next request has a minute: the popup counts down from about 60 seconds, not from 15.
        Rpc.push("USER_MATCH_REQUEST", PushMsg.UserMatchReqMessage.newBuilder().setType(PushMsg.MatchType.CHAT_ROOM).setUuid("m-2")
                .setRoomId(myRoom).setExpireTime(System.currentTimeMillis() + 60000)
                .setUser(User.UserInfo.newBuilder().setUid(Long.parseLong(lina.userId)).setNickname("Lina")).build());
        // The test keeps the first dialog object and waits for that same instance to show again.
        assertTrue(Host.waitFor(ask::isShowing));
        // findBinding walks up from a child view to the view that carries the binding, here the
        // popup's DialogMatchNotifyBinding.
        DialogMatchNotifyBinding popup = DataBindingUtil.findBinding(ask.findViewById(R.id.tv_refuse));
        assertTrue(Host.waitFor(() -> popup.countText.getText().toString().matches("\\d+s")));
        String left = popup.countText.getText().toString();
        // The count text has the form of digits plus s, such as "58s". The trailing s is cut off
        // and the number must exceed 40, which a countdown left from the 15-second request could
        // never reach.
        assertTrue(left, Integer.parseInt(left.substring(0, left.length() - 1)) > 40);
    }

    /**
     * Fills the match history key userId@today with MATCH_TIMES entries, so the day's allowance is
     * spent. The panel tap must then show the connected_failed toast, stay on MainFragment and
     * never call ludo/match/matching.
     */
    @Test
    public void noMatchesLeftTodayStaysHome() throws Exception {
        Backend b = Host.backend();
        Backend.User me = b.findUser(Host.ACCOUNT);
        HomeApi api = HomeApi.of(b);
        api.matches.clear();
        List<String> used = new ArrayList<>();
        for (int i = 0; i < HomeApi.MATCH_TIMES; i++) used.add("used-" + i);
        api.matches.put(me.userId + "@" + api.today, used);
        MainActivity main = SignedIn.home(b, Host.ACCOUNT);
        roomList(main).mMiddlePanel.performClick();
        assertTrue(Host.waitFor(() -> main.getString(R.string.connected_failed).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Host.current(main) instanceof MainFragment);
        assertFalse(b.calls.contains("ludo/match/matching"));
    }
}
