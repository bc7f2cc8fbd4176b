package com.dallenia.star.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.R;
import com.dallenia.star.SignedIn;
import com.dallenia.star.web.GameWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Map;

import backend.AccountApi;
import backend.Backend;
import backend.GameApi;

/** The Game tab lists the home config's H5 games; a tap opens the game page at its url. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameFragmentTest {

    @Test
    public void gameTabListsGamesAndOpensOne() throws Exception {
        Backend b = Host.backend();
        String url = "https://h5.example.com/game-du/domino?id=3";
        GameApi.homeGames.put(2, List.of(
                Map.of("cover", "", "url", url, "name", "Domino", "type", 11, "schema", ""),
                Map.of("cover", "", "url", "", "name", "Rank", "type", 12, "schema", "dallenia://wallet")));
        // the player's record of the first game: 2 wins in 3 rounds at level 5
        AccountApi.account(b.findUser(Host.ACCOUNT)).gameData.add(Map.of("gameId", "ludo", "level", 5, "rounds", 3, "victory", 2));
        RecyclerView list = gameTab(b, 2);
        // the tab's header shows the player's level, name, rounds and win rate
        GameFragment tab = shown;
        assertTrue(Host.waitFor(() -> "3".equals(tab.binding.countText.getText().toString())));
        assertEquals("Lv5", tab.binding.titleText.getText().toString());
        assertEquals(b.findUser(Host.ACCOUNT).nickname, tab.binding.nameText.getText().toString());
        assertEquals(list.getContext().getString(R.string.win_rate) + " \u202a66.6%", tab.binding.hintText.getText().toString());
        assertTrue(tab.binding.hintText.isShown() && tab.binding.countText.getWidth() > 0);
        Host.screenshot(tab.requireActivity(), "game_tab_stats");
        while (Host.nextStarted() != null) { }
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = Host.nextStarted();
        assertNotNull(open);
        assertEquals(GameWebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(url, open.getStringExtra("url"));
        GameWebViewActivity game = Host.open(GameWebViewActivity.class, open);
        // The game page loads its url (with the app's language added) and asks the server whether the user may see it.
        assertTrue(Host.waitFor(() -> String.valueOf(shadowOf(game.getBinding().webView).getLastLoadedUrl()).startsWith(url)));
        assertTrue(Host.waitFor(() -> b.calls.contains("game/privilege")));
    }

    /** An entry with no page but an app link opens the link's screen, as the same link from a push does. */
    @Test
    public void anEntrysWalletLinkOpensTheWallet() throws Exception {
        Backend b = Host.backend();
        GameApi.homeGames.put(2, List.of(
                Map.of("cover", "", "url", "", "name", "Coins", "type", 13, "schema", "dallenia://wallet")));
        RecyclerView list = gameTab(b, 1);
        android.view.View entry = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(entry.isShown() && entry.getHeight() > 0);
        while (Host.nextStarted() != null) { }
        entry.performClick();
        Intent[] open = new Intent[1];
        assertTrue(Host.waitFor(() -> (open[0] = Host.nextStarted()) != null && open[0].getComponent() != null));
        assertEquals("com.dallenia.star.billing.GoogleBillingActivity", open[0].getComponent().getClassName());
        assertEquals("home_game", open[0].getStringExtra("from"));
    }

    /** 29 wins in 100 rounds show a 29.0% win rate, not the 28.9% that 0.29 * 100 truncates to. */
    @Test
    public void winRateIsNotCutBelowItsValue() throws Exception {
        Backend b = Host.backend();
        GameApi.homeGames.put(2, List.of(
                Map.of("cover", "", "url", "https://h5.example.com/game-du/domino?id=3", "name", "Domino", "type", 11, "schema", "")));
        List<Map<String, Object>> records = AccountApi.account(b.findUser(Host.ACCOUNT)).gameData;
        Map<String, Object> record = Map.of("gameId", "ludo", "level", 5, "rounds", 100, "victory", 29);
        records.add(0, record);
        try {
            RecyclerView list = gameTab(b, 1);
            GameFragment tab = shown;
            assertTrue(Host.waitFor(() -> "100".equals(tab.binding.countText.getText().toString())));
            assertEquals(list.getContext().getString(R.string.win_rate) + " \u202a29.0%", tab.binding.hintText.getText().toString());
        } finally {
            records.remove(record);
        }
    }

    private static GameFragment shown;

    /** Signs in and turns to the Game tab by its bottom-bar item; gives its list once it shows the given entries. */
    private static RecyclerView gameTab(Backend b, int entries) throws Exception {
        MainActivity main = SignedIn.home(b, Host.ACCOUNT);
        BottomNavigationBar bar = Host.find(Host.current(main).getView(), BottomNavigationBar.class);
        ViewGroup items = (ViewGroup) bar.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        items.getChildAt(1).performClick();
        GameFragment[] tab = new GameFragment[1];
        assertTrue(Host.waitFor(() -> (tab[0] = Host.find(main.getSupportFragmentManager(), GameFragment.class)) != null
                && tab[0].isResumed() && tab[0].adapter.getItemCount() == entries));
        shown = tab[0];
        RecyclerView list = tab[0].binding.gameList;
        assertTrue(Host.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        return list;
    }
}
