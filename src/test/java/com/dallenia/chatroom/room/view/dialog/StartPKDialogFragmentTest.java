package com.dallenia.chatroom.room.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.star.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chatroom.anchor.sheet.VoiceRoomFragment;
import backend.Backend;
import backend.RoomApi;
import backend.RoomPlusApi;

/** Job 25: a won PK that lifts the room's season rank shows the rank-up dialog; the PK panel then shows the season's score and streak. */
@RunWith(RobolectricTestRunner.class)
public class StartPKDialogFragmentTest {

    @Test
    public void rankUpPushShowsDialogAndPanelShowsSeason() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(me, "PK room");
        VoiceRoomFragment f = (VoiceRoomFragment) RoomHostAccess.enter(room).roomFragment;

        // the rank-up dialog dismisses itself after 1.5 s: read it when its view is made
        String[] level = new String[1];
        f.getChildFragmentManager().registerFragmentLifecycleCallbacks(new androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(androidx.fragment.app.FragmentManager fm, Fragment d, android.view.View v, android.os.Bundle state) {
                if (d instanceof PKLevelUpDialogFragment) {
                    level[0] = String.valueOf(((PKLevelUpDialogFragment) d).getBinding().tvLevel.getText());
                }
            }
        }, false);
        RoomPlusApi.of(backend).pkFinished(room, true, 1200);
        assertTrue(Host.waitFor(() -> level[0] != null));
        assertTrue(level[0], level[0].contains("C"));

        StartPKDialogFragment panel = f.roomPopManager.showStartPKDialog(room.roomId);
        panel.show(f.getChildFragmentManager());
        assertTrue(Host.waitFor(() -> panel.getBinding() != null && panel.getBinding().tvThird.getText().toString().contains("1200/2000")));
        assertEquals("1", panel.getBinding().tvFifth.getText().toString());
        assertEquals(1200, panel.getBinding().progressBar.getProgress());
    }
}
