/*
 * Robolectric test that the diamond records page lists every stored exchange, newest first. It
 * stores 12 records whose timestamps fall by one millisecond per index. It opens DiamondFragment
 * from home and taps the history link to reach DiamondRecordFragment. It then checks that the
 * adapter holds all 12, with exchange 0 first and exchange 11 last.
 */
package com.dallenia.star.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;

import com.dallenia.star.Host;
import com.dallenia.star.Taps;
import com.dallenia.star.MainActivity;
import com.dallenia.star.R;
import com.dallenia.star.SignedIn;
import com.dallenia.star.user.bean.DiamondRecordItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ui.binding.BaseDiamondBinding;
import backend.Backend;
import backend.MoneyApi;

/** The diamond page's records list the user's past exchanges. */
@RunWith(RobolectricTestRunner.class)
public class DiamondRecordFragmentTest {
    @Test
    public void recordsListThePastExchanges() throws Exception {
        Backend backend = Host.backend();
        Backend.User user = backend.findUser(Host.ACCOUNT);
        List<Map<String, Object>> past = new CopyOnWriteArrayList<>();
        // Record i has ts 1700000000000 minus i, so exchange 0 is the newest and exchange 11 the
        // oldest; the checks below expect newest first.
        for (int i = 0; i < 12; i++) past.add(Map.of("diamond", 100L, "name", "exchange " + i, "value", "+100", "ts", 1700000000000L - i));
        MoneyApi.records.put(user, past);
        MainActivity main = SignedIn.home(backend, Host.ACCOUNT);
        SignedIn.open(main, R.id.done_fragment);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof DiamondFragment));
        BaseDiamondBinding diamonds = DataBindingUtil.getBinding(Host.current(main).requireView());
        // the history link (its help action opens the records)
        Host.waitFor(() -> diamonds.textView6.hasOnClickListeners());
        Taps.tap(diamonds.textView6);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof DiamondRecordFragment));
        DiamondRecordFragment records = (DiamondRecordFragment) Host.current(main);
        // Waits until the adapter exists and holds all 12 records before reading the names.
        assertTrue(Host.waitFor(() -> records.mAdapter != null && records.mAdapter.getData().size() == 12));
        List<String> names = new ArrayList<>();
        for (DiamondRecordItem r : records.mAdapter.getData()) names.add(r.getName());
        assertEquals("exchange 0", names.get(0));
        assertEquals("exchange 11", names.get(11));
    }
}
