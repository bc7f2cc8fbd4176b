/*
 * Robolectric end-to-end test of blocking a chat peer and unblocking them from settings, against a
 * backend started for each test with two accounts. It opens the chat to Bob through AppRouter and
 * waits for the peer's profile. It picks the block item from the popup menu and confirms the
 * dialog. Then it checks that the IM blacklist holds Bob and that a message from Bob comes back
 * null. Next it opens MainActivity and reaches BlockListFragment through settings. It taps Bob's
 * row, confirms with OK, and checks that Bob has left the blacklist and can send again. hasText,
 * clickText and waitFor search view trees and poll the main looper.
 */
package com.dallenia.star.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.MainFragment;
import com.dallenia.star.SignedIn;
import com.dallenia.star.Taps;
import com.dallenia.star.R;
import com.dallenia.star.chat.ui.ChatActivity;
import com.dallenia.star.chat.ui.ChatDetailFragment;
import com.dallenia.star.chat.ui.ChatTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.router.AppRouter;
import backend.Backend;
import backend.ImChat;

/**
 * Blocking from a chat's menu refuses the peer's messages; the block list in settings shows the
 * peer, and unblocking there lets its messages through again.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockListFragmentTest {
    private Backend backend;
    private Backend.User me;
    private Backend.User peer;

    @Before
    public void setUp() throws Exception {
        // Two accounts, bea and bob; the third field, Bob, is the text later looked for in the
        // block list row.
        backend = Backend.start("bea:secret1:Bea", "bob:secret2:Bob");
        System.setProperty("star.server", backend.url());
        me = ChatTestSupport.user(backend, "bea");
        peer = ChatTestSupport.user(backend, "bob");
        ChatTestSupport.signIn(me);
    }

    @After
    public void tearDown() {
        // Stops the backend started in setUp, so each test runs against its own.
        backend.stop();
    }

    @Test
    public void blockFromChatThenUnblockFromTheBlockList() throws Exception {
        // block Bob from the chat's "more" menu, confirming the dialog
        AppRouter.openPersonalChat(Long.parseLong(peer.userId), peer.yunXinAccount, "test");
        // Under Robolectric a started activity is only recorded, so the test builds ChatActivity
        // itself from that intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChatActivity chatActivity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        Fragment host = chatActivity.getSupportFragmentManager().findFragmentById(R.id.chat_nav_fragment);
        // The chat screen lives in a navigation host inside chat_nav_fragment; its primary
        // navigation fragment is the ChatDetailFragment being shown.
        ChatDetailFragment chat = (ChatDetailFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // the menu acts on the peer's profile, loaded from the server after the screen opens
        waitFor(() -> peer.yunXinAccount.equals(chat.chatUserViewModel.getUserInfo().getYunXinAccount()));
        chat.mBinding.settingIcon.performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.blackText).performClick();
        // Advances the main looper so that the dialog posted by the menu click exists before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog confirm = ShadowDialog.getLatestDialog();
        clickText(confirm.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(R.string.confirm));
        waitFor(() -> ImChat.blackList(me.yunXinAccount).contains(peer.yunXinAccount));
        // With Bob blocked, his message to Bea must come back null.
        assertNull(ImChat.sendText(peer.yunXinAccount, me.yunXinAccount, "hey?"));

        // the block list page of the home shell's settings
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> Host.current(main) instanceof MainFragment);
        Taps.tap(SignedIn.settings(main).itemClear);
        waitFor(() -> Host.current(main) instanceof BlockListFragment);
        BlockListFragment blockList = (BlockListFragment) Host.current(main);
        RecyclerView rows = blockList.getView().findViewById(R.id.recycler);
        // Exactly one row, with a TextView reading Bob somewhere in it, means the list shows the
        // blocked peer and nothing else.
        waitFor(() -> rows.getChildCount() == 1 && hasText(rows.getChildAt(0), "Bob"));

        rows.getChildAt(0).performClick();
        // Runs the row click's posted work so that the confirmation popup exists before
        // getLatestPopupWindow is called.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow ensure = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(ensure);
        clickText(ensure.getContentView(), RuntimeEnvironment.getApplication().getString(R.string.app_ok));
        // No rows left after OK shows that the entry is removed once the unblock completes.
        waitFor(() -> rows.getChildCount() == 0);
        assertFalse(ImChat.blackList(me.yunXinAccount).contains(peer.yunXinAccount));
        assertNotNull(ImChat.sendText(peer.yunXinAccount, me.yunXinAccount, "hey again"));
    }

    /**
     * Depth-first search that returns true at the first TextView whose text equals the given text.
     * A non-matching TextView, or any other non-group view, gives false for that branch.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Clicks every TextView in the tree whose text matches, not only the first. A click ends only
     * that branch, and the loop goes on through the remaining children.
     */
    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Polls up to 200 times. Each round advances the main looper by 100 ms of virtual time and
     * sleeps 20 ms of real time so other threads can progress, which gives roughly 4 s of real
     * waiting at most. The final assert fails the test if the condition never became true.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than dropping it; polling still continues.
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
