/*
 * Hands links and JSON push routes to AppRouter.handleLink and reads the next activity intent the
 * app started to check its target class and extras. Links with a non-numeric profile id, unknown
 * hosts, a wallet link without a source and an unknown JSON action must start nothing. The open
 * helper holds the shared set-up; the negative tests repeat it and idle instead of waiting,
 * because no start is expected.
 */
package app.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import com.dallenia.star.Host;

import com.dallenia.chatroomsignal.utils.AppActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A dallenia:// link or push route handed to the app (MainActivity passes its
 * route_url to AppRouter.handleLink) reaches RouterHelper and opens its screen; unknown hosts are swallowed.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * Routes one link and returns the next started intent, or null if nothing starts within
     * Host.waitFor's wait.
     */
    private static Intent open(String link) throws Exception {
        Host.backend();
        // A new process has no foreground screen: drop the one an earlier test's activity left in the static tracker.
        AppActivityManager.getInstance().currentActivity = null;
        AppRouter.handleLink(RuntimeEnvironment.getApplication(), link);
        Intent[] next = new Intent[1];
        // The wait's result is not asserted here: a missing start shows up as a null intent in the
        // caller's checks.
        Host.waitFor(() -> (next[0] = Host.nextStarted()) != null);
        return next[0];
    }

    @Test
    public void walletLinkOpensWalletWithItsSource() throws Exception {
        Intent wallet = open("dallenia://wallet?from=push&alert=1&product=p1");
        assertEquals("com.dallenia.star.billing.GoogleBillingActivity", wallet.getComponent().getClassName());
        assertEquals("push", wallet.getStringExtra("from"));
        assertEquals(1, wallet.getIntExtra("alert", -1));
        // The link's product parameter arrives under the extra name "id", not "product".
        assertEquals("p1", wallet.getStringExtra("id"));
    }

    @Test
    public void profileLinkAndJsonActionOpenTheProfile() throws Exception {
        Intent profile = open("dallenia://enter_user_profile?user_id=100007");
        assertEquals("com.dallenia.star.mine.UserInfoActivity", profile.getComponent().getClassName());
        assertEquals(100007L, profile.getLongExtra("user_id", 0));
        // The JSON form names an action path and a params object; its params.id of "100008" ends
        // up as the long user_id extra, just as the link's query does.
        Intent byAction = open("{\"action\":\"/app/userProfile\",\"params\":{\"id\":\"100008\"}}");
        assertEquals(100008L, byAction.getLongExtra("user_id", 0));
    }

    @Test
    public void profileLinkWithNonNumericIdOpensNothing() throws Exception {
        // The same set-up as open, but the test only idles afterwards, since a wait for a start
        // that never comes would just run until it times out.
        Host.backend();
        AppActivityManager.getInstance().currentActivity = null;
        AppRouter.handleLink(RuntimeEnvironment.getApplication(), "dallenia://enter_user_profile?user_id=abc");
        // Gives any late start 200 ms to appear before asserting that none did.
        Host.idle(200);
        assertNull(Host.nextStarted());
    }

    @Test
    public void unknownHostAndWalletWithoutSourceAreSwallowed() throws Exception {
        Host.backend();
        // RouterHelper.navigate is called directly, without AppRouter, so both the unknown host
        // and the wallet link lacking "from" are checked at the routing step itself.
        RouterHelper.navigate(Uri.parse("dallenia://no_such_page?x=1"));
        RouterHelper.navigate(Uri.parse("dallenia://wallet?alert=1"));
        AppRouter.handleLink(RuntimeEnvironment.getApplication(), "{\"action\":\"/no/such/action\"}");
        Host.idle(200);
        assertNull(Host.nextStarted());
    }
}
