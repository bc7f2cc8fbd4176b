/*
 * Sets up host-data rows in MoneyApi and copies sign-in onto ServiceApi, AppViewModel and the
 * ludo_config prefs. It then opens AnchorDataActivity through its ARouter route and checks its
 * three tabs: work time and its CSV export, game revenue with its week chooser, and gift revenue
 * with its host chooser and paging. Each tab's fragment is read from page.fragments by index once
 * its binding exists.
 */
package com.dallenia.star.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.data.AppViewModel;
import com.dallenia.star.Host;
import com.dallenia.star.Taps;
import com.dallenia.star.mine.bean.GiftAnchor;
import com.dallenia.star.mine.bean.WorkData;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import android.widget.TextView;
import com.dallenia.star.R;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.api.ServiceApi;
import app.context.SpUtils;
import backend.Backend;
import backend.MoneyApi;
import e.q.i.datedialog.ChooseDateDialog;

/** Host data from its route: this month's work time and its export, opened through the FileProvider. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class AnchorDataActivityTest {
    /**
     * Work-time rows are this month's and one from an old month; only the current one may be
     * listed and exported. The test then checks the game tab's week switcher and the gift tab's
     * host chooser.
     */
    @Test
    public void hostSeesThisMonthsWorkTimeAndExportsIt() throws Exception {
        Backend backend = Host.backend();
        Backend.User user = backend.findUser(Host.ACCOUNT);
        // LocalDate.toString gives ISO year-month-day, so the first seven characters are the year
        // and month, the form the month field uses.
        String month = LocalDate.now().toString().substring(0, 7);
        MoneyApi.workTime.put(user, new CopyOnWriteArrayList<>(List.of(row(month, "Alice"), row("2001-01", "Bob"))));
        // The game row is also dated today and carries a totalProfit, so the game tab has exactly
        // one entry for the current range.
        Map<String, Object> game = row(month, "Carol");
        game.put("day", LocalDate.now().toString());
        game.put("totalProfit", 50);
        MoneyApi.gameRevenue.put(user, new CopyOnWriteArrayList<>(List.of(game)));
        // Copies what sign-in stores: a token of the form token-userId, the request header, the
        // view model's user id, and the token under user_token in the ludo_config prefs.
        user.userToken = "token-" + user.userId;
        ServiceApi.getInstance().updateHeader(user.userId, user.userToken);
        AppViewModel.Companion.setUserId(user.userId);
        SpUtils.getNamed("ludo_config").putString("user_token", user.userToken);
        // A bare FragmentActivity serves as the context for ARouter navigation; the intent it
        // starts is read back and launched with Host.open.
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().build("/app/anchordata").navigation(from);
        Intent next = Host.nextStarted();
        assertEquals(AnchorDataActivity.class.getName(), next.getComponent().getClassName());
        AnchorDataActivity page = Host.open(AnchorDataActivity.class, next);

        // the work tab shows this month's row only
        AnchorWorkDatasFragment work = (AnchorWorkDatasFragment) page.fragments.get(0);
        // Only the current month's row may reach the adapter; the old-month row is left out.
        assertTrue(Host.waitFor(() -> work.mBinding != null && work.mBinding.mRecyclerView.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) work.mBinding.mRecyclerView.getAdapter()).getData().size() == 1));
        assertEquals("Alice", ((WorkData) ((BaseQuickAdapter<?, ?>) work.mBinding.mRecyclerView.getAdapter()).getData().get(0)).getNikeName());

        // export: the server's CSV is saved and offered to other apps through the FileProvider
        page.binding.btnExport.performClick();
        // Starts a poll that saves the started intent in the shared field; once i is non-null the
        // assignment is always non-null too, so the lambda returns true.
        assertTrue(Host.waitFor(() -> { Intent i = Host.nextStarted(); return i != null && (shared[0] = i) != null; }));
        assertEquals(Intent.ACTION_CHOOSER, shared[0].getAction());
        // The chooser wraps the send intent under EXTRA_INTENT, and that intent's EXTRA_STREAM is
        // the content Uri of the saved file.
        Uri uri = ((Intent) shared[0].getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dallenia.star.fileprovider", uri.getAuthority());
        // read, not closed: Robolectric's ParcelFileDescriptor.close needs java.io opened to it on JDK 17
        InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri);
        String csv = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        // The exported CSV, read back through the content resolver, must hold the current-month
        // name and not the old-month one.
        assertTrue(csv, csv.contains("Alice") && !csv.contains("Bob"));

        // the game tab: its week switcher is set up and this month's game revenue is listed
        Taps.tap(page.binding.tvGameTab);
        AnchorGameDataFragment games = (AnchorGameDataFragment) page.fragments.get(1);
        String oneWeek = page.getString(R.string.gift_choose_one_week);
        // Before any pick the switcher shows the one-week label from gift_choose_one_week.
        assertTrue(Host.waitFor(() -> games.mBinding != null
                && oneWeek.equals(((TextView) games.mBinding.dateSwitch.findViewById(R.id.tvChooseDate)).getText().toString())));
        assertTrue(Host.waitFor(() -> ((BaseQuickAdapter<?, ?>) games.mBinding.recyclerView.getAdapter()).getData().size() == 1));
        Host.screenshot(page, "host-data-game");

        // its date chooser lists the year's weeks; the week picked shows on the switcher
        TextView date = games.mBinding.dateSwitch.findViewById(R.id.tvChooseDate);
        Taps.tap(date);
        Dialog[] chooser = new Dialog[1];
        assertTrue(Host.waitFor(() -> (chooser[0] = ShadowDialog.getLatestDialog()) instanceof ChooseDateDialog && chooser[0].isShowing()));
        RecyclerView weeks = Host.find(chooser[0].getWindow().getDecorView(), RecyclerView.class);
        assertTrue(Host.waitFor(() -> weeks.findViewHolderForAdapterPosition(1) != null));
        TextView week = (TextView) weeks.findViewHolderForAdapterPosition(1).itemView;
        // A week item's text holds its two ends split by a comma. substring(5) drops each end's
        // first five characters, so an end of the form yyyy-MM-dd shows as MM-dd, and the switcher
        // must read "MM-dd - MM-dd".
        String[] range = week.getText().toString().split(",");
        Host.screenshot(chooser[0].getWindow().getDecorView(), "host-data-date-chooser");
        Taps.tap(week);
        assertEquals(range[0].substring(5) + " - " + range[1].substring(5), date.getText().toString());
        assertTrue(!chooser[0].isShowing());

        // the gift tab's host chooser lists all hosts, then each host of the agency; one picked names the tab's host
        Taps.tap(page.binding.tvGiftTab);
        AnchorGiftDataFragment gifts = (AnchorGiftDataFragment) page.fragments.get(2);
        assertTrue(Host.waitFor(() -> gifts.mBinding != null && gifts.mBinding.tvAnchor.isShown()));
        Taps.tap(gifts.mBinding.tvAnchor);
        PopupWindow[] hosts = new PopupWindow[1];
        assertTrue(Host.waitFor(() -> (hosts[0] = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && hosts[0].isShowing()));
        RecyclerView list = hosts[0].getContentView().findViewById(R.id.popup_anchor_list);
        // Position 2 follows the all-hosts entry and the first host, and holds the row whose name
        // has three letters.
        assertTrue(Host.waitFor(() -> list.findViewHolderForAdapterPosition(2) != null));
        View bob = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Bob", ((TextView) bob.findViewById(R.id.tv_anchor_name)).getText().toString());
        Host.screenshot(hosts[0].getContentView(), "host-data-host-chooser");
        Taps.tap(bob);
        // After the pick the tab shows the host's uid: row() builds "200" plus the name's length,
        // which is 3, giving "2003".
        assertEquals("2003", gifts.mBinding.tvAnchor.getText().toString());
    }

    /**
     * Gift revenue holds 26 rows for each of two hosts, 52 in all. The first page holds 25. Once
     * the three-letter host is picked, the list must restart at 25 rows of uid 2003, and the next
     * page must add only that host's 26th row.
     */
    @Test
    public void aPickedHostsNextPageListsOnlyThatHost() throws Exception {
        Backend backend = Host.backend();
        Backend.User user = backend.findUser(Host.ACCOUNT);
        MoneyApi.workTime.put(user, new CopyOnWriteArrayList<>(List.of(row("2001-01", "Alice"), row("2001-01", "Bob"))));
        // Alice's 26 rows, then Bob's 26: two pages of 25 each
        List<Map<String, Object>> gifts = new CopyOnWriteArrayList<>();
        for (String name : new String[]{"Alice", "Bob"}) {
            for (int i = 0; i < 26; i++) {
                Map<String, Object> r = row("2001-01", name);
                r.put("day", LocalDate.now().toString());
                r.put("coinAmount", 10);
                r.put("giftGivers", List.of());
                gifts.add(r);
            }
        }
        MoneyApi.giftRevenue.put(user, gifts);
        user.userToken = "token-" + user.userId;
        ServiceApi.getInstance().updateHeader(user.userId, user.userToken);
        AppViewModel.Companion.setUserId(user.userId);
        SpUtils.getNamed("ludo_config").putString("user_token", user.userToken);
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().build("/app/anchordata").navigation(from);
        AnchorDataActivity page = Host.open(AnchorDataActivity.class, Host.nextStarted());

        // the gift tab's host chooser: Bob picked, his first page is listed
        Taps.tap(page.binding.tvGiftTab);
        AnchorGiftDataFragment tab = (AnchorGiftDataFragment) page.fragments.get(2);
        assertTrue(Host.waitFor(() -> tab.mBinding != null && tab.mBinding.tvAnchor.isShown()));
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) tab.mBinding.recyclerView.getAdapter();
        assertTrue(Host.waitFor(() -> rows.getData().size() == 25));
        Taps.tap(tab.mBinding.tvAnchor);
        PopupWindow[] hosts = new PopupWindow[1];
        assertTrue(Host.waitFor(() -> (hosts[0] = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && hosts[0].isShowing()));
        RecyclerView list = hosts[0].getContentView().findViewById(R.id.popup_anchor_list);
        assertTrue(Host.waitFor(() -> list.findViewHolderForAdapterPosition(2) != null));
        Taps.tap(list.findViewHolderForAdapterPosition(2).itemView);
        // The refreshed first page must both be full and start with the picked host, proving the
        // list was reloaded for that host.
        assertTrue(Host.waitFor(() -> rows.getData().size() == 25 && "2003".equals(((GiftAnchor) rows.getData().get(0)).getUid())));
        // scrolled to the end, the next page comes: Bob's last row, no one else's
        tab.mBinding.recyclerView.scrollToPosition(rows.getItemCount() - 1);
        assertTrue(Host.waitFor(() -> rows.getData().size() > 25));
        // Left to settle, so the exact 26 would catch rows from another host loaded after the
        // first extra page.
        Host.idle(500);
        assertEquals(26, rows.getData().size());
        for (Object r : rows.getData()) assertEquals("2003", ((GiftAnchor) r).getUid());
    }

    /**
     * An instance field rather than a local, so the polling lambda in the first test can store the
     * shared intent; it has a single slot.
     */
    private final Intent[] shared = new Intent[1];

    /**
     * Builds one backend row with the keys the host-data screens read. uid is "200" plus the
     * name's length, so a five-letter name gives "2005" and names of equal length share a uid.
     * Days, coins and durations are fixed values.
     */
    private static Map<String, Object> row(String month, String name) {
        Map<String, Object> r = new HashMap<>();
        r.put("month", month);
        r.put("uid", "200" + name.length());
        r.put("nikeName", name);
        r.put("avatar", "");
        r.put("wheatTime", "3h");
        r.put("gameDuration", "1h");
        r.put("workingDays", 5);
        r.put("giftCoins", 100);
        return r;
    }
}
