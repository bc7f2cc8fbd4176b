package com.dallenia.star.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the launcher: a dallenia:// link opened from outside goes splash -> home -> its screen, also when the splash already shows. */
@RunWith(RobolectricTestRunner.class)
public class SplashDeepLinkTest {

    @Test
    public void linkGoesThroughSplashAndHomeToItsScreen() throws Exception {
        SignedIn.store(Host.backend(), Host.ACCOUNT);
        String link = "dallenia://wallet?from=push";
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        // A one-element array lets the lambda keep the intent it polled, since a local variable
        // captured by a lambda cannot be reassigned.
        Intent[] main = new Intent[1];
        assertTrue(Host.waitFor(() -> (main[0] = Host.nextStarted()) != null));
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        assertEquals(link, main[0].getStringExtra("route_url"));
        Host.open(MainActivity.class, main[0]);
        Intent[] next = new Intent[1];
        // Each poll takes the next started intent and accepts it only if it names a class ending
        // in GoogleBillingActivity; from=push in the link must come through as the from extra.
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().endsWith("GoogleBillingActivity")));
        assertEquals("push", next[0].getStringExtra("from"));
    }

    @Test
    public void linkOpenedWhileTheSplashShowsIsFollowed() throws Exception {
        SignedIn.store(Host.backend(), Host.ACCOUNT);
        String link = "dallenia://wallet?from=push";
        // setup() runs the splash through resume with no data, and only then does newIntent hand
        // it the link.
        Robolectric.buildActivity(SplashActivity.class).setup().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        Intent[] main = new Intent[1];
        assertTrue(Host.waitFor(() -> (main[0] = Host.nextStarted()) != null));
        assertEquals(link, main[0].getStringExtra("route_url"));
    }
}
