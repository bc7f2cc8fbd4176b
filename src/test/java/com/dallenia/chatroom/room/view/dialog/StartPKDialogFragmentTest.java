/*
 * Tests the room's PK features against the test backend. RoomPlusApi drives PK results, matching,
 * score pushes and the end of a PK, and PkPageApi.PK_VALUES holds users' PK values for the rules
 * pages. Each test signs in, creates and enters a room owned by that user, and reaches the PK
 * dialog through the bottom bar's PK button; openRules goes one step further into the rules dialog
 * with its two tabs. Results are read from the dialogs' bindings, the room fragment's pkPanelView
 * and the requests recorded in pk.operations.
 */
package com.dallenia.chatroom.room.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.model.pb.RoomMode;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.star.Host;
import com.dallenia.star.Taps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.chatroom.anchor.sheet.VoiceRoomFragment;
import app.databinding.ItemStatsBinding;
import app.databinding.PkBattleBinding;
import app.room.fragment.PkPrivilegeFragment;
import app.room.fragment.PkRankingFragment;
import backend.Backend;
import backend.PkPageApi;
import backend.RoomApi;
import backend.RoomPlusApi;

/**
 * The owner starts a PK from the PK dialog and is matched with a waiting room: the room's PK panel shows the PK and
 * a score push moves it; a won PK that lifts the room's season rank shows the rank-up dialog, and the PK dialog then shows
 * the season's score and streak. The PK rules' privileges tab shows the user's PK levels with their privileges; its
 * ranking tab lists the users by PK value and the user's own row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPKDialogFragmentTest {

    /** Leaves a room the test left joined, as a user does (the room managers outlive the test). */
    @After
    public void leaveTheRoom() throws Exception {
        RoomHostAccess.leaveIfJoined();
    }

    @Test
    public void rankUpPushShowsDialogAndPanelShowsSeason() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(me, "PK room");
        VoiceRoomFragment f = (VoiceRoomFragment) RoomHostAccess.enter(room).roomFragment;

        // the rank-up dialog dismisses itself after 1.5 s: read it when its view is made
        String[] level = new String[1];
        // The listener is registered on the room fragment's child manager before the push, so the
        // level text is captured when the view is created. The false argument means only direct
        // children of this manager are watched.
        f.getChildFragmentManager().registerFragmentLifecycleCallbacks(new androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(androidx.fragment.app.FragmentManager fm, Fragment d, android.view.View v, android.os.Bundle state) {
                if (d instanceof PKLevelUpDialogFragment) {
                    level[0] = String.valueOf(((PKLevelUpDialogFragment) d).getBinding().tvLevel.getText());
                }
            }
        }, false);
        // Reports a won PK worth 1200 for this room; the rank-up dialog follows from that push.
        RoomPlusApi.of(backend).pkFinished(room, true, 1200);
        assertTrue(Host.waitFor(() -> level[0] != null));
        // The level text also serves as the assert's message, so a failure prints what was shown.
        assertTrue(level[0], level[0].contains("C"));

        View button = f.getBottomBtns().getPKLayout();
        assertTrue(Host.waitFor(() -> button.isShown() && button.getWidth() > 0));
        // performClick runs the button's click listener directly rather than through a touch.
        button.performClick();
        StartPKDialogFragment[] panel = new StartPKDialogFragment[1];
        // Waits until tvThird reads 1200/2000, the 1200 points from the won PK over 2000.
        assertTrue(Host.waitFor(() -> (panel[0] = Host.find(f.getChildFragmentManager(), StartPKDialogFragment.class)) != null
                && panel[0].getBinding() != null && panel[0].getBinding().tvThird.getText().toString().contains("1200/2000")));
        // tvFifth is expected to read 1 after this single win, and the progress bar to stand at
        // the same 1200 as tvThird's score.
        assertEquals("1", panel[0].getBinding().tvFifth.getText().toString());
        assertEquals(1200, panel[0].getBinding().progressBar.getProgress());
    }

    @Test
    public void startedPkIsMatchedAndScorePushShowsOnPanel() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        Backend.User rival = Host.user(backend, "rival1", "pw", "Rival");
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(me, "Lions");
        RoomApi.RoomState other = RoomApi.of(backend).addRoom(rival, "Tigers");
        RoomPlusApi pk = RoomPlusApi.of(backend);
        // Matching is left holding exactly one room, the rival's, so the started PK can only be
        // paired with Tigers.
        pk.matching.clear();
        pk.matching.add(other.roomId);
        com.dallenia.chatroom.room2.RoomActivity activity = RoomHostAccess.enter(room);
        VoiceRoomFragment f = (VoiceRoomFragment) activity.roomFragment;

        View button = f.getBottomBtns().getPKLayout();
        assertTrue(Host.waitFor(() -> button.isShown() && button.getWidth() > 0));
        button.performClick();
        StartPKDialogFragment[] dialog = new StartPKDialogFragment[1];
        // The dialog is used only once tvFirst shows Season 1, so tvSixth is tapped after the
        // season data has loaded.
        assertTrue(Host.waitFor(() -> (dialog[0] = Host.find(f.getChildFragmentManager(), StartPKDialogFragment.class)) != null
                && dialog[0].getBinding() != null && dialog[0].getBinding().tvFirst.getText().toString().contains("Season 1")));
        Host.screenshot(dialog[0].getView().getRootView(), "room_pk_dialog");
        dialog[0].getBinding().tvSixth.performClick();

        // pk.pks gains this room's id once the start is handled. The last recorded operation is
        // then checked to be a start in PK mode for this room.
        assertTrue(Host.waitFor(() -> pk.pks.containsKey(room.roomId)));
        RoomMode.RoomModeOperationReq op = pk.operations.get(pk.operations.size() - 1);
        assertEquals(room.roomId, op.getRoomId());
        assertEquals(RoomMode.RoomModeType.ROOM_MODE_PK, op.getModeType());
        assertEquals(RoomMode.RoomModeOperation.ROOM_MODE_OPERATION_START, op.getOperation());
        assertTrue(Host.waitFor(() -> f.pkPanelView != null && f.pkPanelView.isShown()));
        // The panel's first child is a data-bound view, and its binding gives the rival room's
        // name in tvSecondLevel.
        PkBattleBinding panel = DataBindingUtil.getBinding(f.pkPanelView.getChildAt(0));
        assertEquals("Tigers", panel.tvSecondLevel.getText().toString());

        // A score push of 30 for this room; the score bar is then expected to show 30 for this
        // side and 0 for the other.
        pk.pkScore(room, 30);
        ItemStatsBinding bar = DataBindingUtil.getBinding(panel.pkScoreRatio.getChildAt(0));
        assertTrue(Host.waitFor(() -> "30".contentEquals(bar.titleText.getText())));
        assertEquals("0", bar.subtitleText.getText().toString());
        // on this short screen (320x470) the seats and the panel scroll: the bottom bar stays on the screen
        View bottom = f.getBottomBtns();
        // at[1] is the bar's top on screen. Top plus height must not pass the decor view's height,
        // so the whole bar is on screen.
        int[] at = new int[2];
        bottom.getLocationOnScreen(at);
        assertTrue(bottom.isShown() && at[1] + bottom.getHeight() <= activity.getWindow().getDecorView().getHeight());
        Host.screenshot(activity, "room_pk_panel");

        // Ending the PK hides the panel; the view itself remains, so isShown is checked on it.
        pk.pkEnd(room);
        assertTrue(Host.waitFor(() -> !f.pkPanelView.isShown()));
    }

    @Test
    public void rulesPrivilegesTabShowsLevelRows() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        // Sets this user's PK value to 1200 before entering, which decides the level row the
        // privileges list opens at.
        PkPageApi.PK_VALUES.put(Long.parseLong(me.userId), 1200L);
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(me, "Rules room");
        VoiceRoomFragment f = (VoiceRoomFragment) RoomHostAccess.enter(room).roomFragment;

        PkExplainDialog rules = openRules(f);
        // Tab 0 is the privileges tab.
        Taps.tap(rules.getBinding().tabLayout.getTabAt(0).view);

        PkPrivilegeFragment privileges = Host.find(rules.getChildFragmentManager(), PkPrivilegeFragment.class);
        RecyclerView rows = privileges.getBinding().recyclerView;
        // Four level rows are expected in the adapter, with at least one laid out before any row
        // is read.
        assertTrue(Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4 && rows.getChildCount() > 0));
        // the list opens at the user's level (1200 points: the second); its badge carries the level's name
        View row = rows.getLayoutManager().findViewByPosition(1);
        // rv_privilege inside the row lists that level's privileges. The row should also carry the
        // user's nickname and have tv_lock set to GONE.
        RecyclerView items = row.findViewById(R.id.rv_privilege);
        assertEquals("Silver", ((android.widget.TextView) items.getChildAt(0).findViewById(R.id.tv_privilege_name)).getText().toString());
        assertEquals(me.nickname, ((android.widget.TextView) row.findViewById(R.id.tv_username)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv_lock).getVisibility());
        Host.screenshot(rules.getView().getRootView(), "room_pk_privileges");
    }

    @Test
    public void rulesRankingTabListsUsersByPkValue() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        Backend.User top = Host.user(backend, "pk_top", "secret", "Top ranker");
        // PK_VALUES is static and shared across tests, so it is cleared first. Only these two
        // users then rank: 5600 first and 1200 second.
        PkPageApi.PK_VALUES.clear();
        PkPageApi.PK_VALUES.put(Long.parseLong(me.userId), 1200L);
        PkPageApi.PK_VALUES.put(Long.parseLong(top.userId), 5600L);
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(me, "Ranking room");
        VoiceRoomFragment f = (VoiceRoomFragment) RoomHostAccess.enter(room).roomFragment;

        PkExplainDialog rules = openRules(f);
        Taps.tap(rules.getBinding().tabLayout.getTabAt(1).view);

        PkRankingFragment[] ranking = new PkRankingFragment[1];
        assertTrue(Host.waitFor(() -> (ranking[0] = Host.find(rules.getChildFragmentManager(), PkRankingFragment.class)) != null
                && ranking[0].getBinding() != null && ranking[0].getBinding().rankList.getChildCount() == 2));
        RecyclerView rows = ranking[0].getBinding().rankList;
        assertEquals("Top ranker", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());
        // Scores are shown with thousands separators, so 5600 reads 5,600.
        assertEquals("5,600", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tv_score)).getText().toString());
        assertEquals(me.nickname, ((android.widget.TextView) rows.getChildAt(1).findViewById(R.id.tv_nickname)).getText().toString());
        // the user's own row under the list: second, 1,200 points
        View mine = ranking[0].getBinding().nomalBinding.getRoot();
        assertEquals("2", ((android.widget.TextView) mine.findViewById(R.id.tv_cur_rank)).getText().toString());
        assertEquals("1,200", ((android.widget.TextView) mine.findViewById(R.id.tv_score)).getText().toString());
        Host.screenshot(rules.getView().getRootView(), "room_pk_ranking");
    }

    /** Taps the room's PK button, then the PK dialog's rules entry, and returns the rules dialog with its two tabs. */
    private static PkExplainDialog openRules(VoiceRoomFragment f) throws Exception {
        View button = f.getBottomBtns().getPKLayout();
        assertTrue(Host.waitFor(() -> button.isShown() && button.getWidth() > 0));
        // Uses Taps.tap here, unlike the direct performClick in the other tests.
        Taps.tap(button);
        StartPKDialogFragment[] panel = new StartPKDialogFragment[1];
        // the panel wires its entries once its season has loaded
        assertTrue(Host.waitFor(() -> (panel[0] = Host.find(f.getChildFragmentManager(), StartPKDialogFragment.class)) != null
                && panel[0].getBinding() != null && panel[0].getBinding().tvSeventh.isShown()
                && panel[0].getBinding().tvFirst.getText().toString().contains("Season 1")));
        // tvSeventh opens the rules; the wait above ensures it is shown and the season has loaded.
        Taps.tap(panel[0].getBinding().tvSeventh);
        PkExplainDialog[] rules = new PkExplainDialog[1];
        // Returns once the rules dialog has both tabs, so callers can index getTabAt(0) and
        // getTabAt(1).
        assertTrue(Host.waitFor(() -> (rules[0] = Host.find(f.getChildFragmentManager(), PkExplainDialog.class)) != null
                && rules[0].getBinding() != null && rules[0].getBinding().tabLayout.getTabCount() == 2));
        return rules[0];
    }
}
