/*
 * Seeds two rooms owned by one user, signs in, and opens search through ARouter's /app/search
 * route, launching the activity from the intent it starts. It checks that an empty keyword shows a
 * toast without sending a search request, and that a padded keyword lists exactly one room.
 * Tapping that room's row must start an intent whose roomId is the matching room's id.
 */
package com.dallenia.star.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dallenia.star.Host;
import com.dallenia.star.R;
import com.dallenia.star.home.HomeSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.dallenia.star.search.SearchBean.SearchBean.SearchType;
import backend.Backend;
import backend.RoomApi;

/** Search from its route /app/search; an empty keyword is refused before any request; a found room's row enters the room. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void searchListsMatchingRoomsAndRefusesEmptyKeyword() throws Exception {
        Backend b = Host.backend();
        Backend.User owner = Host.user(b, "sara", "pw1234", "Sara");
        // Only Sunset Lounge's id is kept; Morning Talk exists to be filtered out by the keyword.
        long sunset = RoomApi.of(b).addRoom(owner, "Sunset Lounge").roomId;
        RoomApi.of(b).addRoom(owner, "Morning Talk");
        HomeSession.signIn(b, Host.ACCOUNT);
        ARouter.getInstance().build("/app/search").navigation();
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].getComponent().getClassName().endsWith("SearchActivity")));
        SearchActivity search = Host.open(SearchActivity.class, next[0]);
        // Clears the setup traffic so the next check sees only what the empty search sends.
        b.calls.clear();

        search.searchButton.performClick();
        assertEquals(search.getString(R.string.enter_keyword), ShadowToast.getTextOfLatestToast());
        assertFalse(b.calls.contains("client/zalrivo/pagedata/search"));

        // Even with surrounding spaces and lower case, this keyword must yield one room; the
        // roomId check later shows that it is Sunset Lounge.
        search.searchInput.setText("  sunset ");
        search.searchButton.performClick();
        assertTrue(Host.waitFor(() -> search.searchAdapter.displayItems.stream().anyMatch(i -> i.getType() == SearchType.ROOM)));
        assertEquals(1, search.searchAdapter.displayItems.stream().filter(i -> i.getType() == SearchType.ROOM).count());

        // A tap on the room's row enters it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        // displayItems can hold items of several types, so the room's index in it is taken as its
        // adapter position.
        int at = search.searchAdapter.displayItems.indexOf(search.searchAdapter.displayItems.stream()
                .filter(i -> i.getType() == SearchType.ROOM).findFirst().get());
        View[] row = new View[1];
        assertTrue(Host.waitFor(() -> search.recyclerView.findViewHolderForAdapterPosition(at) != null
                && (row[0] = search.recyclerView.findViewHolderForAdapterPosition(at).itemView).isShown() && row[0].getHeight() > 0));
        row[0].performClick();
        Intent[] room = new Intent[1];
        // Other started intents are skipped until one carrying a roomId extra appears.
        assertTrue(Host.waitFor(() -> (room[0] = Host.nextStarted()) != null && room[0].hasExtra("roomId")));
        assertEquals(sunset, room[0].getLongExtra("roomId", 0));
    }
}
