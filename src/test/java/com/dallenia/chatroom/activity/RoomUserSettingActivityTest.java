/*
 * Drives the room user settings page under Robolectric against the test backend from
 * Host.backend(). Each test signs the host account in, creates user Rude and a room owned by the
 * signed-in user, starts the page with RoomUserSettingActivity.start, and builds it from the fired
 * intent with Host.open. The report test follows the page into ReportActivity and reads
 * RoomApi.reports. The block test reads FriendService's blacklist. The mute test hands
 * MuteUserChatActivity's result back to the page by hand. The helper rudesSettings stores Rude in
 * a field, so any test that reads rude must call it first.
 */
package com.dallenia.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.report.ReportActivity;
import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.SignedIn;
import com.dallenia.star.Taps;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.RoomApi;

/** From a room user's settings page (the user card's settings button) the user reports that user: a reason and words are needed, then the report reaches the server; blocking and unblocking there say so; a host mutes the user's chat there, and the row then offers to unmute. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomUserSettingActivityTest {

    @Test
    public void reportsTheUserWithAReasonAndWords() throws Exception {
        Backend backend = Host.backend();
        MainActivity main = SignedIn.home(backend, Host.ACCOUNT);
        Backend.User me = backend.findUser(Host.ACCOUNT);
        Backend.User rude = Host.user(backend, "rude1", "pw1234", "Rude");
        RoomApi rooms = RoomApi.of(backend);
        RoomApi.RoomState room = rooms.addRoom(me, "Quiet room");
        // Clearing makes the later size checks of 0 and then 1 count only the reports sent in this
        // test.
        rooms.reports.clear();

        // Unlike rudesSettings, the session argument here is Rude's userId rather than the IM
        // account. The host flag is false, so this page is opened as a non-host.
        RoomUserSettingActivity.start(main, rude.userId, Long.parseLong(me.userId), Long.parseLong(rude.userId), room.roomId, false, false, false, null);
        // The start call only fires an intent; the page exists once Host.open builds it from the
        // intent that Host.nextStarted returns.
        RoomUserSettingActivity settings = Host.open(RoomUserSettingActivity.class, Host.nextStarted());
        Host.screenshot(settings, "roompages_room_user_setting");
        Taps.tap(settings.findViewById(R.id.layoutReport));
        ReportActivity report = Host.open(ReportActivity.class, Host.nextStarted());
        RecyclerView reasons = report.findViewById(R.id.rvReportReasons);
        // Reasons fill the list after the page opens, so the test waits for bound rows. Tapping
        // child 0 needs one row, and the tick check below also reads child 1.
        assertTrue(Host.waitFor(() -> reasons.getChildCount() > 0));

        // no reason picked: refused before anything is sent
        EditText words = report.findViewById(R.id.report_content_et);
        // The words go in first, so the first commit lacks only a reason.
        words.setText("Shouting at everyone");
        Taps.tap(report.findViewById(R.id.btnCommit));
        assertEquals(report.getString(R.string.report_report_type_is_null), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rooms.reports.size());

        Taps.tap(reasons.getChildAt(0));
        // the chosen reason shows its tick, the others none
        assertTrue(Host.waitFor(() -> reasons.getChildAt(0).findViewById(R.id.ivSelected).isSelected()
                && !reasons.getChildAt(1).findViewById(R.id.ivSelected).isSelected()));
        Host.screenshot(report, "roompages_report");
        Taps.tap(report.findViewById(R.id.btnCommit));
        // Sending completes after the tap, so the test polls until exactly one report is stored
        // before reading its fields.
        assertTrue(Host.waitFor(() -> rooms.reports.size() == 1));
        // Backend.User keeps ids as strings, so Rude's id is parsed to compare with the report's
        // numeric target uid.
        assertEquals(Long.parseLong(rude.userId), rooms.reports.get(0).getTargetUid());
        assertEquals("Shouting at everyone", rooms.reports.get(0).getDesc());
    }

    @Test
    public void blockingAndUnblockingSaySo() throws Exception {
        FriendService friends = NIMClient.getService(FriendService.class);
        // With host false the page opens as a non-host, and the helper has just removed Rude from
        // the blacklist, so this first tap blocks.
        RoomUserSettingActivity settings = rudesSettings(false);
        TextView label = settings.findViewById(R.id.tv_block);
        Taps.tap(settings.findViewById(R.id.block));
        // A one-element array lets the polling lambda keep the dialog it found, because a lambda
        // can only capture effectively final locals.
        Dialog[] confirm = new Dialog[1];
        assertTrue(Host.waitFor(() -> (confirm[0] = ShadowDialog.getLatestDialog()) != null && confirm[0].isShowing()));
        // Blocking waits for a confirmation dialog whose confirm button id comes from the base
        // library's R class, not the chatroom module's.
        Taps.tap(confirm[0].findViewById(com.dallenia.star.baselib.R.id.tv_confirm));
        // Only after the blacklist holds Rude are the toast and the label checked, so both are
        // read once the block has finished.
        assertTrue(Host.waitFor(() -> friends.isInBlackList(rude.yunXinAccount)));
        assertEquals(settings.getString(R.string.blacklist_toast3), ShadowToast.getTextOfLatestToast());
        assertEquals(settings.getString(R.string.unblock), label.getText().toString());

        // Unblocking shows no confirmation here: one tap is followed directly by the wait for Rude
        // to leave the blacklist.
        Taps.tap(settings.findViewById(R.id.block));
        assertTrue(Host.waitFor(() -> !friends.isInBlackList(rude.yunXinAccount)));
        assertEquals(settings.getString(R.string.unblock_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(settings.getString(R.string.userpopup_button_block), label.getText().toString());
    }

    @Test
    public void aMutedUsersRowOffersToUnmute() throws Exception {
        // the owner, a host, opens the user's settings and mutes the user's chat for 10 minutes
        RoomUserSettingActivity settings = rudesSettings(true);
        // The mute choice is started for a result, so its intent is taken from the shadow's
        // for-result record rather than from Host.nextStarted.
        Taps.tap(settings.findViewById(R.id.layoutMuteChat));
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        MuteUserChatActivity mute = Host.open(MuteUserChatActivity.class, pick);
        Taps.tap(mute.findViewById(R.id.layoutMute1));
        Taps.tap(mute.findViewById(R.id.btnCommit));
        assertTrue(Host.waitFor(mute::isFinishing));
        // The result is passed back by hand with the mute page's result code and null data, so the
        // settings page must react to the code alone.
        shadowOf(settings).receiveResult(pick, shadowOf(mute).getResultCode(), null);
        // The label is compared with a literal English "Unmute", so this check depends on the
        // default locale's strings.
        assertEquals("Unmute", ((TextView) settings.findViewById(R.id.tvMuteChatTitle)).getText().toString());
    }

    /**
     * This field is set only by rudesSettings and read by the block test's lambdas. It stays null
     * in a test that never calls the helper.
     */
    private Backend.User rude;

    /** The owner's room settings page of user Rude (not blocked), opened as the user card opens it, as a host or not. */
    private RoomUserSettingActivity rudesSettings(boolean host) throws Exception {
        Backend backend = Host.backend();
        MainActivity main = SignedIn.home(backend, Host.ACCOUNT);
        Backend.User me = backend.findUser(Host.ACCOUNT);
        rude = Host.user(backend, "rude1", "pw1234", "Rude");
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(me, "Quiet room");
        // Clearing the blacklist entry gives a known start even if an earlier test left Rude
        // blocked.
        NIMClient.getService(FriendService.class).removeFromBlackList(rude.yunXinAccount);
        // the user card passes the user's IM account as the session
        RoomUserSettingActivity.start(main, rude.yunXinAccount, Long.parseLong(me.userId), Long.parseLong(rude.userId), room.roomId, host, false, false, null);
        return Host.open(RoomUserSettingActivity.class, Host.nextStarted());
    }
}
