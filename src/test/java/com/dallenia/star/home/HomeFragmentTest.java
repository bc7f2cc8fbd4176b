/*
 * Drives the home shell under Robolectric against the in-process Backend. Each test first seeds
 * rooms, visited lists or carousels through RoomApi and HomeApi, then signs in with SignedIn.home.
 * It then polls with Host.waitFor until a fragment found by Host.find is attached and shown. Taps
 * are checked through the next intent Host.nextStarted hands back, which for a room must carry a
 * roomId extra. One-slot arrays carry values out of the polling lambdas.
 */
package com.dallenia.star.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.home.RecentListFragment;
import com.dallenia.chatroom.home.RoomRecentFragment;
import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.R;
import com.dallenia.star.SignedIn;
import com.dallenia.star.Taps;
import com.zalrivo.model.pb.Feed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.databinding.RoomRecentFragmentBinding;
import app.room2.ChatRoomListFragment;
import app.room2.HotRoomListFragment;
import app.ui.binding.HomeBinding;
import app.ui.binding.RoomListBinding;
import backend.Backend;
import backend.HomeApi;
import backend.RoomApi;

/** The home tab's room lists: the chat-room tab pages as the user scrolls and a row enters its room; the recent page lists the rooms the user was in and its own-room card enters the user's room; an owner's my-room icon enters the room; the hot list shows the banners and a touch on one opens its page. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Seeds 25 rooms so paging shows: the first load must hold 20 rows, and scrolling to the last
     * row must add the remaining 5 for 25 in all.
     */
    @Test
    public void chatRoomListPagesAndEntersRoom() throws Exception {
        Backend b = Host.backend();
        RoomApi rooms = RoomApi.of(b);
        // Clearing the room list first makes the exact counts 20 and 25 hold whatever rooms the
        // backend held before.
        rooms.rooms.clear();
        Backend.User owner = Host.user(b, "nour", "pw1234", "Nour");
        for (int i = 0; i < 25; i++) rooms.addRoom(owner, "Room " + i);
        MainActivity main = SignedIn.home(b, Host.ACCOUNT);
        // Granted through the application shadow before any tap that enters a room.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        RoomListFragmentNew[] tabs = new RoomListFragmentNew[1];
        assertTrue(Host.waitFor(() -> (tabs[0] = Host.find(main.getSupportFragmentManager(), RoomListFragmentNew.class)) != null
                && tabs[0].getView() != null && tabs[0].getView().isShown()));
        Host.idle(1500);
        // getBinding returns the data binding attached to the fragment's root view, so the tab
        // views can be reached by field.
        RoomListBinding bar = DataBindingUtil.getBinding(tabs[0].requireView());
        // The chat-room tab.
        bar.mTabOne.performClick();
        // mTabOne selects pager page 1, not 0.
        assertTrue(Host.waitFor(() -> bar.mPager.getCurrentItem() == 1));
        ChatRoomListFragment[] list = new ChatRoomListFragment[1];
        assertTrue(Host.waitFor(() -> (list[0] = Host.find(main.getSupportFragmentManager(), ChatRoomListFragment.class)) != null
                && list[0].getView() != null && list[0].getView().isShown()));
        ChatRoomListFragment chat = list[0];
        // The adapter must have finished refreshing as well as holding 20 rows, so a later
        // load-more is not confused with the first load.
        assertTrue(Host.waitFor(() -> !chat.getAdapter().isRefresh() && chat.getAdapter().getData().size() == 20));
        RecyclerView rows = chat.getRecyclerView();
        // Rows are as tall as their content: several show at once.
        assertTrue(Host.waitFor(() -> rows.getChildCount() >= 4));

        // Scrolling to the end loads the next page.
        rows.scrollToPosition(chat.getAdapter().getItemCount() - 1);
        // Scrolling to the last index of the 20-row first page fires the next-page load, which
        // brings 20 + 5 = 25.
        assertTrue(Host.waitFor(() -> chat.getAdapter().getData().size() == 25));

        // Back at the top, position 0 has a view holder again; findViewHolderForAdapterPosition
        // returns null for rows not laid out.
        rows.scrollToPosition(0);
        Host.idle(200);
        long first = chat.getAdapter().getData().get(0).getRoomInfo().getRoomId();
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.isShown() && row.getHeight() > 0);
        row.performClick();
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].hasExtra("roomId")));
        // The started intent's roomId must be the first row's room id; 0 is only the fallback when
        // the extra is missing.
        assertEquals(first, next[0].getLongExtra("roomId", 0));
    }

    /**
     * The signed-in account owns one room and has another user's room on its visited list. The
     * own-room card must name the account's room, the recent list must hold exactly the visited
     * room, and tapping the card must enter the account's room, not the visited one.
     */
    @Test
    public void myRoomCardEntersOwnRoom() throws Exception {
        Backend b = Host.backend();
        RoomApi.of(b).rooms.clear();
        long mine = RoomApi.of(b).addRoom(b.findUser(Host.ACCOUNT), "Demo's corner").roomId;
        // A room the user was in lately.
        long visited = RoomApi.of(b).addRoom(Host.user(b, "nour", "pw1234", "Nour"), "Nour's talk").roomId;
        // The visited map goes from user id to a mutable ArrayList; List.of alone would give an
        // unmodifiable list.
        HomeApi.of(b).visited.put(b.findUser(Host.ACCOUNT).userId, new java.util.ArrayList<>(java.util.List.of(visited)));
        MainActivity main = SignedIn.home(b, Host.ACCOUNT);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        HomeFragment[] home = new HomeFragment[1];
        assertTrue(Host.waitFor(() -> (home[0] = Host.find(main.getSupportFragmentManager(), HomeFragment.class)) != null
                && home[0].getView() != null));
        Host.idle(1500);
        HomeBinding tabs = DataBindingUtil.getBinding(home[0].requireView());
        // The recent tab.
        tabs.tabText2.performClick();
        // tabText2 selects pager page 0.
        assertTrue(Host.waitFor(() -> tabs.pager.getCurrentItem() == 0));
        RoomRecentFragment[] recent = new RoomRecentFragment[1];
        assertTrue(Host.waitFor(() -> (recent[0] = Host.find(main.getSupportFragmentManager(), RoomRecentFragment.class)) != null
                && recent[0].getView() != null && recent[0].getView().isShown()));
        RoomRecentFragmentBinding page = DataBindingUtil.getBinding(recent[0].requireView());
        // The own-room card lives in a view stub, so its root exists only once the stub has been
        // inflated.
        assertTrue(Host.waitFor(() -> page.viewStubHolder.isInflated() && page.viewStubHolder.getRoot().isShown()));
        View card = page.viewStubHolder.getRoot();
        // contentEquals compares the CharSequence from getText with the room name without
        // converting it to a String.
        assertTrue(Host.waitFor(() -> "Demo's corner".contentEquals(((app.databinding.RoomRecentItemBinding) DataBindingUtil.getBinding(card)).nameText.getText())));
        // The recent list below the card shows the room the user was in.
        RecentListFragment recentList = Host.find(recent[0].getChildFragmentManager(), RecentListFragment.class);
        RecyclerView recentRows = Host.find(recentList.requireView(), RecyclerView.class);
        // Exactly one data item, one laid-out child and a nonzero height show that the single
        // visited room is listed and visible.
        assertTrue(Host.waitFor(() -> recentRows.getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter
                && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) recentRows.getAdapter()).getData().size() == 1
                && recentRows.getChildCount() == 1 && recentRows.getChildAt(0).getHeight() > 0));
        card.performClick();
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].hasExtra("roomId")));
        assertEquals(mine, next[0].getLongExtra("roomId", 0));
    }

    /**
     * For an account that owns a room, the home bar's first icon switches to the my-room drawable
     * once the server reports the room. Tapping it must start the room with that id.
     */
    @Test
    public void anOwnersMyRoomIconEntersTheRoom() throws Exception {
        Backend b = Host.backend();
        RoomApi.of(b).rooms.clear();
        long mine = RoomApi.of(b).addRoom(b.findUser(Host.ACCOUNT), "Demo's corner").roomId;
        MainActivity main = SignedIn.home(b, Host.ACCOUNT);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        HomeFragment[] home = new HomeFragment[1];
        assertTrue(Host.waitFor(() -> (home[0] = Host.find(main.getSupportFragmentManager(), HomeFragment.class)) != null
                && home[0].getView() != null));
        HomeBinding bar = DataBindingUtil.getBinding(home[0].requireView());
        // the icon turns to the my-room one once the server has told of the user's room
        assertTrue(Host.waitFor(() -> bar.tabIcon1.getDrawable() != null
                && shadowOf(bar.tabIcon1.getDrawable()).getCreatedFromResId() == R.drawable.ic_home_my_room));
        Taps.tap(bar.tabIcon1);
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].hasExtra("roomId")));
        assertEquals(mine, next[0].getLongExtra("roomId", 0));
    }

    /**
     * With three rooms and one carousel item under room_carousel, the banner row sits at adapter
     * position 2, after rooms 0 and 1. A touch on its middle must start a page whose url extra is
     * the item's link.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bannersShowAfterTheFirstTwoRooms() throws Exception {
        Backend b = Host.backend();
        RoomApi.of(b).rooms.clear();
        Backend.User owner = Host.user(b, "nour", "pw1234", "Nour");
        for (int i = 0; i < 3; i++) RoomApi.of(b).addRoom(owner, "Room " + i);
        HomeApi.of(b).carousels.put("room_carousel", java.util.List.of(Feed.CarouselItem.newBuilder()
                .setTitle("Ludo week").setPictureUrl(b.url() + "banner.png").setLinkUrl("https://example.org/week").build()));
        MainActivity main = SignedIn.home(b, Host.ACCOUNT);
        HotRoomListFragment[] hot = new HotRoomListFragment[1];
        assertTrue(Host.waitFor(() -> (hot[0] = Host.find(main.getSupportFragmentManager(), HotRoomListFragment.class)) != null
                && hot[0].getView() != null && hot[0].getView().isShown()));
        RecyclerView rows = hot[0].getRecyclerView();
        // the banner row comes after the first two rooms
        assertTrue(Host.waitFor(() -> rows.findViewHolderForAdapterPosition(2) != null
                && rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.banner) != null));
        // The view holder at position 2 is looked up again outside the lambda; it must be on
        // screen, since findViewHolderForAdapterPosition gives null otherwise.
        View banner = rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.banner);
        assertTrue(banner.isShown() && banner.getHeight() > 0);
        Host.screenshot(rows.findViewHolderForAdapterPosition(2).itemView, "home_banners");

        // a touch on the middle of the banner opens the banner's page
        while (Host.nextStarted() != null) {
            // the pages started before
        }
        // The loop above emptied the queue of started intents, so the first intent found after the
        // touch comes from the banner. The point is half the width and height: a 300 by 120 banner
        // is touched at (150, 60).
        float x = banner.getWidth() / 2f, y = banner.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // A DOWN followed 80 ms later by an UP at the same point makes a short press;
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state.
        banner.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(down, down + 80, MotionEvent.ACTION_UP, x, y, 0));
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && "https://example.org/week".equals(next[0].getStringExtra("url"))));
    }

    /**
     * With two rooms and no carousel items the hot list must hold exactly the two room entries and
     * no empty banner row.
     */
    @Test
    public void twoRoomsWithoutBannersShowNoBannerRow() throws Exception {
        Backend b = Host.backend();
        RoomApi.of(b).rooms.clear();
        // Clearing the carousels leaves no banner for the server to return.
        HomeApi.of(b).carousels.clear();
        Backend.User owner = Host.user(b, "nour", "pw1234", "Nour");
        for (int i = 0; i < 2; i++) RoomApi.of(b).addRoom(owner, "Room " + i);
        MainActivity main = SignedIn.home(b, Host.ACCOUNT);
        HotRoomListFragment[] hot = new HotRoomListFragment[1];
        assertTrue(Host.waitFor(() -> (hot[0] = Host.find(main.getSupportFragmentManager(), HotRoomListFragment.class)) != null
                && hot[0].getView() != null && hot[0].getView().isShown()));
        RecyclerView rows = hot[0].getRecyclerView();
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> list = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter();
        // the two rooms are listed, and no (empty) banner row follows them
        assertTrue(Host.waitFor(() -> list.getData().size() >= 2));
        // After the list reaches two entries it is left to settle, so the exact assertEquals would
        // catch a row added late.
        Host.idle(500);
        assertEquals(2, list.getData().size());
    }
}
