package com.dallenia.chatroom.room2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room2.bgm.BgmSelectActivity;
import com.dallenia.chatroomsignal.agora.RtcSdkManager;
import com.dallenia.chatroomsignal.agora.roombgm.RoomBgmManager;
import com.dallenia.star.Host;
import com.dallenia.star.Taps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import app.chatroom.anchor.sheet.VoiceRoomFragment;
import backend.Backend;
import backend.RoomApi;

/** The room's owner, seated, opens the music from the room's tools, picks a music file of the phone's media store for the room's playlist and plays it into the room's audio. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BgmListActivityTest {

    /** Leaves a room the test left joined, as a user does (the room managers outlive the test). */
    @After
    public void leaveTheRoom() throws Exception {
        RoomHostAccess.leaveIfJoined();
    }

    @Test
    public void pickLocalMusicAndPlayIt() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        // rooms earlier tests of this JVM left open leave as the app leaves a room (their seat polls would rewrite the one seat state)
        for (android.app.Activity a : new java.util.ArrayList<>(com.dallenia.chatroomsignal.utils.AppActivityManager.getInstance().activityStack)) {
            if (a instanceof RoomActivity && ((RoomActivity) a).roomFragment != null) {
                ((RoomActivity) a).roomFragment.releaseRoom();
            }
        }
        RoomApi rooms = RoomApi.of(backend);
        RoomApi.RoomState room = rooms.addRoom(me, "Music room");
        rooms.putOnSeat(room, me, 0);
        // the phone's music: one song and one file that is not music
        File song = new File(RuntimeEnvironment.getApplication().getFilesDir(), "evening.mp3");
        Files.write(song.toPath(), new byte[]{'I', 'D', '3', 4, 0});
        MediaStoreHost.install();
        addAudio(song.getName(), song.getPath());
        addAudio("notes.txt", song.getPath());
        RoomBgmManager.getInstance().updatePlayList(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        VoiceRoomFragment f = (VoiceRoomFragment) RoomHostAccess.enter(room).roomFragment;
        // the owner's tools window holds the music row (the room's own music button stays hidden)
        RoomHostAccess.tapRow(RoomHostAccess.openTools(f).mBinding.middleRecycler, f.getString(R.string.room_manager_bgm));
        BgmListActivity list = Host.open(BgmListActivity.class, Host.nextStarted());
        Host.screenshot(list, "roompages_bgm_list_empty");
        Taps.tap(list.getMBinding().minusIcon);
        Intent pick = Host.nextStarted();
        BgmSelectActivity select = Host.open(BgmSelectActivity.class, pick);
        RecyclerView found = select.findViewById(R.id.rvContent);
        assertTrue(Host.waitFor(() -> found.getAdapter().getItemCount() == 1 && found.getChildCount() == 1));
        Taps.tap(found.getChildAt(0));
        Host.screenshot(select, "roompages_bgm_select");
        Taps.tap(select.findViewById(R.id.tvConfirm));
        assertTrue(select.isFinishing());
        shadowOf(list).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals(1, RoomBgmManager.getInstance().getPlayList().size());

        RecyclerView playlist = Host.find(list.getWindow().getDecorView(), RecyclerView.class);
        assertTrue(Host.waitFor(() -> playlist.getChildCount() == 1));
        Taps.tap(playlist.getChildAt(0));
        assertTrue("playing=" + RoomBgmManager.getInstance().isPlaying() + " pos=" + RtcSdkManager.INSTANCE.getRoomBgmPosition()
                + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " onSeat=" + com.dallenia.chatroomsignal.RoomUserStatus.INSTANCE.getOnSeat(),
                Host.waitFor(() -> RoomBgmManager.getInstance().isPlaying() && RtcSdkManager.INSTANCE.getRoomBgmPosition() > 0));
        assertEquals("evening.mp3", RoomBgmManager.getInstance().getCurrentBgm().getName());
        RoomBgmManager.getInstance().stopPlayer(true, true);
    }

    private static void addAudio(String name, String path) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
        v.put(MediaStore.Audio.Media.ARTIST, "Band");
        v.put(MediaStore.Audio.Media.DURATION, 180000);
        v.put(MediaStore.Audio.Media.ALBUM_ID, 1);
        v.put(MediaStore.Audio.Media.DATA, path);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v);
    }
}
