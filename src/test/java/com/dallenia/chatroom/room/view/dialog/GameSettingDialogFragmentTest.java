/*
 * Robolectric tests that drive a real room screen for its owner: each test signs in, creates a
 * room owned by that user and goes through openGameSetting, which enters the room and taps the
 * game-setting row of the owner's tools window. The first test finds the dialog among the room
 * fragment's child fragments, picks the row labelled Dice and confirms, then reads the chosen game
 * back from RoomToolsApi.ROOM_GAME. The second test recreates the activity and looks the dialog up
 * again.
 */
package com.dallenia.chatroom.room.view.dialog;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.chatroom.room2.view.RoomOwnerBottomWindow;
import com.dallenia.star.Host;
import com.dallenia.star.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.chatroom.anchor.sheet.VoiceRoomFragment;
import backend.Backend;
import backend.RoomApi;
import backend.RoomToolsApi;

/** The room's owner opens the game setting from the tools window, chooses a game and confirms it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameSettingDialogFragmentTest {

    @Test
    public void ownerSetsTheRoomsGame() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(me, "Game room");
        RoomActivity activity = openGameSetting(room);
        // The cast holds only while the entered room is a voice room. The dialog is a child of
        // that fragment, so lookups use its child fragment manager, not the activity's.
        VoiceRoomFragment voice = (VoiceRoomFragment) activity.roomFragment;

        // Lambdas cannot assign local variables, so one-element arrays carry the found dialog and
        // the Dice row out of the waiting condition for the taps below.
        GameSettingDialogFragment[] shown = new GameSettingDialogFragment[1];
        View[] dice = new View[1];
        // The && chain short-circuits, so the row search runs only once the dialog exists and has
        // a view; the whole condition goes through Host.waitFor, whose result must be true.
        assertTrue(Host.waitFor(() -> (shown[0] = Host.find(voice.getChildFragmentManager(), GameSettingDialogFragment.class)) != null
                && shown[0].getView() != null && (dice[0] = row(shown[0].mBinding.recyclerView, "Dice")) != null));
        Host.screenshot(shown[0].getDialog().getWindow().getDecorView(), "room_game_setting");
        Taps.tap(dice[0]);
        // The word Confirm, as the user finds it.
        Taps.tap(Taps.withText(shown[0].requireView(), activity.getString(R.string.confirm)));

        // Dice is expected to be stored as game 2 for this room. Long.valueOf(2L).equals compares
        // boxed values and is false while the map has no entry yet.
        assertTrue(Host.waitFor(() -> Long.valueOf(2L).equals(RoomToolsApi.ROOM_GAME.get(room.roomId))));
        // isAdded turning false shows that confirming also dismissed the dialog.
        assertTrue(Host.waitFor(() -> !shown[0].isAdded()));
    }

    @Test
    public void gameSettingIsShownAgainAfterTheScreenTurns() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(me, "Game room");
        RoomActivity activity = openGameSetting(room);
        VoiceRoomFragment voice = (VoiceRoomFragment) activity.roomFragment;
        assertTrue(Host.waitFor(() -> Host.find(voice.getChildFragmentManager(), GameSettingDialogFragment.class) != null));

        // the screen turns: the room is built again, with the dialog the user had open
        RoomActivity turned = RoomHostAccess.turnScreen(activity);
        // After the turn the fragments are new objects, so both the voice room fragment and the
        // dialog are found again through the new activity's support fragment manager; the old
        // voice reference would not see them.
        assertTrue(Host.waitFor(() -> Host.find(turned.getSupportFragmentManager(), VoiceRoomFragment.class) != null
                && Host.find(Host.find(turned.getSupportFragmentManager(), VoiceRoomFragment.class).getChildFragmentManager(),
                GameSettingDialogFragment.class) != null));
    }

    /** Enters room and taps the game setting in the owner's tools window. */
    private static RoomActivity openGameSetting(RoomApi.RoomState room) throws Exception {
        RoomActivity activity = RoomHostAccess.enter(room);
        RoomOwnerBottomWindow window = RoomHostAccess.openTools((VoiceRoomFragment) activity.roomFragment);
        RoomHostAccess.tapRow(window.mBinding.topRecycler, activity.getString(R.string.voiceroom_setting_hint_gamesetting));
        return activity;
    }

    /**
     * Returns the first laid-out child whose tv_name text equals name, or null. Only rows that are
     * currently children are searched, so a row scrolled out of view is not found. Rows with zero
     * height are skipped so the tap lands on something drawn.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tv_name);
            if (label != null && name.contentEquals(label.getText()) && list.getChildAt(i).getHeight() > 0) return list.getChildAt(i);
        }
        return null;
    }
}
