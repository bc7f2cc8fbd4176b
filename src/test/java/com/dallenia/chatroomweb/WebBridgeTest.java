/*
 * Exercises the in-app web page reached through the app's link handler. A link is routed to
 * WebViewActivity, the activity is opened with that intent, and its CustomWebView is found in the
 * window. pageCalls imitates the page's script by packing a one-call queue into a setresult URL
 * and handing it to the web view client. Each bridge method is then checked by its effect: a
 * started intent, the clipboard, a reply loaded into the web view, or the activity finishing. The
 * second test compares the cookies written for an outside host with those written for an app host.
 */
package com.dallenia.chatroomweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.webkit.CookieManager;

import com.dallenia.chatroom.web.WebViewActivity;
import com.dallenia.star.Host;
import com.dallenia.star.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.feature.webview.CustomWebView;
import app.router.AppRouter;
import backend.Backend;

/** A web link opens the in-app page, and the page's bridge calls do what the app says. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    /** What the bridge script does: the page's queued call comes back to the app as a setresult URL. */
    private static void pageCalls(CustomWebView page, String func, String params) throws Exception {
        // The queue is a JSON array with one call; its callback id, cb7, is what the copy reply
        // must carry back.
        String queue = "[{\"__msg_type\":\"call\",\"__callback_id\":\"cb7\",\"func\":\"" + func + "\",\"params\":" + params + "}]";
        // The queue is Base64-encoded without line wraps and placed after the SCENE_FETCHQUEUE
        // marker; the idle that follows lets the app finish handling it before the caller checks
        // effects.
        page.webViewClient.shouldOverrideUrlLoading(page.webView,
                "migamecenter://private/setresult/SCENE_FETCHQUEUE&" + Base64.encodeToString(queue.getBytes(), Base64.NO_WRAP));
        Host.idle(300);
    }

    @Test
    public void pageOpensAndItsBridgeCallsReachTheApp() throws Exception {
        Host.backend();
        AppRouter.handleLink(RuntimeEnvironment.getApplication(), "https://h5.example.com/event?id=9");
        Intent open = Host.nextStarted();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        WebViewActivity activity = Host.open(WebViewActivity.class, open);
        Host.idle(300);
        CustomWebView page = Host.find(activity.getWindow().getDecorView(), CustomWebView.class);
        assertNotNull(page);
        assertTrue(page.isShown() && page.getHeight() > 0);
        assertTrue(page.currentUrl.startsWith("https://h5.example.com/event?id=9")); // the web view's last load is the resume event

        // recharge: the wallet opens with the page's source
        pageCalls(page, "client_method_execute", "{\"method\":\"recharge\",\"param\":\"h5_event\"}");
        Intent wallet = Host.nextStarted();
        assertEquals("com.dallenia.star.billing.GoogleBillingActivity", wallet.getComponent().getClassName());
        assertEquals("h5_event", wallet.getStringExtra("from"));

        // copy: the text goes to the clipboard and the page gets its callback
        pageCalls(page, "copy", "{\"txt\":\"invite-42\"}");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", String.valueOf(clip.getText()));
        String reply = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(reply.startsWith("javascript:JsBridge._handleMessageFromClient('"));
        // The reply's payload lies between the first and last single quote of the javascript URL;
        // decoding it as Base64 gives the JSON the app sent back to the page.
        String sent = new String(Base64.decode(reply.substring(reply.indexOf('\'') + 1, reply.lastIndexOf('\'')), Base64.DEFAULT));
        assertTrue(sent.contains("\"__callback_id\":\"cb7\""));

        // quit: the page closes
        pageCalls(page, "client_method_execute", "{\"method\":\"quit\",\"param\":\"\"}");
        // The quit call only has to start finishing the activity; the test does not drive it to
        // destroy.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyTheAppsOwnPagesGetTheUsersToken() throws Exception {
        Backend.User me = SignedIn.store(Host.backend(), Host.ACCOUNT);
        CookieManager cookies = CookieManager.getInstance();
        // Cookies are removed first so the checks below see only what these two page loads set.
        cookies.removeAllCookies(null);
        AppRouter.handleLink(RuntimeEnvironment.getApplication(), "https://news.other.example/today");
        Host.open(WebViewActivity.class, Host.nextStarted());
        Host.idle(300);
        // String.valueOf turns a missing cookie into the text null, so this check also holds when
        // the outside host gets no cookie at all.
        assertFalse(String.valueOf(cookies.getCookie("https://news.other.example/today")).contains(me.userToken));

        AppRouter.handleLink(RuntimeEnvironment.getApplication(), "https://m.game-service.example/lucky-gift-rules");
        Host.open(WebViewActivity.class, Host.nextStarted());
        Host.idle(300);
        // For the app's own host the cookie holds token= followed by the stored user token.
        assertTrue(String.valueOf(cookies.getCookie("https://m.game-service.example/lucky-gift-rules")).contains("token=" + me.userToken));
    }
}
