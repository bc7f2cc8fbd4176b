package com.dallenia.chatroom.room2.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dallenia.chatroom.room.view.dialog.RoomLevelUpDialogFragment;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.star.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chatroom.anchor.sheet.VoiceRoomFragment;
import app.databinding.RoomLevelBinding;
import backend.Backend;
import backend.RoomApi;
import backend.RoomPlusApi;

/** The room shows its level's exp of today; when the room levels up the level-up dialog shows and the badge follows. */
@RunWith(RobolectricTestRunner.class)
public class RoomLevelLayoutTest {

    /** Leaves a room the test left joined, as a user does (the room managers outlive the test). */
    @After
    public void leaveTheRoom() throws Exception {
        RoomHostAccess.leaveIfJoined();
    }

    @Test
    public void levelUpPushShowsDialogAndNewExp() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(me, "Level room");
        room.exp = 900;
        room.todayExp = 900;
        VoiceRoomFragment f = (VoiceRoomFragment) RoomHostAccess.enter(room).roomFragment;
        RoomLevelLayout badge = Host.find(f.getView(), RoomLevelLayout.class);
        RoomLevelBinding b = DataBindingUtil.getBinding(badge.getChildAt(0));
        assertTrue(Host.waitFor(() -> "900/5000".equals(b.levelText.getText().toString())));

        // the level-up dialog dismisses itself after 1.5 s: catch it when it shows
        Fragment[] shown = new Fragment[1];
        f.getChildFragmentManager().registerFragmentLifecycleCallbacks(new androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(androidx.fragment.app.FragmentManager fm, Fragment d, android.view.View v, android.os.Bundle state) {
                if (d instanceof RoomLevelUpDialogFragment) {
                    shown[0] = d;
                }
            }
        }, false);
        RoomPlusApi.of(backend).addRoomExp(room, 300);
        assertTrue(Host.waitFor(() -> shown[0] != null));
        assertEquals(2, room.level);
        assertEquals("1200/5000", b.levelText.getText().toString());
        assertEquals(1200, b.levelProgress.getProgress());
    }
}
