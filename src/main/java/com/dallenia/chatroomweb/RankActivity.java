/*
 * Shows two ranking web pages in a swipeable pager under a tab bar, and opens a user profile when
 * one of those pages asks for it through the JS bridge. onCreate inflates the layout and hands off
 * to initViews, which pads the toolbar below the status bar, builds the two page URLs from the
 * launch extras, attaches RankPagerAdapter and picks the start page from rank_type. Later page
 * changes drive updateTabColors and a stat event. JsBridgeEvent posts arrive on the main thread in
 * onEventMainThread. The two start methods launch the activity and set the extras that initViews
 * reads.
 */
package com.dallenia.chatroomweb;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.data.AppViewModel;
import com.dallenia.chatroomsignal.base.BaseCompatActivity;
import com.dallenia.chatroomsignal.widgets.ViewPagerScrollTabBar;
import com.dallenia.star.baselib.event.JsBridgeEvent;
import com.dallenia.stat.StatEntity;

import app.web.links.WebUrls;
import app.link.LinkFactory;
import app.router.AppRouter;
import app.user.info.UserManager;
import app.util.DisplayUtils;
import app.util.ToastUtils;
import app.stat2.StatManager;
import app.context.StatusBarHelper;
import app.feature.webview.WebViewFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/webview/enterrank")
public class RankActivity extends BaseCompatActivity {

    /**
     * Read from the from extra and defaults to 1 when the activity is launched without it, as the
     * start overload that takes a roomId does.
     */
    public int fromType;
    public ImageView backButton;
    public RelativeLayout toolbar;
    public ViewPager viewPager;
    public ViewPagerScrollTabBar tabBar;
    /**
     * Null when the activity is launched through the start overload that takes from, and in that
     * case the URLs are built without a roomId parameter.
     */
    public String roomId;
    /**
     * Filled once in initViews with exactly two URLs, contribution list first and charm list
     * second. The adapter keeps this same list object, and updateTabColors loops over its size to
     * reach each tab, so its order must match the titles getPageTitle gives by position.
     */
    public List<String> pageUrls = new ArrayList<>();
    public boolean initialized = true;
    public RankPagerAdapter pagerAdapter;

    /**
     * Must run after setContentView, because every view here comes from findViewById. The steps
     * are ordered so the toolbar is found before initToolbar pads it, and the adapter and tab bar
     * are wired before the start page is chosen.
     */
    public final void initViews() {
        viewPager = findViewById(R.id.vpContent);
        toolbar = findViewById(R.id.toolbar);
        backButton = findViewById(R.id.ivBack);
        initToolbar();
        tabBar = findViewById(R.id.scrollbar);
        tabBar.setCustomTabView(R.layout.item_tab_rank, R.id.tv_content);
        tabBar.setLineColor(getResources().getColor(R.color.color_222B45));
        // 设置tab指示器的宽度
        tabBar.setTabStripWidth(getResources().getDimensionPixelOffset(R.dimen.view_dimen_105));
        // 设置tab指示器的高度
        tabBar.setTabStripHeight(getResources().getDimensionPixelOffset(R.dimen.view_dimen_18));
        tabBar.setTitleSize(getResources().getDimensionPixelOffset(R.dimen.text_font_size_50));
        tabBar.setmLineBottom(getResources().getDimensionPixelOffset(R.dimen.view_dimen_21));

        fromType = getIntent().getIntExtra("from", 1);
        roomId = getIntent().getStringExtra("roomId");
        // The value from AppViewModel is sent as the lang query parameter of both URLs.
        String lang = AppViewModel.Companion.getYunXinAccount();
        boolean online = LinkFactory.getLinkClient().getController();

        // When the link controller returns true, the URL fields without Test in their names are
        // used; otherwise the test fields are used.
        final String contributionListUrl = online ? WebUrls.contributionListUrl : WebUrls.contributionListTestUrl;
        final String charmList = online ? WebUrls.charmListUrl : WebUrls.charmListTestUrl;
        // Both branches add the contribution list first and the charm list second. With roomId 42
        // and user id 7 the first URL becomes contributionListUrl?lang=L&roomId=42&userId=7. With
        // an empty or null roomId the roomId parameter is left out.
        if (!TextUtils.isEmpty(roomId)) {
            pageUrls.add(contributionListUrl + "?lang=" + lang + "&roomId=" + roomId + "&userId=" +
                    UserManager.getInstance().getUserId());
            pageUrls.add(charmList + "?lang=" + lang + "&roomId=" + roomId + "&userId=" +
                    UserManager.getInstance().getUserId());
        } else {
            pageUrls.add(contributionListUrl + "?lang=" + lang + "&userId=" +
                    UserManager.getInstance().getUserId());
            pageUrls.add(charmList + "?lang=" + lang + "&userId=" + UserManager.getInstance().getUserId());
        }
        pagerAdapter = new RankPagerAdapter(getSupportFragmentManager(), pageUrls);
        // With only two pages, an offscreen limit of 1 keeps both web fragments alive, so
        // switching tabs does not rebuild the other page.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        tabBar.setViewPager(viewPager, true);
        // A missing or 0 rank_type opens page 0, and any other value opens page 1.
        // onRankPageChanged is called directly because the page listener is added further down, so
        // this first selection does not reach it. updateTabColors is called for page 1 only, since
        // page 0 colours come from the setup above.
        if (getIntent().getIntExtra("rank_type", 0) == 0) {
            viewPager.setCurrentItem(0);
            onRankPageChanged(0);
        } else {
            viewPager.setCurrentItem(1);
            onRankPageChanged(1);
            updateTabColors(1);
        }

        backButton.setOnClickListener(v -> onBackClick(v));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every selection after setup recolours the tabs and logs a rank_showtype event.
                // Its extra is a label for the selected list, and position 0 is the contribution
                // list.
                onRankPageChanged(position);
                updateTabColors(position);
                StatEntity entity = new StatEntity();
                if (position == 0) {
                    entity.setExtra("贡献榜");
                } else {
                    entity.setExtra("魅力榜");
                }
                StatManager.instance.trackEvent("rank_showtype", entity);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public final void onRankPageChanged(int position) {

    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Page 1 gets white tab text, a white indicator line and a white back-arrow tint. Any other
     * position restores black text, the color_222B45 line set in initViews and a black arrow. Tab
     * views are fetched by index up to pageUrls.size(), and this class only calls this method
     * after tabBar.setViewPager has run.
     */
    public void updateTabColors(int position) {
        if (position == 1) {
            for (int i = 0; i < pageUrls.size(); i++) {
                View view = tabBar.getTabView(i);
                TextView textView = view.findViewById(R.id.tv_content);
                textView.setTextColor(0xFFFFFFFF);
            }
            tabBar.setLineColor(getResources().getColor(R.color.white));
            backButton.setImageTintList(ColorStateList.valueOf(getColor(R.color.white)));
        } else {
            for (int i = 0; i < pageUrls.size(); i++) {
                View view = tabBar.getTabView(i);
                TextView textView = view.findViewById(R.id.tv_content);
                textView.setTextColor(0xff000000);
            }
            tabBar.setLineColor(getResources().getColor(R.color.color_222B45));
            backButton.setImageTintList(ColorStateList.valueOf(getColor(R.color.black)));
        }

    }

    /**
     * Makes the status bar transparent with dark icons, then pads the toolbar down by the status
     * bar height so its content clears the system icons. When the helper reports 0, 24dp is used
     * instead, for example 72px at density 3.0.
     */
    public final void initToolbar() {
        StatusBarHelper.transparentStatusBar(this);
        StatusBarHelper.setLightStatusBar(this, true);
        int statusBarHeight = StatusBarHelper.getStatusBarHeight();
        if (statusBarHeight == 0) {
            statusBarHeight = DisplayUtils.dipToPx(24.0F);
        }
        toolbar.setPadding(0, statusBarHeight, 0, 0);
    }

    /**
     * Launches for a room. rank_type picks the start page, and no from extra is set, so fromType
     * falls back to 1.
     */
    public static void start(Context context, int type, String roomId) {
        final Intent intent = new Intent(context, RankActivity.class);
        intent.putExtra("rank_type", type);
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }

    /**
     * Launches without a room, so roomId stays null and both URLs leave out the roomId parameter.
     */
    public static void start(Context context, int type, int from) {
        final Intent intent = new Intent(context, RankActivity.class);
        intent.putExtra("rank_type", type);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        // The layout must be set before initViews, because its findViewById calls need the
        // inflated views.
        setContentView(R.layout.activity_rank);
        initViews();
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JsBridgeEvent event) {
        if (event == null) {
            return;
        }
        // Only type 5 is handled here. JsBridgeImpl posts it for the toUserInfo method, passing
        // the page's param as the event params.
        switch (event.getType()) {
            // "toUserInfo" request from the JS bridge
            case 5:
                try {
                    // params must be a decimal user id such as 123456. An empty, null or
                    // non-numeric value makes parseLong throw, and the catch then shows a
                    // not-found toast instead of opening the profile. The profile is opened with
                    // the source rank.
                    long uid = Long.parseLong(event.getParams());
                    AppRouter.openUserPageFrom("/app/userProfile", uid, null, "rank");
                } catch (Exception e) {
                    ToastUtils.showShortToast(R.string.crw_not_find_user);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Non-static so that getPageTitle can reach the activity's application context. It holds the
     * activity's pageUrls list itself rather than a copy, so the page count follows that list.
     */
    public class RankPagerAdapter extends FragmentStatePagerAdapter {
        public List<String> urls;

        public RankPagerAdapter(FragmentManager fm, List<String> list) {
            super(fm);
            this.urls = list;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new WebViewFragment for the URL at this position whenever the pager asks
            // for one.
            Fragment fragment = WebViewFragment.newInstance(urls.get(position));
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles go by position, not by URL: 0 is the contribution list and every other
            // position is the charm list, matching the order in which initViews fills pageUrls.
            if (position == 0) {
                return getApplicationContext().getString(R.string.crw_contribution_list);
            }
            return getApplicationContext().getString(R.string.crw_charm_list);
        }
    }
}
