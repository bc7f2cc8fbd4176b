/*
 * Signs in and enters a room through RoomHostAccess, then drives the VoiceRoomFragment's bottom
 * buttons. The owner test taps the PK button and then the game button, polls the fragment's child
 * manager for each opened fragment, and follows the game into a half-screen web view. The visitor
 * test only checks that the PK button is gone. A one-game list is seeded into GameApi.homeGames
 * under key 2 before entering. The listed helpers search the sheet's view tree depth-first for a
 * list that already has an adapter.
 */
package com.dallenia.chatroom.room.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.view.dialog.StartPKDialogFragment;
import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.chatroom.room2.fragment.GameHalfWebViewFragment;
import com.dallenia.chatroom.room2.view.RoomGameBottomSheet;
import com.dallenia.star.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.chatroom.anchor.sheet.VoiceRoomFragment;
import app.feature.webview.CustomWebView;
import backend.Backend;
import backend.GameApi;
import backend.RoomApi;

/** The room's bottom bar opens the PK panel (owners and hosts only) and the room's game list, whose game opens over the room. */
@RunWith(RobolectricTestRunner.class)
public class RoomBottomBtnsTest {

    /** Leaves a room the test left joined, as a user does (the room managers outlive the test). */
    @After
    public void leaveTheRoom() throws Exception {
        RoomHostAccess.leaveIfJoined();
    }

    @Test
    public void ownerOpensPkPanelAndRoomGame() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        // The game URL ends with ld_rid=0. The opened URL is expected to carry the room's id in
        // that place instead.
        String game = backend.url() + "h5/dice?ld_srn=1&ld_rid=0";
        // The entry's name, Dice, is what the first row of the game list must show.
        GameApi.homeGames.put(2, List.of(Map.of("cover", "", "url", game, "name", "Dice", "type", 21, "schema", "")));
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(me, "Game room");
        RoomActivity activity = RoomHostAccess.enter(room);
        VoiceRoomFragment f = (VoiceRoomFragment) activity.roomFragment;

        View pk = f.getBottomBtns().getPKLayout();
        assertTrue(Host.waitFor(() -> pk.getVisibility() == View.VISIBLE));
        pk.performClick();
        StartPKDialogFragment[] panel = new StartPKDialogFragment[1];
        // The wait lasts until the dialog is found, bound, and its first text contains "Season 1",
        // which is filled in after the dialog opens.
        assertTrue(Host.waitFor(() -> (panel[0] = Host.find(f.getChildFragmentManager(), StartPKDialogFragment.class)) != null && panel[0].getBinding() != null
                && panel[0].getBinding().tvFirst.getText().toString().contains("Season 1")));
        // The PK dialog is dismissed before the game button is pressed, so the game sheet is the
        // next thing opened.
        panel[0].dismissAllowingStateLoss();

        f.getBottomBtns().getGameView().performClick();
        RoomGameBottomSheet sheet = Host.find(f.getChildFragmentManager(), RoomGameBottomSheet.class);
        RecyclerView[] games = new RecyclerView[1];
        // the stand-in's game and the sheet's own lucky-number entry
        assertTrue(Host.waitFor(() -> (games[0] = listed(sheet)) != null && games[0].getAdapter().getItemCount() == 2
                && games[0].findViewHolderForAdapterPosition(0) != null));
        // Row 0 is the seeded Dice game; the sheet's own entry makes the count two.
        assertEquals("Dice", ((android.widget.TextView) games[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        games[0].findViewHolderForAdapterPosition(0).itemView.performClick();

        GameHalfWebViewFragment[] half = new GameHalfWebViewFragment[1];
        // The game opens in the fragment placed at R.id.room_webview. The wait ends once its
        // CustomWebView has recorded a current URL.
        assertTrue(Host.waitFor(() -> (half[0] = (GameHalfWebViewFragment) f.getChildFragmentManager().findFragmentById(R.id.room_webview)) != null
                && half[0].getView() != null && Host.find(half[0].getView(), CustomWebView.class).currentUrl != null));
        String url = Host.find(half[0].getView(), CustomWebView.class).currentUrl;
        assertTrue(url, url.startsWith(backend.url() + "h5/dice?ld_srn=1&ld_rid=" + room.roomId));
        // commitNow removes the web fragment at once, before the room is left.
        f.getChildFragmentManager().beginTransaction().remove(half[0]).commitNow();
        RoomHostAccess.leave(activity);
    }

    @Test
    public void visitorHasNoPkButton() throws Exception {
        Backend backend = Host.backend();
        RoomHostAccess.signIn(backend);
        Backend.User owner = Host.user(backend, "owner3", "pw", "Owner");
        RoomActivity activity = RoomHostAccess.enter(RoomApi.of(backend).addRoom(owner, "Visitor room"));
        VoiceRoomFragment f = (VoiceRoomFragment) activity.roomFragment;
        // For a room owned by someone else the PK button is GONE, so it takes no space in the bar.
        assertTrue(Host.waitFor(() -> f.getBottomBtns().getPKLayout().getVisibility() == View.GONE));
        RoomHostAccess.leave(activity);
    }

    /** The sheet's list that has an adapter (the game list). */
    private static RecyclerView listed(RoomGameBottomSheet sheet) {
        // This returns null until the sheet's view exists, and the polling lambda simply tries
        // again.
        return sheet.getView() == null ? null : listed((android.view.ViewGroup) sheet.getView());
    }

    private static RecyclerView listed(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A RecyclerView without an adapter is skipped and not searched into. Other ViewGroups
            // are searched depth-first, so the first list with an adapter in child order is
            // returned.
            if (child instanceof RecyclerView && ((RecyclerView) child).getAdapter() != null) return (RecyclerView) child;
            if (child instanceof android.view.ViewGroup && !(child instanceof RecyclerView)) {
                RecyclerView found = listed((android.view.ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }
}
