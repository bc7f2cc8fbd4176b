package com.dallenia.chatroomweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dallenia.chatroomweb.core.H5CoreWebView;
import com.dallenia.star.Host;
import com.dallenia.star.Taps;
import com.dallenia.star.home.HomeSession;

import app.feature.webview.CustomWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.webview.base.MessageCodec;
import backend.Backend;

/** The rank screen from /webview/enterrank loads its H5 page, a tab tap turns the page; the page's toUserInfo call opens that profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RankActivityTest {

    @Test
    public void rankPageLoadsAndBridgeOpensProfile() throws Exception {
        Backend b = Host.backend();
        HomeSession.signIn(b, Host.ACCOUNT);
        ARouter.getInstance().build("/webview/enterrank").withInt("rank_type", 0).navigation();
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].getComponent().getClassName().endsWith("RankActivity")));
        RankActivity rank = Host.open(RankActivity.class, next[0]);
        CustomWebView[] page = new CustomWebView[1];
        assertTrue(Host.waitFor(() -> (page[0] = Host.find(rank.getWindow().getDecorView(), CustomWebView.class)) != null
                && page[0].currentUrl != null));
        assertTrue(page[0].currentUrl.startsWith(rank.pageUrls.get(0)));
        H5CoreWebView[] web = {page[0].webView};
        assertTrue(rank.pageUrls.get(0).contains("userId=" + b.findUser(Host.ACCOUNT).userId));
        // The pages take the screen below the tabs.
        assertTrue(rank.viewPager.isShown() && rank.viewPager.getHeight() > rank.getWindow().getDecorView().getHeight() / 2);
        Host.screenshot(rank, "rank_tabs");
        // The tab worded Charm turns to the charm page, the one worded Contribution back to the contribution page;
        // the words fit their tabs, clear of the back icon.
        Taps.tap(Taps.withText(rank.tabBar, "Charm"));
        assertTrue(Host.waitFor(() -> rank.pageUrls.get(rank.viewPager.getCurrentItem()).contains("#/charmList")));
        View contribution = Taps.withText(rank.tabBar, "Contribution");
        TextView words = contribution.findViewById(R.id.tv_content);
        int[] at = new int[2];
        words.getLocationInWindow(at);
        assertTrue(at[0] + words.getTotalPaddingLeft() >= rank.backButton.getRight()
                && words.getPaint().measureText("Contribution") <= words.getWidth() - words.getTotalPaddingLeft() - words.getTotalPaddingRight());
        Taps.tap(contribution);
        assertTrue(Host.waitFor(() -> rank.pageUrls.get(rank.viewPager.getCurrentItem()).contains("#/contributionList")));

        // The page calls the app through the bridge's fetch-queue URL: toUserInfo with a user id.
        String call = "[{\"__msg_type\":\"call\",\"func\":\"client_method_execute\",\"__callback_id\":\"1\","
                + "\"params\":{\"method\":\"toUserInfo\",\"param\":\"100777\"}}]";
        shadowOf((WebView) web[0]).getWebViewClient().shouldOverrideUrlLoading(web[0],
                "migamecenter://private/setresult/SCENE_FETCHQUEUE&" + MessageCodec.encode(call.getBytes()));
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].hasExtra("user_id")));
        assertEquals(100777L, next[0].getLongExtra("user_id", 0));
    }
}
