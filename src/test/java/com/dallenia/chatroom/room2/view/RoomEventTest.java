/*
 * Checks how a room shows the events the test backend lists for it. The first test seeds a room
 * with two configuration events, a web page and a half-screen game page, plus a second room whose
 * only event has already disappeared. It clicks both banner pages in turn: the first must start
 * RoomOperateActivity with the room id and load its page, and the second must open a
 * GameHalfWebViewFragment inside the room, with the real room id in place of ld_rid=0. The second
 * test does the same through a planet exploration event's floating icon. Views are polled because
 * events load asynchronously.
 */
package com.dallenia.chatroom.room2.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.dallenia.chatroom.room.view.RoomOperateActivity;
import com.dallenia.chatroom.room.view.floatView.ActivityView;
import com.dallenia.chatroom.room.view.floatView.DiscoveryView;
import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.fragment.GameHalfWebViewFragment;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.star.Host;
import com.dallenia.star.Taps;
import app.feature.webview.CustomWebView;
import com.zalrivo.model.pb.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.chatroom.anchor.sheet.BaseRoomFragment;
import backend.Backend;
import backend.RoomApi;
import backend.RoomShareApi;

/**
 * A room shows the events the server lists for it (activity.getdetail) in its ads layout; an
 * expired event is not shown; tapping the banner opens the event page in RoomOperateActivity for this room. A planet
 * exploration event shows its icon, whose tap opens its half-screen game over the room.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomEventTest {

    /** Leaves a room the test left joined, as a user does (the room managers outlive the test). */
    @After
    public void leaveTheRoom() throws Exception {
        // Runs even after a failed assertion, so no room stays joined into the next test.
        RoomHostAccess.leaveIfJoined();
    }

    @Test
    public void roomEventBannerOpensTheEventPage() throws Exception {
        Backend backend = Host.backend();
        RoomHostAccess.signIn(backend);
        Backend.User owner = Host.user(backend, "owner1", "pw", "Owner");
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(owner, "Event night");
        // The expected event page; the later check only tests this prefix, so parameters appended
        // to the URL still pass.
        String page = backend.url() + "h5/treasure?id=3";
        // First event: a plain page, expected to open in a separate activity.
        RoomShareApi.addActivity(backend, room.roomId, Activity.ActivityInfo.newBuilder()
                .setActivityCategory(Activity.ActivityCategory.CONFIGURATION_ACTIVITY).setAddress(page).setIcon("").build());
        // Second event: its address has ld_srn=1 and ld_rid=0. The test later expects it to open
        // as a half-screen game with ld_rid set to this room's id.
        RoomShareApi.addActivity(backend, room.roomId, Activity.ActivityInfo.newBuilder()
                .setActivityCategory(Activity.ActivityCategory.CONFIGURATION_ACTIVITY).setAddress(backend.url() + "h5/dice?ld_srn=1&ld_rid=0").build());
        // A second room whose only event has a disappear time one second in the past, so it must
        // not get a banner.
        RoomApi.RoomState ended = RoomApi.of(backend).addRoom(owner, "Ended event");
        RoomShareApi.addActivity(backend, ended.roomId, Activity.ActivityInfo.newBuilder()
                .setActivityCategory(Activity.ActivityCategory.CONFIGURATION_ACTIVITY).setAddress(page)
                .setDisappearTime(System.currentTimeMillis() - 1000).build());

        RoomActivity activity = RoomHostAccess.enter(room);
        BaseRoomFragment fragment = (BaseRoomFragment) activity.roomFragment;
        ActivityView[] banner = new ActivityView[1];
        ViewPager[] pager = new ViewPager[1];
        // Waits for the banner in the ads layout and for its pager to have at least one page view.
        // The clicks below take page 0 as the treasure event and page 1 as the dice event, in the
        // order they were added.
        assertTrue(Host.waitFor(() -> (banner[0] = Host.find(fragment.getAdsLayoutFirst(), ActivityView.class)) != null
                && (pager[0] = Host.find(banner[0], ViewPager.class)) != null && pager[0].getChildCount() > 0));
        Host.screenshot(activity, "room_event_banner");
        pager[0].getChildAt(0).performClick();

        Intent[] next = new Intent[1];
        // Checks that the click started RoomOperateActivity and not some other page.
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().equals(RoomOperateActivity.class.getName())));
        // The room is passed in the roomId extra; 0 is the default returned if the extra is
        // missing.
        assertEquals(room.roomId, next[0].getLongExtra("roomId", 0));
        // Starts the activity from the captured intent so its web view actually loads.
        RoomOperateActivity operate = Host.open(RoomOperateActivity.class, next[0]);
        CustomWebView[] web = new CustomWebView[1];
        assertTrue(Host.waitFor(() -> (web[0] = Host.find(operate.getWindow().getDecorView(), CustomWebView.class)) != null
                && web[0].currentUrl != null));
        // The URL is passed as the assertion message so a failure shows what was loaded.
        assertTrue(web[0].currentUrl, web[0].currentUrl.startsWith(backend.url() + "h5/treasure?id=3"));
        // Closes the event page before the room's next banner page is clicked.
        operate.finish();

        // a half-screen game (ld_srn=1) opens over the room itself, told which room it is in
        pager[0].getChildAt(1).performClick();
        GameHalfWebViewFragment[] game = new GameHalfWebViewFragment[1];
        // The game fragment sits in the room fragment's room_webview container; the wait also
        // requires its web view to have a current URL.
        assertTrue(Host.waitFor(() -> (game[0] = (GameHalfWebViewFragment) fragment.getChildFragmentManager()
                .findFragmentById(com.dallenia.chatroom.R.id.room_webview)) != null && game[0].getView() != null
                && Host.find(game[0].getView(), CustomWebView.class).currentUrl != null));
        String gameUrl = Host.find(game[0].getView(), CustomWebView.class).currentUrl;
        // The seeded ld_rid=0 must come back replaced by this room's id.
        assertTrue(gameUrl, gameUrl.startsWith(backend.url() + "h5/dice?ld_srn=1&ld_rid=" + room.roomId));
        // While the game is open, the room refuses to be left.
        assertFalse(fragment.canLeaveRoom());
        // Removes the game synchronously so leaving the room below is not refused.
        fragment.getChildFragmentManager().beginTransaction().remove(game[0]).commitNow();
        RoomHostAccess.leave(activity);
        // Waits for the first room to finish before the second room is entered.
        assertTrue(Host.waitFor(activity::isFinishing));

        RoomActivity second = RoomHostAccess.enter(ended);
        // Gives the ended room 500 ms to load its events; the check is that none of them produced
        // a banner.
        Host.idle(500);
        assertNull(Host.find(((BaseRoomFragment) second.roomFragment).getAdsLayoutFirst(), ActivityView.class));
    }

    @Test
    public void planetExplorationIconOpensItsGameOverTheRoom() throws Exception {
        Backend backend = Host.backend();
        RoomHostAccess.signIn(backend);
        Backend.User owner = Host.user(backend, "owner1", "pw", "Owner");
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(owner, "Star hunt");
        // a half-screen game (ld_srn=1), told which room it is in
        RoomShareApi.addActivity(backend, room.roomId, Activity.ActivityInfo.newBuilder()
                .setActivityCategory(Activity.ActivityCategory.PLANET_EXPLORATION)
                .setAddress(backend.url() + "h5/planet?ld_srn=1&ld_rid=0").setIcon("").build());

        RoomActivity activity = RoomHostAccess.enter(room);
        BaseRoomFragment fragment = (BaseRoomFragment) activity.roomFragment;
        DiscoveryView[] icon = new DiscoveryView[1];
        // Waits for the DiscoveryView icon in the ads layout to be shown.
        assertTrue(Host.waitFor(() -> (icon[0] = Host.find(fragment.getAdsLayoutFirst(), DiscoveryView.class)) != null && icon[0].isShown()));
        Host.screenshot(activity, "room_planet_icon");
        // Taps the icon's svFloatView child, where the tap is taken.
        Taps.tap(icon[0].findViewById(com.dallenia.chatroom.R.id.svFloatView));

        GameHalfWebViewFragment[] game = new GameHalfWebViewFragment[1];
        assertTrue(Host.waitFor(() -> (game[0] = (GameHalfWebViewFragment) fragment.getChildFragmentManager()
                .findFragmentById(com.dallenia.chatroom.R.id.room_webview)) != null && game[0].getView() != null
                && Host.find(game[0].getView(), CustomWebView.class).currentUrl != null));
        String gameUrl = Host.find(game[0].getView(), CustomWebView.class).currentUrl;
        // As with the banner game, ld_rid=0 must be replaced by the room id.
        assertTrue(gameUrl, gameUrl.startsWith(backend.url() + "h5/planet?ld_srn=1&ld_rid=" + room.roomId));
        // Closes the game; the room itself is left by the @After hook.
        fragment.getChildFragmentManager().beginTransaction().remove(game[0]).commitNow();
    }
}
