/*
 * Seeds the backend with one gift and a received count for one user, then, signed in as the test
 * account, opens that user's profile through the router on a 360x740 dp screen with native
 * graphics. The test waits for the profile fragment and for the gift wall's first cell to be laid
 * out. It then checks that the cell shows the count and the gift's name, and saves a screenshot.
 */
package com.dallenia.star.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.R;
import com.dallenia.star.SignedIn;
import com.zalrivo.model.pb.Gift;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.router.AppRouter;
import app.ui.binding.UserInfoFragmentBinding;
import backend.Backend;
import backend.GiftApi;

/** A user's profile page shows the gifts they received on its gift wall, each with how many. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class GiftWallTest {
    @Test
    public void theProfilesGiftWallShowsTheReceivedGifts() throws Exception {
        Backend b = Host.backend();
        Backend.User layla = Host.user(b, "layla", "pw1234", "Layla");
        // The GiftInfo returned by addGift supplies the id (7401) that keys the received map
        // below.
        Gift.GiftInfo rose = GiftApi.of(b).addGift(0, Gift.GiftInfo.newBuilder().setId(7401).setName("Sun rose").setRealPrice(5).build());
        // what the gift server counted for her: three roses
        GiftApi.of(b).received.put(Long.parseLong(layla.userId), new ConcurrentHashMap<>(Map.of(rose.getId(), 3L)));
        MainActivity main = SignedIn.home(b, Host.ACCOUNT);
        AppRouter.openUserPage("/app/userProfile", Long.parseLong(layla.userId), main);
        UserInfoActivity page = Host.open(UserInfoActivity.class, Host.nextStarted());
        assertTrue(Host.waitFor(() -> Host.current(page) instanceof UserInfoFragment));
        UserInfoFragmentBinding screen = DataBindingUtil.getBinding(Host.current(page).requireView());
        RecyclerView wall = screen.giftRecycler;
        // The recycler binds cells after the fragment appears, so the test polls until position 0
        // has a view holder before reading it.
        assertTrue(Host.waitFor(() -> wall.findViewHolderForAdapterPosition(0) != null));
        android.view.View cell = wall.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("x3", ((TextView) cell.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("Sun rose", ((TextView) cell.findViewById(R.id.money_gift_wall_name)).getText().toString());
        // isShown and a positive height check that the cell is visible on the sized screen, not
        // only bound.
        assertTrue(cell.isShown() && cell.getHeight() > 0);
        Host.screenshot(page, "profile_gift_wall");
    }
}
