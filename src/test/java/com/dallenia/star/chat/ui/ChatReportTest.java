/*
 * Reports a peer from a private chat and checks what the report sends. The test sends two texts
 * from the peer, opens the chat, goes through its more menu to the report screen, picks the first
 * reason and types words. It then opens the chat-record picker, selects one of the two messages
 * and confirms. Robolectric does not deliver activity results, so the picker's result is handed to
 * the report screen by hand before commit; the backend's recorded report must then name the peer
 * and carry only the chosen message.
 */
package com.dallenia.star.chat.ui;

import static com.dallenia.star.chat.ui.ChatTestSupport.shows;
import static com.dallenia.star.chat.ui.ChatTestSupport.signIn;
import static com.dallenia.star.chat.ui.ChatTestSupport.user;
import static com.dallenia.star.chat.ui.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.report.ReportActivity;
import com.dallenia.chatroom.report.ReportChatRecordActivity;
import com.dallenia.chatroomsignal.widgets.ToolBar;
import com.dallenia.star.Host;
import com.dallenia.star.R;
import com.dallenia.star.Taps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.stream.Collectors;

import app.router.AppRouter;
import backend.Backend;
import backend.ImChat;
import backend.RoomApi;

/** A private chat's report from its more menu: the user picks a reason, words and the messages to send along, and the report carries just those. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatReportTest {
    private Backend backend;
    private Backend.User me;
    private Backend.User peer;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start("mia:secret1:Mia", "pete:secret2:Pete");
        // Points the app's server setting at this test's backend before signIn runs the IM login.
        System.setProperty("star.server", backend.url());
        me = user(backend, "mia");
        peer = user(backend, "pete");
        signIn(me);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void reportCarriesTheChosenMessages() throws Exception {
        // One message to pick and one to leave out, so the check can tell that only the selection
        // is sent.
        ImChat.sendText(peer.yunXinAccount, me.yunXinAccount, "you are useless");
        ImChat.sendText(peer.yunXinAccount, me.yunXinAccount, "see you tomorrow");
        AppRouter.openPersonalChat(Long.parseLong(peer.userId), peer.yunXinAccount, "test");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitFor(() -> shows(activity.getWindow().getDecorView(), "see you tomorrow"));

        Taps.tap(ChatActivityTest.chatFragment(activity).mBinding.settingIcon);
        // The more menu is a PopupWindow, found as the latest one Robolectric has shown.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Taps.tap(menu.getContentView().findViewById(R.id.reportTxt));
        ReportActivity report = Host.open(ReportActivity.class, Host.nextStarted());
        RecyclerView reasons = report.findViewById(R.id.rvReportReasons);
        waitFor(() -> reasons.getChildCount() > 0);
        // Any reason will do, so the first row is picked.
        Taps.tap(reasons.getChildAt(0));
        ((EditText) report.findViewById(R.id.report_content_et)).setText("Insults me");

        Taps.tap(report.findViewById(R.id.cl_chat_record_root));
        // The record picker is started for a result; its recorded intent must exist and is used to
        // build the picker.
        ShadowActivity.IntentForResult pick = shadowOf(report).getNextStartedActivityForResult();
        assertNotNull(pick);
        ReportChatRecordActivity records = Host.open(ReportChatRecordActivity.class, pick.intent);
        RecyclerView rows = records.findViewById(R.id.rv_chat_record);
        // Rows must be both present and laid out; the assertion message prints the counts and
        // sizes to help read a failure.
        boolean listed = Host.waitFor(() -> rows.getChildCount() == 2 && rows.getChildAt(0).getHeight() > 0);
        assertTrue("rows " + rows.getChildCount() + " of " + (rows.getAdapter() == null ? -1 : rows.getAdapter().getItemCount())
                + " shown " + rows.isShown() + " " + rows.getHeight(), listed);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), "you are useless")) Taps.tap(rows.getChildAt(i));
        }
        Host.idle(200);
        Host.screenshot(records, "report_chat_records");
        // The toolbar's right button confirms the choice; the result code and intent it leaves are
        // then passed to the report screen by hand.
        Taps.tap(((ToolBar) records.findViewById(R.id.report_toolbar)).getmRight());
        shadowOf(report).receiveResult(pick.intent, shadowOf(records).getResultCode(), shadowOf(records).getResultIntent());

        Taps.tap(report.findViewById(R.id.btnCommit));
        RoomApi rooms = RoomApi.of(backend);
        // Exactly one report must arrive; its target uid and the joined contents of its messages
        // show what it carried.
        waitFor(() -> rooms.reports.size() == 1);
        assertEquals(Long.parseLong(peer.userId), rooms.reports.get(0).getTargetUid());
        assertEquals("you are useless", rooms.reports.get(0).getMessageHistoryList().stream()
                .map(m -> m.getContent()).collect(Collectors.joining("|")));
    }
}
